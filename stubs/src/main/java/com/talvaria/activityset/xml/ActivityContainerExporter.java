// Stand-in for com.talvaria.activityset.xml.ActivityContainerExporter (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset.xml;

import java.util.Map;

import com.talvaria.activity.IActivity;

public class ActivityContainerExporter {

    public static byte[] toByteArray(IActivity activity) {
        return new byte[0];
    }

    public static byte[] toByteArray(Map mappingItems) {
        return new byte[0];
    }
}
