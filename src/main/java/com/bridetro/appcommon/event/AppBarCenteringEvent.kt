/*
 * A class with no members, so only its type carries meaning.
 */
package com.bridetro.appcommon.event

class AppBarCenteringEvent
