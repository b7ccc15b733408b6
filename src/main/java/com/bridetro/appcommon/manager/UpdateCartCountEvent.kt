package com.bridetro.appcommon.manager

/**
 * カートの商品数の更新を通知するイベント。
 */
class UpdateCartCountEvent
