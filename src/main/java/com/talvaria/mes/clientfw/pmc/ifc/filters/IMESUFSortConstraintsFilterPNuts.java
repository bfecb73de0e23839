/*
 * Adds no members; it only extends the generated sort-constraints filter interface.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters;

import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSortConstraintsFilterPNuts;

public interface IMESUFSortConstraintsFilterPNuts extends IMESGeneratedUFSortConstraintsFilterPNuts {
}
