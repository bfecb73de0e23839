/*
 * Republishes the library simulation scale driver in this package without changing its behaviour.
 */
package com.talvaria.mes.services.eqm.ifc.scales.custom;

import com.talvaria.scales.AbstractScalesDescriptor;

public class SimulationScale extends com.talvaria.library.ftps.scales.SimulationScale {

    /**
     * Constructor
     *
     * @param asd the scale descriptor
     */
    public SimulationScale(AbstractScalesDescriptor asd) {
        // Rejects descriptors other than JSerialPortScalesDescriptor with
        // IllegalArgumentException.
        super(asd);
    }
}
