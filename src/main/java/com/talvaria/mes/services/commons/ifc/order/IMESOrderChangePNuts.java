/*
 * PNuts order change type with no members beyond its generated parent.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderChangePNuts;

public interface IMESOrderChangePNuts extends IMESGeneratedOrderChangePNuts {

}
