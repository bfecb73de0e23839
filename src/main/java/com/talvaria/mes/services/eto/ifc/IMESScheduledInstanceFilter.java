/*
 * Extension point over the generated scheduled-instance filter, with no members of its own.
 */
package com.talvaria.mes.services.eto.ifc;

import com.talvaria.mes.services.eto.ifc.generated.IMESGeneratedScheduledInstanceFilter;

public interface IMESScheduledInstanceFilter extends IMESGeneratedScheduledInstanceFilter 
{
}
