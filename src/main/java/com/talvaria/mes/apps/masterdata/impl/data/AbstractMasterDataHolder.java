package com.talvaria.mes.apps.masterdata.impl.data;

import com.datasweep.client.event.KeyedStatusEvent;
import com.datasweep.client.event.KeyedStatusListener;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.MasterDataHolderException;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MESDeleteActionFailedException;
import com.talvaria.mes.clientfw.docking.ifc.locking.IMESEditorLock;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.validation.BeanValidatorProvider;
import com.talvaria.mes.commons.base.ifc.validation.IValidatableBean;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.ISaveWithSignatureResult;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Abstract base class for all MasterDataHolder classes.
 * 
 * The base class handles:
 * <ul>
 * <li>registering/unregistering for property changes on the wrapped object</li>
 * <li>propagating all property change events to its own listeners with replacing the source
 * with itself</li>
 * <li>storing a reference to the wrapped object and providing access to the object</li>
 * </ul>
 * 
 * @param <T> the type of the object wrapped by this class
 */
public abstract class AbstractMasterDataHolder<T> implements IMasterDataHolder, INamedMESObject {

    /**
     * The wrapped object is fixed for the life of the holder. Every delegating call and the
     * forwarding listener work on this one instance.
     */
    private final T object;
    // KeyedStatusChangeListeners, make sure it is a synchronized collection
    private CopyOnWriteArrayList<KeyedStatusListener> statusChangeListeners =
            new CopyOnWriteArrayList<KeyedStatusListener>();
    // PropertyChangeListener to observe the value changes of wrapped object
    private PropertyChangeListener propertyChangeListenerForPropertyChangesOfObject;
    /**
     * destruct() sets pcs to null, and wasDestructed() tests for exactly that. Do not null this
     * field anywhere else.
     */
    protected MESPropertyChangeSupport pcs = new MESPropertyChangeSupport(this);
    private IMESEditorLock lock;
    private boolean refreshing;
    private boolean readOnly = false;
    /**
     * Counts nested startEditing()/finishEditing() calls. The count is not clamped, so an extra
     * finishEditing() takes it below zero and isCurrentlyEdited() stays false until the calls
     * balance again.
     */
    private int editLevel;

    
    /**
     * The forwarding listener is created once so the same instance can be both added to and
     * removed from the wrapped object. It is only registered when the first own listener arrives.
     */
    public AbstractMasterDataHolder(T wrappedObject) {
        this.object = wrappedObject;
        propertyChangeListenerForPropertyChangesOfObject = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                observeObjectPropertyChanged(evt);
            }
        };
    }
    
    @Override
    public T getObject() {
        return object;
    }

    @Override
    public final long getKey() {
        return getDBKey();
    }

    public final String getUniqueName() {
        return getIdentifier();
    }

    public String getLocalizedTypeLabel() {
        return getObjectType().getLocalizedLabel();
    }
    
    @Override
    public String getLocalizedTypeShortLabel() {
        return getObjectType().getLocalizedShortLabel();
    }

    @Override
    public String getLocalizedTypeTitle() {
        return getObjectType().getLocalizedTitle();
    }

    @Override
    public String getLocalizedTypeTerm() {
        return getObjectType().getLocalizedTerm();
    }
    
    public String getTypeName() {
        return getObjectType().getName();
    }

    public String getShortDescription() {
        return "";
    }
    
    public boolean representsSameObjectAs(IMasterDataProxy proxy) {
        return getDBKey() == proxy.getDBKey() && getObjectType().equals(proxy.getObjectType());
    }
    
    @Override
    public IMasterDataProxy createProxy() {
        return getObjectType().getDataHandler().createProxy(getObject());
    }
    
    @Override
    public IObjectDescriptor createObjectDescriptor() {
        return new ObjectDescriptor<IMasterDataObjectType>(getIdentifier(), getObjectType());
    }

    @Override
    public boolean hasUnsavedChanges() {
        // A new object counts as unsaved even when nothing has changed.
        // hasUnsavedChangesRelevantForLocking() below ignores newness and checks only isChanged().
        return isChanged() || isNew();
    }
    
    @Override
    public boolean hasUnsavedChangesRelevantForLocking() {
        return isChanged();
    }
   
    @Override
    public void addKeyedStatusListener(KeyedStatusListener listener) {
        statusChangeListeners.addIfAbsent(listener);
    }

    @Override
    public void removeKeyedStatusListener(KeyedStatusListener listener) {
        statusChangeListeners.remove(listener);
    }
     
    /**
     * The isRefreshing() flag is true for the whole sequence and is cleared in finally.
     * afterRefresh() runs only if doRefresh() returns true. refreshCompleted() always runs with
     * the final outcome. The refreshed event fires only after the flag is cleared, only on
     * success, and never when an exception escapes.
     */
    @Override
    public final boolean refresh() {
        boolean refreshed = false;

        refreshing = true;
        try {
            beforeRefresh();
            refreshed = doRefresh();
            if (refreshed) {
                afterRefresh();
            }
        } catch (RuntimeException e) {
            refreshed = false; // note: refresh may have been successful, but after that operation an exception occurred
            throw e;
        } finally {
            refreshing = false;
            refreshCompleted(refreshed);
        }
        if (refreshed) {
            // action code 2: refreshed
            fireKeyedStatusEvent(2);
        }
        return refreshed;
    }

    /**
     * Special handling before refresh can be invoked.
     */
    protected void beforeRefresh() {
    }

    /**
     * Special handling after refresh is done, if refresh was successful.
     */
    protected void afterRefresh() {
    }

    /**
     * Special handling after everything related to refresh has been done, regardless whether refresh was successful or not.
     * 
     * @param success indicates whether refresh was successful
     */
    protected void refreshCompleted(@SuppressWarnings("unused") boolean success) {
    }
    
    protected abstract boolean doRefresh();
    
    @Override
    public boolean isRefreshing() {
        return refreshing;
    }
    
    @Override
    public String getAccessPrivilegeForSaveInReadOnlyMode() {
        throw new UnsupportedOperationException("saving with signature not supported for this master data holder type");
    }

    @Override
    public boolean needsSignatureForSave() {
        return false;
    }
    
    @Override
    public ISaveWithSignatureResult saveWithSignature(@SuppressWarnings("unused") IESignatureExecutor sigExecutor,
                                                      @SuppressWarnings("unused") boolean topLevel) throws DatasweepException
    {
        throw new UnsupportedOperationException("saving with signature not supported for this master data holder type");
    }

    @Override
    public final void save() throws DatasweepException {
        // beforeSave, doSave and afterSave all run inside one TransactionInterceptor call. A
        // failure in any of them is reported as a failed save.
        Callable<Void> saveAction = new Callable<Void>() {
            @Override
            public Void call() throws DatasweepException {
                beforeSave();
                doSave(null, null, PCContext.getDefaultAccessPrivilege());
                afterSave();
                return null;
            }
        };

        boolean success = true;
        // The key is captured before saving. A key of zero or less marks an object not yet
        // persisted, so the cache entry stored under that old key is replaced. For example, a new
        // holder cached under 0 is re-registered after saving. This happens in finally, so it also
        // runs when the save fails.
        long dbKey = getDBKey();
        boolean newObject = (dbKey <= 0);

        // Every beginBulkChange() is matched by the endBulkChange() in finally, even when the save
        // throws.
        MDTEditorMasterController.getInstance().beginBulkChange();
        try {
            TransactionInterceptor.callInTransactionImpl(saveAction);
        } catch (DatasweepException e) {
            success = false;
            throw e;
        } catch (Exception e) {
            success = false;
            throw new MESRuntimeException(e);
        } finally {
            if (newObject) {
                getObjectType().getDataHandler().replaceDataHolderInCache(this, dbKey);
            }
            MDTEditorMasterController.getInstance().endBulkChange();
            saveCompleted(success);
        }
        // action code 1: saved
        fireKeyedStatusEvent(1);
    }

    /**
     * This capitalised variant exists only to satisfy the supertype and always throws. Callers
     * must use save().
     */
    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
    public final void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege)
                throws DatasweepException {
        throw new UnsupportedOperationException("Shall never be called!");
    }

    protected abstract void doSave(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException;

    /**
     * Special handling before saving the object.
     */
    protected void beforeSave() {
    }

    /**
     * Special handling after saving the object.
     */
    protected void afterSave() {
    }

    /**
     * Special handling after everything related to save has been done, regardless whether save was successful or not.
     * 
     * @param success indicates whether save was successful
     */
    @Override
    public void saveCompleted(@SuppressWarnings("unused") boolean success) {
    }

    /**
     * Same structure as save(), but MESDeleteActionFailedException is rethrown unwrapped and no
     * cache entry is replaced. The method returns true whenever it does not throw.
     */
    @Override
    public final boolean delete() throws MasterDataHolderException, DatasweepException {
        Callable<Void> deleteAction = new Callable<Void>() {
            @Override
            public Void call() throws MasterDataHolderException, DatasweepException {
                beforeDelete();
                doDelete(null, null, PCContext.getDefaultAccessPrivilege());
                afterDelete();
                return null;
            }
        };

        boolean success = true;

        MDTEditorMasterController.getInstance().beginBulkChange();

        try {
            TransactionInterceptor.callInTransactionImpl(deleteAction);
        } catch (DatasweepException e) {
            success = false;
            throw e;
        } catch (MESDeleteActionFailedException e) {
            success = false;
            throw e;
        } catch (Exception e) {
            success = false;
            throw new MESRuntimeException(e);
        } finally {
            MDTEditorMasterController.getInstance().endBulkChange();
            deleteCompleted(success);
        }

        // action code 3: deleted
        fireKeyedStatusEvent(3);
        return true;
    }

    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
    public final boolean Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege)
                throws DatasweepException, MasterDataHolderException {
        throw new UnsupportedOperationException("Shall never be called!");
    }

    protected abstract void doDelete(Time time, String comment, AccessPrivilege accessPrivilege)
            throws MasterDataHolderException, DatasweepException;

    /**
     * Special handling before deleting the object
     *
     * @throws MasterDataHolderException thrown if deletion of object is prevented
     */
    protected void beforeDelete() throws MasterDataHolderException {
    }

    /**
     * Special handling after deletion of the object.
     */
    protected void afterDelete() {
    }

    /**
     * Special handling after everything related to delete has been done, regardless whether delete was successful or not.
     * 
     * @param success indicates whether delete was successful
     */
    protected void deleteCompleted(@SuppressWarnings("unused") boolean success) {
    }

    /**
     * Action codes are 1 for saved, 2 for refreshed and 3 for deleted. An unknown code throws only
     * when at least one listener is registered, because the check sits inside the loop. The
     * copy-on-write list means listeners added or removed during dispatch do not affect the
     * current loop.
     */
    @Override
    public void fireKeyedStatusEvent(int action) {
        KeyedStatusEvent event = new KeyedStatusEvent(this, action);
        for (KeyedStatusListener listener : statusChangeListeners) {
            switch (action) {
            case 1:
                listener.objectSaved(event);
                break;
            case 2:
                listener.objectRefreshed(event);
                break;
            case 3:
                listener.objectDeleted(event);
                break;
            default:
                throw new IllegalArgumentException("Not supported action code:" + action);
            }
        }
    }   

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
        // The forwarding listener is registered on the wrapped object only when the count goes
        // from zero to one. This keeps exactly one forwarding registration while own listeners
        // exist.
        if (pcs.getPropertyChangeListeners().length == 1) {
            // we have added one listener, so let us register the
            // propertyChangeListenerForPropertyChangesOfObject on the wrapped object property changes, too
            addPropertyChangeListenerToObject(propertyChangeListenerForPropertyChangesOfObject);
        }
        
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
        if (pcs.getPropertyChangeListeners().length == 0) {
            // we have removed the last listener, so let us unregister the
            // propertyChangeListenerForPropertyChangesOfObject on the wrapped object for property changes, too
            removePropertyChangeListenerFromObject(propertyChangeListenerForPropertyChangesOfObject);
        }
    }

    /**
     * Add the listener to the wrapped object.
     * 
     * @param listener the listener to add
     */
    protected abstract void addPropertyChangeListenerToObject(PropertyChangeListener listener);

    /**
     * Removes the listener from the wrapped object.
     * 
     * @param listener the listener to remove
     */
    protected abstract void removePropertyChangeListenerFromObject(PropertyChangeListener listener);

    /**
     * Observes value changes of wrapped object and forward them to own listeners by changing the source to itself.
     * 
     * @param evt the PropertyChangeEvent originating from the wrapped object.
     */
    protected void observeObjectPropertyChanged(PropertyChangeEvent evt) {
        // The source is replaced with this holder, so listeners see the holder rather than the
        // wrapped object.
        PropertyChangeEvent event = MESPropertyChangeSupport.exchangeSource(evt, this);
        pcs.firePropertyChange(event);
    }

    @Override
    public IMESEditorLock getLock() {
        return lock;
    }

    public void setLock(IMESEditorLock lock) {
        this.lock = lock;
    }
    
    @Override
    public List<IValidationMessage> validate() {
        // Objects that are not IValidatableBean always yield an empty list.
        Object object = getObject();
        if (object instanceof IValidatableBean) {
            IValidatableBean bean = (IValidatableBean) object;
            return BeanValidatorProvider.getInstance().validate(bean);
        }
        return Collections.emptyList();
    }

    @Override
    public boolean isPropertyVisible(String propertyName) {
        return isPropertyVisible(propertyName, false);
    }

    /**
     * A property with no extended descriptor gets defaultValue. The public overload passes false,
     * so unknown properties are treated as hidden.
     */
    protected boolean isPropertyVisible(String propertyName, boolean defaultValue) {
        ExtendedPropertyDescriptor extendedPropertyDescriptor =
                ExtendedBeanUtility.getExtendedBeanInfo(getObject()).getExtendedPropertyDescriptor(propertyName);

        final boolean visible;
        if (extendedPropertyDescriptor == null) {
            visible = defaultValue;
        } else {
            visible = !extendedPropertyDescriptor.isHidden();
        }

        return visible;
    }

    @Override
    public void setReadOnly(boolean isReadOnly) {
        this.readOnly = isReadOnly;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Only data holders that are not in read-only mode must be locked.
     */
    public boolean mustBeLocked() {
        return !isReadOnly();
    }

    @Override
    public boolean isRemoveEnabled() {
        return !isReadOnly();
    }

    @Override
    public void startEditing() {
        editLevel++;
    }

    @Override
    public void finishEditing() {
        editLevel--;
    }

    @Override
    public final boolean isCurrentlyEdited() {
        return editLevel > 0;
    }

    public String getUniqueDisplayName() {
        return ExtendedBeanUtility.getDisplayName(getObject());
    }

    /**
     * Calling this more than once is harmless because of the early return. pcs is nulled last, so
     * wasDestructed() turns true only after the listeners are unhooked. The forwarding listener is
     * removed from the wrapped object even if it was never added.
     */
    @Override
    public void destruct() {
        if (wasDestructed()) {
            return;
        }

        removePropertyChangeListenerFromObject(propertyChangeListenerForPropertyChangesOfObject);
        propertyChangeListenerForPropertyChangesOfObject = null;

        statusChangeListeners.clear();
        statusChangeListeners = null;

        pcs = null;
    }
    
    @Override
    public boolean wasDestructed() {
    	return pcs == null;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof IMasterDataHolder)) {
            return false;
        }
        final IMasterDataHolder holder = (IMasterDataHolder) obj;
        return getDBKey() == holder.getDBKey() && getObjectType().equals(holder.getObjectType());
    }

    @Override
    public int hashCode() {
        // Uses the same key and type as equals(), so equal holders hash alike. The long key is
        // folded into an int: key 0x100000002 gives 1 ^ 2 = 3.
        final int prime = 31;
        int result = 1;
        final long dbKey = getDBKey();
        result = prime * result + (int) (dbKey ^ (dbKey >>> 32));
        result = prime * result + getObjectType().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + ": type=" + getObjectType() + ", dbKey=" + getDBKey() + "]";
    }
    
}
