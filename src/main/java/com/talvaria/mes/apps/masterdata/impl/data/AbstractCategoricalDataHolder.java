/*
 * Adapts a categorical backend object to the master-data holder contract by delegating the key,
 * unique name, description and the new, changed and deleted flags straight to the wrapped object,
 * which also serves as the lockable keyed object. Refresh and save are final here. Refresh goes
 * through the object manager support, which refreshes the object or marks it deleted, and save
 * calls the object's own Save with the given time, verification data and privilege. Listeners are
 * attached to and removed from the wrapped object itself.
 */
package com.talvaria.mes.apps.masterdata.impl.data;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;

import java.beans.PropertyChangeListener;

public abstract class AbstractCategoricalDataHolder<T extends Categorical> extends AbstractMasterDataHolder<T> {

	public AbstractCategoricalDataHolder(T object) {
		super(object);
	}

	@Override
	public long getDBKey() {
		return getObject().getKey();
	}

	@Override
	public String getIdentifier() {
		return getObject().getUniqueName();
	}

	@Override
	public String getDescription() {
		return getObject().getDescription();
	}

	@Override
	public boolean isNew() {
		return getObject().isNew();
	}

	@Override
	public boolean isChanged() {
		return getObject().isChanged();
	}

	@Override
	public boolean isDeleted() {
		return getObject().isDeleted();
	}

	public Keyed getLockableKeyed() {
		return getObject();
	}

	@Override
	protected final boolean doRefresh() {
		MESObjectManagerSupport.refreshOrMarkAsDeleted(getObject());
		return true;
	}

	@Override
	protected final void doSave(Time currentTime, String verificationData, AccessPrivilege accessPrivilege) throws DatasweepException {
		getObject().Save(currentTime, verificationData, accessPrivilege);
	}

	@Override
	protected void addPropertyChangeListenerToObject(PropertyChangeListener listener) {
		getObject().addPropertyChangeListener(listener);
	}

	@Override
	protected void removePropertyChangeListenerFromObject(PropertyChangeListener listener) {
		getObject().removePropertyChangeListener(listener);
	}

}
