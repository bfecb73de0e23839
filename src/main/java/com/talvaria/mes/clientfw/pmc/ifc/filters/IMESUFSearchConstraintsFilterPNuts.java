/*
 * Adds no members; it only extends the generated search-constraints filter interface.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSearchConstraintsFilterPNuts;

public interface IMESUFSearchConstraintsFilterPNuts extends IMESGeneratedUFSearchConstraintsFilterPNuts {
}
