// Stand-in for com.talvaria.activityset.xml.ActivityContainerImporter (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset.xml;

import java.util.Map;

import java.io.InputStream;

import com.talvaria.activity.IActivity;

public class ActivityContainerImporter {

    public static IActivity openActivity(InputStream in) {
        return null;
    }

    public static Map<Object, Object> fromByteArrayToMap(byte[] data) {
        return null;
    }
}
