/*
 * Stock data for one SKU: color, size, arrival date and favorite state.
 */
package com.bridetro.appcommon.model.entity

class ProductStock {
    var skuId = 0L
    var stockNum = 0
    var colorId = 0L
    var colorName = ""
    var sizeName = ""
    var sizeShortName = ""
    var captionType = 0
    var customerArriveDate = ""
    var favoriteFlag = 0
    var sellTypeId = 0L

    /**
     * Any nonzero flag counts as favored, so a value such as 2 also returns true.
     */
    fun isFavored(): Boolean {
        return favoriteFlag != 0
    }

    /**
     * Always stores 1 or 0.
     */
    fun setFavored(favored: Boolean) {
        favoriteFlag = if (favored) 1 else 0
    }

    fun setReservation(reservation: Boolean) {
        isReservation = reservation
    }

    private var isReservation = false

    // A stock counts as a reservation whenever it carries a customer arrival date
    fun isReservation(): Boolean {
        return customerArriveDate != ""
    }
}
