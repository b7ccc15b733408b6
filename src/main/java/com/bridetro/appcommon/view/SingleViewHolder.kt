/*
 * A RecyclerView holder that keeps its root view typed as V.
 */
package com.bridetro.appcommon.view

import android.support.v7.widget.RecyclerView
import android.view.View

class SingleViewHolder<V: View>(val view: V) : RecyclerView.ViewHolder(view)
