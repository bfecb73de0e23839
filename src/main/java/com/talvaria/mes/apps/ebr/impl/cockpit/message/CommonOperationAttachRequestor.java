/*
 * Sends an attach-to-device request for one runtime operation and reacts to the outcome. On a
 * successful reply it locks the operation for this client, adds a localized restart comment to
 * each of the operation's detach exceptions that lacks one, and then has the cockpit controller
 * start the operation's workflow. If the JMS exchange fails, the inherited failure handling runs
 * and the operation is then unlocked. The comment step runs in three stages: it queries matching
 * exception records, builds one comment per record, and stores them all under a single signature
 * that has already been executed.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.LockRtOperationManager;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.JMSException;

public class CommonOperationAttachRequestor extends CommonCockpitRequestor<OperationMessage> {

	protected final CockpitController cockpitController;
	/**
	 * Cockpit item whose runtime operation is locked, unlocked and handed to the controller. The
	 * operation is read from it again in each callback.
	 */
	protected final IRtOperationCockpitItem operationWorkflow;
	/**
	 * SQL that starts at FROM; the reader supplies the selected columns as ColumnDescriptors. The
	 * first %s takes the operation key and the second takes the already escaped comment text. The
	 * query matches exception records with cause detachOperation that are linked to a phase
	 * (context name ATRow#X_RtPhase) whose parent is the operation. It leaves out records that
	 * already carry a comment with exactly this text, so a repeated attach adds no second restart
	 * comment.
	 */
	private final static String SQL_GET_DETACH_EXCEPTIONS_WITHOUT_RESTART_COMMENT = //
			" FROM AT_X_ExceptionRecord " + //
					" INNER JOIN AT_X_ExceptionObjectRelation ON (AT_X_ExceptionObjectRelation.X_exceptionRecord_64 = AT_X_ExceptionRecord.atr_key " + //
					"                                         AND AT_X_ExceptionObjectRelation.X_ctxName_S ='ATRow#X_RtPhase') " + //
					" INNER JOIN AT_X_RtPhase ON (AT_X_RtPhase.atr_key = AT_X_ExceptionObjectRelation.X_ctxKey_I) " + //
					" INNER JOIN AT_X_RtOperation ON (AT_X_RtOperation.atr_key = AT_X_RtPhase.X_parent_64) " + //
					" WHERE AT_X_RtOperation.atr_key = %s " + //
					" AND AT_X_ExceptionRecord.X_exceptionCause_I = " + IMESExceptionRecord.ExceptionCause.detachOperation.longValue() + //
					" AND NOT EXISTS (SELECT AT_X_ExceptionComment.atr_key from AT_X_ExceptionComment " + //
					"                 WHERE AT_X_ExceptionComment.X_exceptionRecord_64 = AT_X_ExceptionRecord.atr_key " + //
					"                 AND AT_X_ExceptionComment.X_comment_S = '%s') ";

	public CommonOperationAttachRequestor(final OperationMessage operationMessage, final CockpitController theCockpitController,
			final IRtOperationCockpitItem theOperationWorkflow) {
		super(operationMessage);
		cockpitController = theCockpitController;
		operationWorkflow = theOperationWorkflow;
	}

	/**
	 * Only sends the request; the outcome comes back through the overridden callbacks below.
	 */
	public void requestAttachToDevice() {
		sendAndListen4Reply();
	}

	/**
	 * Calls super first and then releases the operation lock, so the failed request does not leave
	 * the operation locked by this client.
	 */
	@Override
	protected void communicationProblemHandling(JMSException e) {
		super.communicationProblemHandling(e);

		LockRtOperationManager.INSTANCE.unlockRtOperation(operationWorkflow.getRtOperation());
	}

	@Override
	protected void onSuccessfulReply(OperationMessage receivedMessage) {
		// If the lock is not obtained, nothing else happens: no comments are written and the
		// workflow is not started.
		final boolean isOperationLockedByThisClient = LockRtOperationManager.INSTANCE.lockRtOperation(operationWorkflow.getRtOperation());

		if (isOperationLockedByThisClient) {
			// Comments are written before the workflow starts, so the exceptions are already
			// commented when execution resumes.
			addRestartCommentToDetachExceptionsIfNeeded(operationWorkflow.getRtOperation());

			cockpitController.startOperationWorkflowAfterAttachToDevice(operationWorkflow);
		}
	}

	/**
	 * Example: an operation has two phases, each with one uncommented detach exception. The map
	 * gets two entries, two comments are built, one signature is executed and one service call
	 * stores both. On an empty map the method returns before a signature is fetched or executed.
	 * Only the map's keys (the exception records) become comments.
	 */
	protected static void addRestartCommentToDetachExceptionsIfNeeded(final IMESRtOperation rtOperation) {
		// The same text is both the filter in the query and the comment that is written, so both
		// steps must use this single lookup.
		final String restartCommentAfterDetachException = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage",
				"operation_AutomaticRestartCommentAfterDetachException_Msg");

		final Map<IMESExceptionRecord, IMESRtPhase> detachExceptionsToAComment =
				getDetachExceptionsWithoutCommentAndTheirRtPhases(rtOperation, restartCommentAfterDetachException);

		if (detachExceptionsToAComment.isEmpty()) {
			return;
		}

		final List<IMESExceptionComment> restartExceptionComments =
				createRestartComments(restartCommentAfterDetachException, detachExceptionsToAComment.keySet());

		IESignatureExecutor signature = getExecutedLoggingSignatureForRestartComment();

		ServiceFactory.getService(IS88ExceptionRecordingService.class).addMultipleExceptionCommentsWithOneSignatureAndBroadcast(
				restartExceptionComments, signature);
	}

	/**
	 * Each result row holds the two keys as strings, and each key is resolved to its object
	 * through its service. Because the result is a HashMap keyed by record, if two rows resolve to
	 * equal records, the later row's phase replaces the earlier one.
	 */
	private static Map<IMESExceptionRecord, IMESRtPhase> getDetachExceptionsWithoutCommentAndTheirRtPhases(final IMESRtOperation rtOperation,
			final String restartAfterDetachComment) {

		final Map<IMESExceptionRecord, IMESRtPhase> result = new HashMap<>();

		FastLaneReader fastLaneReader = new FastLaneReader();

		// the comment is placed inside a quoted SQL literal, so single quotes must be doubled
		final String escapedComment = restartAfterDetachComment == null ? null : restartAfterDetachComment.replace("'", "''");

		// The double cast reads the raw result as rows of strings. Column 0 is the exception
		// record key and column 1 is the phase key, in the order of the descriptors.
		List<String[]> queryResult = (List<String[]>) (List) fastLaneReader.executeQueryUnformatted(
				new ColumnDescriptor[] { new ColumnDescriptor("AT_X_ExceptionRecord.atr_key"), new ColumnDescriptor("AT_X_RtPhase.atr_key") }, true,
				String.format(SQL_GET_DETACH_EXCEPTIONS_WITHOUT_RESTART_COMMENT, rtOperation.getKey(), escapedComment));

		for (String[] record : queryResult) {
			// Long.parseLong throws NumberFormatException if a key column is not numeric.
			long exceptionRecordKey = Long.parseLong(record[0]);
			IMESExceptionRecord exceptionRecord = ServiceFactory.getService(IExceptionRecordingService.class).getExceptionRecord(exceptionRecordKey);

			long rtPhaseKey = Long.parseLong(record[1]);
			IMESRtPhase rtPhase = ServiceFactory.getService(IS88ExecutionService.class).getRtPhase(rtPhaseKey);

			result.put(exceptionRecord, rtPhase);
		}

		return result;
	}

	/**
	 * Builds one comment per record through the S88 exception recording service, each carrying the
	 * same text. The list follows the set's iteration order.
	 */
	private static List<IMESExceptionComment> createRestartComments(final String restartAfterDetachComment,
			final Set<IMESExceptionRecord> detachExceptionsWithoutComment) {

		final List<IMESExceptionComment> restartExceptionComments = new ArrayList<>();

		for (IMESExceptionRecord exceptionRecord : detachExceptionsWithoutComment) {
			IMESExceptionComment newRestartComment =
					ServiceFactory.getService(IS88ExceptionRecordingService.class).createExceptionComment(exceptionRecord);

			newRestartComment.setComment(restartAfterDetachComment);

			restartExceptionComments.add(newRestartComment);
		}

		return restartExceptionComments;
	}

	/**
	 * Fetches the executor for the named signature and calls execute before returning, so callers
	 * receive an executed signature. The method is protected static, so subclasses can reuse it.
	 */
	protected static IESignatureExecutor getExecutedLoggingSignatureForRestartComment() {
		final IESignatureExecutor signature =
				ServiceFactory.getService(IESignatureService.class).getESignatureExecutor("PEC_Signature_RestartCommentAfterDetachException");

		signature.execute();

		return signature;
	}
}
