/*
 * Declares typed search criteria over three sets of range limits, each set holding a high, a low
 * and a resolution MeasuredValue. Every criterion is an equal or not-equal test, and no ordering
 * comparison is declared, so a search for records whose high limit lies above some value can't be
 * expressed through this interface. Each criterion returns IMESRangesFilter, letting its result
 * take the next call, and each declares the checked DatasweepException.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESRangesFilter;

import java.util.List;

public interface IMESGeneratedRangesFilter extends IMESATObjectFilter  
{

	/**
	 * Returns all filtered objects
	 * @return List of IMESRanges matching the filter criteria
	 */
	List<IMESRanges>	getFilteredObjects ();

	/**
	 * The nine fields follow one naming pattern, rangeN plus High, Low or Resolution for N from 1
	 * to 3; with an equal and a not-equal test for each, that gives eighteen criterion methods.
	 */
	IMESRangesFilter	forRange1HighEqualTo (MeasuredValue range1High) throws DatasweepException;

	IMESRangesFilter	forRange1HighNotEqualTo (MeasuredValue range1High) throws DatasweepException;

	IMESRangesFilter	forRange1LowEqualTo (MeasuredValue range1Low) throws DatasweepException;

	IMESRangesFilter	forRange1LowNotEqualTo (MeasuredValue range1Low) throws DatasweepException;

	IMESRangesFilter	forRange1ResolutionEqualTo (MeasuredValue range1Resolution) throws DatasweepException;

	IMESRangesFilter	forRange1ResolutionNotEqualTo (MeasuredValue range1Resolution) throws DatasweepException;

	IMESRangesFilter	forRange2HighEqualTo (MeasuredValue range2High) throws DatasweepException;

	IMESRangesFilter	forRange2HighNotEqualTo (MeasuredValue range2High) throws DatasweepException;

	IMESRangesFilter	forRange2LowEqualTo (MeasuredValue range2Low) throws DatasweepException;

	IMESRangesFilter	forRange2LowNotEqualTo (MeasuredValue range2Low) throws DatasweepException;

	IMESRangesFilter	forRange2ResolutionEqualTo (MeasuredValue range2Resolution) throws DatasweepException;

	IMESRangesFilter	forRange2ResolutionNotEqualTo (MeasuredValue range2Resolution) throws DatasweepException;

	IMESRangesFilter	forRange3HighEqualTo (MeasuredValue range3High) throws DatasweepException;

	IMESRangesFilter	forRange3HighNotEqualTo (MeasuredValue range3High) throws DatasweepException;

	IMESRangesFilter	forRange3LowEqualTo (MeasuredValue range3Low) throws DatasweepException;

	IMESRangesFilter	forRange3LowNotEqualTo (MeasuredValue range3Low) throws DatasweepException;

	IMESRangesFilter	forRange3ResolutionEqualTo (MeasuredValue range3Resolution) throws DatasweepException;

	/**
	 * Unlike these criteria, getFilteredObjects declares no exception, so reading results needs no
	 * checked-exception handling.
	 */
	IMESRangesFilter	forRange3ResolutionNotEqualTo (MeasuredValue range3Resolution) throws DatasweepException;


}
