package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.order.ifc.generated.IMESGeneratedOrderDefChangeHistory;

/**
 * Order definition change history object.
 */
@Deprecated
public interface IMESOrderDefChangeHistory
  extends IMESGeneratedOrderDefChangeHistory, IMESObject
{}
