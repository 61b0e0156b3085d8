/*
 * Nullable string fields describing a floating card: texts and their colours, a background colour,
 * image, video, and an event type and target.
 */
package com.telvario.magic.home.entity

data class FloatingCards(
    var bgColor: String? = null,
    var eventTarget: String? = null,
    var eventType: String? = null,
    var image: String? = null,
    var subTitle: String? = null,
    var subTitleColor: String? = null,
    var subscript: String? = null,
    var subscriptColor: String? = null,
    var title: String? = null,
    var titleColor: String? = null,
    var video: String? = null,
);
