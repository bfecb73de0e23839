/*
 * Adds a creation-time lower bound to the generated script-facing change history filter.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88equipment.ifc.history.generated.IMESGeneratedS88EqmChangeHistoryFilterPNuts;

public interface IMESS88EqmChangeHistoryFilterPNuts extends IMESGeneratedS88EqmChangeHistoryFilterPNuts
{
	/**
	 * The script-facing counterpart of the typed filter's condition; it wraps its result in a
	 * Response.
	 */
	Response forCreatedTimeGreaterThanOrEqualTo(Time time);
}
