/*
 * Marker interface with no members, extended by screen contracts.
 */
package com.bridetro.appcommon.view

interface MvpView {

}
