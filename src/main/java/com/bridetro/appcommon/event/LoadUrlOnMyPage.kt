/*
 * Carries a URL string, which is stored as given and never checked.
 */
package com.bridetro.appcommon.event

class LoadUrlOnMyPage(val url: String)
