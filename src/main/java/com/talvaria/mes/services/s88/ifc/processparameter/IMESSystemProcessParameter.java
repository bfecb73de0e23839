package com.talvaria.mes.services.s88.ifc.processparameter;

/**
 * Marker interface for system process parameters.
 */
public interface IMESSystemProcessParameter {
}
