/*
 * Maps one X_ESignatureContext row onto typed accessors. Each getter casts the value stored under
 * its column in the wrapped row. Each setter reads the old value, writes the new one and fires a
 * change event under a property name without the X_ prefix. The sig column is held by a reference
 * handler, so the copy constructor, the post-refresh hook and save preparation each forward to
 * that handler alongside the base class. The definition name comes from the filter class's
 * constant, so these objects and their filter address the same table.
 */
package com.talvaria.mes.commons.deviation.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedESignatureContext;

public abstract class MESGeneratedESignatureContext extends MESATObject implements IMESGeneratedESignatureContext {


	//start of PROPERTIES

    /** column and property names of ESignatureContext */
	public static final String COL_NAME_CKEY = "X_ckey";
	public static final String COL_NAME_CNAME = "X_cname";
	protected static final String PROP_NAME_CREATIONSEQINDEX = "creationSeqIndex";
	protected static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
	public static final String COL_NAME_CTRXID = "X_ctrx_id";
	public static final String COL_NAME_SIG = "X_sig";

	/** handler of the sig reference */
	private final MESATObjectReferenceFieldHandler<IMESSignature> refSig = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class, COL_NAME_SIG);

	//end of PROPERTIES

    public String getATDefinitionName() {
        // Reads the protected constant of the same-package filter class, so the definition name is
        // kept in one place for both.
        return com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContextFilter.ATDEFINITION_NAME;
    }

    /**
     * This is the constructor of the object.
     *
     */
    public MESGeneratedESignatureContext(final long key) {
        super(key);
    }

    /**
     * Copy Constructor.
     */
    public MESGeneratedESignatureContext(final MESGeneratedESignatureContext source) {
        super(source);
        // refSig is private and final, so super(source) cannot reach it; the source's reference
        // state has to be copied into this instance's own handler here.
        refSig.initFromCopyConstructor(source.refSig);
    }

    public MESGeneratedESignatureContext(ATRow baseATRow) {
    	super(baseATRow);
    }
    public MESGeneratedESignatureContext() {
       	super();
    }
	@Override
	protected void synchronizeAfterATRowRefresh() {
		refSig.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

    //start of METHODS

	public Long getCkey() {
		return (Long)dgtATRow.getValue(COL_NAME_CKEY);
	}

	public void setCkey(final Long ckey) {
		// The old value is read before the write so the event carries the prior value rather than
		// the one just stored.
		final Long oldValue = this.getCkey();
		dgtATRow.setValue(COL_NAME_CKEY, ckey);
		pcs.firePropertyChange("ckey", oldValue, ckey);
	}

	public String getCname() {
		return (String)dgtATRow.getValue(COL_NAME_CNAME);
	}

	public void setCname(final String cname) {
		final String oldValue = this.getCname();
		dgtATRow.setValue(COL_NAME_CNAME, cname);
		pcs.firePropertyChange("cname", oldValue, cname);
	}

	protected Long getCreationSeqIndex() {
		return (Long)dgtATRow.getValue(COL_NAME_CREATIONSEQINDEX);
	}

	protected void setCreationSeqIndex(final Long creationSeqIndex) {
		final Long oldValue = this.getCreationSeqIndex();
		dgtATRow.setValue(COL_NAME_CREATIONSEQINDEX, creationSeqIndex);
		// Unlike the other setters, this one takes its property name from a constant, and the
		// index accessors are protected, so only subclasses and same-package code can change it.
		pcs.firePropertyChange(PROP_NAME_CREATIONSEQINDEX, oldValue, creationSeqIndex);
	}

	public String getCtrxid() {
		return (String)dgtATRow.getValue(COL_NAME_CTRXID);
	}

	public void setCtrxid(final String ctrxid) {
		final String oldValue = this.getCtrxid();
		dgtATRow.setValue(COL_NAME_CTRXID, ctrxid);
		pcs.firePropertyChange("ctrxid", oldValue, ctrxid);
	}

	public IMESSignature getSig() {
		return refSig.getReference();
	}

	public void setSig(final IMESSignature sig) {
		// Both the reference write and its change event go through the handler, which receives pcs
		// and the property name instead of this class firing the event itself.
		refSig.setReference(sig, pcs, "sig");
	}

	//end of METHODS

	//start of infrastructure methods

	@Override
	protected Response prepareATRowForSave() {
		// The base preparation runs first and its response is handed to the handler, which may add
		// to it before it is returned.
		Response response = super.prepareATRowForSave();
		refSig.prepareATRowForSave(response);
		return response;
	}

	//end of infrastructure methods
}
