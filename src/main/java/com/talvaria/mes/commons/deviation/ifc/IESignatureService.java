package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.Collection;
import java.util.List;

/**
 * <p>
 * The IESignatureService: Get {@link IESignatureExecutor} instances to perform user
 * interaction for a signature.
 *
 */
public interface IESignatureService extends IMESService {

	/**
	 * <p>
	 * This will return an IESignatureExecutor instance that can be used to perform the signature or some parts of the signature by the user.<br>
	 * Note that:</br>
	 * <ul>
	 * <li>The instance may be null - in this case you are not allowed to perform this signature.</li>
	 * <li>The instance may be "disabled". Use {@link IESignatureExecutor#isEnabled()} to check this.
	 * </ul>
	 *
	 * @param signatureName
	 *             The name of signature
	 * @return
	 *             See notes.
	 */
	public IESignatureExecutor getESignatureExecutor(String signatureName);


	/**
	 * See {@link #getESignatureExecutor(String)}.
	 *
	 * @param accessPrivilege
	 *             The AccessPrivilege instance (signature)
	 * @return See {@link #getESignatureExecutor(String)}.
	 */
	public IESignatureExecutor getESignatureExecutor(AccessPrivilege accessPrivilege);


	/**
	 * Return a disabled IESignatureExecutor instance.
	 *
	 * @return the disabled executor
	 */
	public IESignatureExecutor getDisabledESignatureExecutor();


	/**
	 * Retrieve a specific eSignature using its unique key.
	 *
	 * @param key
	 * @return the eSignature
	 */
	public IMESSignature getMESSignatureByKey(long key);

	/**
	 * Retrieve all application specific context objects for a specific eSignature.
	 *
	 * @param signature
	 * @return the context objects
	 */
	public List<IMESESignatureContext> getContextListForESignature(IMESSignature signature);


	/**
	 * Returns a list of eSignatures for a specific context.
	 *
	 * @param contextName
	 * @param contextKey
	 * @return the eSignatures
	 */
	public Collection<IMESSignature> getESignatureListForContext(
			String contextName, long contextKey);

	/**
	 * Returns a list of eSignatures for a specific context, additionally restricted to a transaction id.
	 *
	 * @param contextName
	 * @param contextKey
	 * @param transactionId
	 * @return the eSignatures
	 */
	public Collection<IMESSignature> getESignatureListForContext(
			String contextName, long contextKey, String transactionId);

	/**
	 * Returns a list of eSignatures for a specific context where the context can be any keyed object.
	 *
	 * @param contextObject
	 *			the object for which we want to get the list of eSignatures
	 * @param useTransactionInfo
	 *			true, if only the eSignatures with the object's current transaction id are returned;
	 *			false, if all eSignatures of the object are returned.
	 * @return
	 *			a list of eSignatures for the object that match the search criteria
	 */
	public Collection<IMESSignature> getESignatureListForContext(Keyed contextObject, boolean useTransactionInfo);

	/**
	 * Returns a list of eSignatures for a specific context object and transaction id
	 * @param contextObject
	 * @param transactionId
	 * @return the eSignatures
	 */
	public Collection<IMESSignature> getESignatureListForContext(Keyed contextObject, String transactionId);

	/**
	 * Returns a list of eSignatures for a specific context.
	 *
	 * @param contextName
	 * @param contextKey
	 * @param signatureType
	 * @return the eSignatures
	 */
	public Collection<IMESSignature> getESignatureListForContext(
			String contextName, long contextKey, int signatureType);

	/**
	 * Returns a list of eSignatures for a specific context, transaction id and signature type.
	 *
	 * @param contextName
	 * @param contextKey
	 * @param transactionId
	 * @param signatureType
	 * @return the eSignatures
	 */
	public Collection<IMESSignature> getESignatureListForContext(
			String contextName, long contextKey, String transactionId, int signatureType);

	/**
	 * Returns a list of eSignatures for a specific context where the context can be any keyed object.
	 *
	 * @param contextObject
	 *            the object for which we want to get the list of eSignatures
	 * @param useTransactionInfo
	 *            true, if only the eSignatures with the object's current transaction id are returned;
	 *            false, if all eSignatures of the object are returned.
	 * @param signatureType
	 *            the signature type to filter by
	 * @return
	 *            a list of eSignatures for the object that match the search criteria
	 */
	public Collection<IMESSignature> getESignatureListForContext(Keyed contextObject, boolean useTransactionInfo, int signatureType);

	/**
	 * Returns a list of eSignatures for a specific context, and signature types (compounded with {@link IMESSignature#EXCEPTION} | {@link IMESSignature#ERROR} | ...).
	 *
	 * @param contextName
	 * @param contextKey
	 * @param compoundedSignatureTypeFilter
	 * @param signatureNameFilter
	 * @return the eSignatures
	 */
	public Collection<IMESSignature> getESignatureListForContext(
			String contextName, long contextKey, Integer compoundedSignatureTypeFilter, String signatureNameFilter);

	/**
	 * Returns a list of eSignatures for a specific context, and signature types (compounded with {@link IMESSignature#EXCEPTION} | {@link IMESSignature#ERROR} | ...).
	 *
	 * @param contextName
	 * @param contextKey
	 * @param transactionId
	 * @param compoundedSignatureTypeFilter
	 * @param signatureNameFilter
	 * @return the eSignatures
	 */
	public Collection<IMESSignature> getESignatureListForContext(
			String contextName, long contextKey, String transactionId,
			Integer compoundedSignatureTypeFilter, String signatureNameFilter);


	/**
	 * Executes the signature with the given name.
	 * @param signatureName
	 * @return true if the signature was executed successfully
	 */
	public boolean executeSignature(String signatureName);


	/**
	 * Returns the context name for a keyed object. The string-keyed getESignatureListForContext
	 * overloads take a context name as a String.
	 */
	public String getContextName(Keyed contextObject);


	/**
	 * ATRow objects get their own addContext overload in IESignatureExecutor, and this method
	 * gives the context name to use for ATRows.
	 */
	public String getContextNameForATRows(String contextName);


}
