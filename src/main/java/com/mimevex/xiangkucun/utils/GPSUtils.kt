package com.mimevex.xiangkucun.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * Last known location from the platform LocationManager. Nothing is requested here: without a
 * location permission, or when no provider has a fix yet, location is null.
 */
class GPSUtils private constructor(context: Context) {

    private val context: Context = context.applicationContext ?: context

    val location: Location?
        get() {
            val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
                return null
            }
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
            // Network first (fast, coarse), then gps, then whatever another app last asked for.
            listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER).forEach {
                try {
                    manager.getLastKnownLocation(it)?.let { location -> return location }
                } catch (e: Exception) {
                    // SecurityException or an unknown provider: try the next one.
                }
            }
            return null
        }

    companion object {
        /**
         * A new reader each call, so it always asks the current application's location manager.
         */
        fun getInstance(context: Context): GPSUtils = GPSUtils(context)
    }
}
