/*
 * PNuts order context filter type adding nothing to its generated parent interface.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderContextFilterPNuts;

public interface IMESOrderContextFilterPNuts extends IMESGeneratedOrderContextFilterPNuts {

}
