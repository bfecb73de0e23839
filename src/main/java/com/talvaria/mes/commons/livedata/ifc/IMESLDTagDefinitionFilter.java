/*
 * Adds no methods; it only names the generated tag definition filter interface.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTagDefinitionFilter;

public interface IMESLDTagDefinitionFilter extends IMESGeneratedLDTagDefinitionFilter {
}
