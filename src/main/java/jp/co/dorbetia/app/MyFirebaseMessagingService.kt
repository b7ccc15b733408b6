/*
 * Hands every refreshed FCM registration token straight to Repro so its pushes reach the current
 * token.
 */
package jp.co.dorbetia.app

import com.google.firebase.messaging.FirebaseMessagingService

import io.repro.android.Repro

/**
 * FCM用のFirebaseMessagingService
 * Token更新されたらpushRegistrationIdを更新する
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(s: String?) {
        Repro.setPushRegistrationID(s)
    }
}
