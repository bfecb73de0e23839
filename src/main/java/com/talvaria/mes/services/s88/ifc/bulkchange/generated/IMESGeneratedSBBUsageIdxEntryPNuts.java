/*
 * Exposes each property of an SBB usage index entry through a getter and a setter that return a
 * Response instead of the value or void. The setters take the same argument types as the typed
 * filter's conditions: Boolean for the group-usage flag, Long for the header key and String for
 * the rest.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

@SuppressWarnings({"checkstyle:FinalClass", "checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType"})
public interface IMESGeneratedSBBUsageIdxEntryPNuts extends IMESATObjectPNuts {

    Response getAncestorCBBGroupUsage();

    Response getHeaderKey();

    Response getAncestorCBBLevelAsStr();

    Response getAncestorCBBName();

    Response getAncestorCBBPath();

    Response getAncestorCBBRevision();

    Response getUsedSBBName();

    Response getUsedSBBPath();

    Response setAncestorCBBGroupUsage(Boolean p_arg0);

    Response setAncestorCBBLevelAsStr(String p_arg0);

    Response setAncestorCBBName(String p_arg0);

    Response setAncestorCBBPath(String p_arg0);

    Response setAncestorCBBRevision(String p_arg0);

    Response setHeaderKey(Long p_arg0);

    Response setUsedSBBName(String p_arg0);

    Response setUsedSBBPath(String p_arg0);

}
