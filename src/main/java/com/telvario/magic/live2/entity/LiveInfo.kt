/*
 * Mutable holder for a live room's stream addresses, room and host details, viewer counts and
 * owning organisation; every field is nullable and defaults to null, so partial data still
 * constructs.
 */
package com.telvario.magic.live2.entity

data class LiveInfo(
    var description: String? = null,
    var onlinecount: String? = null,
    var pullUrl: String? = null,
    var recordUrl: String? = null,
    var roomId: Int? = null,
    var status: Int? = null,
    var streamName: String? = null,
    var title: String? = null,
    var userAvatar: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    var watchcount: String? = null,
    var wsUrl: String? = null,
    var artOrgId: String? = null,
    var artOrgName: String? = null,
    var cityName: String? = null,
    var logo: String? = null,
    var cover: String? = null
)
