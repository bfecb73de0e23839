/*
 * Declares building a B2MML IDType from a control recipe, a building block template, a master
 * recipe, or an explicit ID and description pair.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import org.mesa.xml.b2MMLV0600.IDType;

public interface ITopLevelIdentifierConverter extends IDataConverter
{

    IDType convert(IMESControlRecipe controlRecipe);

    IDType convert(IBuildingBlockTemplate phaseLib);

    IDType convert(MasterRecipe masterRecipe);

    IDType convert(String ID, String description);

}
