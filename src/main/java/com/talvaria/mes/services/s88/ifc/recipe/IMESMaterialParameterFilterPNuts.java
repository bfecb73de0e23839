/*
 * Reuses the generated material-parameter PNuts filter contract unchanged, declaring no further
 * methods.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedMaterialParameterFilterPNuts;

public interface IMESMaterialParameterFilterPNuts extends IMESGeneratedMaterialParameterFilterPNuts {

}
