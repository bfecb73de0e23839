/*
 * Specialises ObjectAuditTrail for users. Besides naming the revision type and packages, it
 * post-processes the revision list in reconstructMissingInfo. UserAuditTrailCompletion first fills
 * in missing info using the user's object key. Then the login, logout, validation and
 * session-cleanup events listed in EXCLUDED_EVENTS are removed, and the revision after each
 * removed one is adjusted. The list passed in is changed in place.
 */
package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.AuditTrailCompletion;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectAuditTrail;
import com.talvaria.mes.commons.audittrail.impl.reconstruct.UserAuditTrailCompletion;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class UserAuditTrail.
 * 
 * 
 */
public class UserAuditTrail extends ObjectAuditTrail {

	/** The logger for this class. */
	private static final Log LOGGER = LogFactory.getLog(UserAuditTrail.class);

	/** The Constant REVISION_CLASS_NAME. */
	private static final String REVISION_CLASS_NAME = "UserRevision";

	/** The Constant REVISION_CLASS_PACKAGE. */
	private static final String REVISION_CLASS_PACKAGE =
			"com.talvaria.mes.commons.audittrail.impl.model";

	/** The Constant REVISION_INTERFACE_PACKAGE. */
	private static final String REVISION_INTERFACE_PACKAGE =
			"com.talvaria.mes.commons.audittrail.ifc";

	/**
	 * Transaction events that are filtered out of the user audit trail.
	 */
	public static final Set<String> EXCLUDED_EVENTS;

	static {

		// The filter below compares these names with TransactionInfo.getName(). The set is wrapped
		// as unmodifiable, so the public constant cannot be changed.
		Set<String> filterEvents = new HashSet<String>();
		// these events are not displayed within the audit trail
		filterEvents.add("UserLogin");
		filterEvents.add("UserLoginFailed");
		filterEvents.add("UserLogout");
		filterEvents.add("UserValidate");
		filterEvents.add("UserValidateFailed");
		filterEvents.add("UserValidateSignature");
		filterEvents.add("UserValidateSignatureFailed");
		filterEvents.add("UserSessionCleanup");
		EXCLUDED_EVENTS = Collections.unmodifiableSet(filterEvents);
	}

	/**
	 * Instantiates a new user audit trail.
	 */
	public UserAuditTrail() {
		super();
	}

	@Override
	public IObjectRevision createRevision() {
		return (IObjectRevision) ServiceFactory.newMESObject(IUserRevision.class);
	}

	@Override
	public String getRevisionInfoClassName() {
		return REVISION_CLASS_NAME;
	}

	@Override
	public String getRevisionInfoInterfacePackageName() {
		return REVISION_INTERFACE_PACKAGE;
	}

	@Override
	public String getRevisionInfoClassPackageName() {
		return REVISION_CLASS_PACKAGE;
	}

	@Override
	protected void reconstructMissingInfo(List<IObjectRevisionInfo> infos) {
		LOGGER.trace("### reconstructing missing info...");
		// The completion works on the same list and receives this trail, with the inherited
		// objectKey identifying the user.
		AuditTrailCompletion reconstructer = new UserAuditTrailCompletion(infos, this.objectKey, this);
		reconstructer.reconstruct();
		LOGGER.trace("### missing info reconstructed.");
		// Filtering runs after the completion, so it sees the list as the completion left it.
		workAroundInconsistentDataIssue(infos);
	}

	/**
	 * By removing (filtering) the mentioned transaction events the audit trail is shown in a consistent way.
	 */
	private void workAroundInconsistentDataIssue(List<IObjectRevisionInfo> infos) {
		List<IObjectRevisionInfo> lReconstructed = new ArrayList<IObjectRevisionInfo>();
		long removeCount = 0;
		LOGGER.trace("### filtering out obsolete info (logon, logout, failed login events)...");

		// i follows the iterator's position, so infos.get(i + 1) is the entry right after the
		// current one. The loop only reads infos, and the list is replaced after the loop.
		int i = 0;
		IObjectRevisionInfo lastRevision = null;
		for (Iterator<IObjectRevisionInfo> it = infos.iterator(); it.hasNext(); i++) {
			IObjectRevisionInfo rev = it.next();
			if (!EXCLUDED_EVENTS.contains(rev.getTransactionInfo().getName())) {
				LOGGER.debug("KEEP: " + rev.getTransactionInfo().getName() + ": " + rev.getTransactionInfo().getKey()
						+ ", " + rev.getTransactionInfo().getId());
				lReconstructed.add(rev);
				lastRevision = rev;
			} else {
				LOGGER.debug("FILTER OUT: " + rev.getTransactionInfo().getName() + ": " + rev.getTransactionInfo().getKey()
						+ ", " + rev.getTransactionInfo().getId());
				// For a removed entry, the following entry takes the last kept revision's
				// transaction as its audit transaction. If the removed entry was not an audit
				// revision, the following entry is instead made current and active with
				// NULL_TRANSACTION_INFO, which overwrites the value just set. Example: [Create,
				// UserLogin (not audit), Modify] keeps Create and Modify, and Modify ends current
				// and active with no audit transaction. The cast requires the list elements to be
				// IObjectRevision instances.
				if (i + 1 < infos.size()) {
					IObjectRevision ret = (IObjectRevision) infos.get(i + 1);
					if (lastRevision != null) {
						ret.setAuditTransactionInfo(lastRevision.getTransactionInfo());
					}
					if (!rev.isAudit()) {
						ret.setCurrent(true);
						ret.setActive(true);
						ret.setAuditTransactionInfo(TransactionInfo.NULL_TRANSACTION_INFO);
					}
				}
				removeCount++;
			}
		}

		// The list is rewritten only when something was removed, and the caller keeps the same
		// list instance.
		if (infos.size() != lReconstructed.size()) {
			infos.clear();
			infos.addAll(lReconstructed);
			lReconstructed.clear();
		}
		LOGGER.trace("### obsolete info filtered out (logon, logout, failed login events: " + removeCount + ").");
	}

}
