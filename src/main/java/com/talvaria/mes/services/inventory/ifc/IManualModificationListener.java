/*
 * Marker interface that adds no members to IFSMCallback.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.talvaria.mes.commons.base.ifc.fsm.IFSMCallback;

public interface IManualModificationListener extends IFSMCallback {
}
