/*
 * Carries the UpdateRequest given at construction, exposed as a read-only property.
 */
package com.bridetro.appcommon.event

import com.bridetro.appcommon.model.entity.UpdateRequest

class UpdateRequiredEvent(val updateRequest: UpdateRequest)
