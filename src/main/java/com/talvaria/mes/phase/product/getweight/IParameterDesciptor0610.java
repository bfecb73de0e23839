/*
 * Describes a process parameter by its name, its parameter data class and an associated check key.
 */
package com.talvaria.mes.phase.product.getweight;

import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public interface IParameterDesciptor0610
{
    String getParameterName();

    Class<? extends IMESProcessParameterData> getParameterDataClass();

    String getCheckKey();

}
