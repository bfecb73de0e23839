/*
 * Rebuilds which user groups were assigned to an access privilege, as performers and as verifiers,
 * over time. Historic assignments come from the audit table, each with a start and an exclusive
 * end transaction id. Current assignments come from the active table and have an open end. Both
 * are collected per group key into two interval mappings, and the base class then prefetches group
 * infos through the shared user group cache. Later the resolved infos are set on each access
 * privilege revision according to type.
 */
package com.talvaria.mes.commons.audittrail.impl.reconstruct;

import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.KeyToTransactionIntervalsMapping;
import com.talvaria.mes.commons.audittrail.impl.AccessPrivilegeAuditTrail;
import com.talvaria.mes.commons.audittrail.impl.IAccessPrivilegeRevision;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccessPrivilegeAuditTrailCompletion extends
        AuditTrailCompletionWithObjectInfoCache
{
    private static final Log LOGGER = LogFactory
            .getLog(AccessPrivilegeAuditTrailCompletion.class);
    /**
     * These codes are compared with the group_type column and also serve as the type keys for
     * cache registration and for setCommonReconstructedChildInfoObjects.
     */
    private static final int PERFORMER_GROUP_TYPE = 1;
    private static final int VERIFIER_GROUP_TYPE = 2;

    public AccessPrivilegeAuditTrailCompletion(List<IObjectRevisionInfo> revisionInfos,
            long key,
            AccessPrivilegeAuditTrail at)
    {
        super(revisionInfos, key, at);
        // One cache instance serves both types, so a group that is both performer and verifier is
        // looked up only once.
        UserGroupObjectInfoCache userGroupCache = new UserGroupObjectInfoCache();
        registerChildKeyToObjectInfoCache(PERFORMER_GROUP_TYPE,
                userGroupCache);
        registerChildKeyToObjectInfoCache(VERIFIER_GROUP_TYPE,
                userGroupCache);
    }

    protected void examineChildrenAssignments()
    {
        examineUserGroupAssignments();
    }

    private void examineUserGroupAssignments()
    {
        KeyToTransactionIntervalsMapping<String> performerGroups =
                new KeyToTransactionIntervalsMapping<String>();
        KeyToTransactionIntervalsMapping<String> verifierGroups =
                new KeyToTransactionIntervalsMapping<String>();
        // Audit rows are added before active rows, so each mapping receives the closed historic
        // intervals first and the open current one last.
        examineUserGroupAssignmentsInAuditTable(performerGroups, verifierGroups);
        examineUserGroupAssignmentsInActiveTable(performerGroups, verifierGroups);
        // Each mapping is passed with its type code, which the base class uses to find the cache
        // to prefill.
        setChildObjectKeyIntervalsForReconstruction(performerGroups,
                PERFORMER_GROUP_TYPE, "performer group");
        setChildObjectKeyIntervalsForReconstruction(verifierGroups,
                VERIFIER_GROUP_TYPE, "verifier group");
    }

    private void examineUserGroupAssignmentsInAuditTable(
            KeyToTransactionIntervalsMapping<String> performerKeyToIntervals,
            KeyToTransactionIntervalsMapping<String> verifierKeyToIntervals)
    {
        LOGGER.trace("### determining user group assignments from audit table...");

        // Rows are ordered ascending by audit time, so intervals are added oldest first.
        String query = "select trx_id, audit_trx_id, group_key, " +
                "group_type from ACCESS_PRIVILEGE_GROUP_A " +
                "where access_privilege_key=" + objectKey + " " +
                "order by audit_trx_time_u asc";
        List results = PCContext.getFunctions().getArrayDataFromActive(query);

        // A null result adds nothing, and the active table is still examined afterwards.
        if (results == null)
        {
            return;
        }

        LOGGER.trace("### adding user group assignments from " +
                "audit table (" + results.size() + ")...");

        for (int i = 0; i < results.size(); i++)
        {
            String[] array = (String[]) results.get(i);
            // Clearing each row after it is read lets it be released while the loop continues over
            // a possibly large result.
            results.set(i, null);
            // Columns are read by position as selected: trx_id is where the assignment starts and
            // audit_trx_id is where it ends, exclusive.
            String lowerTrxId = array[0],
                    upperExclusiveTrxId = array[1];
            // parseLong and parseInt throw NumberFormatException on a null or non-numeric column,
            // which aborts the whole examination.
            long groupKey = Long.parseLong(array[2]);
            int groupType = Integer.parseInt(array[3]);

            addUserGroupInterval(groupKey, lowerTrxId, upperExclusiveTrxId,
                    groupType, performerKeyToIntervals, verifierKeyToIntervals);
        }
    }

    private void addUserGroupInterval(long groupKey, String lowerTrxId,
            String upperExclusiveTrxId, int groupType,
            KeyToTransactionIntervalsMapping<String> performerKeyToIntervals,
            KeyToTransactionIntervalsMapping<String> verifierKeyToIntervals)
    {
        // Any other group type is silently ignored; for example, a row with group_type 3 adds no
        // interval to either mapping.
        if (groupType == PERFORMER_GROUP_TYPE)
        {
            performerKeyToIntervals.addInterval(groupKey, lowerTrxId, upperExclusiveTrxId);
        }
        else if (groupType == VERIFIER_GROUP_TYPE)
        {
            verifierKeyToIntervals.addInterval(groupKey, lowerTrxId, upperExclusiveTrxId);
        }
    }

    private void examineUserGroupAssignmentsInActiveTable(
            KeyToTransactionIntervalsMapping<String> performerKeyToIntervals,
            KeyToTransactionIntervalsMapping<String> verifierKeyToIntervals)
    {
        LOGGER.trace("### determining user group assignments from active table...");

        String query = "select trx_id, group_key, group_type from ACCESS_PRIVILEGE_GROUP " +
                "where access_privilege_key=" + objectKey;
        List results = PCContext.getFunctions().getArrayDataFromActive(query);

        if (results == null)
        {
            return;
        }

        LOGGER.trace("### adding user group assignments from " +
                "active table (" + results.size() + ")...");

        for (int i = 0; i < results.size(); i++)
        {
            String[] array = (String[]) results.get(i);
            // Active rows have no end, so the upper bound is null, meaning the assignment still
            // holds.
            String lowerTrxId = array[0],
                    upperExclusiveTrxId = null;
            long groupKey = Long.parseLong(array[1]);
            int groupType = Integer.parseInt(array[2]);

            addUserGroupInterval(groupKey, lowerTrxId, upperExclusiveTrxId,
                    groupType, performerKeyToIntervals, verifierKeyToIntervals);
        }
    }

    @Override
    protected void setCommonReconstructedChildInfoObjects(
            List<IObjectRevision> objectRevisionsWithCommonChildren,
            List<IObjectInfo> childObjectInfos, int type)
    {
        // The type picks which setter receives the infos; any other type is an error rather than
        // being ignored.
        switch (type)
        {
            case PERFORMER_GROUP_TYPE:
                // The double cast through a raw List is unchecked, so an element not implementing
                // IAccessPrivilegeRevision fails with ClassCastException here. Every revision in
                // the list gets the same infos list instance.
                for (IAccessPrivilegeRevision apRevision :
                        (List<IAccessPrivilegeRevision>) (List) objectRevisionsWithCommonChildren)
                    apRevision.setPerformerUserGroupInfos(childObjectInfos);
                break;
            case VERIFIER_GROUP_TYPE:
                for (IAccessPrivilegeRevision apRevision :
                        (List<IAccessPrivilegeRevision>) (List) objectRevisionsWithCommonChildren)
                    apRevision.setVerifierUserGroupInfos(childObjectInfos);
                break;
            default:
                throw new MESRuntimeException("the access privilege " +
                        "list type " + type + " is not a valid child object list type.");
        }
    }
}
