/*
 * PNuts order change filter type adding nothing to its generated parent interface.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderChangeFilterPNuts;

public interface IMESOrderChangeFilterPNuts extends IMESGeneratedOrderChangeFilterPNuts {

}
