/*
 * Completes the audit trail of a single user, identified by objectKey, by adding the events that
 * its recorded revisions lack. The constructor registers a user group info cache under child list
 * type 0. The inherited assignment examination then reads the user's group memberships from
 * APP_USER_GROUP_LIST and its audit table, and the reconstructed group infos come back through
 * setCommonReconstructedChildInfoObjects. getMissingEvents merges the inherited group modification
 * events with the user's own events outside the excluded list, and acceptMissingEvent filters out
 * the user's own removal.
 */
package com.talvaria.mes.commons.audittrail.impl.reconstruct;

import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.impl.IUserRevision;
import com.talvaria.mes.commons.audittrail.impl.UserAuditTrail;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserAuditTrailCompletion extends AuditTrailCompletionWithObjectInfoCache {
    private static final Log LOGGER = LogFactory.getLog(UserAuditTrailCompletion.class);
    /**
     * Child list type under which user group memberships are registered, queried and written back;
     * it is the only type this class accepts.
     */
    private static final int USER_GROUP_LIST = 0;
    /**
     * Quoted, comma separated names from UserAuditTrail.EXCLUDED_EVENTS, ready for an SQL in list;
     * for events A and B it reads 'A', 'B'.
     */
    public static final String EXCLUDED_EVENTS_STRINGLIST;

    static
    {
        StringBuilder buffer = new StringBuilder();
        for (String method : UserAuditTrail.EXCLUDED_EVENTS)
        {
            // A separator precedes every name except the first, so no trailing comma is left.
            if (buffer.length() > 0)
                buffer.append(", ");

            buffer.append("\'" + method + "\'");
        }

        EXCLUDED_EVENTS_STRINGLIST = buffer.toString();
    }

    public UserAuditTrailCompletion(List<IObjectRevisionInfo> objectRevisions, long objectKey, UserAuditTrail objectAuditTrail) {
        super(objectRevisions, objectKey, objectAuditTrail);

        registerChildKeyToObjectInfoCache(USER_GROUP_LIST, new UserGroupObjectInfoCache());
    }

    @Override
    protected void examineChildrenAssignments() {
        examineUserGroupAssignments();
    }

    private void examineUserGroupAssignments() {
        // Audit rows carry the assigning and revoking transaction ids and the group key, ordered
        // by transaction time, then transaction id, then revoking transaction id, so the history
        // is read in time order.
        String selectFromAudit = "select APP_USER_GROUP_LIST_A.trx_id, APP_USER_GROUP_LIST_A.audit_trx_id, APP_USER_GROUP_LIST_A.group_key from APP_USER_GROUP_LIST_A, TRX_BASE " +
                "where user_key=" + objectKey + " and TRX_BASE.trx_id = APP_USER_GROUP_LIST_A.trx_id order by TRX_BASE.trx_time_u asc, TRX_BASE.trx_id asc, APP_USER_GROUP_LIST_A.audit_trx_id asc";
        // Active rows have no revoking transaction id, as the membership still holds.
        String selectFromActive = "select APP_USER_GROUP_LIST.trx_id, APP_USER_GROUP_LIST.group_key from APP_USER_GROUP_LIST " +
                " where user_key=" + objectKey;
        examineChildrenAssignments(selectFromAudit, selectFromActive, USER_GROUP_LIST, "user group");
    }

    @Override
    protected List<TransactionInfo> getMissingEvents() {
        LOGGER.trace("### get missing user group modification events...");
        List<TransactionInfo> missingUserGroupModificationEvents = super.getMissingEvents();

        LOGGER.trace("### get missing non-login events...");
        List<TransactionInfo> missingRemoveObjectEvent = getMissingNonLoginEvents();

        // Only the ids of the user's own events go into
        // transactionIdsToReferToSuccessorCoreObject; the group modification events are not added
        // there.
        transactionIdsToReferToSuccessorCoreObject.addAll((Collection) missingRemoveObjectEvent.stream().map(x -> x.getId()).collect(Collectors.toList()));

        LOGGER.trace("### all missing events (" + missingUserGroupModificationEvents.size() + "," + missingRemoveObjectEvent.size() + ")...");

        int totalSize = missingUserGroupModificationEvents.size() + missingRemoveObjectEvent.size();

        // Group modification events come first and the user's own events after them, in a list
        // sized to hold both exactly.
        List<TransactionInfo> list = new ArrayList<>(totalSize);
        list.addAll(missingUserGroupModificationEvents);
        list.addAll(missingRemoveObjectEvent);
        return list;
    }

    @Override
    protected boolean acceptMissingEvent(TransactionInfo transactionInfo) {
        // The removal of this user itself is not accepted as a missing event.

        boolean isUserRemoved = transactionInfo.getName().equals("RemoveObject") &&
                transactionInfo.getSourceType().equals("User") &&
                transactionInfo.getSourceKey().equals(String.valueOf(objectKey)) &&
                transactionInfo.getMethodName().equals("User.removeUser");

        // Example: with objectKey 42, a RemoveObject event from source type User, key "42" and
        // method User.removeUser is rejected; changing any one of the four values lets it through.
        return isUserRemoved == false;
    }

    private List<TransactionInfo> getMissingNonLoginEvents() {
        // Collects the events of this user that are not in the excluded events list.
        String whereClause = "trx_name not in (" + EXCLUDED_EVENTS_STRINGLIST + ")" + // skip excluded events
                " and source_type = \'" + "User" + "\'" + // events with a user as source
                " and source_key = " + objectKey + // for the current object
                " order by trx_time_u asc, trx_id asc";

        List<TransactionInfo> missingEvents = new ArrayList<TransactionInfo>();
        // addMissingEvents fills the list in place from the where clause, which ends with the
        // ordering so events arrive by time and then id.
        addMissingEvents(whereClause, missingEvents);
        return missingEvents;
    }

    @Override
    protected void setCommonReconstructedChildInfoObjects(List<IObjectRevision> objectRevisionsWithCommonChildren, List<IObjectInfo> childObjectInfos, int childListType) {
        // Only the user group list is valid here; any other type throws MESRuntimeException
        // instead of being ignored.
        if (childListType != USER_GROUP_LIST)
            throw new MESRuntimeException("the user list type " + childListType + " is not a valid child object list type.");

        // The double cast through List<?> treats every revision as an IUserRevision, and all of
        // them receive the same childObjectInfos list.
        for (IUserRevision revision : (List<IUserRevision>)(List<?>)objectRevisionsWithCommonChildren)
            revision.setUserGroupInfos(childObjectInfos);
    }
}
