package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedParameterClassPNuts;

/**
 * MESParameterClassPNuts
 * <div>
 * Retrieves property nuts for an instance of a parameter class. For available properties and associations see MES Object Model.
 * </div>
 *
 */
public interface IMESParameterClassPNuts extends IMESGeneratedParameterClassPNuts {

  /**
   * Property-nut counterparts of the IMESParameterClass accessors, the setter included; each
   * returns its result wrapped in a Response.
   */
  Response getInstanceATDefinitionName();

  Response getInstanceATDefinitionPrefix();

  Response getSimpleInstanceClassName();

  Response setInstanceATDefinitionPrefix(String inInstanceATDefinitionPrefix);

}
