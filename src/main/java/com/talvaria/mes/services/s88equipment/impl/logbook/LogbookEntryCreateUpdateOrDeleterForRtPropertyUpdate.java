/*
 * Records value changes of runtime equipment properties in the logbook through the base class
 * flow. The event source must be an IMESEquipmentProperty. Entries are keyed by attribute
 * identifier plus that property, so with the fixed "value" identifier each property has at most
 * one pending entry. The flexible attribute subclass overrides the identifier with the event's
 * property name, which gives one entry per map key instead. Old and new values are converted to
 * the property type's value class before they go into the context or are rendered as strings.
 */
package com.talvaria.mes.services.s88equipment.impl.logbook;

import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EqmRuntimePropertyChangeLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.LogbookEntryValueType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.beans.PropertyChangeEvent;

/**
 * Takes care of property change events for runtime equipment properties
 */
public class LogbookEntryCreateUpdateOrDeleterForRtPropertyUpdate extends LogbookEntryCreateUpdateOrDeleter {

   public LogbookEntryCreateUpdateOrDeleterForRtPropertyUpdate(final S88LogbookEntryMap theLogbookEntryList, final IMESS88Equipment theEquipment) {
      super(theLogbookEntryList, theEquipment);
   }

   @Override
   protected S88LogbookEventKey getEventDescriptor(final PropertyChangeEvent evt) {
      return new S88LogbookEventKey(getAttributeIdentifier(evt), getProperty(evt));
   }

   /**
    * Overridable hook that feeds both the event key and the logbook context.
    */
   protected String getAttributeIdentifier(@SuppressWarnings("unused") final PropertyChangeEvent evt) {
      return "value";
   }

   private IMESEquipmentProperty getProperty(final PropertyChangeEvent evt) {
      return (IMESEquipmentProperty)evt.getSource();
   }

   @Override
   protected EqmRuntimePropertyChangeLogbookContext getContextForLogbookEntry(final PropertyChangeEvent evt) {
      return EqmRuntimePropertyChangeLogbookContext.createForPropertyValueChange(getProperty(evt), getAttributeIdentifier(evt), getOldValue(evt), getNewValue(evt));
   }

   private Object getOldValue(final PropertyChangeEvent evt) {
      return getCompatibleValue(evt, evt.getOldValue());
   }

   private Object getNewValue(final PropertyChangeEvent evt) {
      return getCompatibleValue(evt, evt.getNewValue());
   }

   /**
    * Converts the raw event value to the value class of the property's technical type, so that the
    * context and the rendered strings work with the declared type.
    */
   private Object getCompatibleValue(final PropertyChangeEvent evt, final Object value) {
      return LocalizationHelper.convertCompatibleTypes(value, getProperty(evt).getEquipmentPropertyType().getTechnicalEquipmentPropertyType().getValueClass());
   }

   @Override
   protected String getUnlocalizedNewValue(final PropertyChangeEvent evt) {
      // The base class compares this string with the entry's old state, so a value set back to its
      // starting value deletes the pending entry.
      return LogbookEntryValueType.PROPERTY_VALUE.getUnlocalizedString(getNewValue(evt), getProperty(evt), getAttributeIdentifier(evt));
   }

   @Override
   protected String getLocalizedNewValue(final PropertyChangeEvent evt) {
      return LogbookEntryValueType.PROPERTY_VALUE.getLocalizedString(getNewValue(evt), getProperty(evt), getAttributeIdentifier(evt));
   }
}
