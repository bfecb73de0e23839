package com.talvaria.mes.clientfw.pec.ifc.cockpit;

/**
 * View interface for exception recording controller.
 * 
 *
 */
public interface IExceptionRecordingController {

}
