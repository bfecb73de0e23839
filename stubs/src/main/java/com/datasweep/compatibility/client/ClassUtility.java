// Stand-in for com.datasweep.compatibility.client.ClassUtility (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ClassUtility {

    /**
     * Always returns null in this stub; the platform maps an object type code to its client class.
     */
    public static Class<?> toClass(short classType) {
        return null;
    }

    /**
     * Nothing in this stub ever fills this table, so toObjectType always returns 0 for any class;
     * the platform returns the class's object type code.
     */
    private static final java.util.Hashtable<Class<?>, Short> mapClass = new java.util.Hashtable<>();

    public static short toObjectType(Class<?> clazz) {
        Short objectType = mapClass.get(clazz);
        return objectType == null ? 0 : objectType;
    }

    public static String getDisplayName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    public static short toObjectType(Keyed keyed) {
        return keyed == null ? 0 : toObjectType(keyed.getClass());
    }
}
