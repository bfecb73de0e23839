/*
 * Gets and sets the seven weight properties: expected value, lower and upper tolerances, unit of
 * measure, parent, sequence and position. Every accessor returns a Response instead of a typed
 * value or void.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;

public interface IMESGeneratedScaleTestWeightPNuts extends IMESATObjectPNuts
{

    public Response getExpectedValue();

    public Response getLowerTolerance();

    public Response getUpperTolerance();

    public Response getUnitOfMeasure();

    public Response getParent();

    public Response getSequence();

    public Response getPosition();

    public Response setExpectedValue(MeasuredValue expectedValue);
	
    public Response setLowerTolerance(MeasuredValue lowerTolerance);
	
    /**
     * The parent has the same scale test and calibration type that the weight filter matches on.
     */
    public Response setParent(IMESScaleTestAndCalibration parent);
	
    public Response setPosition(String position);
	
    public Response setSequence(Long sequence);
	
    public Response setUnitOfMeasure(UnitOfMeasure unitOfMeasure);
	
    public Response setUpperTolerance(MeasuredValue upperTolerance);
	
}
