/*
 * Describes one shop for search and display: its name, location, contact details, store type,
 * access notes, hours, links, store names and labels.
 */
package com.bridetro.appcommon.model.entity.list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Shop {
    /**
     * With Expose(deserialize = false), Gson leaves id out when reading JSON, but only if it was
     * built with excludeFieldsWithoutExposeAnnotation.
     */
    @Expose(deserialize = false)
    var id: Long = 0
    /**
     * Gson reads the name from the JSON key shop_name rather than from the field name.
     */
    @SerializedName("shop_name")
    var name: String? = null
    var areaName: String? = null
    var prefectureName: String? = null
    /**
     * The coordinates stay null when absent, so code must check for null before placing the shop
     * on a map.
     */
    var latitude: Float? = null
    var longitude: Float? = null
    var tel: String? = null
    var fax: String? = null
    var storeTypeId: String? = null
    var storeTypeName: String? = null
    var access: String? = null
    var accessRoute: String? = null
    var businessHours: String? = null
    var shopUrl: String? = null
    var iconImageUrl: String? = null
    /**
     * Store names default to an empty list, while labels stay null when absent.
     */
    var stores: List<String> = listOf()
    var labels: List<Labels>? = null

    override fun toString(): String {
        return "Shop(id=$id, name=$name, iconImageUrl=$iconImageUrl, areaName=$areaName, " +
                "latitude=$latitude, longitude=$longitude, tel=$tel, fax=$fax, " +
                "access=$access, businessHours=$businessHours, labels=$labels, " +
                "shopUrl=$shopUrl, accessRoute=$accessRoute, stores=$stores, " +
                "prefectureName=$prefectureName, storeTypeId=$storeTypeId, storeTypeName=$storeTypeName)"
    }
}
