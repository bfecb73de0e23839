/*
 * Mirrors IBaselineConverter for MasterRecipe and IBuildingBlockTemplate, but each method returns
 * a Response in place of a BaselineType.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

public interface IBaselineConverterPNuts extends IDataConverterPNuts
{

  public Response convert(MasterRecipe paramMasterRecipe);

  public Response convert(IBuildingBlockTemplate paramIBuildingBlockTemplate);

}
