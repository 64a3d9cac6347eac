/*
 * Empty Application subclass, so the app keeps the platform's default application behavior.
 */
package com.lantelix.status;

import android.app.Application;

public class App extends Application {
}
