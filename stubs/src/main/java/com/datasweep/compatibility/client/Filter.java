// Stand-in for com.datasweep.compatibility.client.Filter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public interface Filter {

    @SuppressWarnings("rawtypes")
    default java.util.Vector exec() throws DatasweepException {
        return new java.util.Vector();
    }

    default String getObjectIdentifier() {
        return null;
    }

    default void addSearchBy(short searchBy, short operation, Object value) {
    }

    @SuppressWarnings("rawtypes")
    default java.util.Vector getArrayData(String[] columnNames) throws DatasweepException {
        return new java.util.Vector();
    }

    default short getObjectType() {
        return 0;
    }
}
