/*
 * Provides a plain RecyclerView holder for rows that need no bound fields.
 */
package com.bridetro.appcommon.view

import android.support.v7.widget.RecyclerView
import android.view.View

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
