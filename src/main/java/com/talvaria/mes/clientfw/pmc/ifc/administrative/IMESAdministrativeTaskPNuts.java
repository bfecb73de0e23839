/*
 * Extension point over the generated PNuts administrative-task interface; declares no members of
 * its own.
 */
package com.talvaria.mes.clientfw.pmc.ifc.administrative;

import com.talvaria.mes.clientfw.pmc.ifc.administrative.generated.IMESGeneratedAdministrativeTaskPNuts;

public interface IMESAdministrativeTaskPNuts extends IMESGeneratedAdministrativeTaskPNuts {
}
