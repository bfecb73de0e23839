package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.util.Collection;
import java.util.List;

/**
 * This class provides all the business logic methods to be used by the E-Signature framework
 */
public class ESignatureService implements IESignatureService
{

	/**
	 * Returns a new E-Signature executor, which is used by a client to collect the required data and pass it to this service
	 * in order to get a complete E-Signature execution to perform signature storing.
	 * The E-Signature service uses the passed access privilege name to identify the appropriate signature definition.
	 * When there isn't any signature definition that corresponds to the passed access privilege, then the service
	 * throws a runtime exception with an appropriate error text.
	 * @param name the name of the access privileges signature definition 
	 * @return a new IESignatureExecutor object for the signature definition that corresponds to the passed access privilege
	 */
	@Override
	public IESignatureExecutor getESignatureExecutor(final String name)
	{
		AccessPrivilege ap = PCContext.getFunctions().getAccessPrivilegeByName(name);
		if(ap == null)
		{
			throw new MESRuntimeException("access privilege '" + name + "' does not exist");
		}
		return this.getESignatureExecutor(ap);
	}



	/*
	 * 
	 * @see com.talvaria.mes.commons.deviation.ifc.IESignatureService#getESignatureExecutor(com.datasweep.compatibility.client.AccessPrivilege)
	 */
	@Override
	public IESignatureExecutor getESignatureExecutor(final AccessPrivilege accessPrivilege)
	{
		// Each call gives a fresh executor from the factory, bound to the passed definition before
		// it is handed out.
		final IESignatureExecutor signatureExecutor = (IESignatureExecutor) ServiceFactory.newMESObject(IESignatureExecutor.class);
		signatureExecutor.setSignatureDefinition( accessPrivilege );
		return signatureExecutor;
	}

	@Override
	public IESignatureExecutor getDisabledESignatureExecutor( )
	{
	    // Built directly rather than through ServiceFactory, so it is always the
	    // DisabledESignatureExecutor type.
	    return new DisabledESignatureExecutor();
	}

	
	/**
	 * Returns the details of a MES E-Signature by the unique counter identifier
	 * @param key the unique key of the signature
	 * @return the details of a MES E-Signature as an object
	 */
	@Override
	public IMESSignature getMESSignatureByKey(final long key)
	{
		// No lookup happens here; the key is handed straight to the MESSignature constructor.
		return new MESSignature(key);
	}


	/**
	 * This method returns all possible contexts for a given E-Signature (context = business object that is linked with an E-Signature)
	 * @param signature the signature object to get the context(s) for
	 * @return the list of possible contexts
	 */
	@Override
	public List<IMESESignatureContext> getContextListForESignature(final IMESSignature signature)
	{
		return signature.getContext();
	}


	/**
	 * This method returns all E-Signatures that are linked with a specific business object and this service determines
	 * all possible E-Signatures that are linked with the same transaction id (if there is one for the given object)
	 * @param obj the context object to get the E-Signatures for
	 * @param useTransactionInfo whether the transaction id of the object is used for the search
	 * @return the E-Signature list that are linked with a specific business object
	 */
	@Override
	public Collection<IMESSignature> getESignatureListForContext(final Keyed obj, final boolean useTransactionInfo)
	{
		// The transaction id comes from TransactionInfo for this object. Every Keyed overload
		// calls obj.getKey(), so a null object throws NullPointerException.
		if( !useTransactionInfo)
		{
			return this.getESignatureListForContext(getContextName(obj), obj.getKey());
		}
		return this.getESignatureListForContext(getContextName(obj), obj.getKey(), TransactionInfo.getTransactionId(obj));
	}

	/**
	 * Returns all E-Signatures that are linked with a specific business object and it work in combination with the passed transaction id.
	 * E.g. when an object is changed and signed (transaction id 'xyz'), the change and the signature will be stored in one transaction with this id.
	 * Given the transaction id 'xyz' and the business object, the result set includes the change signature and - if any - all other signatures that
	 * belong to the same transaction. 
	 * @param obj the context object to get the E-Signatures for
	 * @param trxId the transaction id, e.g. the transaction in which status change and the corresponding signature will be saved
	 * @return the E-Signature list that are linked with a specific business object and the given transaction id (sub context)
	 */
	@Override
	public Collection<IMESSignature> getESignatureListForContext(final Keyed obj, final String trxId)
	{
		return this.getESignatureListForContext(getContextName(obj), obj.getKey(), trxId);
	}

	/**
	 * Returns all E-Signatures for a specific signature type, that are linked with a specific business object and this service determines
	 * all possible E-Signatures that are linked with the same transaction id (if there is one for the given object)
	 * @param obj the context object to get the E-Signatures for
	 * @param useTransactionInfo whether the transaction id of the object is used for the search
	 * @param sigType the value for the e-signature type
	 * @return the E-Signature list that are linked with a specific business object
	 */
	@Override
	public Collection<IMESSignature> getESignatureListForContext(final Keyed obj, final boolean useTransactionInfo, final int sigType)
	{
		if( !useTransactionInfo)
		{
			return this.getESignatureListForContext(getContextName(obj), obj.getKey(), sigType);
		}
		return this.getESignatureListForContext(getContextName(obj), obj.getKey(), TransactionInfo.getTransactionId(obj), sigType);
	}

	@Override
	public Collection<IMESSignature> getESignatureListForContext(final String ctxName, final long ctxKey) 
	{
		// searchTrxId false leaves the transaction id out of the search entirely.
		return getESignatureListForContext( ctxName, ctxKey, null, false, null, null);
	}

	@Override
	public Collection<IMESSignature> getESignatureListForContext(final String ctxName, final long ctxKey, final String ctxTrxId) 
	{
		// searchTrxId true with a null ctxTrxId still filters, matching rows whose transaction id
		// equals null rather than ignoring it.
		return getESignatureListForContext( ctxName, ctxKey, ctxTrxId, true, null, null);
	}

	@Override
	public Collection<IMESSignature> getESignatureListForContext(final String ctxName, final long ctxKey, final int sigType) 
	{
		return getESignatureListForContext( ctxName, ctxKey, null, false, Integer.valueOf(sigType), null);
	}

	/**
	 * Returns all E-Signatures for a specific signature type, that are linked with a specific main context and sub context
	 * @param ctxName the context name
	 * @param ctxKey the context object key
	 * @param ctxTrxId the transaction id, e.g. the transaction in which status change and the corresponding signature
	 * @param sigType the value for the e-signature type
	 * @return the collection of signatures that are linked to the specified object
	 */
	@Override
	public Collection<IMESSignature> getESignatureListForContext(final String ctxName, final long ctxKey, final String ctxTrxId, final int sigType) 
	{
		return getESignatureListForContext( ctxName, ctxKey, ctxTrxId, true, Integer.valueOf(sigType), null);
	}
	
	@Override
    public Collection<IMESSignature> getESignatureListForContext(final String ctxName,final long ctxKey,final Integer sigType,
                                                                 final String signatureName)
    {
        // A null sigType means no type filter; a non-null value is passed through unchanged.
        return getESignatureListForContext(ctxName, ctxKey, null, false, sigType != null? Integer.valueOf(sigType):null, signatureName);
    }
	
	@Override
	public Collection<IMESSignature> getESignatureListForContext(final String ctxName,final long ctxKey,final String ctxTrxId,final Integer sigType, 
	                                                             final String signatureName)
	{
	    return getESignatureListForContext(ctxName, ctxKey, ctxTrxId, true, sigType != null? Integer.valueOf(sigType):null, signatureName);
	}

	
	/**
	 * Returns all E-Signatures for a specific signature type, that are linked with a specific main context and sub context
	 * @param ctxName the context name
	 * @param ctxKey the context object key
	 * @param ctxTrxId the transaction id, e.g. the transaction in which status change and the corresponding signature
	 * @param searchTrxId should the trx id used for search or ignored?
	 * @param sigType the value for the e-signature type (can be null, no filter, then)
	 * @param signatureName the name of the signature (can be null for no filtering)
	 * @return the collection of signatures that are linked to the specified object
	 */
	protected Collection<IMESSignature> getESignatureListForContext(final String ctxName, final long ctxKey, final String ctxTrxId, final boolean searchTrxId, final Integer sigType, final String signatureName)
	{
		final MESESignatureContextFilter subFilter = new MESESignatureContextFilter();
		try {
			// Context rows must match both key and name; the transaction id is added only when
			// searchTrxId is set, even if it is null.
			subFilter.forCkeyEqualTo(ctxKey);
			subFilter.forCnameEqualTo(ctxName);
			if(searchTrxId)
			{
				subFilter.forCtrxidEqualTo(ctxTrxId);
			}
		} catch (DatasweepException e) {
			throw new MESRuntimeException("setting signature context sub filter criteria failed", e);
		}
		final MESSignatureFilter filter = new MESSignatureFilter();
		try {
			// Each null main criterion is skipped, so with both null every signature with a
			// matching context row is returned.
			if(sigType != null)
	    	{
    	       filter.forSigTypeEqualTo(sigType.longValue());
	    	}
			if(signatureName != null)
			{
			    filter.forSignameEqualTo(signatureName);
			}
		} catch (DatasweepException e) {
			throw new MESRuntimeException("setting signature main filter criteria failed", e);
		}
	    // restrict the signatures to those having a matching context row
	    filter.addSearchBy(null, (short) 2, (short) 2, "X_sig", (short) 7, subFilter);
        // Results are ordered by creation time.
        filter.addOrderByCreationTime((short) 1);
	    
	    return MESSignature.getFilteredMESATObjectList(filter, MESSignature.class);
	}


    @Override
	public boolean executeSignature(final String signatureName) {
		// An unknown privilege name throws from getESignatureExecutor instead of returning false.
		// The saved signature object is discarded, and true means only that execute succeeded.
		final IESignatureExecutor exec = this.getESignatureExecutor(signatureName);
		if(exec.execute()) {
			exec.save();
			return true;
		}
		return false;
	}

    @Override
	public String getContextName(final Keyed obj) 
    {
    	// A null obj fails the instanceof test and then throws NullPointerException on
    	// getClassType.
    	if(obj instanceof ATRow)
    	{
    		// Rows of different AT definitions get distinct names, e.g. class type "ATRow" with
    		// definition "Order" gives "ATRow#Order".
    		return obj.getClassType() +'#'+((ATRow)obj).getATDefinition().getName();
    	}
    	return obj.getClassType();
	}


	@Override
	public String getContextNameForATRows(final String atDefinitionName)
	{
		// Same form as the ATRow branch of getContextName, matching it only when an ATRow's class
		// type is "ATRow".
		return "ATRow#" + atDefinitionName;
	}

}
