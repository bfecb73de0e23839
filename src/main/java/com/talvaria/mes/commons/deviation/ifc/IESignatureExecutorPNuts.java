/*
 * Gives each method of IESignatureExecutor a counterpart that returns a Response, including the
 * void setters and the boolean checks. By the executor's contract, nothing is written to the
 * database until save is called. ESignatureUtility shows the order used there: execute, then
 * addContext and addInfo, then save.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

import java.util.List;

import javax.swing.JFrame;

public interface IESignatureExecutorPNuts extends IMESObjectPNuts {

	public Response areUsersIdentical(String user1, String user2);

	/**
	 * execute mirrors the executor method that returns false when any part of the signature was
	 * not completed correctly.
	 */
	public Response execute();

	public Response execute(String firstUser, String firstPassword,
			Time firstTimeStamp, String secondUser, String secondPassword,
			Time secondTimeStamp);

	/**
	 * This four-string form is marked deprecated on IESignatureExecutor in favour of the form with
	 * timestamps.
	 */
	public Response execute(String user, String password,
			String secondUser, String secondPassword);

	public Response isDoubleSignature();

	public Response isEnabled();

	public Response isGlobalSignature();

	public Response isSaved();

	public Response validatePerformerSignature(String firstUser,
			String firstPassword, String secondUser,
			String secondPassword);

	public Response validateVerifierSignature(String firstUser,
			String firstPassword, String secondUser,
			String secondPassword);

	public Response getSignatureDefinition();

	public Response getErrorCallback();

	public Response save();

	public Response getExternalPerformerReason();

	public Response getExternalVerifierReason();

	public Response getFirstComment();

	public Response getFirstUserFirstName();

	public Response getFirstUserLastName();

	public Response getFirstUserName();

	public Response getSecondComment();

	public Response getSecondUserFirstName();

	public Response getSecondUserLastName();

	public Response getSecondUserName();

	public Response addContext(ATRow contextObject);

	public Response addContext(Dependent contextObject);

	public Response addContext(Keyed contextObject);

	public Response addContext(Keyed contextObject, String transactionId);

	/**
	 * The name, key and transaction-id form of addContext is deprecated on IESignatureExecutor.
	 */
	public Response addContext(String contextName, long contextKey,
			String transactionId);

	public Response addContextWithSaveObject(Categorical contextObject);

	public Response addInfo(String additionalInfo);

	/**
	 * The list is raw here, while the executor method takes List<String>.
	 */
	public Response addInfo(List listOfAdditionalInfo);

	/**
	 * Per the executor's contract, clear also removes all contexts added so far.
	 */
	public Response clear();

	public Response setDefaultComment(String defaultComment);

	/**
	 * The callback is the executor's nested interface; passing null disables it, according to the
	 * executor's contract.
	 */
	public Response setErrorCallback(
			IESignatureExecutor.IValidationErrorCallback callback);

	public Response setExternalPerformerReason(String reason);

	public Response setExternalVerifierReason(String reason);

	public Response setParentFrame(JFrame parentFrame);

	public Response setSignatureDefinition(AccessPrivilege aDefinition);

}
