/*
 * Serves as the PNuts counterpart of the change history and has nothing beyond its generated
 * parent.
 */
package com.talvaria.mes.services.workcenter.ifc.history;

import com.talvaria.mes.services.workcenter.ifc.history.generated.IMESGeneratedWkcChangeHistoryPNuts;

public interface IMESWkcChangeHistoryPNuts extends IMESGeneratedWkcChangeHistoryPNuts
{

}
