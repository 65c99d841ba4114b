/*
 * An empty open base class, so MenuItem entries share one supertype.
 */
package com.bravanix.android.model.local

open class Menu
