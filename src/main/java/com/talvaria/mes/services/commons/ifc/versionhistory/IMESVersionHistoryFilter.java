/*
 * Adds a request to the generated version history filter to order results by timestamp.
 */
package com.talvaria.mes.services.commons.ifc.versionhistory;

import com.talvaria.mes.services.commons.ifc.versionhistory.generated.IMESGeneratedVersionHistoryFilter;

public interface IMESVersionHistoryFilter extends IMESGeneratedVersionHistoryFilter {
    void addOrderByTimeStamp();
}
