/*
 * An empty final class with no fields, methods or state.
 */
package com.bravanix.android;

public final class MyApp_ComponentTreeDeps {
}
