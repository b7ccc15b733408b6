/*
 * Runs the block with the receiver only when it has characters.
 */
package com.bridetro.appcommon.ext

inline fun <T: CharSequence> T.ifNotEmpty(f:(T) -> Unit) {
  if (!isEmpty()) f(this)
}
