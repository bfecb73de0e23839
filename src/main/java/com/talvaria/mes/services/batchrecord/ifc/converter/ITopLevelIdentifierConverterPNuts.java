/*
 * Response-returning counterpart of ITopLevelIdentifierConverter with the same four inputs: master
 * recipe, building block template, control recipe, or ID plus description strings.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

public interface ITopLevelIdentifierConverterPNuts extends IDataConverterPNuts
{

    Response convert(MasterRecipe masterRecipe);

    Response convert(IBuildingBlockTemplate phaseLib);

    Response convert(IMESControlRecipe controlRecipe);

    Response convert(String ID, String description);

}
