// Stand-in for the old Crashlytics kit: an inert kit object to hand to Fabric.with(); reports nothing.
package com.crashlytics.android;

public class Crashlytics {}
