/*
 * Combines the generated material-parameter filter with the shared S88 parameter filter and
 * creation-time sorting, adding no methods.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedMaterialParameterFilter;

public interface IMESMaterialParameterFilter extends IMESGeneratedMaterialParameterFilter, IS88ParameterFilter, IMESATObjectFilterWithCreationTimeSorting {

}
