/*
 * Requests one runtime permission and returns an Observable of its status. On API 23 and later,
 * when the permission is missing, it starts a request under a new request code and stores a
 * subject keyed by that code. The activity must pass its result to onRequestResult, which removes
 * the entry, emits one status and completes. Otherwise the current status is emitted at once.
 */
package com.bridetro.appcommon.manager

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import rx.Observable
import rx.lang.kotlin.PublishSubject
import rx.subjects.Subject

/**
 * 権限を取得するためのヘルパクラス。
 */
object PermissionHelper {
    /**
     * Incremented before each request, so the first code used is 1 and no two pending requests
     * share a code.
     */
    private var requestCode = 0

    /**
     * Maps request code to the requested permission and its subject. An entry is removed when its
     * result is handled.
     */
    private val callbacks: MutableMap<Int, Pair<String, Subject<PermissionStatus, PermissionStatus>>>
            = mutableMapOf()

    enum class PermissionStatus {
        GRANTED,
        DENIED,
        USER_ALWAYS_IGNORE
    }

    /**
     * 権限を要求する。
     *
     * @return 権限の状態を通知する Observable。
     */
    fun requestPermission(activity: Activity, permission: String): Observable<PermissionStatus> {

        // M 以降で許可されていない場合、権限を要求する
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(
                activity, permission) != PackageManager.PERMISSION_GRANTED) {
            requestCode++
            activity.requestPermissions(arrayOf(permission), requestCode)
            // PublishSubject does not replay, so a subscriber must attach before onRequestResult
            // emits.
            return addCallback(permission, requestCode)

            // M 以前の場合、または許可されている場合 -> そのまま現在の権限の状態を通知する
        } else {
            // Observable.just emits this single status and completes on subscription.
            return Observable.just(isPermissionGranted(activity, permission))
        }
    }

    private fun addCallback(permission: String, requestCode: Int):
            Observable<PermissionStatus> {
        val subject = PublishSubject<PermissionStatus>()
        callbacks.put(requestCode,
                Pair(permission, subject))
        return subject.asObservable()
    }

    private fun isPermissionGranted(activity: Activity, permission: String):
            PermissionStatus {

        if (activity.packageManager.checkPermission(
                permission, activity.packageName)
                == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED
        } else {
            // Denied with no rationale to show is reported as USER_ALWAYS_IGNORE, and denied with
            // a rationale is reported as DENIED.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return PermissionStatus.USER_ALWAYS_IGNORE
            }
        }

        return PermissionStatus.DENIED
    }

    /**
     * パーミッションリクエストの結果を受け取るメソッド。
     */
    fun onRequestResult(
            activity: Activity, requestCode: Int, permissions: Array<String>,
            results: Array<Int>): Boolean {
        // An unknown or already handled code returns false and emits nothing.
        val register = callbacks.remove(requestCode) ?: return false
        val permission = register.first
        val subject = register.second

        permissions.indices
                .filter { permissions[it] == permission }
                .forEach {
                    // Results run parallel to permissions, so the same index gives the result for
                    // the matched permission.
                    val granted = (results[it] == PackageManager.PERMISSION_GRANTED)
                    if (granted) {
                        subject.onNext(PermissionStatus.GRANTED)
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, permission)) {
                        subject.onNext(PermissionStatus.USER_ALWAYS_IGNORE)
                    } else {
                        subject.onNext(PermissionStatus.DENIED)
                    }
                    subject.onCompleted()
                    // This returns from onRequestResult itself, because forEach is inline. Only
                    // the first matching index is used. For example, with permissions [A, B] and B
                    // registered, index 1 decides.
                    return granted
                }
        // Reached when the permission is absent from the array. The entry has already been
        // removed, so the subject neither emits nor completes.
        return false
    }

    /**
     * パーミッションリクエストの結果を受け取るメソッド。
     */
    fun onRequestResult(
            activity: Activity, requestCode: Int, permissions: Array<String>,
            results: IntArray) {
        // Boxes the platform's IntArray into Array<Int> and discards the Boolean result.
        onRequestResult(activity, requestCode, permissions, results.toTypedArray())
    }
}
