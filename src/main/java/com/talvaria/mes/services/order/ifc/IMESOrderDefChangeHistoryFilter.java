package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.services.order.ifc.generated.IMESGeneratedOrderDefChangeHistoryFilter;

/**
 * Filter for order definition change history objects.
 */
public interface IMESOrderDefChangeHistoryFilter
  extends IMESGeneratedOrderDefChangeHistoryFilter
{}
