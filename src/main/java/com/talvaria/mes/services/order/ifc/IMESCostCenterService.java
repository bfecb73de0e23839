package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * The service handling the cost centers.
 */
public interface IMESCostCenterService extends IMESService
{

  /**
   * Gets the ID from a given definition.
   * @param definition
   *          definition of a cost center
   * @return ID of the cost center
   */
  String getIDFromDefinition(final String definition);

  /**
   * Gets the definition from a given ID.
   * @param id
   *          ID of a cost center
   * @return definition of the cost center
   */
  String getDefinition4ID(final String id);

  /**
   * Gets the definitions of the cost centers.
   * @return the definitions of the cost centers
   */
  List<String> getCostCenterDefinitions();
}
