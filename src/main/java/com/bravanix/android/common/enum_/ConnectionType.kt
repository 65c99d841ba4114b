/*
 * Names the two kinds of network connection, Wi-Fi and cellular.
 */
package com.bravanix.android.common.enum_

enum class ConnectionType {
    Wifi, Cellular
}
