/*
 * Mirrors the SBB usage index entry filter with one method of the same name and argument type per
 * condition. Every method returns a Response instead of a typed filter or list, and none declares
 * a checked exception. The interface extends IMESATObjectFilterPNuts rather than
 * IMESATObjectFilter, so it sits in a separate hierarchy from the typed filter.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

@SuppressWarnings({"checkstyle:FinalClass", "checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType"})
public interface IMESGeneratedSBBUsageIdxEntryFilterPNuts extends IMESATObjectFilterPNuts {

    // The matching entries come back wrapped in a Response rather than as a List of
    // IMESSBBUsageIdxEntry, so callers have to unpack them.
    Response getFilteredObjects();


    Response forAncestorCBBGroupUsageEqualTo(Boolean p_arg0);

    Response forAncestorCBBGroupUsageNotEqualTo(Boolean p_arg0);

    Response forAncestorCBBLevelAsStrContaining(String p_arg0);

    Response forAncestorCBBLevelAsStrEqualTo(String p_arg0);

    Response forAncestorCBBLevelAsStrNotEqualTo(String p_arg0);

    Response forAncestorCBBLevelAsStrStartingWith(String p_arg0);

    Response forAncestorCBBNameContaining(String p_arg0);

    Response forAncestorCBBNameEqualTo(String p_arg0);

    Response forAncestorCBBNameNotEqualTo(String p_arg0);

    Response forAncestorCBBNameStartingWith(String p_arg0);

    Response forAncestorCBBPathContaining(String p_arg0);

    Response forAncestorCBBPathEqualTo(String p_arg0);

    Response forAncestorCBBPathNotEqualTo(String p_arg0);

    Response forAncestorCBBPathStartingWith(String p_arg0);

    Response forAncestorCBBRevisionContaining(String p_arg0);

    Response forAncestorCBBRevisionEqualTo(String p_arg0);

    Response forAncestorCBBRevisionNotEqualTo(String p_arg0);

    Response forAncestorCBBRevisionStartingWith(String p_arg0);

    // As in the typed filter, the header key has EqualTo, GreaterThanOrEqualTo, LessThan and
    // NotEqualTo but no other range forms, so an upper bound is always exclusive.
    Response forHeaderKeyEqualTo(Long p_arg0);

    Response forHeaderKeyGreaterThanOrEqualTo(Long p_arg0);

    Response forHeaderKeyLessThan(Long p_arg0);

    Response forHeaderKeyNotEqualTo(Long p_arg0);

    Response forUsedSBBNameContaining(String p_arg0);

    Response forUsedSBBNameEqualTo(String p_arg0);

    Response forUsedSBBNameNotEqualTo(String p_arg0);

    Response forUsedSBBNameStartingWith(String p_arg0);

    Response forUsedSBBPathContaining(String p_arg0);

    Response forUsedSBBPathEqualTo(String p_arg0);

    Response forUsedSBBPathNotEqualTo(String p_arg0);

    Response forUsedSBBPathStartingWith(String p_arg0);

}
