package com.talvaria.mes.services.s88equipment.impl.logbook;

import com.talvaria.mes.services.s88.ifc.execution.equipment.EqmRuntimePropertyChangeLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.LogbookEntryValueType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESFlexibleAttributeEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.beans.PropertyChangeEvent;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Takes care of property change events for equipment flexible attribute properties
 */
public class LogbookEntryCreateUpdateOrDeleterForFlexibleAttr extends LogbookEntryCreateUpdateOrDeleterForRtPropertyUpdate {

   public LogbookEntryCreateUpdateOrDeleterForFlexibleAttr(final S88LogbookEntryMap theLogbookEntryList, final IMESS88Equipment theEquipment) {
      super(theLogbookEntryList, theEquipment);
   }

   /**
    * Splits one map-valued event into one event per map key, using the key as the property name.
    * Only keys of the old map are visited, and a key whose old and new values format to the same
    * string is skipped. This keeps class assignments that change nothing out of the logbook.
    */
   @Override
   public void createOrUpdateLogbookEntry(final PropertyChangeEvent evt) {
      //flexible attribute properties are special, as on the one hand they can be assigned to entity classes and therefore not be originated by a real state change
      //in that case they would be change entries in the logbook that have the same value for initial and resulting state, which is not nice
      //find out if it was a real change for flexible attribute properties -> compare old and new value of each map entry: entries which do not refer to a real change do not create change entries in the logbook
      final IMESFlexibleAttributeEquipmentProperty property = getProperty(evt);
      @SuppressWarnings("unchecked")
      final Map<String, Object> oldValue = (Map<String, Object>)evt.getOldValue();
      @SuppressWarnings("unchecked")
      final Map<String, Object> newValue = (Map<String, Object>)evt.getNewValue();

      for (final Map.Entry<String, Object> singleOldEntry : oldValue.entrySet()) {
         //find out if comparing both actually is equal - remember that old/new values should not be compared with .EQUALs!
         final String key = singleOldEntry.getKey();
         // A key missing from the new map is formatted from a null value.
         final String oldValueString = LogbookEntryValueType.PROPERTY_VALUE.getUnlocalizedString(oldValue.get(key), (IMESEquipmentProperty)property, key);
         final String newValueString = LogbookEntryValueType.PROPERTY_VALUE.getUnlocalizedString(newValue.get(key), (IMESEquipmentProperty)property, key);
         if (!StringUtils.equals(oldValueString, newValueString)) {
            //reaching this point means that the change is relevant for a change log entry/logbook entry - generate a property change event for processing by the basis class
            super.createOrUpdateLogbookEntry(new PropertyChangeEvent(evt.getSource(), key, singleOldEntry.getValue(), newValue.get(key)));
         }
      }
   }

   @Override
   protected String getAttributeIdentifier(final PropertyChangeEvent evt) {
      return evt.getPropertyName();
   }

   private IMESFlexibleAttributeEquipmentProperty getProperty(final PropertyChangeEvent evt) {
      return (IMESFlexibleAttributeEquipmentProperty)evt.getSource();
   }

   @Override
   protected EqmRuntimePropertyChangeLogbookContext getContextForLogbookEntry(final PropertyChangeEvent evt) {
      // Builds the context from the event's raw values, without the type conversion the parent
      // applies.
      return EqmRuntimePropertyChangeLogbookContext.createForPropertyValueChange((IMESEquipmentProperty)getProperty(evt), getAttributeIdentifier(evt), evt.getOldValue(), evt.getNewValue());
   }

}
