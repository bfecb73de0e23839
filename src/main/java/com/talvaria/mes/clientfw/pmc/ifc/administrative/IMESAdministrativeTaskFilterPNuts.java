/*
 * Extension point over the generated PNuts filter interface for administrative tasks; adds no
 * members.
 */
package com.talvaria.mes.clientfw.pmc.ifc.administrative;

import com.talvaria.mes.clientfw.pmc.ifc.administrative.generated.IMESGeneratedAdministrativeTaskFilterPNuts;

public interface IMESAdministrativeTaskFilterPNuts extends IMESGeneratedAdministrativeTaskFilterPNuts {
}
