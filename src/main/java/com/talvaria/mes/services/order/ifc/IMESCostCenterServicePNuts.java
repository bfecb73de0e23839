package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * PNuts interface of the cost center service.
 */
public interface IMESCostCenterServicePNuts extends IMESServicePNuts
{
  /**
   * Get the definition of the cost center for a given ID.
   *
   * @param id
   *          the Id of the cost center.
   * @return response whose result will contain the Definition of the cost center.
   */
  Response getDefinition4ID(String id);
  
  /**
   * Get the ID of the cost center for a given definition.
   *
   * @param definition
   *          the definition of the cost center.
   * @return response whose result will contain the ID of the cost center.
   */
  Response getIDFromDefinition(String definition);

  /**
   * Gets the cost center definitions.
   *
   * @return response whose result will the list of cost center definitions.
   */
  Response getCostCenterDefinitions();
}
