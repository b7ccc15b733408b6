/*
 * Rx error fallback that drops any Throwable and returns an empty Observable, so the stream
 * completes without emitting.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.entity.MemberInformation

import rx.Observable
import rx.functions.Func1

internal object EmptyMemberInformationFallback : Func1<Throwable, Observable<out MemberInformation>> {
    override fun call(ignore: Throwable?): Observable<MemberInformation> = Observable.empty()
}
