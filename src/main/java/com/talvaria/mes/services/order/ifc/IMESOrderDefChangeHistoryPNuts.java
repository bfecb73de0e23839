package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.services.order.ifc.generated.IMESGeneratedOrderDefChangeHistoryPNuts;

/**
 * PNuts interface of the order definition change history object.
 */
public interface IMESOrderDefChangeHistoryPNuts
  extends IMESGeneratedOrderDefChangeHistoryPNuts
{}
