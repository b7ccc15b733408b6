/*
 * Controls whether a product code search carries the device location, and pushes coordinates to
 * the view. The choice is stored in the repository; a null value means the user has never chosen,
 * so checkIfSendLocation asks through the view first. setLocationChecked is the hub for that
 * choice. Turning location on asks for the fine-location permission while no LocationManager is
 * held. Once the permission is granted, requestLocationPermission stores the manager and calls
 * setLocationChecked(true) again, which reaches fetchLocation. Turning it off, or detachView,
 * removes every listener still waiting for a fix.
 */
package com.bridetro.appcommon.presenter

import android.Manifest
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.manager.PermissionHelper
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.SearchByProductCodeMvpView
import javax.inject.Inject

class SearchByProductCodePresenter @Inject constructor(private val repository: ModelRepository) : Presenter<SearchByProductCodeMvpView>, AutoUnSubscribable by AutoUnSubscribableImpl() {

    private var view: SearchByProductCodeMvpView? = null
    private var locationManager: LocationManager? = null
    /**
     * Listeners still registered with the manager; kept so they can be removed if no fix arrives
     * before unchecking or detaching.
     */
    private val locationListeners = ArrayList<LocationListener>()

    override fun attachView(view: SearchByProductCodeMvpView) {
        this.view = view
    }

    override fun detachView() {
        // Listeners are removed while the manager is still held; once it is nulled they could no
        // longer be unregistered.
        locationManager?.let<LocationManager, Unit> { locationManager ->
            locationListeners.forEach {
                locationManager.removeUpdates(it)
            }
        }
        locationListeners.clear()
        locationManager = null
        unsubscribe()
        view = null
    }

    fun onToggleLocation() {
        // A null preference counts as off, so the first toggle turns location on.
        setLocationChecked(repository.getIsAllowedToSendLocationForSearch() != true)
    }

    fun checkIfSendLocation() {
        val isAllowedToSendLocation = repository.getIsAllowedToSendLocationForSearch()
        if (isAllowedToSendLocation == null) {
            view?.showLocationConfirmation {
                setLocationChecked(it)
            }
            return
        }
        // The value was just read from the repository, so it is not written back.
        setLocationChecked(isAllowedToSendLocation, false)
    }

    fun setLocationChecked(checked: Boolean, persist: Boolean = true) {
        if (persist) {
            repository.setIsAllowedToSendLocationForSearch(checked)
        }
        view?.setLocationChecked(checked)

        if (checked) {
            val locationManager = locationManager
            // A null manager means the permission has not been granted since attaching. The
            // permission callback stores the manager and re-enters here with true.
            if (locationManager == null) {
                requestLocationPermission()
            } else {
                fetchLocation(locationManager)
            }
        } else {
            locationManager?.let<LocationManager, Unit> { lm ->
                locationListeners.forEach {
                    lm.removeUpdates(it)
                }
            }
            locationListeners.clear()
            view?.setLocation(null, null)
        }
    }

    fun requestLocationPermission() {
        // With no view attached, no permission request is made and the choice shown stays as set.
        val activity = view?.getActivity() ?: return

        PermissionHelper.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe {
                    if (it == PermissionHelper.PermissionStatus.GRANTED) {
                        locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                        setLocationChecked(true)
                    } else {
                        // A denial is persisted as false, so the next toggle turns location on
                        // again.
                        setLocationChecked(false)
                    }
                }
                .autoUnSubscribe()
    }

    /**
     * Shows the most accurate cached fix at once, then asks for one live fix from the best enabled
     * provider. Each call registers another listener.
     */
    fun fetchLocation(lm: LocationManager) {

        // 精度と電源消費量
        val criteria = Criteria().apply {
            accuracy = Criteria.ACCURACY_FINE
            powerRequirement = Criteria.POWER_LOW
        }

        // Start from the most accurate last known location among all providers
        val list = lm.allProviders ?: emptyList()
        // Providers with no last known location score Float.MAX_VALUE. With no providers, or all
        // null, nothing is shown until an update arrives.
        val location = list
                .map { lm.getLastKnownLocation(it) }
                .minByOrNull { it?.accuracy ?: Float.MAX_VALUE }
        location?.let {
            view?.setLocation(location.latitude, location.longitude)
        }


        // With enabledOnly set to true this is null when no matching provider is enabled, and then
        // no listener is registered.
        val best = lm.getBestProvider(criteria, true)
        best?.let {
            val listener = object : LocationListener {
                override fun onLocationChanged(newLocation: Location?) {
                    if (newLocation != null) {
                        view?.setLocation(newLocation.latitude, newLocation.longitude)
                        // One fix is enough, so the listener unregisters itself and leaves the
                        // tracking list.
                        lm.removeUpdates(this)
                        locationListeners.remove(this)
                    }
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

                override fun onProviderEnabled(provider: String?) {}

                override fun onProviderDisabled(provider: String?) {}
            }

            // 更新
            lm.requestLocationUpdates(
                    0L,
                    0f,
                    criteria,
                    listener,
                    null
            )

            locationListeners.add(listener)
        }
    }
}
