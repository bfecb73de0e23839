package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.fsm.IFSMCallback;

/**
 * FSM callback for checking the retest date on batch quality status transitions.
 */
public interface IBatchQualityStatusCheckRetestDate extends IFSMCallback {

}
