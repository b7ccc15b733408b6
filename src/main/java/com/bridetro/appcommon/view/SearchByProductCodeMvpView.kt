/*
 * Extends MvpView with host-activity access, location setting and a yes/no location confirmation
 * returned through a callback.
 */
package com.bridetro.appcommon.view

import android.app.Activity

interface SearchByProductCodeMvpView : MvpView {
  fun getActivity(): Activity?
  fun setLocation(latitude: Double?, longitude: Double?)
  fun setLocationChecked(locationChecked: Boolean)
  fun showLocationConfirmation(callback: (Boolean) -> Unit)
}
