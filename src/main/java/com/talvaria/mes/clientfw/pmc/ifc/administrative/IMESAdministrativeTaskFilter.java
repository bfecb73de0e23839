/*
 * Extends the generated administrative task filter interface unchanged, leaving its own body
 * empty.
 */
package com.talvaria.mes.clientfw.pmc.ifc.administrative;

import com.talvaria.mes.clientfw.pmc.ifc.administrative.generated.IMESGeneratedAdministrativeTaskFilter;

public interface IMESAdministrativeTaskFilter extends IMESGeneratedAdministrativeTaskFilter
{
    
}
