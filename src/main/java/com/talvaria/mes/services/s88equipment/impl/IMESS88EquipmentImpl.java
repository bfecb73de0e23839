/*
 * An equipment type that can add and remove child entities, each reporting success.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IMESS88EquipmentImpl extends IMESS88Equipment {

	boolean addChildEntity(IMESS88Equipment entity);
   boolean removeChildEntity(IMESS88Equipment entity);
}
