/*
 * Joins the generated parameter input-expression contract with IMESObject, adding no methods of
 * its own.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedParamInputExpression;

public interface IMESParamInputExpression extends IMESGeneratedParamInputExpression, IMESObject {

}
