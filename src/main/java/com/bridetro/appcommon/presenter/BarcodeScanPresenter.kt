/*
 * Drives a camera preview for barcode scanning and hands frames to a decoder off the main thread.
 * setup must run first: it fixes orientation, preview size and focus, and builds the Rx pipeline.
 * startPreview then starts the camera, requests one frame and asks the view for a clipping rect.
 * Each frame arrives in onPreviewFrame, is wrapped in a DecodeRequest, pushed through the subject
 * to a computation thread, and the result comes back on the main thread. A failure re-requests a
 * frame after 50 ms, a success ends the loop, and cleanup, also run by detachView, releases the
 * camera and ends the pipeline.
 */
package com.bridetro.appcommon.presenter

import android.graphics.Rect
import android.hardware.Camera
import android.os.Handler

import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.util.selectFocusMode
import com.bridetro.appcommon.view.BarcodeScanMvpView

import com.google.zxing.Result

import rx.Subscription
import rx.functions.Action1
import rx.lang.kotlin.PublishSubject
import rx.schedulers.Schedulers
import rx.subjects.Subject

class BarcodeScanPresenter : Presenter<BarcodeScanMvpView>, android.hardware.Camera.PreviewCallback {
    private var view: BarcodeScanMvpView? = null

    override fun attachView(view: BarcodeScanMvpView) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
        cleanup()
    }

    private var camera: Camera? = null
    private var displayOrientation: Int = 0
    private var isPreviewing = false
    /**
     * Guards setup and cleanup so each runs once per camera; a second setup is ignored until
     * cleanup resets it.
     */
    private var isSetup = false

    private var previewImageWidthRotated: Int = 0
    private var previewImageHeightRotated: Int = 0

    private var clippingRect: Rect? = null
    // Preview frames are handed to the decoder through this subject.
    private var subjectForDecode: Subject<DecodeRequest, DecodeRequest>? = null
    private var subscription: Subscription? = null

    /**
     * Handler() binds to the looper of the thread that builds the presenter; it schedules the
     * retry after a failed decode.
     */
    private val handler = Handler()

    fun setup(camera: Camera, displayOrientation: Int) {
        if (isSetup) return
        isSetup = true
        this.camera = camera
        this.displayOrientation = displayOrientation

        // プレビューの向きを画面の向きに合わせる
        camera.setDisplayOrientation(displayOrientation)

        // Set preview image size.
        val supportedPreviewSizeList = camera.parameters.supportedPreviewSizes
        // The first size in the supported list is used as is, with no matching against the screen.
        val (width, height) = supportedPreviewSizeList[0]
        // Keep image size which rotated to right by 90 degrees.
        // バーコード切り出し範囲の基準になるサイズ。
        previewImageWidthRotated = width
        previewImageHeightRotated = height

        // ここで画像のサイズやフォーカスの設定
        modifyParameters(camera, function = {
            setPreviewSize(width, height)
            focusMode = selectFocusMode(supportedFocusModes,
                    android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                    android.hardware.Camera.Parameters.FOCUS_MODE_AUTO)
        })

        // Get scanning result in another thread.
        val subject = PublishSubject<DecodeRequest>()
        subscription?.unsubscribe()
        subscription = subject.observeOn(Schedulers.computation())
                .map { Decoder.decode(it) }
                .observeOnMainThread()
                .subscribe(object : Action1<Result?> {
                    override fun call(data: Result?) {
                        // dataがnullのときは失敗として
                        // 読み取りに成功すればdataの中にtextなどに情報が入ってる
                        if (data == null) {
                            view?.onScanFailed()
                            // Frames are requested one at a time, so without this re-arm scanning
                            // would stop after the first miss; after cleanup the camera is null
                            // and the retry does nothing.
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    getPreview()
                                }
                            }, 50)
                        } else {
                            // No new frame is requested here, so scanning halts until getPreview
                            // is called again.
                            view?.onScanSucceeded(data)
                        }
                    }
                })
        subjectForDecode = subject
    }

    fun startPreview() {
        if (!isSetup || isPreviewing || camera == null) return
        isPreviewing = true
        camera?.startPreview()
        getPreview()

        // The rect is computed once and kept until cleanup, so later pause and start cycles reuse
        // it.
        if(clippingRect == null) {
            var (width, height) = Pair(previewImageWidthRotated, previewImageHeightRotated)
            // Width and height swap for portrait orientations: a 1920x1080 preview at 90 degrees
            // gives the view 1080x1920 to fit its rect in.
            if (displayOrientation == 90 || displayOrientation == 270) {
                val tmp = width
                width = height
                height = tmp
            }
            clippingRect = view?.calculateClippingRect(width, height)
        }
    }

    fun pausePreview() {
        if (camera == null || !isPreviewing) return
        camera?.stopPreview()
        isPreviewing = false
    }

    fun cleanup() {
        if (!isSetup) return
        isSetup = false

        camera?.stopPreview()
        camera?.release()
        camera = null
        isPreviewing = false
        previewImageWidthRotated = 0
        previewImageHeightRotated = 0
        clippingRect = null

        subscription?.unsubscribe()
        subscription = null
        // The subject is completed and dropped, so onPreviewFrame has nothing to push into after
        // cleanup.
        subjectForDecode?.onCompleted()
        subjectForDecode = null
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // Slice image data for scanning process.
        if(data != null && clippingRect != null) {
            val decodeRequest = DecodeRequest(data, previewImageWidthRotated, previewImageHeightRotated,
                    clippingRect!!, displayOrientation)
            subjectForDecode?.onNext(decodeRequest)
        }
    }

    internal fun getPreview() {
        // The one-shot callback delivers a single frame to onPreviewFrame and then unregisters,
        // which is why each failed decode re-arms it.
        camera?.setOneShotPreviewCallback(this)
    }

    // Reads the camera parameters, applies the changes and writes them back.
    private inline fun modifyParameters(camera: Camera, function: Camera.Parameters.() -> Unit) {
        val parameters = camera.parameters
        parameters.function()
        camera.parameters = parameters
    }

    // Lets a Camera.Size be destructured into width and height.
    private operator fun android.hardware.Camera.Size.component1() = width
    private operator fun android.hardware.Camera.Size.component2() = height
}
