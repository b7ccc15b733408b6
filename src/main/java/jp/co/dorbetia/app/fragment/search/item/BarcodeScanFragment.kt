/*
 * Scans barcodes with the back-facing camera and turns a successful read into a navigation event
 * that opens search results. Once the view exists, the fragment creates a BarcodeScanPresenter and
 * requests camera permission. When permission is granted, a TextureView listener opens the camera
 * and hands it to the presenter. When it is denied, a dialog is shown whose positive button goes
 * back. The presenter calls back into calculateClippingRect, onScanSucceeded and onScanFailed, and
 * the latitude and longitude given to newInstance are forwarded to the results page.
 */
package jp.co.dorbetia.app.fragment.search.item

import android.Manifest
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import android.os.Vibrator
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.doubleArg
import com.bridetro.appcommon.event.SearchPageChange
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.manager.PermissionHelper
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.presenter.BarcodeScanPresenter
import com.bridetro.appcommon.util.calculateDisplayOrientationForCamera
import com.bridetro.appcommon.util.findBackFacingCameraId
import com.bridetro.appcommon.view.AlertDialogFragment
import com.bridetro.appcommon.view.BarcodeScanMvpView
import com.bridetro.appcommon.view.DialogOption
import com.bridetro.appcommon.view.fragment.PauseHandler
import com.google.zxing.Result
import jp.co.dorbetia.R
import jp.co.dorbetia.app.databinding.FragmentBarcodeScanBinding
import timber.log.Timber

class BarcodeScanFragment : Fragment()
        , BarcodeScanMvpView
        , AutoUnSubscribable by AutoUnSubscribableImpl()
        , AlertDialogFragment.Callback {

    companion object {
        /**
         * Either coordinate may be null; both are kept in the argument delegates rather than plain
         * fields and are read back only when a scan succeeds.
         */
        fun newInstance(latitude:Double?,longitude:Double?): BarcodeScanFragment {
            val fragment = BarcodeScanFragment()
            fragment.argLatitude.valueOpt = latitude
            fragment.argLongitude.valueOpt = longitude
            return fragment
        }
    }


    private lateinit var binding: FragmentBarcodeScanBinding

    private lateinit var vibrator: Vibrator

    private lateinit var presenter: BarcodeScanPresenter

    // The denial dialog is posted here instead of shown directly, while onPause and onResume
    // bracket the handler with pause() and resume().
    val pauseHandler = PauseHandler()

    private val argLatitude = this.doubleArg("latitude")
    private val argLongitude = this.doubleArg("longitude")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_barcode_scan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion requires fragment_barcode_scan to be a data-binding layout.
        binding = DataBindingUtil.bind<FragmentBarcodeScanBinding>(view)!!

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        presenter = BarcodeScanPresenter()
        presenter.attachView(this)

        // The subscription is registered through autoUnSubscribe, so the unsubscribe() call in
        // onStop disposes it.
        PermissionHelper.requestPermission(activity!!, Manifest.permission.CAMERA)
                        .subscribe({
                            if (it == PermissionHelper.PermissionStatus.GRANTED) {
                                onCameraReady()
                            } else {
                                pauseHandler.post {
                                    AlertDialogFragment.newFragment(
                                            DialogOption().apply {
                                                message = "カメラへのアクセスが拒否されたためバーコードをスキャンできません。"
                                                positiveButtonText = "閉じる"
                                            }
                                    ).show(childFragmentManager, null)
                                }
                            }
                        }).autoUnSubscribe()

        // onScanSucceeded relies on this field being assigned.
        vibrator = activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter.pausePreview()
        pauseHandler.pause()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this runs before onSurfaceTextureAvailable has called setup, so the
        // presenter receives startPreview ahead of any camera.
        presenter.startPreview()
        pauseHandler.resume()
    }

    override fun onStop() {
        super.onStop()
        unsubscribe()
    }


    internal fun onCameraReady() {
        // The listener is attached only after permission is granted, so the camera is never opened
        // without it.
        binding.preview.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
                activity?.let {
                    val cameraId = findBackFacingCameraId()
                    // A value of -1 means no back-facing camera was found; the error dialog is
                    // shown and nothing is opened.
                    if (cameraId == -1) {
                        showErrorForNoCamera()
                        return
                    }
                    // A null camera returns quietly and leaves the preview blank.
                    val camera = Camera.open(cameraId) ?: return
                    camera.setPreviewTexture(surface)
                    val wm = it.windowManager
                    // The rotation is derived from the camera id and the current window rotation,
                    // then passed to setup together with the camera.
                    val degrees = calculateDisplayOrientationForCamera(cameraId, wm)
                    presenter.setup(camera, degrees)
                    presenter.startPreview()
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
            }

            // The presenter cleans up before the method returns true, which lets the TextureView
            // release the surface.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
                presenter.cleanup()
                return true
            }
        })

        binding.preview.show()
    }

    // Maps the scan window between the masks from preview coordinates to the given frame size.
    override fun calculateClippingRect(width: Int, height: Int): Rect {
        val previewHeight = binding.preview.height

        return Rect()
                .apply {
                    left = 0
                    right = width
                    // The height fractions are scaled to the frame, and integer division truncates
                    // the result. For example, with a 1000 px preview, a top mask spanning 0 to
                    // 200, a bottom mask starting at 800 and a frame height of 600, top is
                    // 600*200/1000=120 and bottom is 600*800/1000=480. The preview must already be
                    // laid out with a nonzero height.
                    top = height * (binding.topMask.bottom - binding.topMask.top) / previewHeight
                    bottom = height * (binding.bottomMask.top - binding.topMask.top) / previewHeight
                }
    }

    override fun onScanSucceeded(result: Result) {
        val text = result.text ?: return
        // Text shorter than 11 characters is ignored without vibration or navigation.
        if (text.length < 11) {
            return
        }
        // First 11 characters, formatted as XXXX-XXX-XXXX
        val productCode11 = text.substring(0,11)
        val productCode = StringBuilder(productCode11).apply {
            // Inserting at 7 before 4 keeps the later index unshifted. For example, 12345678901
            // becomes 1234567-8901 and then 1234-567-8901.
            insert(7, '-')
            insert(4, '-')
        }.toString()
        vibrator.vibrate(100)

        RxBus.send(
                SearchPageChange (
                    {
                        // The results page receives the dashed code inside SearchBean and the
                        // undashed code separately, along with coordinates that may be null.
                        SearchResultPagerFragment.newInstance(SearchBean(productCode),productCode11,argLatitude.valueOpt,argLongitude.valueOpt)
                    }
                )


        )

    }

    override fun onScanFailed() {
        Timber.i("@@ failed to scan")
    }

    // The positive button of either error dialog closes this screen.
    override fun onPositiveButtonClick(fragment: DialogFragment) {
        activity?.onBackPressed()
    }

    private fun showErrorForNoCamera() {
        AlertDialogFragment.newFragment(
                DialogOption().apply {
                    message = "カメラが使用できないため、バーコードをスキャンできません。"
                    positiveButtonText = "閉じる"
                }
        ).show(childFragmentManager, null)
    }
}
