package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A helper class containing constants and methods helpful for handling exceptions.
 */
public class S88ExceptionRecordingHelper
{
	/** Our logger. */
	private static final Log LOGGER = LogFactory.getLog(S88ExceptionRecordingHelper.class);

	/**
	 * Hidden constructor for helper class.
	 */
	private S88ExceptionRecordingHelper()
	{
	}

	/**
	 * Creates and links a special comment to an exception recording, for a given runtime unit procedure instance.
	 *
	 * @param theRtUP the unit procedure runtime instance
	 * @param theWorkcenter workcenter in which the resume exception takes place
	 * @return whether a linked comment has been created, or not.
	 */
	public static boolean createAndLinkResumeCommentToHoldException(final IMESRtUnitProcedure theRtUP, final WorkCenter theWorkcenter)
	{
		// Resume comments are attached to the newest hold record and signed under the resume
		// privilege.
		return createAndLinkSpecialCommentToCausingException(theRtUP, theWorkcenter, "rtUP_Resume_Comment_Msg", IMESExceptionRecord.ExceptionCause.holdUnitProcedure,
				"PEC_Signature_ResumeUnitProcedureComment");
	}

	/**
	 * Creates and links a special comment to an exception recording, for a given runtime unit procedure instance.
	 *
	 * @param theRtUP the unit procedure runtime instance
	 * @param theWorkcenter workcenter in which the continue exception takes place
	 * @return whether a linked comment has been created, or not.
	 */
	public static boolean createAndLinkContinueCommentToPauseException(final IMESRtUnitProcedure theRtUP, final WorkCenter theWorkcenter)
	{
		// Continue comments are attached to the newest pause record and signed under the continue
		// privilege.
		return createAndLinkSpecialCommentToCausingException(theRtUP, theWorkcenter, "rtUP_Continue_Comment_Msg", IMESExceptionRecord.ExceptionCause.pauseUnitProcedure,
				"PEC_Signature_ContinueUnitProcedureComment");
	}

	/**
	 * Creates and links a special comment to an exception recording, for a given runtime unit procedure instance.
	 *
	 * @param theRtUP The unit procedure runtime instance.
	 * @param theWorkCenter the work center to be put in the comment
	 * @param theMsgIDComment message ID for the comment display text
	 * @param theExceptionCause the exception cause of the exception to connect the comment to
	 * @param theAccessPrivilege the access privilege to get the esignature executor for
	 * @return whether a linked comment has been created, or not.
	 */
	private static boolean createAndLinkSpecialCommentToCausingException(final IMESRtUnitProcedure theRtUP, final WorkCenter theWorkCenter,
			final String theMsgIDComment, final IMESExceptionRecord.ExceptionCause theExceptionCause, final String theAccessPrivilege)
	{
		// All three services are looked up on every call, even when no matching record is found.
		final IS88ExceptionRecordingService excRecordingService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
		final IExceptionRecordingService deviationExcRecordingService = ServiceFactory.getService(IExceptionRecordingService.class);
		final IESignatureService eSignatureService = ServiceFactory.getService(IESignatureService.class);

		// Getting the message to be put in comment first
		final String commentDisplayText =
				I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", theMsgIDComment, new String[]
						{ theRtUP.getExtendedName(), theWorkCenter != null ? theWorkCenter.getName() : "" });
		// Looking for last exception of the thrown type to annotate it
		final IMESExceptionRecord excRecord = excRecordingService.getNewestExceptionRecord(theRtUP, theExceptionCause);
		if (excRecord != null)
		{
			final IMESExceptionComment newComment = deviationExcRecordingService.createExceptionComment(excRecord); // get a new comment
			newComment.setComment(commentDisplayText);

			// The signature is executed before the comment is added, so the executor handed over
			// has already run.
			final IESignatureExecutor esigExecutor = eSignatureService.getESignatureExecutor(theAccessPrivilege);
			esigExecutor.execute();
			excRecordingService.addExceptionCommentAndBroadcast(newComment, excRecord, esigExecutor);
			return true;
		}
		else
		{
			// A missing record is logged at info level only; the false return is the caller's
			// signal that nothing was linked.
			LOGGER.info(String.format(
					"No comment linked to exception record for Runtime Unit Procedure: '%s' and Exception Cause: '%s', because no record found.", theRtUP.getBasicName(),
					theExceptionCause.toString()));
			return false;
		}
	}

}
