/*
 * Declares the typed query conditions for SBB usage index entries. Each for... method adds one
 * condition on a single entry property and returns an IMESSBBUsageIdxEntryFilter, so further
 * conditions can be called on the result. getFilteredObjects then yields the matching entries as a
 * typed list. String properties take Containing, EqualTo, NotEqualTo and StartingWith, the Boolean
 * group-usage flag takes only EqualTo and NotEqualTo, and the Long header key takes EqualTo,
 * GreaterThanOrEqualTo, LessThan and NotEqualTo. Every condition method can raise
 * DatasweepException.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESSBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESSBBUsageIdxEntryFilter;

import java.util.List;

@SuppressWarnings({"checkstyle:FinalClass", "checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType"})
public interface IMESGeneratedSBBUsageIdxEntryFilter extends IMESATObjectFilter {

    // Returns entries typed as IMESSBBUsageIdxEntry rather than as generic AT objects. Unlike the
    // condition methods it declares no checked exception, so callers need no handler for
    // DatasweepException at this step.
    List<IMESSBBUsageIdxEntry> getFilteredObjects();


    // Only equality and inequality are declared for this Boolean flag; it has no text or range
    // form.
    IMESSBBUsageIdxEntryFilter forAncestorCBBGroupUsageEqualTo(Boolean p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBGroupUsageNotEqualTo(Boolean p_arg0) throws DatasweepException;

    // LevelAsStr is a String, so it is compared as text and has no numeric range methods:
    // StartingWith("1") matches both "1" and "10".
    IMESSBBUsageIdxEntryFilter forAncestorCBBLevelAsStrContaining(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBLevelAsStrEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBLevelAsStrNotEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBLevelAsStrStartingWith(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBNameContaining(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBNameEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBNameNotEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBNameStartingWith(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBPathContaining(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBPathEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBPathNotEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBPathStartingWith(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBRevisionContaining(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBRevisionEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBRevisionNotEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forAncestorCBBRevisionStartingWith(String p_arg0) throws DatasweepException;

    // The header key is the only numeric property here. There is no LessThanOrEqualTo, so keys 10
    // to 19 inclusive are selected with GreaterThanOrEqualTo(10L) together with LessThan(20L).
    IMESSBBUsageIdxEntryFilter forHeaderKeyEqualTo(Long p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forHeaderKeyGreaterThanOrEqualTo(Long p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forHeaderKeyLessThan(Long p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forHeaderKeyNotEqualTo(Long p_arg0) throws DatasweepException;

    // The used SBB is matched by name and path with the same four text forms as the ancestor CBB
    // name, path, revision and level.
    IMESSBBUsageIdxEntryFilter forUsedSBBNameContaining(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forUsedSBBNameEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forUsedSBBNameNotEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forUsedSBBNameStartingWith(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forUsedSBBPathContaining(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forUsedSBBPathEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forUsedSBBPathNotEqualTo(String p_arg0) throws DatasweepException;

    IMESSBBUsageIdxEntryFilter forUsedSBBPathStartingWith(String p_arg0) throws DatasweepException;

}
