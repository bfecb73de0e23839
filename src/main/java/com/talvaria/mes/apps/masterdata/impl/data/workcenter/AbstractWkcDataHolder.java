package com.talvaria.mes.apps.masterdata.impl.data.workcenter;

import com.talvaria.mes.apps.masterdata.impl.data.AbstractPersistentMESObjectDataHolder;
import com.talvaria.mes.services.workcenter.ifc.IWkcHistoryOwner;

/**
 * Holder for a workcenter object whose editing span is bracketed by change history monitoring on
 * the wrapped object, which is why T must be a history owner.
 */
public abstract class AbstractWkcDataHolder<T extends IWkcHistoryOwner> extends
		AbstractPersistentMESObjectDataHolder<T> {

	public AbstractWkcDataHolder(T wrappedObject) {
		super(wrappedObject);
	}

	/** {@inheritDoc} */
	@Override
	public abstract WkcObjectType getObjectType();

	@Override
	public void startEditing() {
		super.startEditing();
		// Monitoring starts only after the superclass has begun editing.
		startMonitorWkcChangeHistoryEvents();
	}

	@Override
	public void finishEditing() {
		super.finishEditing();
		// Monitoring stops after super.finishEditing(), so events raised while the superclass
		// finishes still fall within the monitored span.
		finishMonitorWkchangeHistoryEvents();
	}

	/**
	 * Starts monitoring the backend object to which this data holder is
	 * pointing for occurring events caused by changing objects of any type
	 * assigned to a workcenter
	 */
	private void startMonitorWkcChangeHistoryEvents() {
		getObject().startMonitorChangeHistoryEvents();
	}

	/**
	 * Finishes monitoring the backend object to which this data holder is
	 * pointing for occurring events caused by changing objects of any type
	 * assigned to a workcenter
	 */
	private void finishMonitorWkchangeHistoryEvents() {
		getObject().finishMonitorChangeHistoryEvents();
	}

}
