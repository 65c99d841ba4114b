/*
 * Declares one method that takes an application object to inject into.
 */
package com.bravanix.android;

public interface MyApp_GeneratedInjector {
  void injectMyApp(MyApp myApp);
}
