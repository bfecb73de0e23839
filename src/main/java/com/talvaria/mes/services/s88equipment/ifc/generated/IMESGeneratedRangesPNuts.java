/*
 * Reads and writes the nine range limits, a high, a low and a resolution for each of three ranges,
 * with all getters and setters returning a Response.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedRangesPNuts extends IMESATObjectPNuts 
{
	Response		getRange1High();

	Response		getRange1Low();

	Response		getRange1Resolution();

	Response		getRange2High();

	Response		getRange2Low();

	Response		getRange2Resolution();

	Response		getRange3High();

	Response		getRange3Low();

	Response		getRange3Resolution();

	/**
	 * Setters take MeasuredValue, the same type the ranges filters compare against, so a value set
	 * here can be passed unchanged to a ranges filter criterion.
	 */
	Response		setRange1High(MeasuredValue range1High);

	Response		setRange1Low(MeasuredValue range1Low);

	Response		setRange1Resolution(MeasuredValue range1Resolution);

	Response		setRange2High(MeasuredValue range2High);

	Response		setRange2Low(MeasuredValue range2Low);

	Response		setRange2Resolution(MeasuredValue range2Resolution);

	Response		setRange3High(MeasuredValue range3High);

	Response		setRange3Low(MeasuredValue range3Low);

	Response		setRange3Resolution(MeasuredValue range3Resolution);

}
