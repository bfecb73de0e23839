/*
 * Order change type that adds nothing to the generated order change interface.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderChange;

public interface IMESOrderChange extends IMESGeneratedOrderChange {

}
