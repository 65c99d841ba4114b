package com.bravanix.android.utils

/**
 *
 * type of connection
 */
enum class ConnectionType{
    /**
     * Only two values exist, so no constant stands for no connection.
     */
    Wifi,
    Cellular
}
