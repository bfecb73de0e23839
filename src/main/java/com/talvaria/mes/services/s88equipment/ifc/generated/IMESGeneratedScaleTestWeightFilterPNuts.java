/*
 * Mirrors the typed scale test weight filter, but every criteria method and getFilteredObjects
 * returns a Response instead of the filter or object list, and none declares DatasweepException.
 * Measured values, parent and unit of measure match only by equals or not-equals, position adds
 * contains and starts-with, and sequence adds greater-than-or-equal and less-than.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;

public interface IMESGeneratedScaleTestWeightFilterPNuts extends IMESATObjectFilterPNuts
{
	/** Get the filtered objects from the filter */
	public Response getFilteredObjects();
	
    public Response forExpectedValueEqualTo(MeasuredValue expectedValueMV);

    public Response forExpectedValueNotEqualTo(MeasuredValue expectedValueMV);

    public Response forLowerToleranceEqualTo(MeasuredValue lowerToleranceMV);

    public Response forLowerToleranceNotEqualTo(MeasuredValue lowerToleranceMV);

    /**
     * Matches weights whose parent property refers to the given scale test and calibration object.
     */
    public Response forParentEqualTo(IMESScaleTestAndCalibration parent);

    public Response forParentNotEqualTo(IMESScaleTestAndCalibration parent);

    public Response forPositionContaining(String positionString);

    public Response forPositionEqualTo(String positionString);

    public Response forPositionNotEqualTo(String positionString);

    public Response forPositionStartingWith(String positionString);

    public Response forSequenceEqualTo(Long sequenceValue);

    /**
     * This lower bound is inclusive and the bound in forSequenceLessThan is exclusive, so 2 and 5
     * applied together cover sequences 2, 3 and 4.
     */
    public Response forSequenceGreaterThanOrEqualTo(Long sequenceValue);

    public Response forSequenceLessThan(Long sequenceValue);

    public Response forSequenceNotEqualTo(Long sequenceValue);

    public Response forUnitOfMeasureEqualTo(UnitOfMeasure unitOfMeasure);

    public Response forUnitOfMeasureNotEqualTo(UnitOfMeasure unitOfMeasure);

    public Response forUpperToleranceEqualTo(MeasuredValue upperToleranceMV);

    public Response forUpperToleranceNotEqualTo(MeasuredValue upperToleranceMV);

}
