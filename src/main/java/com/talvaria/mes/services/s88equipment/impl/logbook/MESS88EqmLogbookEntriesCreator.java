/*
 * Collects equipment logbook entries from property change events and holds them, keyed by event
 * name and changed object, until they are signed, saved or handed out for bulk save. The caller
 * registers it with startMonitorChangeEvents. propertyChange then sends runtime-property value
 * changes, flexible-attribute changes and status graph state, expiry and unassignment events to
 * four handlers, and all of them write into one shared S88LogbookEntryMap. Entries leave that map
 * through saveLogbook or getLogBookEntriesForBulkSave, which both empty it, or through
 * clearMonitoredLogbookEntries.
 */
package com.talvaria.mes.services.s88equipment.impl.logbook;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmLogbookEntriesCreator;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmPropertyChangeHistoryEventForwarder;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This implementation of MESS88EqmLogbookEntriesCreator collects the logbook entries of all changes. They can be
 * queried and added to a data container, which is either already saved or will be bulk saved by the owner.
 * 
 * This allows also to set additional properties like a signature at a later moment.
 * 
 */
public class MESS88EqmLogbookEntriesCreator implements IEqmLogbookEntriesCreator
{

    private final IEqmPropertyChangeHistoryEventForwarder eventProvider;

    /**
     * This one map is handed to all four handlers, so each key (event name, changed object) holds
     * at most one pending entry, and the LinkedHashMap keeps the order in which entries were
     * added.
     */
    private final S88LogbookEntryMap logbookEntryList = new S88LogbookEntryMap();
    private final IMESS88Equipment equipment;
    /**
     * Keeps startMonitorChangeEvents from registering this listener twice with the event provider.
     */
    private boolean listenerAdded = false;

    private final LogbookEntryCreateUpdateOrDeleterForRtPropertyUpdate createUpdateDeleterForRtProperty;
    private final LogbookEntryCreateUpdateOrDeleterForFlexibleAttr createUpdateDeleterForFlexibleAttr;
    private final LogbookEntryCreateUpdateOrDeleterForGraphState createUpdateDeleterForGraphState;
    private final LogbookEntryCreateUpdateOrDeleterForGraphExpiry createUpdateDeleterForGraphExpiry;

    public MESS88EqmLogbookEntriesCreator(final IMESS88Equipment theEquipment,
        final IEqmPropertyChangeHistoryEventForwarder changeHistoryCreator) {

        this.eventProvider = changeHistoryCreator;
        this.equipment = theEquipment;

        this.createUpdateDeleterForRtProperty =
            new LogbookEntryCreateUpdateOrDeleterForRtPropertyUpdate(logbookEntryList, equipment);

        this.createUpdateDeleterForFlexibleAttr =
            new LogbookEntryCreateUpdateOrDeleterForFlexibleAttr(logbookEntryList, equipment);

        this.createUpdateDeleterForGraphState =
            new LogbookEntryCreateUpdateOrDeleterForGraphState(logbookEntryList, equipment);

        this.createUpdateDeleterForGraphExpiry =
            new LogbookEntryCreateUpdateOrDeleterForGraphExpiry(logbookEntryList, equipment);
    }

    public void addAdditionalLogbookData(String information, String userName)
    {
        createUpdateDeleterForRtProperty.addAdditionalLogbookData(information, userName);
        createUpdateDeleterForFlexibleAttr.addAdditionalLogbookData(information, userName);

        createUpdateDeleterForGraphState.addAdditionalLogbookData(information, userName);
        createUpdateDeleterForGraphExpiry.addAdditionalLogbookData(information, userName);
    }

    public void startMonitorChangeEvents()
    {
        // Repeated calls do nothing until finishMonitorChangeEvents resets the flag.
        if (!listenerAdded) {
            eventProvider.addPropertyChangeListener(this);
            listenerAdded = true;
        }
    }

    public void finishMonitorChangeEvents()
    {
        // Removal happens unconditionally, and pending entries stay in the map after monitoring
        // stops.
        eventProvider.removePropertyChangeListener(this);
        listenerAdded = false;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // While the logbook is disabled, events are dropped rather than queued, so changes made in
        // that time never get entries later.
        if (isLogbookDisabled()) {
            return;
        }
        // Events whose source is an equipment property are tested first; only other events reach
        // the forwarder's status-graph check.
        if (evt.getSource() instanceof IMESEquipmentProperty) {
            handleRuntimePropertyEvents((IMESEquipmentProperty)evt.getSource(), evt);
        } else if (eventProvider.isEventRelatedToAssignedStatusGraphs(evt)) {
            handleGraphEvents(evt);
        }
    }

    private boolean isLogbookDisabled()
    {
        // A null flag counts as enabled; only an explicit false suppresses entries.
        Boolean logbookEnabled = equipment.getLogbookEnabled();
        return (logbookEnabled != null && !logbookEnabled);
    }

    private void handleRuntimePropertyEvents(final IMESEquipmentProperty property, PropertyChangeEvent evt)
    {
        // Properties that are not runtime properties produce no entry.
        if (!property.isRuntimeProperty()) {
            return;
        }

        final String propertyName = evt.getPropertyName();
        // Any property name ending in "Value" counts as a value change; names other than these two
        // cases are ignored.
        if (propertyName.endsWith("Value")) {
            createUpdateDeleterForRtProperty.createOrUpdateLogbookEntry(evt);
        } else if ("flexibleAttributes".equals(propertyName)) {
            createUpdateDeleterForFlexibleAttr.createOrUpdateLogbookEntry(evt);
        }
    }

    private void handleGraphEvents(PropertyChangeEvent evt)
    {
        // Unassignment is tested first, so such an event never reaches the state or expiry
        // handlers.
        if (eventProvider.isEventRemoveAssignmentOfStatusGraph(evt)) {
            handleRemoveGraphAssignment(evt);
        }
        else if (eventProvider.isEventChangeStateOfAssignedStatusGraph(evt)) {
            createUpdateDeleterForGraphState.createOrUpdateLogbookEntry(evt);
        }
        else if (eventProvider.isEventChangeExpiryDateOfAssignedStatusGraph(evt)) {
            createUpdateDeleterForGraphExpiry.createOrUpdateLogbookEntry(evt);
        }
    }

    /**
     * If the graph is unassigned, all entries for that graph need to be removed.
     */
    private void handleRemoveGraphAssignment(PropertyChangeEvent evt)
    {
        // The event's old value must be the removed assignment. Its graph is the changed object in
        // the keys, so removeAllEntriesOf drops both the state and the expiry entries for it,
        // whatever their event name.
        final IMESS88StatusGraph statusGraph = ((IMESS88StatusGraphAssignment)evt.getOldValue()).getStatusGraph();
        logbookEntryList.removeAllEntriesOf(statusGraph);
    }

    public void setSignature(final IMESSignature signature)
    {
        // Avoids looking up the service when there is nothing to sign.
        if (logbookEntryList.isEmpty()) {
            return;
        }
        setSignature(signature, logbookEntryList.values());
    }

    private static void setSignature(IMESSignature signature, Collection<IMESS88EquipmentLogbook> logbookEntries)
    {
        final IS88EquipmentLogbookService service =
            ServiceFactory.getService(IS88EquipmentLogbookService.class);
        // Sets the signature context on the entries in place; they stay in the map and are saved
        // later with that signature.
        logbookEntries.stream().forEach(entry -> service.setSignatureContext(entry, signature));
    }

    @Override
    public List<IMESS88EquipmentLogbook> getLogBookEntriesForBulkSave()
    {
        // The returned list is a copy and the map is emptied, so a second call returns an empty
        // list unless new events have arrived.
        return logbookEntryList.getLogbookEntriesAndClear();
    }

    public boolean isEmpty()
    {
        return logbookEntryList.isEmpty();
    }

    public void clearMonitoredLogbookEntries()
    {
        logbookEntryList.clear();
    }

    public void saveLogbook()
    {
        // The map is emptied before the save is attempted.
        final List<IMESS88EquipmentLogbook> logbookEntries = logbookEntryList.getLogbookEntriesAndClear();
        if (!logbookEntries.isEmpty()) {
            saveLogbookEntries(logbookEntries);
        }
    }

    /**
     * Static variant for entries already taken out of a creator: it signs each entry and then
     * saves them all, and an empty collection is neither signed nor saved.
     */
    public static void saveLogbookEntries(Collection<IMESS88EquipmentLogbook> logbookEntries, IMESSignature signature)
    {
        if (!logbookEntries.isEmpty()) {
            setSignature(signature, logbookEntries);
            saveLogbookEntries(logbookEntries);
        }
    }

    private static void saveLogbookEntries(Collection<IMESS88EquipmentLogbook> logbookEntries)
    {
        try {
            BulkSaveableMESATObject.saveOptimized(logbookEntries);
        } catch (DatasweepException e) {
            // Wraps the checked DatasweepException in the unchecked MESRuntimeException.
            throw new MESRuntimeException("Exception during save of eqm change history entries", e);
        }
    }

    public List<DetailOfChange> getDetailsOfAllChanges()
    {
        // Reads the pending entries without clearing the map.
        return getDetailsOfAllChanges(logbookEntryList.values());
    }

    public static List<DetailOfChange> getDetailsOfAllChanges(Collection<IMESS88EquipmentLogbook> logbookEntries)
    {
        List<DetailOfChange> detailsOfChanges = new ArrayList<>();
        for (IMESS88EquipmentLogbook entry : logbookEntries) {
            // The identifier and type fall back in order. A non-empty property type identifier
            // gives RuntimePropertyChange. If it is empty, the status graph display string gives
            // StatusGraphAttributeChange. If that is empty too, the transition gives
            // GroupingChange. For example, an entry with no property type identifier but a graph
            // display string becomes StatusGraphAttributeChange.
            DetailOfChange.DetailsType type = DetailOfChange.DetailsType.RuntimePropertyChange;
            String detailsIdentifier = entry.getPropertyTypeIdentifier();

            if (StringUtils.isEmpty(detailsIdentifier)) {
                detailsIdentifier = entry.getS88StatusGraphDisplayString();
                type = DetailOfChange.DetailsType.StatusGraphAttributeChange;
                if (StringUtils.isEmpty(detailsIdentifier)) {
                    detailsIdentifier = entry.getTransition();
                    type = DetailOfChange.DetailsType.GroupingChange;
                }
            }

            detailsOfChanges.add(new DetailOfChange(detailsIdentifier, entry.getOldStateLocalized(),
                entry.getNewStateLocalized(), type, entry.getS88equipment().getIdentifier()));
        }
        return detailsOfChanges;
    }

    @Override
    public void addLogbookEntry(Object changedObject, String eventToRemoveIfPresent,
        IMESS88EquipmentLogbook logbookEntry)
    {
        // If an entry exists under eventToRemoveIfPresent for this object, that entry is removed
        // and the new entry is discarded, so the two cancel out. Otherwise the new entry is stored
        // under its own transition, and addEntry throws IllegalArgumentException if that key is
        // already taken.
        S88LogbookEventKey key = new S88LogbookEventKey(eventToRemoveIfPresent, changedObject);
        IMESS88EquipmentLogbook existingEntry = logbookEntryList.get(key);
        if (existingEntry != null) {
            logbookEntryList.remove(key);
        }
        else {
            logbookEntryList.addEntry(new S88LogbookEventKey(logbookEntry.getTransition(), changedObject), logbookEntry);
        }
    }

    @Override
    public void beginMassChange(IEquipmentClassEntityCommons massChangeOwner)
    {
        // Only the graph state and expiry handlers take part in mass changes; the runtime property
        // and flexible attribute handlers do not.
        createUpdateDeleterForGraphState.beginMassChange(massChangeOwner);
        createUpdateDeleterForGraphExpiry.beginMassChange(massChangeOwner);
    }

    @Override
    public void endMassChange()
    {
        createUpdateDeleterForGraphState.endMassChange();
        createUpdateDeleterForGraphExpiry.endMassChange();
    }

}
