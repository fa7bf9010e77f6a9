// Stand-in for Crashlytics (not served): the crash-reporting kit that Fabric.with starts.
package com.crashlytics.android;

public class Crashlytics {
}
