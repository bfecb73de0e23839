/*
 * Wraps one row of the X_EqmExpiryChangeError table as an object with a choice-list category, an
 * entity identifier and a text. Every getter reads the current value from dgtATRow. Every setter
 * writes the new value back to it and then fires property change events with the old and new
 * values. The category column stores only the numeric value of an EqmExpiryChangeErrorCategory
 * choice element, and the meaning and value accessors are both derived from that one number.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedEqmExpiryChangeError;

public abstract class MESGeneratedEqmExpiryChangeError extends MESATObject implements IMESGeneratedEqmExpiryChangeError {
	
	@Override
	public String getATDefinitionName() {
		return "X_EqmExpiryChangeError";
	}

	public MESGeneratedEqmExpiryChangeError(long key) {
		super(key);
	}

	public MESGeneratedEqmExpiryChangeError(MESGeneratedEqmExpiryChangeError source) {
		super(source);
	}
	
	public MESGeneratedEqmExpiryChangeError(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedEqmExpiryChangeError() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}
	
	public IMESChoiceElement getCategory() {
		// The X_category column holds only a Long, so the choice element is looked up again on
		// every call rather than kept in this object.
		return MESChoiceListHelper.getChoiceElement("EqmExpiryChangeErrorCategory", (Long)dgtATRow.getValue("X_category"));
	}
	
	public final String getCategoryAsMeaning() {
		// Returns null when getCategory returns null; otherwise getCategory is called a second
		// time, repeating the lookup.
		return null == getCategory() ? null : getCategory().getMeaning();
	}

	public final Long getCategoryAsValue() {
		return null == getCategory() ? null : getCategory().getValue();
	}

	public void setCategory(IMESChoiceElement newElement) {
		// The old element is read before the row is written, so the events below carry the
		// previous state; a null argument clears the column and reports null for all three new
		// values.
		IMESChoiceElement oldElement = getCategory();
		String oldField = oldElement == null ? null : oldElement.getMeaning();
		String newField = (newElement == null) ? null : newElement.getMeaning();
		Long oldFieldValue = oldElement == null ? null : oldElement.getValue();
		Long newFieldValue = newElement == null ? null : newElement.getValue();
		
		dgtATRow.setValue("X_category", newFieldValue);
		// One event per view of the same column, so listeners bound to category, categoryAsMeaning
		// or categoryAsValue each see the change.
		firePropertyChange("category", oldElement, newElement);
		firePropertyChange("categoryAsMeaning", oldField, newField);
		firePropertyChange("categoryAsValue", oldFieldValue, newFieldValue);
	}

	public final void setCategoryAsMeaning(String value) {
		// Null clears the category; otherwise the meaning is resolved against the
		// EqmExpiryChangeErrorCategory list before setCategory stores its numeric value.
		setCategory(null == value ? null : MESChoiceListHelper.getChoiceElement("EqmExpiryChangeErrorCategory", value));
	}

	public final void setCategoryAsValue(Long value) {
		setCategory(null == value ? null : MESChoiceListHelper.getChoiceElement("EqmExpiryChangeErrorCategory", value));
	}

	@Override
	public String getEntityIdentifier() {
		return (String)dgtATRow.getValue("X_entityIdentifier");
	}

	public void setEntityIdentifier(final String value) {
		final String oldValue = getEntityIdentifier();
		dgtATRow.setValue("X_entityIdentifier", value);
		firePropertyChange("entityIdentifier", oldValue, value);
	}

	public String getText() {
		return (String)dgtATRow.getValue("X_text");
	}

	public void setText(final String value) {
		final String oldValue = getText();
		dgtATRow.setValue("X_text", value);
		firePropertyChange("text", oldValue, value);
	}

	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}
}
