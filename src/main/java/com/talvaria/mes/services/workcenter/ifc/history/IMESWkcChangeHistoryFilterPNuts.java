/*
 * Serves as the PNuts counterpart of the change history filter and adds nothing to its generated
 * parent.
 */
package com.talvaria.mes.services.workcenter.ifc.history;

import com.talvaria.mes.services.workcenter.ifc.history.generated.IMESGeneratedWkcChangeHistoryFilterPNuts;

public interface IMESWkcChangeHistoryFilterPNuts extends IMESGeneratedWkcChangeHistoryFilterPNuts
{

}
