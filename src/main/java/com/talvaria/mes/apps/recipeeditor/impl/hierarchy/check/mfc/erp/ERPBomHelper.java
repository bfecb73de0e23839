/*
 * Tells whether a recipe model is a master recipe that carries an ERP BOM; a null BOM means none
 * is assigned.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;

public class ERPBomHelper
{
    public static boolean isMasterRecipeWithERPBom(IRecipeStructureModel model)
    {
        if (!model.isMasterRecipe())
        {
            return false;
        }

        // Casting is reached only once isMasterRecipe() holds, so non-master models return false
        // without being cast.
        return hasERPBom((IMasterRecipeStructureModel) model);
    }

    public static boolean hasERPBom(IMasterRecipeStructureModel masterRecipeModel)
    {
        return masterRecipeModel.getERPBom() != null;
    }
}
