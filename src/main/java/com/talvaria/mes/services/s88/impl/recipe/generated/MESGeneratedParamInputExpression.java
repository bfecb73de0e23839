/*
 * Wraps one row of the X_ParamInputExpression application table and exposes its columns as typed
 * bean properties. Plain getters read dgtATRow by column name and cast the value. Plain setters
 * read the old value, write the new one and fire a property change carrying both. The
 * processParameter column is managed instead by a reference field handler. That handler is
 * resynchronized after each row refresh and takes part in prepareATRowForSave.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedParamInputExpression;

public abstract class MESGeneratedParamInputExpression extends MESATObjectSupportingBulkDBOperations implements IMESGeneratedParamInputExpression{

	
	/**
	 * Names the application table definition this object is bound to; every column name used below
	 * belongs to it.
	 */
	public String getATDefinitionName() {
		return "X_ParamInputExpression";
	}

	public MESGeneratedParamInputExpression(long key) {
		super(key);
	}

	/**
	 * Field initializers run after super(source) returns, so refProcessParameter already exists
	 * here and can take over the source handler's state. The scalar columns are not touched in
	 * this constructor.
	 */
	public MESGeneratedParamInputExpression(MESGeneratedParamInputExpression source) {
		super(source);
		refProcessParameter.initFromCopyConstructor(source.refProcessParameter);
	}
	
	public MESGeneratedParamInputExpression(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESGeneratedParamInputExpression(){
		super();
	}
	
	 /**
	  * Created per instance with this object as owner and X_processParameter as the backing
	  * column. Every reference read, write, refresh and save goes through the handler rather than
	  * through dgtATRow directly.
	  */
	 private final MESATObjectReferenceFieldHandler<IMESProcessParameterInstance> refProcessParameter =  MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESProcessParameterInstance.class, "X_processParameter");

    @Override
    protected void synchronizeAfterATRowRefresh() {
        // The handler resynchronizes from the refreshed row before the superclass runs its own
        // refresh logic.
        refProcessParameter.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

	
	public String getAttributeName() {
		// Returns null when the column is null; a value of any type other than String makes the
		// cast throw ClassCastException.
		return (String)dgtATRow.getValue("X_attributeName");
	}

	public void setAttributeName(String value) {
		// The old value is read before the write so that the change event carries the previous
		// value rather than the new one.
		String oldValue = getAttributeName();
		dgtATRow.setValue("X_attributeName", value);
		firePropertyChange("attributeName", oldValue, value);
	}

	@Override
	public String getDescription() {
		return (String)dgtATRow.getValue("X_description");
	}

	@Override
	public void setDescription(String value) {
		String oldValue = getDescription();
		dgtATRow.setValue("X_description", value);
		firePropertyChange("description", oldValue, value);
	}

	public Boolean getHasExternalReference() {
		return (Boolean)dgtATRow.getValue("X_hasExternalReference");
	}

	public void setHasExternalReference(Boolean value) {
		Boolean oldValue = getHasExternalReference();
		dgtATRow.setValue("X_hasExternalReference", value);
		firePropertyChange("hasExternalReference", oldValue, value);
	}

	public Boolean getHasResolvedReference() {
		return (Boolean)dgtATRow.getValue("X_hasResolvedReference");
	}

	public void setHasResolvedReference(Boolean value) {
		Boolean oldValue = getHasResolvedReference();
		dgtATRow.setValue("X_hasResolvedReference", value);
		firePropertyChange("hasResolvedReference", oldValue, value);
	}

	public String getPnutsExpression() {
		return (String)dgtATRow.getValue("X_pnutsExpression");
	}

	public void setPnutsExpression(String value) {
		String oldValue = getPnutsExpression();
		dgtATRow.setValue("X_pnutsExpression", value);
		firePropertyChange("pnutsExpression", oldValue, value);
	}

	public IMESProcessParameterInstance getProcessParameter()  {
        // Delegates to the handler, which resolves the reference held in X_processParameter.
        return refProcessParameter.getReference();
    }

    public void setProcessParameter(IMESProcessParameterInstance value) {
        // Passes pcs and the property name to the handler, in place of the firePropertyChange call
        // used by the plain setters.
        refProcessParameter.setReference(value, pcs, "processParameter");
    }


	public Long getRefKey() {
		return (Long)dgtATRow.getValue("X_refKey");
	}

	public void setRefKey(Long value) {
		Long oldValue = getRefKey();
		dgtATRow.setValue("X_refKey", value);
		firePropertyChange("refKey", oldValue, value);
	}

	public String getRefType() {
		return (String)dgtATRow.getValue("X_refType");
	}

	public void setRefType(String value) {
		String oldValue = getRefType();
		dgtATRow.setValue("X_refType", value);
		firePropertyChange("refType", oldValue, value);
	}

	public String getReferencedOutputs() {
		return (String)dgtATRow.getValue("X_referencedOutputs");
	}

	public void setReferencedOutputs(String value) {
		String oldValue = getReferencedOutputs();
		dgtATRow.setValue("X_referencedOutputs", value);
		firePropertyChange("referencedOutputs", oldValue, value);
	}

	public String getUiExpression() {
		return (String)dgtATRow.getValue("X_uiExpression");
	}

	public void setUiExpression(String value) {
		String oldValue = getUiExpression();
		dgtATRow.setValue("X_uiExpression", value);
		firePropertyChange("uiExpression", oldValue, value);
	}

	@Override
    protected Response prepareATRowForSave() {
        // The superclass prepares the row first and produces the response; the handler then adds
        // its part to that same response, which is returned.
        Response response = super.prepareATRowForSave();
        refProcessParameter.prepareATRowForSave(response);
        return response;
    }

}
