/*
 * Holds a user notification in a row of the "X_UserNotification" AT definition, which lives in the
 * inherited dgtATRow. Each getter casts one X_-prefixed column. Each setter first reads the old
 * value, then writes the column, then fires a property change under the property's plain name. The
 * type is stored only as a Long in X_type and is turned back into an element of the
 * "NotificationType" choice list; the meaning and value accessors all go through getType and
 * setType. Constructors and the refresh and save hooks pass straight to BulkSaveableMESATObject.
 */
package com.talvaria.mes.services.usernotifications.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotification;

/**
 * This class represents an MES user notification.
 */
public abstract class MESGeneratedUserNotification extends BulkSaveableMESATObject implements IMESGeneratedUserNotification {

	/**
	 * These are event names for the two protected properties; the public setters pass their names
	 * as literals. Each name is its column name without the X_ prefix.
	 */
	protected static final String PROP_NAME_ALARM = "alarm";
	protected static final String PROP_NAME_PINNED = "pinned";

	/**
	 * MESGeneratedUserNotificationFilter.ATDEFINITION_NAME holds the same string, so a rename must
	 * change both, or filters will query another definition.
	 */
	@Override
	public String getATDefinitionName() {
		return "X_UserNotification";
	}

	/*
	 * Constructors
	 */
	public MESGeneratedUserNotification(long key) {
		super(key);
	}

	public MESGeneratedUserNotification(MESGeneratedUserNotification other) {
		super(other);
	}

	public MESGeneratedUserNotification(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedUserNotification() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * The cast assumes X_alarm holds a Boolean; any other stored type throws ClassCastException.
	 */
	protected Boolean getAlarm() {
		return (Boolean) dgtATRow.getValue("X_alarm");
	}

	protected void setAlarm(Boolean newValue) {
		// The old value is read before the write, so the event carries what was stored rather than
		// the new value twice.
		Boolean oldValue = getAlarm();
		dgtATRow.setValue("X_alarm", newValue);
		firePropertyChange(PROP_NAME_ALARM, oldValue, newValue);
	}

	@Override
	public Time getExpiryTime() {
		return (Time) dgtATRow.getValue("X_expiryTime");
	}

	@Override
	public void setExpiryTime(Time newValue) {
		Time oldValue = getExpiryTime();
		dgtATRow.setValue("X_expiryTime", newValue);
		firePropertyChange("expiryTime", oldValue, newValue);
	}

	@Override
	public String getIdentifier() {
		return (String) dgtATRow.getValue("X_identifier");
	}

	@Override
	public void setIdentifier(String newValue) {
		String oldValue = getIdentifier();
		dgtATRow.setValue("X_identifier", newValue);
		firePropertyChange("identifier", oldValue, newValue);
	}

	@Override
	public String getInstanceOfOperation() {
		return (String) dgtATRow.getValue("X_instanceOfOperation");
	}

	@Override
	public void setInstanceOfOperation(String newValue) {
		String oldValue = getInstanceOfOperation();
		dgtATRow.setValue("X_instanceOfOperation", newValue);
		firePropertyChange("instanceOfOperation", oldValue, newValue);
	}

	@Override
	public String getOperationName() {
		return (String) dgtATRow.getValue("X_operationName");
	}

	@Override
	public void setOperationName(String newValue) {
		String oldValue = getOperationName();
		dgtATRow.setValue("X_operationName", newValue);
		firePropertyChange("operationName", oldValue, newValue);
	}

	@Override
	public String getOrderName() {
		return (String) dgtATRow.getValue("X_orderName");
	}

	@Override
	public void setOrderName(String newValue) {
		String oldValue = getOrderName();
		dgtATRow.setValue("X_orderName", newValue);
		firePropertyChange("orderName", oldValue, newValue);
	}

	protected Boolean getPinned() {
		return (Boolean) dgtATRow.getValue("X_pinned");
	}

	protected void setPinned(Boolean newValue) {
		Boolean oldValue = getPinned();
		dgtATRow.setValue("X_pinned", newValue);
		firePropertyChange(PROP_NAME_PINNED, oldValue, newValue);
	}

	@Override
	public String getText() {
		return (String) dgtATRow.getValue("X_text");
	}

	@Override
	public void setText(String newValue) {
		String oldValue = getText();
		dgtATRow.setValue("X_text", newValue);
		firePropertyChange("text", oldValue, newValue);
	}

	@Override
	public IMESChoiceElement getType() {
		// Only the Long is kept in the row, so each call looks the element up in the choice list
		// again instead of holding a cached element.
		return MESChoiceListHelper.getChoiceElement("NotificationType",
				(Long) dgtATRow.getValue("X_type"));
	}

	@Override
	public final String getTypeAsMeaning() {
		// getType runs twice for a non-null result, which means two lookups. A null from the first
		// call returns null without touching the element; getTypeAsValue behaves the same way.
		return (null == getType() ? null : getType().getMeaning());
	}

	@Override
	public final Long getTypeAsValue() {
		return (null == getType() ? null : getType().getValue());
	}

	@Override
	public void setType(IMESChoiceElement newElement) {
		// The old element is captured before X_type changes. For example, a move from the element
		// with value 1 to the one with value 2 writes 2 and fires three events; the "typeAsValue"
		// event carries 1 and 2. The meaning is never written to the row and is only derived for
		// the "typeAsMeaning" event.
		IMESChoiceElement oldElement = getType();

		String oldMeaning = (oldElement == null) ? null : oldElement.getMeaning();
		String newMeaning = (newElement == null) ? null : newElement.getMeaning();

		Long oldValue = (oldElement == null) ? null : oldElement.getValue();
		Long newValue = (newElement == null) ? null : newElement.getValue();

		dgtATRow.setValue("X_type", newValue);

		firePropertyChange("type", oldElement, newElement);
		firePropertyChange("typeAsMeaning", oldMeaning, newMeaning);
		firePropertyChange("typeAsValue", oldValue, newValue);
	}

	@Override
	public final void setTypeAsMeaning(String meaning) {
		// A null meaning goes to setType(null) without a lookup, so X_type is cleared and all
		// three events carry null as the new value.
		setType((null == meaning ? null : MESChoiceListHelper.getChoiceElement("NotificationType", meaning)));
	}

	@Override
	public final void setTypeAsValue(Long value) {
		// A non-null value is looked up first, so whatever element the helper returns for it is
		// what setType stores and reports.
		setType((null == value ? null : MESChoiceListHelper.getChoiceElement("NotificationType", value)));
	}

	@Override
	public String getUnitProcedureName() {
		return (String) dgtATRow.getValue("X_unitProcedureName");
	}

	@Override
	public void setUnitProcedureName(String newValue) {
		String oldValue = getUnitProcedureName();
		dgtATRow.setValue("X_unitProcedureName", newValue);
		firePropertyChange("unitProcedureName", oldValue, newValue);
	}

	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}

}
