/*
 * Bundles one SecKillModel list and two ProductModel lists into one value.
 */
package com.lordefen.pinlequ.model

data class HomeModel(
    val secKillModels: List<SecKillModel>,
    val bargainPrices: List<ProductModel>,
    val productModels: List<ProductModel>
)
