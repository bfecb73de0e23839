/*
 * Decides, for each sorted equipment, whether getEquipmentList gives it a grid row.
 */
package com.talvaria.mes.shared.childgrid;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IEquipmentChildFilter0100
{
    public boolean acceptChild(IMESS88Equipment aEquipmentChild);
}
