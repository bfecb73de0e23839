/*
 * Mirrors the usage index header filter for callers that work through Response objects. Each
 * condition takes the same Time, Long or String argument as its typed counterpart but returns a
 * Response and declares no checked exception. The interface extends IMESATObjectFilterPNuts, so it
 * cannot be used where the typed filter is expected.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

@SuppressWarnings({"checkstyle:FinalClass", "checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType"})
public interface IMESGeneratedUsageIdxHeaderFilterPNuts extends IMESATObjectFilterPNuts {

    // The matching headers arrive inside a Response, not as a List of IMESUsageIdxHeader.
    Response getFilteredObjects();


    // The Time conditions use the same Time type as the typed filter, with the same inclusive
    // lower and exclusive upper bound forms.
    Response forLastUpdateTimeEqualTo(Time p_arg0);

    Response forLastUpdateTimeGreaterThanOrEqualTo(Time p_arg0);

    Response forLastUpdateTimeLessThan(Time p_arg0);

    Response forLastUpdateTimeNotEqualTo(Time p_arg0);

    Response forUsingStructureKeyEqualTo(Long p_arg0);

    Response forUsingStructureKeyGreaterThanOrEqualTo(Long p_arg0);

    Response forUsingStructureKeyLessThan(Long p_arg0);

    Response forUsingStructureKeyNotEqualTo(Long p_arg0);

    Response forUsingStructureNameContaining(String p_arg0);

    Response forUsingStructureNameEqualTo(String p_arg0);

    Response forUsingStructureNameNotEqualTo(String p_arg0);

    Response forUsingStructureNameStartingWith(String p_arg0);

    Response forUsingStructureStatusContaining(String p_arg0);

    Response forUsingStructureStatusEqualTo(String p_arg0);

    Response forUsingStructureStatusNotEqualTo(String p_arg0);

    Response forUsingStructureStatusStartingWith(String p_arg0);

    Response forUsingStructureTypeContaining(String p_arg0);

    Response forUsingStructureTypeEqualTo(String p_arg0);

    Response forUsingStructureTypeNotEqualTo(String p_arg0);

    Response forUsingStructureTypeStartingWith(String p_arg0);

    Response forUsingStructureVersionContaining(String p_arg0);

    Response forUsingStructureVersionEqualTo(String p_arg0);

    Response forUsingStructureVersionNotEqualTo(String p_arg0);

    Response forUsingStructureVersionStartingWith(String p_arg0);

}
