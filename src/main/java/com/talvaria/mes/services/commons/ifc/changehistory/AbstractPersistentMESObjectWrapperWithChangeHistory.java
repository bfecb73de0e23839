package com.talvaria.mes.services.commons.ifc.changehistory;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.IWrapsClass;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.commons.base.ifc.objects.AbstractPersistentMESObjectWrapperForCategorical;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

/**
 * This class provides the base implementation for the change history support.
 * It overrides the save and delete methods so that the change history is saved in the same transaction. Note that
 * this class delegates the change history work to its {@link AbstractMESChangeHistoryCreator} instance.
 */

public abstract class AbstractPersistentMESObjectWrapperWithChangeHistory<C extends Categorical & INamedUDA>
        extends AbstractPersistentMESObjectWrapperForCategorical<C> implements IMESChangeHistoryOwner, INamedUDA,
        IWrapsClass<AbstractPersistentMESObjectWrapperWithChangeHistory> {


    private final AbstractMESChangeHistoryCreator changeHistoryCreator;

    /**
     * CTOR.
     *
     * @param objectToWrap the entity object to wrap.
     */
    public AbstractPersistentMESObjectWrapperWithChangeHistory(C objectToWrap) {
        super(objectToWrap);
        // Called from the constructor, so a subclass override runs before the subclass's own
        // fields are initialized and must not rely on them. The creator is set once and never
        // replaced.
        changeHistoryCreator = createChangeHistoryCreator();
    }

    /**
     * Creates the {@link AbstractMESChangeHistoryCreator} that has the knowledge of this.
     *
     * @return the change history creator instance.
     */
    protected abstract AbstractMESChangeHistoryCreator createChangeHistoryCreator();

    /**
     * @return the change history creator.
     */
    protected AbstractMESChangeHistoryCreator getChangeHistoryCreator() {
        return changeHistoryCreator;
    }


    @Override
    public void createChangeHistoryEntryForCreateEvent() {
        changeHistoryCreator.createEntryForCreationOfHistoryOwnerEvent();
    }

    /**
     * Clears the monitored change history events before refreshing.
     */
    @Override
    public boolean refresh() {
        // Pending events are dropped before reloading, so the next save does not record changes
        // that the refresh has discarded.
        changeHistoryCreator.clearMonitoredChangeHistoryEvents();
        return super.refresh();
    }

    /**
     * Saves the wrapped object and the change history in one transaction.
     */
    @Override
    protected void doSave(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // The object and its history are written by one database operation, which keeps both in
        // the same transaction.
        new SaverWithChangeHistory(time, comment, accessPrivilege).executeInTransaction();
    }

    /**
     * Deletes the wrapped object and saves the change history in one transaction.
     */
    protected void doDelete(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        new DeleterWithChangeHistory(time, comment, accessPrivilege).executeInTransaction();
    }

    /**
     * Standard implementation. Saves the wrapped object with the default save of the super class.
     */
    protected void saveWrappedObject(Time time, String comment, AccessPrivilege accessPrivilege)
            throws DatasweepException {
        // This must call super.doSave. Calling doSave here would re-enter the override and recurse
        // through SaverWithChangeHistory without end.
        super.doSave(time, comment, accessPrivilege);
    }

    /**
     * To override by sub classes.
     */
    protected abstract void deleteWrappedObject(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException;




    /**
     * Will simply forward to the {@link AbstractMESChangeHistoryCreator}.
     */

    @Override
    public void startMonitorChangeHistoryEvents() {
        changeHistoryCreator.startMonitorChangeHistoryEvents();
    }


    @Override
    public void finishMonitorChangeHistoryEvents() {
        changeHistoryCreator.finishMonitorChangeHistoryEvents();
    }


    @Override
    public void clearMonitoredChangeHistoryEvents() {
        changeHistoryCreator.clearMonitoredChangeHistoryEvents();
    }


    @Override
    public boolean isMonitoredForChangeHistoryEvents() {
        return changeHistoryCreator.isMonitoredForChangeHistoryEvents();
    }



    @Override
    public void createEntryForImportEvent() {
        changeHistoryCreator.createEntryForImportChangeHistoryEvent();
    }


    /**
     * Intentionally empty: information and userName are ignored unless a subclass overrides this.
     */
    @Override
    public void addAdditionalLogbookData(String information, String userName) {
       // will do nothing here. Hook for subclasses.

    }

    @Override
    public void createEntryForMigrationEvent(String oldVersion, String newVersion) {
        changeHistoryCreator.createEntryForMigrationChangeHistoryEvent(oldVersion, newVersion);
    }

    /**
     * Fires a property change event on the wrapped object.
     *
     * @param propertyName  the property that was changed.
     * @param oldValue      the old value.
     * @param newValue      the new value.
     */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        Class[]  paramTypes = new Class[] {String.class, Object.class, Object.class};
        Object[] params = new Object[] {propertyName, oldValue, newValue};
        // The method is invoked by name through reflection, so the wrapped categorical must expose
        // firePropertyChange with exactly these three parameter types.
        ReflectionUtility.callMethod(getWrappedCategorical(), "firePropertyChange", paramTypes, params);
    }

    @Override
    public Object getUDA(String uda) throws DatasweepException {
        // Delegate to wrapped entity object.

        return ((INamedUDA) getWrappedCategorical()).getUDA(uda);
    }

    @Override
    public void setUDA(Object o, String key) throws DatasweepException {
        // Delegate to wrapped entity object.
        Object uda = getUDA(key);
        ((INamedUDA) getWrappedCategorical()).setUDA(o, key);
        // The old value is read before setUDA so that the event carries the prior value. For
        // example, key "Weight" fires property "UDA_Weight".
        firePropertyChange("UDA_" + key, uda, o);
    }


    /**
     * Will save the Wrapped Object inside this change history saver.
     */
    private class SaverWithChangeHistory extends AbstractDatabaseOperation {

        /**
         * CTOR.
         *
         * @param time            the time to use as last change.
         * @param revisionInfo    the user provided revision info.
         * @param accessPrivilege the access privilege for the database.
         */
        private SaverWithChangeHistory(Time time, String revisionInfo, AccessPrivilege accessPrivilege) {
            super(time, revisionInfo, accessPrivilege);
        }

        @Override
        public Void call() throws DatasweepException {
            // The wrapped object is saved before the history, so the history is written only after
            // the object save has returned without exception.
            saveWrappedObject(time, comment, accessPrivilege);
            changeHistoryCreator.saveHistory();
            return null;
        }
    }

    /**
     * Will delete the Wrapped Object inside this change history deleter.
     */
    private class DeleterWithChangeHistory extends AbstractDatabaseOperation {

        /**
         * CTOR.
         *
         * @param time            the time to use as last change.
         * @param revisionInfo    the user provided revision info.
         * @param accessPrivilege the access privilege for the database.
         */
        private DeleterWithChangeHistory(Time time, String revisionInfo, AccessPrivilege accessPrivilege) {
            super(time, revisionInfo, accessPrivilege);
        }

        @Override
        public Void call() throws DatasweepException {
            // The deletion entry is created while the wrapped object still exists. saveHistory
            // runs last so that this entry is included.
            changeHistoryCreator.createEntryForDeletionOfHistoryOwnerEvent();
            deleteWrappedObject(time, comment, accessPrivilege);
            changeHistoryCreator.saveHistory();
            return null;
        }
    }


    @Override
    public AbstractPersistentMESObjectWrapperWithChangeHistory getWrappedObject() {
       // Returns this wrapper, not the wrapped categorical; use getWrappedCategorical for the
       // entity.
       return this;
    }
}
