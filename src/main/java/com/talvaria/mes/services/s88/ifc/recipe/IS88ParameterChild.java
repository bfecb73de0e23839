/*
 * Declares no members of its own; it joins property-change support with the recipe-component
 * contract.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.services.s88.ifc.IRecipeComponent;

public interface IS88ParameterChild extends IMESBasePropertyChangeSupport, IRecipeComponent
{

}
