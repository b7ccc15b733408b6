/*
 * Carries an optional SearchBean, which is null when none is passed.
 */
package com.bridetro.appcommon.event

import com.bridetro.appcommon.model.entity.SearchBean

class SearchResultEvent(val bean: SearchBean? = null)
