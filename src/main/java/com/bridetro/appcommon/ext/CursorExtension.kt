package com.bridetro.appcommon.ext

import android.database.Cursor

/**
 * Reads from the current position onward and does not close the cursor.
 */
fun <T>Cursor?.pluck( f: (Cursor) -> T): List<T> = if (this==null) emptyList() else ArrayList<T>().also {
  while (moveToNext()) {
    it += f(this)
  }
}

fun <T>Cursor?.pluck(columnName:String, g:(Cursor, Int) -> T): List<T> = if (this==null) emptyList() else {
  // Throws IllegalArgumentException when the column is absent, even if the cursor has no rows.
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
      val value = this.getLong(columnIndex)
      it += value
    }
  }
}

fun Cursor?.pluckString(colName:String)  = if (this == null) emptyList() else {
  val columnIndex = this.getColumnIndexOrThrow(colName)
  ArrayList<String>().also {
    while (this.moveToNext()) {
      val value = this.getString(columnIndex)
      it += value
    }
  }
}
