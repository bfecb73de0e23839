/*
 * Adds creation time sorting, taken from the common object filter, to the generated workcenter
 * change history filter.
 */
package com.talvaria.mes.services.workcenter.ifc.history;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.workcenter.ifc.history.generated.IMESGeneratedWkcChangeHistoryFilter;

public interface IMESWkcChangeHistoryFilter extends IMESGeneratedWkcChangeHistoryFilter, IMESATObjectFilterWithCreationTimeSorting
{
}
