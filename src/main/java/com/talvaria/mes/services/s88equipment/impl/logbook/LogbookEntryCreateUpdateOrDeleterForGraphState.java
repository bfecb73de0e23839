package com.talvaria.mes.services.s88equipment.impl.logbook;

import com.talvaria.mes.services.s88.ifc.execution.equipment.EqmRuntimePropertyChangeLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.LogbookEntryValueType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.beans.PropertyChangeEvent;

/**
 * Creates and updates logbook entries for status graph state changes
 *
 */
public class LogbookEntryCreateUpdateOrDeleterForGraphState extends LogbookEntryCreateUpdateOrDeleter {

   /**
    * Differs from the expiry key, so state and expiry changes of the same graph keep separate
    * entries.
    */
   private static final String GRAPH_STATE_CHANGE = "GRAPH_STATE_CHANGE";

   public LogbookEntryCreateUpdateOrDeleterForGraphState(final S88LogbookEntryMap theLogbookEntryList, final IMESS88Equipment theEquipment) {
      super(theLogbookEntryList, theEquipment);
   }

   @Override
   protected S88LogbookEventKey getEventDescriptor(final PropertyChangeEvent evt) {
      return new S88LogbookEventKey(GRAPH_STATE_CHANGE, getStatusGraph(evt));
   }

   private IMESS88StatusGraphState getOldValue(final PropertyChangeEvent evt) {
      return (IMESS88StatusGraphState)evt.getOldValue();
   }

   private IMESS88StatusGraphState getNewValue(final PropertyChangeEvent evt) {
      return (IMESS88StatusGraphState)evt.getNewValue();
   }

   @Override
   protected EqmRuntimePropertyChangeLogbookContext getContextForLogbookEntry(final PropertyChangeEvent evt) {
      // During a mass change the Data Manager context is always used, whatever the event source.
      if (massChangeMode) {
         return EqmRuntimePropertyChangeLogbookContext.createForStatusGraphStateUpdateInDataManager(getStatusGraph(evt), getOldValue(evt), getNewValue(evt), massChangeMode, massChangeOwner);
      }

      //in non-mass-change-scenarios, the type of source (template aka master -> "Data Manager" or equipment -> "Equipment Manager") controls the category of the logbook entry of context
      final Object source = evt.getSource();
      // Only an equipment that has a template entity counts as an Equipment Manager change. An
      // equipment without one, or any other source, is logged as a Data Manager change with
      // mass-change data false and null.
      if (source instanceof IMESS88Equipment && ((IMESS88Equipment)source).getTemplateEntity() != null) {
         //reaching this point means the originator of the property change is an equipment -> change initiated in "Equipment Manager"
         return EqmRuntimePropertyChangeLogbookContext.createForStatusGraphStateUpdate(getStatusGraph(evt), getOldValue(evt), getNewValue(evt));
      } else {
         //reaching this point means the originator of the property change is a template -> change initiated in "Data Manager"
         return EqmRuntimePropertyChangeLogbookContext.createForStatusGraphStateUpdateInDataManager(getStatusGraph(evt), getOldValue(evt), getNewValue(evt), false, null);
      }
   }

   @Override
   protected String getUnlocalizedNewValue(final PropertyChangeEvent evt) {
      return LogbookEntryValueType.GRAPH_STATE.getUnlocalizedString(getNewValue(evt), null, null);
   }

   @Override
   protected String getLocalizedNewValue(final PropertyChangeEvent evt) {
      return LogbookEntryValueType.GRAPH_STATE.getLocalizedString(getNewValue(evt), null, null);
   }

}
