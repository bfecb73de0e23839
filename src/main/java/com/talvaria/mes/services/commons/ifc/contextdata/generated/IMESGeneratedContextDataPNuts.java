/*
 * PNuts-facing getters and setters for the ten context data properties, mirroring
 * IMESGeneratedContextData. Each method returns a Response instead of the raw value or void.
 */
package com.talvaria.mes.services.commons.ifc.contextdata.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

import java.math.BigDecimal;

public interface IMESGeneratedContextDataPNuts
extends IMESATObjectPNuts
{
	Response getMeasuredValueValue();

	Response getTimestampValue();

	Response getBooleanValue();

	/**
	 * Returns the raw Long durationValue; IMESContextDataPNuts adds getDurationAsDurationValue for
	 * a MESDuration view.
	 */
	Response getDurationValue();

	Response getLongValue();

	Response getContextID();

	Response getDataKey();

	Response getDataType();

	Response getStringValue();

	Response getBigDecimalValue();

	Response setBigDecimalValue(BigDecimal bigDecimalValue);

	Response setBooleanValue(Boolean booleanValue);

	Response setContextID(String contextID);

	Response setDataKey(String dataKey);

	Response setDataType(String dataType);

	Response setDurationValue(Long durationValue);

	Response setLongValue(Long longValue);

	Response setMeasuredValueValue(MeasuredValue measuredValueValue);

	Response setStringValue(String stringValue);

	Response setTimestampValue(Time timestampValue);
}
