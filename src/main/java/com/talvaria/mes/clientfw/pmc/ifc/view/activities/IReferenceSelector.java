package com.talvaria.mes.clientfw.pmc.ifc.view.activities;

/**
 * Marker for reference selectors. 
 */
public interface IReferenceSelector {

    /**
     * Get name/id of the reference selector.
     * 
     * @return Name/id of the reference selector.
     */
    public String getName();
}
