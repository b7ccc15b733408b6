package com.bridetro.appcommon.model.web

/**
 * GCM の extras.
 */
class Extras
