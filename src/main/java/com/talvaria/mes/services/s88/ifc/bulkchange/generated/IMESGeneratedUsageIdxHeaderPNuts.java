/*
 * Gives Response-returning access to the six usage index header properties, with one getter and
 * one setter each. The setters take Time, Long or String as in IMESGeneratedUsageIdxHeader, but
 * they return a Response instead of void.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

@SuppressWarnings({"checkstyle:FinalClass", "checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType"})
public interface IMESGeneratedUsageIdxHeaderPNuts extends IMESATObjectPNuts {

    Response getLastUpdateTime();

    Response getUsingStructureKey();

    Response getUsingStructureName();

    Response getUsingStructureStatus();

    Response getUsingStructureType();

    Response getUsingStructureVersion();

    Response setLastUpdateTime(Time p_arg0);

    Response setUsingStructureKey(Long p_arg0);

    Response setUsingStructureName(String p_arg0);

    Response setUsingStructureStatus(String p_arg0);

    Response setUsingStructureType(String p_arg0);

    Response setUsingStructureVersion(String p_arg0);

}
