/*
 * Mirrors the ranges filter's eighteen equal and not-equal criteria on the nine MeasuredValue
 * limits. Each method, including getFilteredObjects, returns a Response and declares no checked
 * exception.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedRangesFilterPNuts extends IMESATObjectFilterPNuts 
{
	/**
	 * Parameters keep the MeasuredValue type of the typed filter, so a caller builds the same
	 * value objects for both forms.
	 */
	Response		forRange1HighEqualTo(MeasuredValue range1High);

	Response		forRange1HighNotEqualTo(MeasuredValue range1High);

	Response		forRange1LowEqualTo(MeasuredValue range1Low);

	Response		forRange1LowNotEqualTo(MeasuredValue range1Low);

	Response		forRange1ResolutionEqualTo(MeasuredValue range1Resolution);

	Response		forRange1ResolutionNotEqualTo(MeasuredValue range1Resolution);

	Response		forRange2HighEqualTo(MeasuredValue range2High);

	Response		forRange2HighNotEqualTo(MeasuredValue range2High);

	Response		forRange2LowEqualTo(MeasuredValue range2Low);

	Response		forRange2LowNotEqualTo(MeasuredValue range2Low);

	Response		forRange2ResolutionEqualTo(MeasuredValue range2Resolution);

	Response		forRange2ResolutionNotEqualTo(MeasuredValue range2Resolution);

	Response		forRange3HighEqualTo(MeasuredValue range3High);

	Response		forRange3HighNotEqualTo(MeasuredValue range3High);

	Response		forRange3LowEqualTo(MeasuredValue range3Low);

	Response		forRange3LowNotEqualTo(MeasuredValue range3Low);

	Response		forRange3ResolutionEqualTo(MeasuredValue range3Resolution);

	Response		forRange3ResolutionNotEqualTo(MeasuredValue range3Resolution);

	/**
	 * The matching records are reachable only through the returned Response, not as the List the
	 * typed filter gives.
	 */
	Response		getFilteredObjects();

}
