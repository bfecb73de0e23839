// Stand-in for com.datasweep.compatibility.client.XRefResults (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class XRefResults {

    /**
     * Always empty here, with every count 0, where the platform reports what references the
     * object.
     */
    public java.util.List<Object> getObjects() {
        return new java.util.ArrayList<>();
    }

    public int getAtRowCount() {
        return 0;
    }

    public int getControlRecipeCount() {
        return 0;
    }

    public int getOrderStepCount() {
        return 0;
    }

    public int getSublotCount() {
        return 0;
    }
}
