/*
 * Extends the generated administrative task interface without declaring any members of its own.
 */
package com.talvaria.mes.clientfw.pmc.ifc.administrative;

import com.talvaria.mes.clientfw.pmc.ifc.administrative.generated.IMESGeneratedAdministrativeTask;

public interface IMESAdministrativeTask extends IMESGeneratedAdministrativeTask
{
    //nothing to add;
}
