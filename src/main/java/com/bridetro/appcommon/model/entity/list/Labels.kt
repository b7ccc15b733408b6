/*
 * Groups the brands and their labels under one customer type label string.
 */
package com.bridetro.appcommon.model.entity.list

class Labels {
    var labelCustomerType: String = ""
    var labelBrands: List<LabelBrands>? = null

    override fun toString(): String {
        return "Labels(labelCustomerType=$labelCustomerType, labelBrands=$labelBrands)"
    }
}
