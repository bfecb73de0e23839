// Stand-in for com.datasweep.compatibility.manager.ProductionLineManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class ProductionLineManager extends ObjectManager {
    /**
     * Null here, not a new production line.
     */
    public com.datasweep.compatibility.client.ProductionLine createProductionLine(String name) {
        return null;
    }
}
