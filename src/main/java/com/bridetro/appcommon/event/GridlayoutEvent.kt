/*
 * Carries a column count as a plain Int, with no range check.
 */
package com.bridetro.appcommon.event

class GridlayoutEvent(val columnCount: Int)
