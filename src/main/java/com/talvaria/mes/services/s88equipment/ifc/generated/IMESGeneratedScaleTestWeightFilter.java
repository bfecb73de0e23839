package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeightFilter;

import java.util.List;

/**
 * Query builder for scale test weights. The MeasuredValue properties, parent and unitOfMeasure
 * accept only equal and not equal. position also accepts containing and starting with. sequence is
 * the only property with ordering tests, and these are limited to greater than or equal and less
 * than. Because sequence is a whole number, the other bounds follow by shifting by one: sequence
 * above 4 is forSequenceGreaterThanOrEqualTo(5L), and sequence up to 4 is forSequenceLessThan(5L).
 * Every for... method returns IMESScaleTestWeightFilter so calls can be chained, and each may
 * throw DatasweepException. getFilteredObjects returns the results typed as IMESScaleTestWeight.
 */
public interface IMESGeneratedScaleTestWeightFilter extends IMESATObjectFilter
{
	/** Get the filtered objects from the filter */
	public List<IMESScaleTestWeight> getFilteredObjects();

	/** Get filter for objects for which property expectedValue equals the specified value. */
    public IMESScaleTestWeightFilter forExpectedValueEqualTo(MeasuredValue expectedValueMV) throws DatasweepException;

	/** Get filter for objects for which property expectedValue does not equal the specified value. */
    public IMESScaleTestWeightFilter forExpectedValueNotEqualTo(MeasuredValue expectedValueMV) throws DatasweepException;

	/** Get filter for objects for which property lowerTolerance equals the specified value. */
    public IMESScaleTestWeightFilter forLowerToleranceEqualTo(MeasuredValue lowerToleranceMV) throws DatasweepException;

	/** Get filter for objects for which property lowerTolerance does not equal the specified value. */
    public IMESScaleTestWeightFilter forLowerToleranceNotEqualTo(MeasuredValue lowerToleranceMV) throws DatasweepException;

	/** Get filter for objects for which property parent equals the specified value. */
    public IMESScaleTestWeightFilter forParentEqualTo(IMESScaleTestAndCalibration parent) throws DatasweepException;

	/** Get filter for objects for which property parent does not equal the specified value. */
    public IMESScaleTestWeightFilter forParentNotEqualTo(IMESScaleTestAndCalibration parent) throws DatasweepException;

	/** Get filter for objects for which property position contains the specified value. */
    public IMESScaleTestWeightFilter forPositionContaining(String positionString) throws DatasweepException;

	/** Get filter for objects for which property position equals the specified value. */
    public IMESScaleTestWeightFilter forPositionEqualTo(String positionString) throws DatasweepException;

	/** Get filter for objects for which property position does not equal the specified value. */
    public IMESScaleTestWeightFilter forPositionNotEqualTo(String positionString) throws DatasweepException;

	/** Get filter for objects for which property position starts with the specified value. */
    public IMESScaleTestWeightFilter forPositionStartingWith(String positionString) throws DatasweepException;

	/** Get filter for objects for which property sequence equals the specified value. */
    public IMESScaleTestWeightFilter forSequenceEqualTo(Long sequenceValue) throws DatasweepException;

	/** Get filter for objects for which property sequence is greater than or equal to the specified value. */
    public IMESScaleTestWeightFilter forSequenceGreaterThanOrEqualTo(Long sequenceValue) throws DatasweepException;

	/** Get filter for objects for which property sequence is less than the specified value. */
    public IMESScaleTestWeightFilter forSequenceLessThan(Long sequenceValue) throws DatasweepException;

	/** Get filter for objects for which property sequence does not equal the specified value. */
    public IMESScaleTestWeightFilter forSequenceNotEqualTo(Long sequenceValue) throws DatasweepException;

	/** Get filter for objects for which property unitOfMeasure equals the specified value. */
    public IMESScaleTestWeightFilter forUnitOfMeasureEqualTo(UnitOfMeasure unitOfMeasure) throws DatasweepException;

	/** Get filter for objects for which property unitOfMeasure does not equal the specified value. */
    public IMESScaleTestWeightFilter forUnitOfMeasureNotEqualTo(UnitOfMeasure unitOfMeasure) throws DatasweepException;

	/** Get filter for objects for which property upperTolerance equals the specified value. */
    public IMESScaleTestWeightFilter forUpperToleranceEqualTo(MeasuredValue upperToleranceMV) throws DatasweepException;

	/** Get filter for objects for which property upperTolerance does not equal the specified value. */
    public IMESScaleTestWeightFilter forUpperToleranceNotEqualTo(MeasuredValue upperToleranceMV) throws DatasweepException;

}
