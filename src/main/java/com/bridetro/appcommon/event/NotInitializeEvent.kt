/*
 * A class with no members; only its type carries meaning.
 */
package com.bridetro.appcommon.event

class NotInitializeEvent
