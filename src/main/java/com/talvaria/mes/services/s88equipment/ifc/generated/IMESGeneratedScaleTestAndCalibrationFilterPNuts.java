/*
 * Mirrors the typed scale test and calibration filter, but every method returns a Response instead
 * of the filter or object list, and none declares DatasweepException. Its criteria match the
 * calibrationComment and testingComment strings by contains, equals, not-equals or starts-with.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedScaleTestAndCalibrationFilterPNuts extends IMESATObjectFilterPNuts
{
	/** Get the filtered objects from the filter */
	public Response getFilteredObjects();
	
	public Response forCalibrationCommentContaining(String calibrationCommentString);

	public Response forCalibrationCommentEqualTo(String calibrationCommentString);

	public Response forCalibrationCommentNotEqualTo(String calibrationCommentString);

	public Response forCalibrationCommentStartingWith(String calibrationCommentString);

	/**
	 * The testingComment criteria follow the same four match kinds as the calibrationComment ones
	 * above.
	 */
	public Response forTestingCommentContaining(String testingCommentString);

	public Response forTestingCommentEqualTo(String testingCommentString);

	public Response forTestingCommentNotEqualTo(String testingCommentString);

	public Response forTestingCommentStartingWith(String testingCommentString);

}
