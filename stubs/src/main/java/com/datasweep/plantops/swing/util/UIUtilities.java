// Stand-in for com.datasweep.plantops.swing.util.UIUtilities (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.swing.util;

public class UIUtilities {

    public static void setDatasweepPlasticTheme() {
    }
}
