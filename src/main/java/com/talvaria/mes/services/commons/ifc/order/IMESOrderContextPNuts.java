/*
 * PNuts order context type with no members beyond its generated parent.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderContextPNuts;

public interface IMESOrderContextPNuts extends IMESGeneratedOrderContextPNuts {

}
