/*
 * Turns status graph expiry date change events into equipment logbook entries through the base
 * class flow of create, update or delete. Events are keyed by a fixed change kind plus the
 * affected status graph, so repeated expiry changes to one graph share one pending entry. The
 * entry's context carries the old and new Time values together with the inherited mass change flag
 * and owner, which beginMassChange must set before the events arrive.
 */
package com.talvaria.mes.services.s88equipment.impl.logbook;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EqmRuntimePropertyChangeLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.LogbookEntryValueType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.beans.PropertyChangeEvent;

public class LogbookEntryCreateUpdateOrDeleterForGraphExpiry extends LogbookEntryCreateUpdateOrDeleter {

   private static final String GRAPH_EXPIRY_DATE_CHANGE = "GRAPH_EXPIRY_DATE_CHANGE";

   public LogbookEntryCreateUpdateOrDeleterForGraphExpiry(final S88LogbookEntryMap theLogbookEntryList, final IMESS88Equipment theEquipment) {
      super(theLogbookEntryList, theEquipment);
   }

   @Override
   protected S88LogbookEventKey getEventDescriptor(final PropertyChangeEvent evt) {
      return new S88LogbookEventKey(GRAPH_EXPIRY_DATE_CHANGE, getStatusGraph(evt));
   }

   @Override
   protected EqmRuntimePropertyChangeLogbookContext getContextForLogbookEntry(final PropertyChangeEvent evt) {
      return EqmRuntimePropertyChangeLogbookContext
            .createForExpiryDateUpdateInDataManager(getStatusGraph(evt), "ExpiryDate", getOldValue(evt),
                  getNewValue(evt), massChangeMode, massChangeOwner);
   }

   /**
    * Event values must be Time or null; any other type fails the cast.
    */
   private Time getOldValue(final PropertyChangeEvent evt) {
      return (Time)evt.getOldValue();
   }

   private Time getNewValue(final PropertyChangeEvent evt) {
      return (Time)evt.getNewValue();
   }

   @Override
   protected String getUnlocalizedNewValue(final PropertyChangeEvent evt) {
      // The base class compares this string with the entry's old state, so an expiry date set back
      // to its starting value removes the pending entry.
      return LogbookEntryValueType.GRAPH_EXPIRY_DATE.getUnlocalizedString(getNewValue(evt), null, null);
   }

   @Override
   protected String getLocalizedNewValue(final PropertyChangeEvent evt) {
      return LogbookEntryValueType.GRAPH_EXPIRY_DATE.getLocalizedString(getNewValue(evt), null, null);
   }

}
