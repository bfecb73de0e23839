/*
 * Filter for equipment-class-to-equipment assignments that can narrow the search to one equipment
 * entity by its key in the X_equipment column.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquClass2EquipmentFilter;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedS88EquClass2EquipmentFilter;

public class MESS88EquClass2EquipmentFilter extends MESGeneratedS88EquClass2EquipmentFilter implements IMESS88EquClass2EquipmentFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Constructs a MESS88EquClass2EquipmentFilter Object.
   *
   * @param server The Server connection this Object should use
   */
  public MESS88EquClass2EquipmentFilter(Server server) {
    super(server);
  }

  /**
   * Constructs a MESS88EquClass2EquipmentFilter Object with standard server connection.
   */
  public MESS88EquClass2EquipmentFilter() {
    super();
  }

  /**
   * A null entity searches for a null X_equipment value. Otherwise the entity's key is boxed to a
   * Long, for example key 42 gives X_equipment equal to 42. The result of forColumnNameEqualTo is
   * cast to this filter's interface.
   */
  public IMESS88EquClass2EquipmentFilter forEquipmentEqualTo(IS88EquipmentEntityBase entity) throws DatasweepException {
    return (IMESS88EquClass2EquipmentFilter) forColumnNameEqualTo("X_equipment", entity == null ? null : Long.valueOf(entity.getKey()));
  }
}
