/*
 * Holds a user's reading activity: book lists, string-keyed hour and percentage maps, and
 * timestamps.
 */
package com.bravanix.android.model.local

/**
 * All parameters have defaults, giving a no-argument constructor.
 */
data class ActivityModel(
    val status: Boolean = false,
    var userid :String = "",
    var bookRead: ArrayList<String> = ArrayList(),
    var bookShared: ArrayList<String> = ArrayList(),
    var pphSpeed:Double = 0.0,
    var hoursReading:MutableMap<String,Double> = HashMap<String,Double>(),
    var bookReadPercentage:MutableMap<String,Double> = HashMap<String,Double>(),
    var lastUpdate:Long =0,
    var lastFetch:Long = 0
)
