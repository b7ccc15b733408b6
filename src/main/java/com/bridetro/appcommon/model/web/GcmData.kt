package com.bridetro.appcommon.model.web

import java.util.Date

/**
 * GCM での未読情報.
 */
data class GcmData(
        val id: String,
        val text: String,
        val category: String? = null,
        val url: String,
        val sentAt: Date,
        val isNew: Boolean) {
}
