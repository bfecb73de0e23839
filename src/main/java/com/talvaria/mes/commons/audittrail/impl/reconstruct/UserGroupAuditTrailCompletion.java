/*
 * Completes the audit trail of one user group, identified by objectKey, by reconstructing three
 * child lists: its member users and its performer and verifier access privileges. Members go
 * through the inherited assignment handling against APP_USER_GROUP_LIST and its audit table.
 * Access privileges are read here from ACCESS_PRIVILEGE_GROUP_A and ACCESS_PRIVILEGE_GROUP and
 * split by group type into two key to transaction interval mappings. These mappings are handed to
 * setChildObjectKeyIntervalsForReconstruction. Reconstructed infos are written back per list type
 * in setCommonReconstructedChildInfoObjects, and acceptMissingEvent drops the group's own removal.
 */
package com.talvaria.mes.commons.audittrail.impl.reconstruct;

import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.KeyToTransactionIntervalsMapping;
import com.talvaria.mes.commons.audittrail.impl.IUserGroupRevision;
import com.talvaria.mes.commons.audittrail.impl.UserGroupAuditTrail;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserGroupAuditTrailCompletion extends AuditTrailCompletionWithObjectInfoCache{
    private static final Log LOGGER = LogFactory.getLog(UserGroupAuditTrailCompletion.class);

    /**
     * List type ids 0 to 2 select both the registered info cache and the revision setter in
     * setCommonReconstructedChildInfoObjects, so they must stay distinct.
     */
    private static final int USER_LIST = 0;
    private static final int PERFORMER_ACCESS_PRIVILEGE_LIST = 1;
    private static final int VERIFIER_ACCESS_PRIVILEGE_LIST = 2;

    public UserGroupAuditTrailCompletion(List<IObjectRevisionInfo> objectRevisions, long objectKey, UserGroupAuditTrail objectAuditTrail) {
        super(objectRevisions, objectKey, objectAuditTrail);

        registerChildKeyToObjectInfoCache(USER_LIST, new UserObjectInfoCache());

        // One access privilege cache instance is registered for both privilege lists, so both
        // lists share whatever it caches.
        AbstractObjectInfoCache accessPrivilegeInfoCache = new AccessPrivilegeObjectInfoCache();
        registerChildKeyToObjectInfoCache(PERFORMER_ACCESS_PRIVILEGE_LIST, accessPrivilegeInfoCache);
        registerChildKeyToObjectInfoCache(VERIFIER_ACCESS_PRIVILEGE_LIST, accessPrivilegeInfoCache);
    }

    @Override
    protected void examineChildrenAssignments() {
        examineUserAssignments();
        examineAccessPrivilegeAssignments();
    }

    private void examineUserAssignments() {
        String selectFromAudit = "select APP_USER_GROUP_LIST_A.trx_id, APP_USER_GROUP_LIST_A.audit_trx_id, APP_USER_GROUP_LIST_A.user_key from APP_USER_GROUP_LIST_A, TRX_BASE " +
                "where group_key=" + objectKey + " and TRX_BASE.trx_id = APP_USER_GROUP_LIST_A.trx_id order by TRX_BASE.trx_time_u asc, TRX_BASE.trx_id asc, APP_USER_GROUP_LIST_A.audit_trx_id asc";
        String selectFromActive = "select APP_USER_GROUP_LIST.trx_id, APP_USER_GROUP_LIST.user_key " +
                "  from APP_USER_GROUP_LIST where group_key=" + objectKey;

        examineChildrenAssignments(selectFromAudit, selectFromActive, USER_LIST, "user");
    }

    private void examineAccessPrivilegeAssignments() {
        // Separate mappings per role keep a privilege held both as performer and as verifier in
        // two independent interval sets.
        KeyToTransactionIntervalsMapping<String> performerKeyToUseIntervals = new KeyToTransactionIntervalsMapping<>();
        KeyToTransactionIntervalsMapping<String> verifierKeyToUseIntervals = new KeyToTransactionIntervalsMapping<>();
        // Audit rows are added before active rows, so for each key the closed historical intervals
        // precede the open current one.
        examineAccessPrivilegeAssignmentsInAuditTable(performerKeyToUseIntervals, verifierKeyToUseIntervals);
        examineAccessPrivilegeAssignmentsInActiveTable(performerKeyToUseIntervals, verifierKeyToUseIntervals);

        // Each mapping is handed over under its own list type, with a label naming the role.
        setChildObjectKeyIntervalsForReconstruction(performerKeyToUseIntervals, PERFORMER_ACCESS_PRIVILEGE_LIST, "performer (AP)");
        setChildObjectKeyIntervalsForReconstruction(verifierKeyToUseIntervals, VERIFIER_ACCESS_PRIVILEGE_LIST, "verifier (AP)");
    }

    private void examineAccessPrivilegeAssignmentsInAuditTable(KeyToTransactionIntervalsMapping<String> performerKeyToUseIntervals,
                                                               KeyToTransactionIntervalsMapping<String> verifierKeyToUseIntervals) {
        LOGGER.trace("### determining access privilege assignments from audit table...");

        // Rows are ordered by audit_trx_time_u, then audit_trx_id, then trx_id, all ascending, so
        // intervals are added in time order.
        String selectPrivilegeGroupA = "select trx_id, audit_trx_id, access_privilege_key, group_type from ACCESS_PRIVILEGE_GROUP_A " +
                "where group_key = " + this.objectKey + " order by audit_trx_time_u asc, audit_trx_id asc, trx_id asc";

        List<String[]> databaseResults = PCContext.getFunctions().getArrayDataFromActive(selectPrivilegeGroupA);
        // A null result ends this step without adding intervals; the active table is still
        // examined afterwards.
        if (databaseResults == null)
            return;

        LOGGER.trace("### adding access privilege assignments from audit table (" + databaseResults.size() + ")...");

        for (int i = 0; i < databaseResults.size(); ++i) {
            String[] columnValues = databaseResults.get(i); // columns in the order of the query

            // release the row from the result list to save memory
            databaseResults.set(i, null);

            String assignmentTransactionId = columnValues[0];
            String revocationTransactionId = columnValues[1];
            // Key and group type are parsed from strings; a non-numeric value throws
            // NumberFormatException and aborts the examination.
            long accessPrivilegeKey = Long.parseLong(columnValues[2]);
            int groupType = Integer.parseInt(columnValues[3]);

            addPrivilegeInterval(accessPrivilegeKey, assignmentTransactionId, revocationTransactionId, groupType, performerKeyToUseIntervals, verifierKeyToUseIntervals);
        }
    }

    private void addPrivilegeInterval(long accessPrivilegeKey, String assignmentTransactionId, String revocationTransactionId, int groupType,
                                      KeyToTransactionIntervalsMapping<String> performerKeyToUseIntervals, KeyToTransactionIntervalsMapping<String> verifierKeyToUseIntervals) {
        // group type 1: performer, 2: verifier
        if (groupType == 1) {
            performerKeyToUseIntervals.addInterval(accessPrivilegeKey, assignmentTransactionId, revocationTransactionId);
        }
        else if (groupType == 2) {
            verifierKeyToUseIntervals.addInterval(accessPrivilegeKey, assignmentTransactionId, revocationTransactionId);
        }
    }

    private void examineAccessPrivilegeAssignmentsInActiveTable(KeyToTransactionIntervalsMapping<String> performerKeyToUseIntervals,
                                                                KeyToTransactionIntervalsMapping<String> verifierKeyToUseIntervals) {
        LOGGER.trace("### determining access privilege assignments from active table...");

        String selectPrivilegeGroup = "select trx_id, access_privilege_key, group_type from ACCESS_PRIVILEGE_GROUP where group_key =" + this.objectKey;
        List<String[]> databaseResults = PCContext.getFunctions().getArrayDataFromActive(selectPrivilegeGroup);
        // A null result leaves the mappings holding only the audit intervals.
        if (databaseResults == null)
            return;

        LOGGER.trace("### adding access privilege assignments from active table (" + databaseResults.size() + ")...");

        for (int i = 0; i < databaseResults.size(); ++i) {
            String[] columnValues = databaseResults.get(i); // columns in the order of the query

            String assignmentTransactionId = columnValues[0];
            String revocationTransactionId = null; // still assigned, so the interval stays open

            // The columns shift by one against the audit query, since this query selects no
            // audit_trx_id.
            long accessPrivilegeKey = Long.parseLong(columnValues[1]);
            int groupType = Integer.parseInt(columnValues[2]);

            addPrivilegeInterval(accessPrivilegeKey, assignmentTransactionId, revocationTransactionId, groupType, performerKeyToUseIntervals, verifierKeyToUseIntervals);
        }
    }

    @Override
    protected boolean acceptMissingEvent(TransactionInfo transactionInfo) {
        // The removal of this user group itself is not accepted as a missing event.

        boolean isUserGroupRemoved = transactionInfo.getName().equals("RemoveObject") &&
                transactionInfo.getSourceType().equals("UserGroup") &&
                transactionInfo.getSourceKey().equals(String.valueOf(objectKey)) &&
                transactionInfo.getMethodName().equals("UserGroup.removeUserGroup");

        // Example: with objectKey 7, a RemoveObject event from source type UserGroup, key "7" and
        // method UserGroup.removeUserGroup returns false; every other event returns true.
        return isUserGroupRemoved == false;
    }

    @Override
    protected void setCommonReconstructedChildInfoObjects(List<IObjectRevision> objectRevisionsWithCommonChildren, List<IObjectInfo> childObjectInfos, int childListType) {
        // Three list types are accepted here; an unknown type throws MESRuntimeException.
        switch (childListType) {
            case USER_LIST:
                // The double cast through List<?> treats every revision as an IUserGroupRevision,
                // and all of them share the same childObjectInfos list.
                for (IUserGroupRevision revision : (List<IUserGroupRevision>)(List<?>)objectRevisionsWithCommonChildren)
                    revision.setUserInfos(childObjectInfos);
                break;

            case PERFORMER_ACCESS_PRIVILEGE_LIST:
                for (IUserGroupRevision revision : (List<IUserGroupRevision>)(List<?>)objectRevisionsWithCommonChildren)
                    revision.setPerformerAccessPrivilegeInfos(childObjectInfos);
                break;

            case VERIFIER_ACCESS_PRIVILEGE_LIST:
                for (IUserGroupRevision revision : (List<IUserGroupRevision>)(List<?>)objectRevisionsWithCommonChildren)
                    revision.setVerifierAccessPrivilegeInfos(childObjectInfos);
                break;

            default:
                throw new MESRuntimeException("the user group list type " + childListType + " is not a valid child object list type.");
        }
    }
}
