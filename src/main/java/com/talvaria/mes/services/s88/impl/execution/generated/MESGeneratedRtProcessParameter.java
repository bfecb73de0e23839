package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

/**
 * AT class X_RtProcessParameter.
 *
 */
public abstract class MESGeneratedRtProcessParameter extends MESATObject implements IMESGeneratedRtProcessParameter {

	@Override
	public String getATDefinitionName() {
		// This must stay equal to ATDEFINITION_NAME in MESGeneratedRtProcessParameterFilter so
		// that filters and objects refer to the same AT class.
		return "X_RtProcessParameter";
	}

	/**
	 * Attribute name string for field {@code X_refDataKey}.
	 */
	public static final String COL_NAME_REFDATAKEY = "X_refDataKey";

	/**
	 * Attribute name string for field {@code X_refKey}.
	 */
	public static final String COL_NAME_REFKEY = "X_refKey";

	/**
	 * Attribute name string for field {@code X_refProcessParameter}.
	 */
	public static final String COL_NAME_REFPROCESSPARAMETER = "X_refProcessParameter";

	/**
	 * Reference to field {@code X_refProcessParameter}.
	 */
	private final MESATObjectReferenceFieldHandler<IMESProcessParameterInstance> refRefProcessParameter =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(
					this, IMESProcessParameterInstance.class, "X_refProcessParameter");

	/**
	 * Attribute name string for field {@code X_refType}.
	 */
	public static final String COL_NAME_REFTYPE = "X_refType";

	/**
	 * Creates a new MESGeneratedRtProcessParameter with a specified key.
	 *
	 * @param key
	 * The key of this MESGeneratedRtProcessParameter.
	 */
	public MESGeneratedRtProcessParameter(long key) {
		super(key);
	}

	/**
	 * @see MESATObject#MESATObject(MESATObject)
	 */
	public MESGeneratedRtProcessParameter(MESGeneratedRtProcessParameter source) {
		super(source);
		this.refRefProcessParameter.initFromCopyConstructor(source.refRefProcessParameter);
	}

	/**
	 * @see MESATObject#MESATObject(ATRow)
	 */
	public MESGeneratedRtProcessParameter(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * @see MESATObject#MESATObject()
	 */
	public MESGeneratedRtProcessParameter() {
		super();
	}

	/**
	 * @see MESATObject#synchronizeAfterATRowRefresh()
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		this.refRefProcessParameter.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Generated accessor for field {@code X_refDataKey} of class {@code X_RtProcessParameter}.
	 * 
	 */
	public Long getRefDataKey() {
		return (Long)this.dgtATRow.getValue(COL_NAME_REFDATAKEY);
	}

	/**
	 * Generated accessor for field {@code X_refDataKey} of class {@code X_RtProcessParameter}.
	 *
	 */
	public void setRefDataKey(final Long value) {
		// The old value is read before the write so listeners get the real previous value. Events
		// go through pcs directly, using bean names such as refDataKey rather than the column name
		// X_refDataKey.
		final Long oldValue = getRefDataKey();
		this.dgtATRow.setValue(COL_NAME_REFDATAKEY, value);
		this.pcs.firePropertyChange("refDataKey", oldValue, value);
	}

	/**
	 * Generated accessor for field {@code X_refKey} of class {@code X_RtProcessParameter}.
	 * 
	 */
	public Long getRefKey() {
		return (Long)this.dgtATRow.getValue(COL_NAME_REFKEY);
	}

	/**
	 * Generated accessor for field {@code X_refKey} of class {@code X_RtProcessParameter}.
	 *
	 */
	public void setRefKey(final Long value) {
		final Long oldValue = getRefKey();
		this.dgtATRow.setValue(COL_NAME_REFKEY, value);
		this.pcs.firePropertyChange("refKey", oldValue, value);
	}

	/**
	 * Generated accessor for reference field {@code X_refProcessParameter} of class {@code X_RtProcessParameter}.
	 * 
	 */
	public IMESProcessParameterInstance getRefProcessParameter() {
		return this.refRefProcessParameter.getReference();
	}

	/**
	 * Generated accessor for reference field {@code X_refProcessParameter} of class {@code X_RtProcessParameter}.
	 *
	 */
	public void setRefProcessParameter(final IMESProcessParameterInstance newRefProcessParameter) {
		// The reference is written through its handler, which fires the refProcessParameter event
		// with this object's pcs.
		this.refRefProcessParameter.setReference(newRefProcessParameter, this.pcs, "refProcessParameter");
	}

	/**
	 * Generated accessor for field {@code X_refType} of class {@code X_RtProcessParameter}.
	 * 
	 */
	public String getRefType() {
		// X_refType is the only String field here. It is also the only field the filter can match
		// by substring or prefix.
		return (String)this.dgtATRow.getValue(COL_NAME_REFTYPE);
	}

	/**
	 * Generated accessor for field {@code X_refType} of class {@code X_RtProcessParameter}.
	 *
	 */
	public void setRefType(final String value) {
		final String oldValue = getRefType();
		this.dgtATRow.setValue(COL_NAME_REFTYPE, value);
		this.pcs.firePropertyChange("refType", oldValue, value);
	}

	/**
	 * @see MESATObject#prepareATRowForSave() 
	 */
	@Override
	protected Response prepareATRowForSave() {
		final Response response = super.prepareATRowForSave();
		// The superclass step runs first, and the reference handler adds its results to the same
		// response, which is returned to the caller.
		this.refRefProcessParameter.prepareATRowForSave(response);
		return response;
	}
}
