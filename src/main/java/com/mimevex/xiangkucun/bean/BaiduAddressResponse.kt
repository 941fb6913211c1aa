/*
 * Maps the JSON reply of a reverse-geocoding call onto nested immutable data classes: a status
 * string and a Result, which holds the address parts, city code, formatted address and
 * coordinates.
 */
package com.mimevex.xiangkucun.bean

data class BaiduAddressResponse(
    val result: Result,
    val status: String
)
{
    data class Result(
        val addressComponent: AddressComponent,
        val business: String,
        val cityCode: Int,
        val formatted_address: String,
        val location: Location
    )
    data class AddressComponent(
        val city: String,
        val direction: String,
        val distance: String,
        val district: String,
        val province: String,
        val street: String,
        val street_number: String
    )
    data class Location(
        val lat: Double,
        val lng: Double
    )
}
