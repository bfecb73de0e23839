package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

import java.util.List;

import javax.swing.JFrame;

/**
 * <p>
 * The IESignatureExecutor performs an eSignature.<br/>
 * Use the IESignatureService to get an instance of this class.
 *
 * The eSignature will not be written to the database
 * until {@link #save()} method is called.
 *
 */
public interface IESignatureExecutor extends IMESObject {

	/** Name of private message pack used by eSignature */
	String COMMON_SIGNATURE_MESSAGE_PACK = "ui_Signatures";


	/**
	 * Sets the signature definition for the current signature.
	 *
	 * @param aDefinition
	 * 			the definition to use
	 */
	void setSignatureDefinition(AccessPrivilege aDefinition);

	/**
	 * Gets the signature definition for this signature executor.
	 *
	 * @return the access privilege associated with this executor
	 */
	AccessPrivilege getSignatureDefinition();

	/**
	 * Adds an additional information entry to the eSignature.
	 *
	 * @param additionalInfo the information to add
	 */
	void addInfo(String additionalInfo);

	/**
	 * Adds additional information entries to the eSignature.
	 *
	 * @param listOfAdditionalInfo the information entries to add
	 */
	void addInfo(List<String> listOfAdditionalInfo);

	/**
	 * Deprecated,
	 * <br>Sets the context that will be included with the eSignature.
	 *
	 * @param contextName name of the context
	 * @param contextKey key of the context object
	 * @param transactionId transaction id of the context
	 */
	@Deprecated
	void addContext(String contextName, long contextKey, String transactionId);

	/**
	 * Sets the context that will be included with the eSignature.
	 *
	 * @param contextObject keyed object that will be add to the context
	 * @param transactionId transaction id of the context
	 */
	void addContext(Keyed contextObject, String transactionId);

	/**
	 * Sets the context that will be included with the eSignature.
	 *
	 * @param contextObject keyed object that will be add to the context
	 */
	void addContext(Keyed contextObject);

	/**
	 * Sets the context that will be included with the eSignature.
	 *
	 * @param contextObject keyed object that will be add to the context
	 */
	void addContext(Dependent contextObject);

	/**
	 * Sets the context that will be included with the eSignature.
	 *
	 * @param contextObject keyed object that will be add to the context
	 */
	void addContext(ATRow contextObject);

	/**
	 * Sets the context that will be included with the eSignature.
	 *
	 * @param contextObject keyed object that will be add to the context
	 */
	void addContextWithSaveObject(Categorical contextObject);

	/**
	 * Executes the eSignature.
	 *
	 * @return true if the user completed all parts of the signature correctly,
	 *         false if anything went wrong
	 */
	boolean execute();

	/**
	 * @param user the user performing the signature
	 * @param password the password of the user
	 * @param secondUser the second signatory
	 * @param secondPassword the password of the second signatory
	 * @see #execute()
	 * @return true if the signature was executed successfully
	 */
	@Deprecated
	boolean execute(String user, String password, String secondUser, String secondPassword);

	/**
	 * Full eSignature execute with time
	 * @param firstUser
	 * @param firstPassword
	 * @param firstTimeStamp
	 * @param secondUser
	 * @param secondPassword
	 * @param secondTimeStamp
	 * @return true if the signature was executed successfully
	 */
	boolean execute(String firstUser, String firstPassword, Time firstTimeStamp, String secondUser, String secondPassword, Time secondTimeStamp);

	/**
	 * Checks if first signature is valid
	 * @param firstUser
	 * @param firstPassword
	 * @param secondUser
	 * @param secondPassword
	 * @return true if the first signature is valid
	 */
	boolean validatePerformerSignature(String firstUser, String firstPassword, String secondUser, String secondPassword);

	/**
	 * Checks if second signature is valid
	 * @param firstUser
	 * @param firstPassword
	 * @param secondUser
	 * @param secondPassword
	 * @return true if the second signature is valid
	 */
	boolean validateVerifierSignature(String firstUser, String firstPassword, String secondUser, String secondPassword);

	/**
	 * Clears the signature
	 * <br> Will also clear all context(s) added.
	 */
	void clear();

	/**
	 * Saves the eSignature.
	 *
	 * @return the saved signature
	 */
	IMESSignature save();

	/**
	 * @return true if the eSignature has been saved
	 */
	boolean isSaved();

	/**
	 * @return true if the eSignature is enabled
	 */
	boolean isEnabled();

	/**
	 * Returns the name of the first user.
	 *
	 * @return the user name
	 */
	String getFirstUserName();

	/**
	 * Returns the first name of the first user.
	 *
	 * @return the first name
	 */
	String getFirstUserFirstName();

	/**
	 * Returns the last name of the first user.
	 *
	 * @return the last name
	 */
	String getFirstUserLastName();

	/**
	 * Returns the comment provided by the first user.
	 *
	 * @return the comment
	 */
	String getFirstComment();

	/**
	 * Returns the name of second user.
	 *
	 * @return the user name
	 */
	String getSecondUserName();

	/**
	 * Returns the first name of second user.
	 *
	 * @return the first name
	 */
	String getSecondUserFirstName();

	/**
	 * Returns the last name of second user.
	 *
	 * @return the last name
	 */
	String getSecondUserLastName();

	/**
	 * Returns the comment provided by second user.
	 *
	 * @return the comment
	 */
	String getSecondComment();

	/**
	 * @return true if the eSignature requires two users
	 */
	boolean isDoubleSignature();

	/**
	 * @return true if the eSignature is a global signature
	 */
	boolean isGlobalSignature();

	/**
	 * set a parent frame
	 * @param parentFrame the frame that should be modal for the eSignature
	 */
	void setParentFrame(JFrame parentFrame);

	/**
	 * Set a predefined default value for comment.
	 *
	 * @param defaultComment
	 */
	void setDefaultComment(String defaultComment);

	/**
	 * Sets a custom validation error callback to this signature executor.
	 * <p>
	 * Setting to null will disable the callback.
	 *
	 * @param callback callback implementation to use
	 */
	void setErrorCallback(IValidationErrorCallback callback);

	/**
	 * Gets the currently used custom error callback.
	 *
	 * @return validation error callback
	 */
	IValidationErrorCallback getErrorCallback();

	/**
	 * Retrieves the predefined external reason for the performer signature.
	 *
	 * @return predefined reason for performer signature
	 */
	String getExternalPerformerReason();

	/**
	 * Preset the expected reason for the first signature.
	 *
	 * @param reason reason to preset for the performer signature
	 */
	void setExternalPerformerReason(String reason);

	/**
	 * Retrieves the predefined external reason for the verifier signature.
	 *
	 * @return predefined reason for verifier signature
	 */
	String getExternalVerifierReason();

	/**
	 * Preset the expected reason for the second signature.
	 *
	 * @param reason reason to preset for the verifier signature
	 */
	void setExternalVerifierReason(String reason);


	/**
	 * helper method, compares two arbitrary user names
	 * @param user1 e.g. from SignatureInfo
	 * @param user2 e.g. from signature, second level
	 * @return true if both names denote the same user
	 */
	boolean areUsersIdentical(String user1, String user2);

	/**
	 * This interface provides a callback that is called if there was a validation error.
	 *
	 */
	public interface IValidationErrorCallback {
		/**
		 * Called if there was any validation error.
		 *
		 * @param errorMessage message that describes what validation error occurred
		 */
		void handleError(String errorMessage);
	}

}
