/*
 * Combines the generated phase filter with the shared recipe-entity filter contract.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPhaseFilter;

public interface IMESPhaseFilter extends IMESGeneratedPhaseFilter, IRecipeEntityFilter {

}
