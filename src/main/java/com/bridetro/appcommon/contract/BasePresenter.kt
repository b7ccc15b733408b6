/*
 * Empty marker interface that each Presenter in these contracts extends.
 */
package com.bridetro.appcommon.contract

interface BasePresenter
