/*
 * Order change filter with no members beyond its generated filter interface.
 */
package com.talvaria.mes.services.commons.ifc.order;

import com.talvaria.mes.services.commons.ifc.order.generated.IMESGeneratedOrderChangeFilter;

public interface IMESOrderChangeFilter extends IMESGeneratedOrderChangeFilter {

}
