package com.talvaria.mes.commons.deviation.impl.generated;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This generated MESATObjectFilter is the subclass for the associated AT X_ESignatureContext
 * 
 * Use the provided methods to retrieve a Filter result for all Records matching the values / criterias
 * set for the respective Attributes. 
 */
public abstract class MESGeneratedESignatureContextFilter
	extends com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter 
	implements com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedESignatureContextFilter
	{

	/**
	 * Filters are serializable; the version stays at 1.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Also returned by MESGeneratedESignatureContext.getATDefinitionName, so renaming it here
	 * changes both.
	 */
	protected static final String ATDEFINITION_NAME = "X_ESignatureContext";

	/**
	 * Create generated ESignatureContextFilterObject for given server
	 * Do NOT use general {@link #MESGeneratedESignatureContextFilter()} if there are multiple servers!
	 * 
	 * @param server the server context
	 */
	public MESGeneratedESignatureContextFilter(final Server server) {
		// Binds the filter to an explicit server, which is what to use when several servers are in
		// use.
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * Create generated ESignatureContextFilterObject for server determined via current PCContext
	 */
	public MESGeneratedESignatureContextFilter() {
		// The server is looked up once, at construction, from the current PCContext.
		this(PCContext.getServerImpl());
	}

	public java.util.List<com.talvaria.mes.commons.deviation.ifc.IMESESignatureContext> getFilteredObjects() {
		// Results are typed by the interface class passed here.
		return MESATObject.getFilteredMESATObjectList(this, com.talvaria.mes.commons.deviation.ifc.IMESESignatureContext.class);
	}

	/**
	 * Selects those ESignatureContexts where value of ckey is equal to the provided value
	 * 
	 * @param ckey
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCkeyEqualTo(final java.lang.Long ckey)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Column names come from the object's constants, so a renamed column there follows here
		// too. The cast relies on the concrete subclass implementing IMESESignatureContextFilter.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CKEY,
					ckey);
	}

	/**
	 * Selects those ESignatureContexts where value of ckey is greater or equal than the provided value
	 * 
	 * @param ckey
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCkeyGreaterThanOrEqualTo(final java.lang.Long ckey)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inclusive lower bound on ckey.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameGreaterThanOrEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CKEY,
					ckey);
	}

	/**
	 * Selects those ESignatureContexts where value of ckey is less than provided value
	 * 
	 * @param ckey
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCkeyLessThan(final java.lang.Long ckey)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exclusive upper bound. With a lower bound of 10 and this at 12, ckey 10 and 11 meet
		// both.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameLessThan(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CKEY,
					ckey);
	}

	/**
	 * Selects those ESignatureContexts where value of ckey is not equal to the provided value
	 * 
	 * @param ckey
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCkeyNotEqualTo(final java.lang.Long ckey)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inequality on ckey; null is passed on unchanged.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameNotEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CKEY,
					ckey);
	}

	/**
	 * Selects those ESignatureContexts where value of cname contains the provided value
	 * 
	 * @param cname
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCnameContaining(final java.lang.String cname)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Substring match on cname, argument untrimmed.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameContaining(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CNAME,
					cname);
	}

	/**
	 * Selects those ESignatureContexts where value of cname is equal to the provided value
	 * 
	 * @param cname
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCnameEqualTo(final java.lang.String cname)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Whole-value match on cname.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CNAME,
					cname);
	}

	/**
	 * Selects those ESignatureContexts where value of cname is not equal to the provided value
	 * 
	 * @param cname
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCnameNotEqualTo(final java.lang.String cname)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inverse of forCnameEqualTo.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameNotEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CNAME,
					cname);
	}

	/**
	 * Selects those ESignatureContexts where value of cname begins with the provided value
	 * 
	 * @param cname
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCnameStartingWith(final java.lang.String cname)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Prefix match on cname.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameStartingWith(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CNAME,
					cname);
	}

	/**
	 * Selects those ESignatureContexts where value of creationSeqIndex is equal to the provided value
	 * 
	 * @param creationSeqIndex
	 *        may be null
	 * @return this filter
	 */
	protected com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCreationSeqIndexEqualTo(final java.lang.Long creationSeqIndex)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Protected, like the creationSeqIndex getter and setter, so only subclasses can filter on
		// it.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CREATIONSEQINDEX,
					creationSeqIndex);
	}

	/**
	 * Selects those ESignatureContexts where value of creationSeqIndex is greater or equal than the provided value
	 * 
	 * @param creationSeqIndex
	 *        may be null
	 * @return this filter
	 */
	protected com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCreationSeqIndexGreaterThanOrEqualTo(final java.lang.Long creationSeqIndex)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inclusive lower bound on creationSeqIndex.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameGreaterThanOrEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CREATIONSEQINDEX,
					creationSeqIndex);
	}

	/**
	 * Selects those ESignatureContexts where value of creationSeqIndex is less than provided value
	 * 
	 * @param creationSeqIndex
	 *        may be null
	 * @return this filter
	 */
	protected com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCreationSeqIndexLessThan(final java.lang.Long creationSeqIndex)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exclusive upper bound on creationSeqIndex.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameLessThan(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CREATIONSEQINDEX,
					creationSeqIndex);
	}

	/**
	 * Selects those ESignatureContexts where value of creationSeqIndex is not equal to the provided value
	 * 
	 * @param creationSeqIndex
	 *        may be null
	 * @return this filter
	 */
	protected com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCreationSeqIndexNotEqualTo(final java.lang.Long creationSeqIndex)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inequality on creationSeqIndex.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameNotEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CREATIONSEQINDEX,
					creationSeqIndex);
	}

	/**
	 * Selects those ESignatureContexts where value of ctrxid contains the provided value
	 * 
	 * @param ctrxid
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCtrxidContaining(final java.lang.String ctrxid)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Substring match on the column X_ctrx_id, argument untrimmed.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameContaining(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CTRXID,
					ctrxid);
	}

	/**
	 * Selects those ESignatureContexts where value of ctrxid is equal to the provided value
	 * 
	 * @param ctrxid
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCtrxidEqualTo(final java.lang.String ctrxid)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Exact match on X_ctrx_id.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CTRXID,
					ctrxid);
	}

	/**
	 * Selects those ESignatureContexts where value of ctrxid is not equal to the provided value
	 * 
	 * @param ctrxid
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCtrxidNotEqualTo(final java.lang.String ctrxid)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Inverse of forCtrxidEqualTo.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameNotEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CTRXID,
					ctrxid);
	}

	/**
	 * Selects those ESignatureContexts where value of ctrxid begins with the provided value
	 * 
	 * @param ctrxid
	 *        will NOT be trimmed!
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forCtrxidStartingWith(final java.lang.String ctrxid)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Prefix match on X_ctrx_id.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameStartingWith(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_CTRXID,
					ctrxid);
	}

	/**
	 * Selects those ESignatureContexts where value of sig is equal to the provided value
	 * 
	 * @param sig
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forSigEqualTo(final com.talvaria.mes.commons.deviation.ifc.IMESSignature sig)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// The criterion compares the signature's key, not the object. A null sig becomes a null
		// key rather than a NullPointerException.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_SIG,
					sig == null ? null : sig.getKey());
	}

	/**
	 * Selects those ESignatureContexts where value of sig is not equal to the provided value
	 * 
	 * @param sig
	 *        may be null
	 * @return this filter
	 */
	public com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter 
		forSigNotEqualTo(final com.talvaria.mes.commons.deviation.ifc.IMESSignature sig)
		throws com.datasweep.compatibility.client.DatasweepException {
		
		// Same key mapping as forSigEqualTo; null is compared as a null key.
		return (com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter)
			forColumnNameNotEqualTo(com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext.COL_NAME_SIG,
					sig == null ? null : sig.getKey());
	}

}
