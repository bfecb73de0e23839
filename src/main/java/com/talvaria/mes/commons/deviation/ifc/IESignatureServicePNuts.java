/*
 * Declares the Response-returning counterpart of IESignatureService, so that executor lookup,
 * signature lookup by key, context-name lookup and listing signatures by context each return a
 * Response instead of the plain result. The methods share no state and need no set call order.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Mirror of IESignatureService with one method per service method, each returning a Response.
 */
public interface IESignatureServicePNuts extends IMESServicePNuts {

	/**
	 * Mirrors the service's executeSignature, whose plain result is true when the named signature
	 * ran successfully.
	 */
	public Response executeSignature(String signatureName);

	public Response getDisabledESignatureExecutor();

	public Response getESignatureExecutor(AccessPrivilege accessPrivilege);

	/**
	 * As in IESignatureService, the wrapped executor may be null, meaning the signature is not
	 * permitted, or disabled; check isEnabled before use.
	 */
	public Response getESignatureExecutor(String signatureName);

	public Response getMESSignatureByKey(long key);

	public Response getContextName(Keyed contextObject);

	public Response getContextNameForATRows(String contextName);

	/**
	 * With useTransactionInfo true, only signatures carrying the object's current transaction id
	 * are listed; with false, all of the object's signatures are listed.
	 */
	public Response getESignatureListForContext(Keyed contextObject,
			boolean useTransactionInfo);

	public Response getESignatureListForContext(Keyed contextObject,
			boolean useTransactionInfo, int signatureType);

	public Response getESignatureListForContext(Keyed contextObject,
			String transactionId);

	public Response getESignatureListForContext(String contextName,
			long contextKey);

	public Response getESignatureListForContext(String contextName,
			long contextKey, int signatureType);

	/**
	 * The filter ORs type flags together, such as IMESSignature.EXCEPTION | IMESSignature.ERROR,
	 * and is a boxed Integer, unlike the int signatureType overloads.
	 */
	public Response getESignatureListForContext(String contextName,
			long contextKey, Integer compoundedSignatureTypeFilter,
			String signatureNameFilter);

	public Response getESignatureListForContext(String contextName,
			long contextKey, String transactionId,
			Integer compoundedSignatureTypeFilter, String signatureNameFilter);

	public Response getESignatureListForContext(String contextName,
			long contextKey, String transactionId);

	public Response getESignatureListForContext(String contextName,
			long contextKey, String transactionId, int signatureType);

	/**
	 * Mirrors getContextListForESignature, whose plain result is a List of IMESESignatureContext.
	 */
	public Response getContextListForESignature(IMESSignature signature);

}
