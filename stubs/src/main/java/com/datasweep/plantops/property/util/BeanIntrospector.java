// Stand-in for com.datasweep.plantops.property.util.BeanIntrospector (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.property.util;

public class BeanIntrospector {

    public static String decapitalize(String name) {
        return java.beans.Introspector.decapitalize(name);
    }
}
