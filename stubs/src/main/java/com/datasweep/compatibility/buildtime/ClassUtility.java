// Stand-in for com.datasweep.compatibility.buildtime.ClassUtility (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.buildtime;

public class ClassUtility {
    /**
     * Always 0 here; the platform returns the object's type code.
     */
    public static short toObjectType(com.datasweep.compatibility.client.Keyed keyed) {
        return 0;
    }

    public static Class<?> toClass(short classType) {
        return null;
    }
}
