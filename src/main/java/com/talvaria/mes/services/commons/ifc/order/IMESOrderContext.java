/*
 * Order context type combining the generated interface and IMESObject, without its own members.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderContext;

public interface IMESOrderContext extends IMESGeneratedOrderContext, IMESObject {

}
