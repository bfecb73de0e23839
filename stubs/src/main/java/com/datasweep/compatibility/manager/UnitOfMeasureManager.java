// Stand-in for com.datasweep.compatibility.manager.UnitOfMeasureManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class UnitOfMeasureManager extends ObjectManager {
    /**
     * Always returns null in this stub. The platform's manager creates the unit of measure from
     * the given values.
     */
    public com.datasweep.compatibility.client.UnitOfMeasure createUnitOfMeasure(String symbol, String fullName, String unit, String system) {
        return null;
    }
    public java.util.Vector getCachedObjects() {
        return new java.util.Vector();
    }
    public com.datasweep.compatibility.client.UnitOfMeasure[] getAllUnitOfMeasures() throws com.datasweep.compatibility.client.DatasweepException {
        return new com.datasweep.compatibility.client.UnitOfMeasure[0];
    }
    /**
     * Always returns null in this stub, even for a symbol that exists. The platform's manager
     * looks the unit up by its symbol.
     */
    public com.datasweep.compatibility.client.UnitOfMeasure getUnitOfMeasureBySymbol(String symbol) throws com.datasweep.compatibility.client.DatasweepException {
        return null;
    }
}
