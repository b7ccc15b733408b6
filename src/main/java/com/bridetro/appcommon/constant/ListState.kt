/*
 * Load phases of a list; isLoading is true only for Loading, LoadingMore and Refreshing.
 */
package com.bridetro.appcommon.constant

enum class ListState(val isLoading: Boolean = false) {
    Default,
    Loading(true),
    LoadingMore(true),
    Refreshing(true),
    Loaded,
    FailedToLoad,
}
