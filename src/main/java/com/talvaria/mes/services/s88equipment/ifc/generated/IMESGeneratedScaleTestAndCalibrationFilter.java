package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationFilter;

import java.util.List;

/**
 * Query builder for scale test and calibration records, limited to the two comment strings. Every
 * for... method returns the IMESScaleTestAndCalibrationFilter subtype, so calls can be chained
 * without casts, and each may throw DatasweepException. Text is matched only by containing, equal,
 * not equal and starting with, with no ordering comparison. getFilteredObjects returns the results
 * typed as IMESScaleTestAndCalibration.
 */
public interface IMESGeneratedScaleTestAndCalibrationFilter extends IMESATObjectFilter
{
	/** Get the filtered objects from the filter */
	public List<IMESScaleTestAndCalibration> getFilteredObjects();

	/** Get filter for objects for which property calibrationComment contains the specified value. */
    public IMESScaleTestAndCalibrationFilter forCalibrationCommentContaining(String calibrationCommentString) throws DatasweepException;

	/** Get filter for objects for which property calibrationComment equals the specified value. */
    public IMESScaleTestAndCalibrationFilter forCalibrationCommentEqualTo(String calibrationCommentString) throws DatasweepException;

	/** Get filter for objects for which property calibrationComment does not equal the specified value. */
    public IMESScaleTestAndCalibrationFilter forCalibrationCommentNotEqualTo(String calibrationCommentString) throws DatasweepException;

	/** Get filter for objects for which property calibrationComment starts with the specified value. */
    public IMESScaleTestAndCalibrationFilter forCalibrationCommentStartingWith(String calibrationCommentString) throws DatasweepException;

	/** Get filter for objects for which property testingComment contains the specified value. */
    public IMESScaleTestAndCalibrationFilter forTestingCommentContaining(String testingCommentString) throws DatasweepException;

	/** Get filter for objects for which property testingComment equals the specified value. */
    public IMESScaleTestAndCalibrationFilter forTestingCommentEqualTo(String testingCommentString) throws DatasweepException;

	/** Get filter for objects for which property testingComment does not equal the specified value. */
    public IMESScaleTestAndCalibrationFilter forTestingCommentNotEqualTo(String testingCommentString) throws DatasweepException;

	/** Get filter for objects for which property testingComment starts with the specified value. */
    public IMESScaleTestAndCalibrationFilter forTestingCommentStartingWith(String testingCommentString) throws DatasweepException;

}
