package com.talvaria.mes.services.s88equipment.ifc.technical;

import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;

/** Ableitung von {@link IEquipmentPropertyCommons}, wird für allgemeingültige Eigenschaftsanforderungen benutzt.
 */
public interface IEquipmentPropertyRequirement extends IEquipmentPropertyCommons
{
  // inherits Common Logic only
}
