package com.talvaria.mes.services.s88equipment.impl.logbook;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EqmRuntimePropertyChangeLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.impl.history.AbstractEqmPropertyHolderChangeHistoryCreator;

import java.beans.PropertyChangeEvent;

import org.apache.commons.lang3.StringUtils;

/**
 * There are several types of logbook entries:
 * <ul>
 * <li>Initial usage of equipment with new production record aggregation</li>
 * <li>Continuous usage of equipment within one production record aggregation - several changes refer to the same logbook entry</li>
 * <li>Standalone editing in Equipment Manager</li>
 * <li>Standalone editing in Data Manager</li>
 * <li>Undo logbook action editing in Data Manager - in this case a property change represents the undo action, FROM is when the undo was applied, TO is the value that corresponds to the former change FROM in the normal change history</li>
 * <li>Data Manager mass editing of properties - the conditions are the same than in normal editing, but number of runtime property changes is greater than expected.
 * Additionally information about mass change is provided before processing of the changes and must be considered during creation of the logbook entry</li>
 * </ul>
 */
public abstract class LogbookEntryCreateUpdateOrDeleter {

   /**
    * One entry per event key; changes with an equal key merge into one entry instead of adding new
    * ones. The map is supplied by the caller and filled and pruned here.
    */
   private final S88LogbookEntryMap logbookEntryList;
   protected final IMESS88Equipment equipment;

   //whether the current property change context has been generated during a mass change or not
   protected boolean massChangeMode;
   //Equipment Class Template entity which owns the FC (= class instance), where changes are applied to
   protected IEquipmentClassEntityCommons massChangeOwner;

   private String logbookInformation;
   private String logbookUserName;

   public LogbookEntryCreateUpdateOrDeleter(final S88LogbookEntryMap theLogbookEntryList, final IMESS88Equipment theEquipment) {
      logbookEntryList = theLogbookEntryList;
      equipment = theEquipment;
   }

   /**
    * Applies only to entries created after this call; entries already in the map keep what they
    * had. Blank values are ignored when an entry is created.
    */
   public void addAdditionalLogbookData(final String information, final String userName) {
      logbookInformation = information;
      logbookUserName = userName;
   }

   /**
    * Creates a new logbook entry or updates an existing one, depending on already accumulated changes<br>
    * Also deletes logbook entries which would only have the same properties old and new which means no real change
    * @param evt the property change event
    */
   public void createOrUpdateLogbookEntry(final PropertyChangeEvent evt) {
      //see in logbook entry list if current event is intended for an existing entry...
      final S88LogbookEventKey eventDescriptor = getEventDescriptor(evt);
      IMESS88EquipmentLogbook logbookEntry = logbookEntryList.get(eventDescriptor);

      if (logbookEntry == null) {
         //..if not, create a new one
         logbookEntry = createLogbookEntry(evt);
         logbookEntryList.addEntry(eventDescriptor, logbookEntry);
      } else {
         //..if yes, update the existing one
         //in case the old value of the change equals the current state of the entry...
         final String oldState = logbookEntry.getOldState();
         final String currentState = getUnlocalizedNewValue(evt);
         // Compares the entry's first old state with the latest new value. Example: A→B creates an
         // entry (old A, new B); B→A then removes it, since the net change is none; a later A→C
         // starts a fresh entry with old A.
         if (StringUtils.equals(oldState, currentState)) {
            //...the entry in the list is useless -> delete from list
            logbookEntryList.remove(eventDescriptor);
         } else {
            //otherwise the new state of the existing entry is updated
            updateExistingLogbookEntry(evt, logbookEntry, currentState);
         }
      }
   }

   /**
    * Sets the new state (unlocalized and localized) of an existing logbook entry from the change event.
    */
   private void updateExistingLogbookEntry(final PropertyChangeEvent evt, final IMESS88EquipmentLogbook logbookEntry, final String unlocalizedNewValue) {
      // Only the new state changes; the old state and the context from creation stay as they were.
      logbookEntry.setNewState(unlocalizedNewValue);
      logbookEntry.setNewStateLocalized(getLocalizedNewValue(evt));
   }

   protected abstract S88LogbookEventKey getEventDescriptor(PropertyChangeEvent evt);

   private IMESS88EquipmentLogbook createLogbookEntry(final PropertyChangeEvent evt) {
      final IS88EquipmentLogbookService logbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
      final IMESS88EquipmentLogbook logbookEntry = logbookService.createLogbookEntryOfCategoryPropertyValueUpdate(
            equipment, null, getContextForLogbookEntry(evt), null);
      if (StringUtils.isNotBlank(logbookUserName)) {
         logbookEntry.setUserIdentifier(logbookUserName);
      }
      if (StringUtils.isNotBlank(logbookInformation)) {
         logbookEntry.setInformation(logbookInformation);
      }
      return logbookEntry;
   }

   protected abstract EqmRuntimePropertyChangeLogbookContext getContextForLogbookEntry(PropertyChangeEvent evt);

   protected abstract String getUnlocalizedNewValue(PropertyChangeEvent evt);

   protected abstract String getLocalizedNewValue(PropertyChangeEvent evt);

   /**
    * Subclasses read these fields only when an entry is created, so only entries created between
    * begin and end carry the mass-change flag and owner.
    */
   public void beginMassChange(final IEquipmentClassEntityCommons theMassChangeOwner) {
      massChangeMode = true;
      massChangeOwner = theMassChangeOwner;
   }

   public void endMassChange() {
      massChangeMode = false;
      massChangeOwner = null;
   }

   protected static IMESS88StatusGraph getStatusGraph(final PropertyChangeEvent evt) {
      return AbstractEqmPropertyHolderChangeHistoryCreator.getStatusGraphAssignmentOf(evt).getStatusGraph();
   }
}
