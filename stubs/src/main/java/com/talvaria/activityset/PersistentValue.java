// Stand-in for com.talvaria.activityset.PersistentValue (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class PersistentValue {

    private Object value;

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() throws Exception {
        return value;
    }

    public Object fromString(Class cls, String str) throws Exception {
        return null;
    }

    public boolean supportsClass(Class cls) {
        return false;
    }
}
