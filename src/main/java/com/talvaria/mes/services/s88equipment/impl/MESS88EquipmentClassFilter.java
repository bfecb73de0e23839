package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClassFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedS88EquipmentClassFilter;

public class MESS88EquipmentClassFilter extends MESGeneratedS88EquipmentClassFilter implements IMESS88EquipmentClassFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Constructs a MESS88EquipmentClassFilter Object.
   *
   * @param server The Server connection this Object should use
   */
  public MESS88EquipmentClassFilter(Server server) {
    super(server);
  }

  /**
   * Constructs a MESS88EquipmentClassFilter Object with standard server connection.
   */
  public MESS88EquipmentClassFilter() {
    super();
  }

  /**
   * Sets the primary key which will be searched...
   */
  @Override
  public void forKeyEqualTo(final long key) {
    // Replaces the inherited key search with a direct addSearchBy call. The two short codes are
    // passed exactly as written.
    addSearchBy((short) 2, (short) 1, key);
  }
}
