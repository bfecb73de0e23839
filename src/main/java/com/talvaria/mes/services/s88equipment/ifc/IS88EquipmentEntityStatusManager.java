/*
 * Holds, in a nested class, the name of the flexible state model for equipment entity status, read
 * from the MES configuration.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

public interface IS88EquipmentEntityStatusManager {

  /**
   * The name comes from a method call rather than a constant, so the configuration is read when
   * FieldHolder is first used, not when the interface loads.
   */
  class FieldHolder {

    /**
     * Name of the FSM configured for managing S88 equipment entity status.
     *
     */

    public static final String CONFIGURED_FSM_NAME = MESConfiguration.getMESConfiguration()
        .getString(
            "LibraryHolder/services-s88equipment-ifc.jar/FlexibleStateModelS88EquipmentEntity",
            "S88EquipmentEntityStatusGraph",
            "Flexible state model used for status management"
                + " of S88 equipment entities");

  }

}
