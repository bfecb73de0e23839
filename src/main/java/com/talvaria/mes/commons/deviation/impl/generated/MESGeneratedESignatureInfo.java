/*
 * Maps one X_ESignatureInfo row onto typed accessors for a protected creation sequence index, a
 * text info column and a reference to a signature. Getters cast the value stored under their
 * column in the wrapped row. Setters capture the old value, write the new one and fire a change
 * event named without the X_ prefix. The sig column is managed by a reference handler, so copying,
 * refresh and save preparation each forward to it alongside the base class.
 */
package com.talvaria.mes.commons.deviation.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedESignatureInfo;

public abstract class MESGeneratedESignatureInfo extends MESATObject implements IMESGeneratedESignatureInfo {


	//start of PROPERTIES

    /** external property names: these You can use in PropertyChangeListeners */
	protected static final String PROP_NAME_CREATIONSEQINDEX = "creationSeqIndex";
	/** internal column names of ESignatureInfo */
	protected static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";
	public static final String COL_NAME_INFO = "X_info";
	public static final String COL_NAME_SIG = "X_sig";

	/** handler of the sig reference */
	private final MESATObjectReferenceFieldHandler<IMESSignature> refSig = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class, COL_NAME_SIG);

	//end of PROPERTIES

    public String getATDefinitionName() {
        // Returned as a literal rather than a shared constant, so a change to the table name must
        // be made here by hand.
        return "X_ESignatureInfo";
    }

    /**
     * This is the constructor of the object.
     *
     */
    public MESGeneratedESignatureInfo(final long key) {
        super(key);
    }

    /**
     * Copy Constructor.
     */
    public MESGeneratedESignatureInfo(final MESGeneratedESignatureInfo source) {
        super(source);
        // refSig is private and final, so super(source) cannot reach it; the source's reference
        // state is copied into this instance's own handler here.
        refSig.initFromCopyConstructor(source.refSig);
    }

    public MESGeneratedESignatureInfo(ATRow baseATRow) {
    	super(baseATRow);
    }
    public MESGeneratedESignatureInfo() {
       	super();
    }
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// The handler is brought in line with the refreshed row before the base class's own
		// synchronization runs.
		refSig.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

    //start of METHODS

	protected Long getCreationSeqIndex() {
		return (Long)dgtATRow.getValue(COL_NAME_CREATIONSEQINDEX);
	}

	protected void setCreationSeqIndex(final Long creationSeqIndex) {
		// Read before the write so the fired event reports the previous value.
		final Long oldValue = this.getCreationSeqIndex();
		dgtATRow.setValue(COL_NAME_CREATIONSEQINDEX, creationSeqIndex);
		pcs.firePropertyChange(PROP_NAME_CREATIONSEQINDEX, oldValue, creationSeqIndex);
	}

	public String getInfo() {
		return (String)dgtATRow.getValue(COL_NAME_INFO);
	}

	public void setInfo(final String info) {
		final String oldValue = this.getInfo();
		dgtATRow.setValue(COL_NAME_INFO, info);
		pcs.firePropertyChange("info", oldValue, info);
	}

	public IMESSignature getSig() {
		return refSig.getReference();
	}

	public void setSig(final IMESSignature sig) {
		refSig.setReference(sig, pcs, "sig");
	}

	//end of METHODS

	//start of infrastructure methods

	@Override
	protected Response prepareATRowForSave() {
		// The response from the base preparation is passed to the handler, so both contribute to
		// the single result returned.
		Response response = super.prepareATRowForSave();
		refSig.prepareATRowForSave(response);
		return response;
	}

	//end of infrastructure methods
}
