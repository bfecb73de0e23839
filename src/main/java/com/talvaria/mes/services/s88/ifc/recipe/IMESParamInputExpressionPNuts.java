/*
 * Reuses the generated input-expression PNuts contract unchanged, adding no methods.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedParamInputExpressionPNuts;

public interface IMESParamInputExpressionPNuts extends IMESGeneratedParamInputExpressionPNuts {

}
