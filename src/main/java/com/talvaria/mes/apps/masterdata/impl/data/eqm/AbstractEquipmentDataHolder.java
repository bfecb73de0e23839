/*
 * Base holder for one wrapped equipment object that ties the editing lifecycle to change-history
 * monitoring. Starting an edit also starts history monitoring on the object, and finishing the
 * edit stops it, but only when the object is an IMESEqmChangeHistoryOwner. Subclasses supply the
 * object type and the short description.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractPersistentMESObjectDataHolder;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmChangeHistoryOwner;

abstract class AbstractEquipmentDataHolder<T extends IMESATObject> extends AbstractPersistentMESObjectDataHolder<T> {

	public AbstractEquipmentDataHolder(T wrappedObject) {
		super(wrappedObject);
	}

	@Override
	public abstract IMasterDataObjectType getObjectType();

	@Override
	public abstract String getShortDescription();

	@Override
	public String toString() {
		// Builds a debug text from the overridable getters, so each subclass's own values appear.
		// A getter that throws makes toString throw too.
		return "[" + getClass().getSimpleName() + ": identifier= " + getIdentifier() + ", object type="
				+ getObjectType() + ", dbKey=" + getDBKey() + ", short desc=" + getShortDescription() + ", desc="
				+ getDescription() + "]";
	}

	@Override
	public void startEditing() {
		super.startEditing();
		// Runs after the superclass has begun editing, so monitoring starts only once editing is
		// under way.
		startMonitorEqmChangeHistoryEvents();
	}

	@Override
	public void finishEditing() {
		super.finishEditing();
		// Called after super.finishEditing(), so monitoring stays on while the superclass
		// finishes.
		finishMonitorEqmChangeHistoryEvents();
	}

	private void startMonitorEqmChangeHistoryEvents() {
		IMESATObject object = getObject();
		// Objects that do not own a change history are skipped without any error.
		if (object instanceof IMESEqmChangeHistoryOwner) {
			IMESEqmChangeHistoryOwner historyOwner = (IMESEqmChangeHistoryOwner) object;
			historyOwner.startMonitorChangeHistoryEvents();
		}
	}

	private void finishMonitorEqmChangeHistoryEvents() {
		IMESATObject object = getObject();
		if (object instanceof IMESEqmChangeHistoryOwner) {
			IMESEqmChangeHistoryOwner historyOwner = (IMESEqmChangeHistoryOwner) object;
			historyOwner.finishMonitorChangeHistoryEvents();
		}
	}

}
