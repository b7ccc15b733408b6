package com.bridetro.appcommon.model.web

import java.util.Date

/**
 * One entry of the push service's news feed, as [ReproWebApi.getHistories] returns it.
 */
class NewsFeed {
    var newsfeedId: String? = null
    var title: String? = null
    var linkUrl: String? = null
    var deliveredAt: Date? = null
}
