/*
 * Success listener for a Firebase instance-ID lookup that passes the returned token to Repro as
 * the push registration ID.
 */
package com.bridetro.appcommon.model.repository

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult

import io.repro.android.Repro

internal object FcmTokenRegistrar : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(instanceIdResult: InstanceIdResult) {
        Repro.setPushRegistrationID(instanceIdResult.token)
    }
}
