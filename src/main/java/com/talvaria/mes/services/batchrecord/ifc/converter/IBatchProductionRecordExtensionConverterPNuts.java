/*
 * Provides the single control recipe conversion of IBatchProductionRecordExtensionConverter, but
 * its result is typed as a Response instead of a BatchProductionRecordExtensionType.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

public interface IBatchProductionRecordExtensionConverterPNuts extends
    IDataConverterPNuts
{

  public Response convert(IMESControlRecipe paramIMESControlRecipe);

}
