// Stand-in for StorageDone's helpers (com.syvevik.storagedone, not served): an object as the map of its Gson JSON
// form, and the simple class name of a KType.
package com.syvevik.storagedone

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KClass
import kotlin.reflect.KType

private val mapType = object : TypeToken<Map<String, Any?>>() {}.type

fun toJSONMap(gson: Gson, obj: Any): Map<String, Any?> = gson.fromJson(gson.toJsonTree(obj), mapType)

@JvmName("gsonToJSONMap")
fun Gson.toJSONMap(obj: Any): Map<String, Any?> = toJSONMap(this, obj)

val KType.simpleName: String
    get() = (classifier as? KClass<*>)?.simpleName ?: toString()
