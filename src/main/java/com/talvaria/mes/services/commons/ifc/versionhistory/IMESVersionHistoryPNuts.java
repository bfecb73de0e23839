/*
 * PNuts counterpart of the version history object, adding the creation sequence index getter,
 * which here returns a Response instead of a Long.
 */
package com.talvaria.mes.services.commons.ifc.versionhistory;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.commons.ifc.versionhistory.generated.IMESGeneratedVersionHistoryPNuts;

public interface IMESVersionHistoryPNuts extends IMESGeneratedVersionHistoryPNuts {
    public Response getCreationSequenceIndex();
}
