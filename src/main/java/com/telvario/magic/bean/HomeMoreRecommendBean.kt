/*
 * One page of recommended section items, with its page number and page count.
 */
package com.telvario.magic.bean

import com.telvario.common.entity.SectionItemBean

data class HomeMoreRecommendBean(
    var list: List<SectionItemBean>,
    var pageNum: Int,
    var pageCount: Int,
)
