package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.services.order.ifc.generated.IMESGeneratedOrderDefChangeHistoryFilterPNuts;

/**
 * PNuts interface of the order definition change history filter.
 */
public interface IMESOrderDefChangeHistoryFilterPNuts
  extends IMESGeneratedOrderDefChangeHistoryFilterPNuts
{}
