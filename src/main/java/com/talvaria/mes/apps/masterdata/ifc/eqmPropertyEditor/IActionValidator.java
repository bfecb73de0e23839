package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

/**
 * Interface for components that support consistency checks on the user input.
 */
public interface IActionValidator {
    /**
     * Verify that all source parameters are available and input parameters are set correctly.
     *
     * @return true for verification success
     */
    boolean verifyFieldConsistency();
}
