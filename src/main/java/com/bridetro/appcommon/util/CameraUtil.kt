/*
 * Computes the rotation the legacy Camera API needs from the sensor orientation and the screen
 * rotation, picks a focus mode from a preference list, and finds the first back-facing camera.
 * Each function stands alone and reads camera data through Camera.getCameraInfo.
 */
package com.bridetro.appcommon.util

import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.view.Surface
import android.view.WindowManager

@Suppress("DEPRECATION")
fun calculateDisplayOrientationForCamera(cameraId: Int, windowManager: WindowManager): Int {
    val cameraInfo = Camera.CameraInfo().apply { Camera.getCameraInfo(cameraId, this) }
    val defaultDisplay = windowManager.defaultDisplay
    val dispDegrees = when (defaultDisplay.rotation) {
        Surface.ROTATION_0 -> 0
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }
    // Front cameras are mirrored, so their angle is negated. For example, a back sensor at 90 with
    // screen rotation 270 gives (90 - 270 + 360) % 360 = 180.
    return if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        (360 - (cameraInfo.orientation + dispDegrees) % 360) % 360
    } else {
        (cameraInfo.orientation - dispDegrees + 360) % 360
    }
}

fun selectFocusMode(supportedFocusModes: List<String>, vararg preferredModes: String): String {
    for (modeName in preferredModes) {
        if (supportedFocusModes.contains(modeName))
            return modeName
    }
    // If no preferred mode is supported, the first supported mode is returned; an empty list
    // throws.
    return supportedFocusModes[0]
}

@Suppress("DEPRECATION")
fun findBackFacingCameraId(): Int {
    val cameraInfo = CameraInfo()
    for (cameraId in 0..Camera.getNumberOfCameras()-1) {
        Camera.getCameraInfo(cameraId, cameraInfo)
        if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK)
            return cameraId
    }
    // -1 means no back-facing camera was found.
    return -1
}
