/*
 * Adds no members; all of its methods come from the generated interface it extends.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFDefaultFilterPropsFilterPNuts;

public interface IMESUFDefaultFilterPropsFilterPNuts extends IMESGeneratedUFDefaultFilterPropsFilterPNuts {
}
