/*
 * Connects the generic holder template to a persistent MES object by passing each step to the
 * wrapped object. This covers key, status flags, refresh, save, delete and listener registration.
 * doRefresh, doSave and doDelete are final, so subclasses cannot replace them. Transactions,
 * bulk-change brackets and status events remain the job of AbstractMasterDataHolder.
 */
package com.talvaria.mes.apps.masterdata.impl.data;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.masterdata.ifc.data.MasterDataHolderException;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;

import java.beans.PropertyChangeListener;

/**
 * Generic abstract helper to ensure that {@link IMasterDataHolder} forwards all relevant interface method calls to
 * the underlying KNT/MES framework object reference.
 */
public abstract class AbstractPersistentMESObjectDataHolder<T extends IPersistentMESObject & IMESBasePropertyChangeSupport>
		extends
			AbstractMasterDataHolder<T> {

	public AbstractPersistentMESObjectDataHolder(T wrappedObject) {
		super(wrappedObject);
	}

	@Override
	public long getDBKey() {
		// The base class's save() reads this key before saving. A key of zero or less marks a new
		// object whose holder is replaced in the cache afterwards.
		return getObject().getKey();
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
		return getObject().getLockableKeyed();
	}

	@Override
	protected final boolean doRefresh() {
		// Returns the wrapped object's own refresh result. refresh() in the base class fires its
		// refreshed event only when this is true.
		return getObject().refresh();
	}

	@Override
	protected final void doSave(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException {
		// The base class always passes null for time and comment, along with the default access
		// privilege.
		getObject().Save(time, comment, accessPrivilege);
	}

	@Override
	protected final void doDelete(final Time time, final String comment, final AccessPrivilege accessPrivilege)
			throws MasterDataHolderException, DatasweepException {
		getObject().Delete(time, comment, accessPrivilege);
	}

	@Override
	protected void addPropertyChangeListenerToObject(final PropertyChangeListener listener) {
		getObject().addPropertyChangeListener(listener);
	}

	@Override
	protected void removePropertyChangeListenerFromObject(final PropertyChangeListener listener) {
		getObject().removePropertyChangeListener(listener);
	}

}
