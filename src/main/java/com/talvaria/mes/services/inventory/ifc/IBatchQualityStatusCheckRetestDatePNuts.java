/*
 * Declares no members; everything is inherited from IFSMCallbackPNuts.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.fsm.IFSMCallbackPNuts;

public interface IBatchQualityStatusCheckRetestDatePNuts extends IFSMCallbackPNuts 
{

}
