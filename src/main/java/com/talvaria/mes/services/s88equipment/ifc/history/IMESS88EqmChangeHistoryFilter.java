/*
 * Extends the generated change history filter with creation-time sorting and a lower bound on
 * creation time.
 */
package com.talvaria.mes.services.s88equipment.ifc.history;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88equipment.ifc.history.generated.IMESGeneratedS88EqmChangeHistoryFilter;

public interface IMESS88EqmChangeHistoryFilter extends IMESGeneratedS88EqmChangeHistoryFilter, IMESATObjectFilterWithCreationTimeSorting
{
	/**
	 * Returns an ATRowFilter instead of a Response, unlike the script-facing variant of the same
	 * condition.
	 */
	ATRowFilter forCreatedTimeGreaterThanOrEqualTo(Time value);
}
