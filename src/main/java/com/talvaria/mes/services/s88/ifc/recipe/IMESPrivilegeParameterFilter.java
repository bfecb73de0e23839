/*
 * Combines the generated privilege-parameter filter with the shared S88 parameter filter and
 * creation-time sorting, declaring nothing further.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterWithCreationTimeSorting;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPrivilegeParameterFilter;

public interface IMESPrivilegeParameterFilter extends IMESGeneratedPrivilegeParameterFilter, IS88ParameterFilter, IMESATObjectFilterWithCreationTimeSorting {

}
