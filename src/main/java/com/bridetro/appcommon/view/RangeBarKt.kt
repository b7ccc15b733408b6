package com.bridetro.appcommon.view
