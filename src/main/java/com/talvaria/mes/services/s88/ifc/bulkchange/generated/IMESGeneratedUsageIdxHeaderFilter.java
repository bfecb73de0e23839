/*
 * Declares typed query conditions for usage index headers. Each condition returns an
 * IMESUsageIdxHeaderFilter so further conditions can be called on the result, and
 * getFilteredObjects returns the matching headers as IMESUsageIdxHeader. The Time and Long
 * properties take EqualTo, GreaterThanOrEqualTo, LessThan and NotEqualTo. The four text properties
 * take Containing, EqualTo, NotEqualTo and StartingWith. Each condition method can raise
 * DatasweepException.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeaderFilter;

import java.util.List;

@SuppressWarnings({"checkstyle:FinalClass", "checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType"})
public interface IMESGeneratedUsageIdxHeaderFilter extends IMESATObjectFilter {

    // Returns a typed result list and, unlike every for... method, declares no checked exception.
    List<IMESUsageIdxHeader> getFilteredObjects();


    IMESUsageIdxHeaderFilter forLastUpdateTimeEqualTo(Time p_arg0) throws DatasweepException;

    // The lower bound is inclusive and LessThan is exclusive, so a window from time A up to but
    // not including B uses GreaterThanOrEqualTo(A) and LessThan(B). No form with an inclusive
    // upper bound exists for Time.
    IMESUsageIdxHeaderFilter forLastUpdateTimeGreaterThanOrEqualTo(Time p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forLastUpdateTimeLessThan(Time p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forLastUpdateTimeNotEqualTo(Time p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureKeyEqualTo(Long p_arg0) throws DatasweepException;

    // The structure key follows the same bound pattern: keys 100 through 199 are selected with
    // GreaterThanOrEqualTo(100L) and LessThan(200L).
    IMESUsageIdxHeaderFilter forUsingStructureKeyGreaterThanOrEqualTo(Long p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureKeyLessThan(Long p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureKeyNotEqualTo(Long p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureNameContaining(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureNameEqualTo(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureNameNotEqualTo(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureNameStartingWith(String p_arg0) throws DatasweepException;

    // Status, type and version are declared as String, so they are matched as text only and have
    // no range conditions.
    IMESUsageIdxHeaderFilter forUsingStructureStatusContaining(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureStatusEqualTo(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureStatusNotEqualTo(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureStatusStartingWith(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureTypeContaining(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureTypeEqualTo(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureTypeNotEqualTo(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureTypeStartingWith(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureVersionContaining(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureVersionEqualTo(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureVersionNotEqualTo(String p_arg0) throws DatasweepException;

    IMESUsageIdxHeaderFilter forUsingStructureVersionStartingWith(String p_arg0) throws DatasweepException;

}
