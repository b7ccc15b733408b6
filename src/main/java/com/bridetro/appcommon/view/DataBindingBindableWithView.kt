/*
 * Base bindable whose view has a data binding of type B; subclasses override bind to fill it.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class DataBindingBindableWithView<T: Any, out B: ViewDataBinding>(
        val context: Context, override val view: View): BindableWithView<T> {

    /**
     * Inflates the layout without attaching it to parent, which only supplies layout params.
     */
    constructor(context: Context, layoutRes: Int, parent: ViewGroup? = null) : this(context, LayoutInflater.from(context).inflate(layoutRes, parent, false))

    val binding = DataBindingUtil.bind<B>(view)

    override fun bind(t: T, position: Int) {

    }
}
