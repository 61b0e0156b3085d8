/*
 * Holds the optional banner items and navigation entries shown together.
 */
package com.telvario.magic.art.entity

data class BannerAndNav(
        var banners: List<BannerBean.BannerItemBean>? = null,
        var navs: List<NavigationBean>? = null
)
