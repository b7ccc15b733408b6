/*
 * Collects the cursor's remaining rows into a list, through either a caller mapper or a fixed
 * column read. A null cursor yields an empty list.
 */
package com.bridetro.appcommon.ext

import android.database.Cursor

fun <T>Cursor?.pluck( f: (Cursor) -> T): List<T> = if (this==null) emptyList() else ArrayList<T>().also {
  // Reading starts after the cursor's current position, so rows already passed are skipped. The
  // cursor is not closed here.
  while (moveToNext()) {
    it += f(this)
  }
}

fun <T>Cursor?.pluck(columnName:String, g:(Cursor, Int) -> T): List<T> = if (this==null) emptyList() else {
  // The column is looked up once before the loop. A missing name throws IllegalArgumentException
  // before any row is read.
  val columnIndex = getColumnIndexOrThrow(columnName)
  ArrayList<T>().also {
    while (moveToNext()) {
      it += g(this, columnIndex)
    }
  }
}


fun Cursor?.pluckLong(colName:String) = if (this==null) emptyList() else {
  val columnIndex = this.getColumnIndexOrThrow(colName)
  ArrayList<Long>().also {
    while (this.moveToNext()) {
      it += this.getLong(columnIndex)
    }
  }
}

fun Cursor?.pluckString(colName:String)  = if (this == null) emptyList() else {
  val columnIndex = this.getColumnIndexOrThrow(colName)
  ArrayList<String>().also {
    while (this.moveToNext()) {
      it += this.getString(columnIndex)
    }
  }
}
