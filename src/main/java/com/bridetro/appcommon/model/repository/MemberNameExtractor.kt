/*
 * Rx mapper that reduces member information to just its memberName string.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.entity.MemberInformation

import rx.functions.Func1

internal object MemberNameExtractor : Func1<MemberInformation, String> {
    override fun call(it: MemberInformation): String = it.memberName
}
