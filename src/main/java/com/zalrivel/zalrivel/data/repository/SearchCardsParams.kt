package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

/**
 * 全文搜索卡片参数
 */
@Serializable
data class SearchCardsParams(
    val search_query: String,
    val result_offset: Int,
    val result_limit: Int
)
