/*
 * Declares typed query conditions on the two Long keys of work-center usage index entries. Each
 * condition returns an IMESWorkCenterUsageIdxEntryFilter for further calls and may throw
 * DatasweepException, and getFilteredObjects returns the matching entries.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESWorkCenterUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESWorkCenterUsageIdxEntryFilter;

import java.util.List;

@SuppressWarnings({"checkstyle:FinalClass", "checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType"})
public interface IMESGeneratedWorkCenterUsageIdxEntryFilter extends IMESATObjectFilter {

    List<IMESWorkCenterUsageIdxEntry> getFilteredObjects();


    // Both keys share the same four comparisons. With no LessThanOrEqualTo, header keys 1 to 5
    // inclusive are selected with GreaterThanOrEqualTo(1L) and LessThan(6L).
    IMESWorkCenterUsageIdxEntryFilter forHeaderKeyEqualTo(Long p_arg0) throws DatasweepException;

    IMESWorkCenterUsageIdxEntryFilter forHeaderKeyGreaterThanOrEqualTo(Long p_arg0) throws DatasweepException;

    IMESWorkCenterUsageIdxEntryFilter forHeaderKeyLessThan(Long p_arg0) throws DatasweepException;

    IMESWorkCenterUsageIdxEntryFilter forHeaderKeyNotEqualTo(Long p_arg0) throws DatasweepException;

    // The work-center key uses the same bound forms, so an exact key is selected with EqualTo and
    // a span of keys with the GreaterThanOrEqualTo and LessThan pair.
    IMESWorkCenterUsageIdxEntryFilter forWorkCenterKeyEqualTo(Long p_arg0) throws DatasweepException;

    IMESWorkCenterUsageIdxEntryFilter forWorkCenterKeyGreaterThanOrEqualTo(Long p_arg0) throws DatasweepException;

    IMESWorkCenterUsageIdxEntryFilter forWorkCenterKeyLessThan(Long p_arg0) throws DatasweepException;

    IMESWorkCenterUsageIdxEntryFilter forWorkCenterKeyNotEqualTo(Long p_arg0) throws DatasweepException;

}
