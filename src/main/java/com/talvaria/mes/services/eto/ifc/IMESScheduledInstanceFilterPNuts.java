/*
 * Response-returning scheduled-instance filter type that inherits every query method from its
 * generated base and adds none.
 */
package com.talvaria.mes.services.eto.ifc;

import com.talvaria.mes.services.eto.ifc.generated.IMESGeneratedScheduledInstanceFilterPNuts;

public interface IMESScheduledInstanceFilterPNuts extends IMESGeneratedScheduledInstanceFilterPNuts 
{
}
