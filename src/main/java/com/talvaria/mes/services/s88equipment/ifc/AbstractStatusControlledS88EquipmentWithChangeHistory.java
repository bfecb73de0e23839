/*
 * Base class for status-controlled equipment objects that hands change-history and logbook work to
 * two collaborators supplied through init. Most history methods call the change-history creator
 * without a null check, so init must run before they are used. The logbook creator may be null
 * only for the methods that test it first; clearMonitoredLogbookEntries, getting logbook entries
 * for bulk save and saveLogbook call it directly. Monitoring is bracketed: start opens change
 * history and then the logbook, and finish closes them in reverse order. A successful status
 * transition is saved immediately, and the bulk-save helpers add their pending entries under key 1
 * of the caller's sorted multimap.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.versioning.ifc.fsm.StatusControlledMESATObject;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryCreator;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmLogbookEntriesCreator;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;

public abstract class AbstractStatusControlledS88EquipmentWithChangeHistory 
    extends StatusControlledMESATObject 
    implements IMESChangeHistoryOwner, IMESEqmChangeHistoryOwner
{
    /**
     * Set only by init and then used by nearly every history method.
     */
    private IEqmChangeHistoryCreator changeHistoryCreator;
    /**
     * May be null; the monitoring, finish and additional-data methods check for that before using
     * it.
     */
    private IEqmLogbookEntriesCreator logbookCreator;
    
    public AbstractStatusControlledS88EquipmentWithChangeHistory() {
    }

    public AbstractStatusControlledS88EquipmentWithChangeHistory(long key) {
        super(key);
    }

    public AbstractStatusControlledS88EquipmentWithChangeHistory(ATRow baseATRow) {
        super(baseATRow);
    }

    public AbstractStatusControlledS88EquipmentWithChangeHistory(AbstractStatusControlledS88EquipmentWithChangeHistory source) {
        super(source);
    }

    /**
     * Declared final so subclasses keep this order: the state proxy is set up before the creators
     * are stored.
     */
    protected final void init(
        boolean initStateProxy,
        IEqmChangeHistoryCreator changeHistoryCreator,
        IEqmLogbookEntriesCreator logbookCreator
    ) {
        initStateProxy(initStateProxy);
        this.changeHistoryCreator = changeHistoryCreator;
        this.logbookCreator = logbookCreator;
    }

    protected void initStateProxy(boolean initStateProxy) {
        if(initStateProxy) {
            initStatusManagerWithNewStateProxy();
        } else {
            initStatusManagerWithCurrentStateProxy();
        }
    }    
    
    public boolean isEditable() {
        // Editability comes from the status manager, so it follows the object's current state in
        // its status model.
        return getStatusManager().isEditable();
    }

    @Override
    public TransitionReturnData applyStatusTransition(String transitionName, IESignatureExecutor esignatureExecutor) throws MESTransitionFailedException {
        // If the transition throws MESTransitionFailedException, nothing is saved. Otherwise the
        // object is saved with the default access privilege before the transition data is
        // returned.
        TransitionReturnData parent = super.applyStatusTransition(transitionName, esignatureExecutor);
        try {
            Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException ex) {
            // A save failure is rethrown as an unchecked MESRuntimeException that names the
            // object's identifier, so callers are not forced to declare DatasweepException.
            throw new MESRuntimeException("Error when saving EQM object after status change '" + getIdentifier() + "'", ex); // TODO Put text to bundle file.
        }
        return parent;
    }
    
    protected IEqmChangeHistoryCreator getChangeHistoryCreator() {
        return changeHistoryCreator;
    }
    
    @Override
    public void setChangeHistoryInformationColumnText(final String informationColumnText) {
        getChangeHistoryCreator().setInformationColumnText(informationColumnText);
    }
    
    @Override
    public void resetChangeHistoryInformationColumnText() {
        getChangeHistoryCreator().resetInformationColumnText();
    }    
    
    public void startMonitorChangeHistoryEvents() {
        // Change-history monitoring starts before logbook monitoring;
        // finishMonitorChangeHistoryEvents reverses this order.
        changeHistoryCreator.startMonitorChangeHistoryEvents();
        startMonitorOfLogbookCreator();
    }
    
    private void startMonitorOfLogbookCreator()
    {
        if (logbookCreator != null) {
            logbookCreator.startMonitorChangeEvents();
        }    
    }
    
    public void addAdditionalLogbookData(String information, String userName) {
        if (logbookCreator != null) {
            logbookCreator.addAdditionalLogbookData(information, userName);
        }
    }

    public void finishMonitorChangeHistoryEvents() {
        // The logbook is closed first and change history last, the reverse of the start order.
        if (logbookCreator != null) {
            logbookCreator.finishMonitorChangeEvents();
        }
        changeHistoryCreator.finishMonitorChangeHistoryEvents();
    }

    public boolean isMonitoredForChangeHistoryEvents() {
        return changeHistoryCreator.isMonitoredForChangeHistoryEvents();
    }

    public void clearMonitoredChangeHistoryEvents() {
        changeHistoryCreator.clearMonitoredChangeHistoryEvents();
    }

    public void createChangeHistoryEntryForCreateEvent() {
        changeHistoryCreator.createEntryForCreationOfHistoryOwnerEvent();
    }
    
    public void createEntryForImportEvent() {
        changeHistoryCreator.createEntryForImportChangeHistoryEvent();
    }
    
    public void createEntryForMigrationEvent(String sourceVersion, String targetVersion) {
        changeHistoryCreator.createEntryForMigrationChangeHistoryEvent(sourceVersion, targetVersion);
    }    

    @Override
    public void createEntriesForCopyOfHistoryOwnerEvent(final boolean createEntryForCreation) {
        // Only logbook monitoring is started here, and only if a logbook creator exists.
        // Change-history monitoring is not started before the copy entries are created.
        startMonitorOfLogbookCreator();
        changeHistoryCreator.createEntriesForCopyOfHistoryOwnerEvent(createEntryForCreation);
    }
    
    @Override
    public void createEntryForMassChangeOfHistoryOwnerEvent(IMESSignature signature) {
        changeHistoryCreator.createEntryForMassChangeOfHistoryOwnerEvent(signature);
    }

    @Override
    public void createEntriesForCopyOfPropertyValuesEvent() {
        startMonitorOfLogbookCreator();
        // Same pattern as the copy-owner event: logbook monitoring starts before the
        // change-history creator handles the copied property values.
        changeHistoryCreator.createEntriesForCopyOfPropertyValuesEvent();
    }
    @Override
    public void createEntryForCopyOfPropertyValueEvent(final IMESEquipmentProperty resetProperty) {
        startMonitorOfLogbookCreator();
        changeHistoryCreator.createEntryForCopyOfPropertyValueEvent(resetProperty);
    }

    protected IMESS88EqmChangeHistory createEntryForDeletionOfHistoryOwnerEvent() {
        return changeHistoryCreator.createEntryForDeletionOfHistoryOwnerEvent();
    }
    
    protected void addHistoryEntriesForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects) {
        // History entries go under key 1, while the properties subclass puts property objects
        // under key 0, so the map's key order keeps the two groups apart.
        dependentObjects.addAll(1, changeHistoryCreator.getHistoryEntriesForBulkSave());
    }
    
    protected void saveChangeHistory() {
        changeHistoryCreator.saveHistory();
    }
    
    public void clearMonitoredLogbookEntries() {
        logbookCreator.clearMonitoredLogbookEntries();
    }

    protected void addLogbookEntriesForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects) {
        // Logbook entries share key 1 with the change-history entries in the same map.
        dependentObjects.addAll(1, logbookCreator.getLogBookEntriesForBulkSave());
    }
    
    protected void saveLogbook() {
        logbookCreator.saveLogbook();
    }

    /**
     * @return the logbookCreator
     */
    public IEqmLogbookEntriesCreator getLogbookCreator() {
        return logbookCreator;
    }    
}
