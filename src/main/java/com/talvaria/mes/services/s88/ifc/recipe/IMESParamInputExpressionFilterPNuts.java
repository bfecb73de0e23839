/*
 * Reuses the generated input-expression PNuts filter contract unchanged, with no added methods.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedParamInputExpressionFilterPNuts;

public interface IMESParamInputExpressionFilterPNuts extends IMESGeneratedParamInputExpressionFilterPNuts {

}
