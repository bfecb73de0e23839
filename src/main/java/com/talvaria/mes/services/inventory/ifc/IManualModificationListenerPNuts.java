/*
 * Marker interface that adds no members to IFSMCallbackPNuts.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.fsm.IFSMCallbackPNuts;

public interface IManualModificationListenerPNuts extends IFSMCallbackPNuts {
}
