package com.lordefen.pinlequ.model

/**
 * One day of a product's itinerary; line_desc is HTML.
 */
data class TravelDayModel(
        val line_desc: String
)
