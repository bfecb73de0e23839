// Stand-in for com.datasweep.compatibility.client.ATRowBase (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.HashMap;
import java.util.Map;

public class ATRowBase extends AbstractClient {

    /**
     * Always null here, so no row knows its table, unlike the platform.
     */
    public ATDefinition getATDefinition() {
        return null;
    }

    private final Map<String, Object> values = new HashMap<>();

    public Object getValue(String columnName) {
        return values.get(columnName);
    }

    public void setValue(String columnName, Object value) {
        values.put(columnName, value);
    }

    public void setValue(ATColumnDefinition columnDefinition, Object value) {
        values.put(columnDefinition.getName(), value);
    }
}
