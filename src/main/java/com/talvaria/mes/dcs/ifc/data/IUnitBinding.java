package com.talvaria.mes.dcs.ifc.data;

/**
 * The unit equipments to which the order context is related to and the
 * requirements in the recipe
 * 
 *
 */
// BUSINESS INTERFACE (ENTITY / CONSTRUCTION (METHOD))
public interface IUnitBinding {
  /**
   * Unique identification of one equipment unit in the part plants
   * 
   * @return unit equipment ID
   */
  String getUnitEquipmentID();

  /**
   * Formal description of a required equipment unit specified in the recipe.
   * The post condition is defined by the machine assignment in the master
   * recipe
   * 
   * @return requirement
   */
  String getRequirement();

}
