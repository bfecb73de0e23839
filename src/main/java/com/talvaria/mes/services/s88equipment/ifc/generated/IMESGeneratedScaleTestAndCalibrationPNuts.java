/*
 * Gets and sets the calibrationComment and testingComment properties, with every getter and setter
 * returning a Response instead of a value or void.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedScaleTestAndCalibrationPNuts extends IMESATObjectPNuts
{

     public Response getCalibrationComment();

     public Response getTestingComment();

    public Response setCalibrationComment(String calibrationComment);
	
    public Response setTestingComment(String testingComment);
	
}
