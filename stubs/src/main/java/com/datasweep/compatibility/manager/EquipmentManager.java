// Stand-in for com.datasweep.compatibility.manager.EquipmentManager (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

public class EquipmentManager extends ObjectManager {
    /**
     * Null here, not a new equipment object.
     */
    public com.datasweep.compatibility.client.Equipment createEquipment(String name) {
        return null;
    }
}
