/*
 * Reuses the generated input-expression filter contract as is, adding no methods.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedParamInputExpressionFilter;

public interface IMESParamInputExpressionFilter extends IMESGeneratedParamInputExpressionFilter {

}
