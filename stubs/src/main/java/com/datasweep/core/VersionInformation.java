// Stand-in for com.datasweep.core.VersionInformation (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.core;

public class VersionInformation {

    public static final String VERSION = "";

    public static final String BUILD = "";
}
