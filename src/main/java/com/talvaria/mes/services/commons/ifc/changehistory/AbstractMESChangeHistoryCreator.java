package com.talvaria.mes.services.commons.ifc.changehistory;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimpleBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Collects change history entries for one observed owner, keeps them in an ordered event store
 * until saveHistory, and relays the owner's property events to external listeners. Subclasses
 * supply the concrete entry type and the creation, deletion, import and migration entries.
 */
public abstract class AbstractMESChangeHistoryCreator<EntryType extends IMESChangeHistoryEntryRecord> implements IMESChangeHistoryCreator<EntryType>
{
   /** A container for the history entries collected from the property change events of the observed owner. */
   private final MESChangeHistoryEventListOfHistoryOwner<EntryType> eventStore = new MESChangeHistoryEventListOfHistoryOwner<>();
   
   /** Contains the change history correlated object. */
   private final IMESChangeHistoryOwner observedOwner;
   
   /** The owner change listener instance to be added to the observed owner and removed from it. */
   private PropertyChangeListener historyOwnerChangeListener;
   
   /** Translates technical history owner relevant properties to generic structures and localized strings. */
   private final IPropertySupportForHistoryOwner propertySupport;
   
   /** The preset history owner type reference instance. */
   private final IMESChangeHistoryOwnerRefType referenceType;
   
   /** Support for external property listeners. */
   private final PropertyChangeSupport propertyChangeSupportForExternalListeners;
  
  /**
    * Constructor.
    * @param owner - the observed object to be stored as reference with the change history entries.
    * @param propSupport - callback for query about properties.
    * @param refType - the history owner type.
    */
   public AbstractMESChangeHistoryCreator(
         IMESChangeHistoryOwner owner,
         IPropertySupportForHistoryOwner propSupport,
         IMESChangeHistoryOwnerRefType refType)
   {
      observedOwner = owner;
      propertySupport = propSupport;
      referenceType = refType;
      // This creator is the source only for events that the support builds itself. Events passed
      // to firePropertyChange keep their own source.
      propertyChangeSupportForExternalListeners = new PropertyChangeSupport(this);
   }
   
   @Override
   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
      propertyChangeSupportForExternalListeners.addPropertyChangeListener(listener);
   }

   @Override
   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
      propertyChangeSupportForExternalListeners.removePropertyChangeListener(listener);
   }

   /**
    * The event is passed to the external listeners only. No history entry is created.
    */
   public void firePropertyChangeExternalListeners(PropertyChangeEvent event)
   {
      // The event is forwarded as given. PropertyChangeSupport skips it when its old and new
      // values are equal and non-null.
      propertyChangeSupportForExternalListeners.firePropertyChange(event);
   }
   
   protected IMESChangeHistoryOwner getObservedOwner()
   {
      return observedOwner;
   }

   /**
    * Removes the event identified by change type and referenced object from the {@link #eventStore}.
    * @param changeType - the change history entry type instance.
    * @param ownerChildRef - the object that is identifying the event which still is in the {@link #eventStore} list of this instance.
    * @return the removed event as returned by the event store.
    */
   protected MESChangeHistoryEventListOfHistoryOwner.MESChangeHistoryEvent removeEvent(IMESChangeHistoryChangeType changeType, IMESChangeHistoryOwner ownerChildRef)
   {
      return eventStore.removeEvent(changeType, ownerChildRef);
   }
   
   protected boolean updateNewValueOrClearEvent(EntryType historyEntry, String newValueNotLocalized, final String newValueLocalized)
   {      
      // Here the localized new value is compared with the old object value. If they are equal, the
      // entry is dropped from the event store and false is returned. The entry must already be in
      // the store, or removeNonEvent throws.
      if (valuesAreEqual(newValueLocalized, historyEntry.getOldObjectValue()))
      {
         removeNonEvent(historyEntry);
         return false;
      }
      else
      {
         historyEntry.setNewValueLocalized(newValueLocalized);
         historyEntry.setNewValueNotLocalized(newValueNotLocalized);
      }
      return true;
   }
   
   /**
    * Set the new value for the update attribute event or remove the event if it has no net change.
    * @param historyEntry - change history entry that has to be analyzed.
    * @param newValueArg - new object value to be set or cleared.
    * @param attributeName - attribute name of object for the change history event for special handling applying choice list values.
    * @return true if the value has changed and is not the same as the old value or false if there is no change.
    */
   protected boolean updateNewValueOrClearEvent(EntryType historyEntry, Object newValueArg, String attributeName)
   {      
      Object oldObjectValue = historyEntry.getOldObjectValue();
      short shortValue = historyEntry.getDataType().shortValue();
      
      Object objectToLocalize;
      Object objectToStore;
      // keyed objects are represented by their key unless the entry's data type is 11
      if ((newValueArg instanceof Keyed) && (11 != shortValue))
      {
         objectToLocalize = ((Keyed) newValueArg).getKey();
         objectToStore = ((Keyed) newValueArg).getKey();
      }
      else
      {
         objectToLocalize = newValueArg;
         objectToStore = newValueArg;
      }   

      String localizedValue;
      // Without an attribute name there is no property to inspect, so choice list and date
      // handling is skipped.
      if(StringUtils.isNotEmpty(attributeName))
      {                        
         /* 
            Mapping the property-change to an attribute is available.
            Therefore handling special cases for choicelist elements and date times is allowed.
         */ 
         short attributeDataType = MesClassUtility.getDataType(propertySupport.getPropertyType(attributeName));
         String specialCaseValue = handleSpecialCasesForUpdateEntryAttributeEvent(attributeDataType, objectToLocalize, attributeName);
         // An empty result means no special case applied: no descriptor, no choice list, and data
         // type not 6, or a null date. The entry's own getLocalizedValue is used instead.
         if(StringUtils.isNotEmpty(specialCaseValue))
         {
            localizedValue = specialCaseValue;
         }
         else
         {
            localizedValue = historyEntry.getLocalizedValue(objectToLocalize);
         }
      }
      else
      {
         localizedValue = historyEntry.getLocalizedValue(objectToLocalize);
      }

      // The new value's localized text is compared with the entry's old object value, not its old
      // localized text. Null and "" count as equal. For example, an old value of null and a new
      // text of "" remove the entry, but Long 5 against "5" does not match.
      if (valuesAreEqual(localizedValue, oldObjectValue))
      {
         removeNonEvent(historyEntry);
         return false;
      }
      else
      {
         // A null localized value is stored as "".
         historyEntry.setNewValueLocalized(localizedValue != null ? localizedValue : "");
         // The value stored is the key for Keyed input, as chosen above, written according to the
         // entry's data type.
         MESChangeHistoryEntryHelper.setNewObjectValue(historyEntry, shortValue, objectToStore);
      }
      return true;
   }
   
   /**
    * Compares both values via equals.<br>
    * A null value is taken as equal to null and to the empty string.
    * @param leftValue - one argument for the equals() operation.
    * @param rightValue - the other argument for the equals() operation.
    * @return true if the values are the same by the means of the equals() approach.
    */
   private boolean valuesAreEqual(Object leftValue, Object rightValue)
   {
      if (null == leftValue)
      {
         // hint: replaces null by empty string in case the right value as well
         return (null == rightValue) || ("".equals(rightValue)); 
      }
      else
      {
         if (null == rightValue)
         {
            // hint: replaces null by empty string in case the left value as well
            return "".equals(leftValue); 
         }
      }
      
      return leftValue.equals(rightValue);
   }
   
   /**
    * Delegates to the property support of the history owner.
    * @param propertyName - the property name containing the property change event information.
    * @return the real attribute name of the entry to be written in the change history tables mapped from the property name.
    * @see #updateOrCreateChangeHistoryEntryForPropertyChange(String, Object, Object)
    */
   protected String mapEventPropertyNameToRealAttributeName(String propertyName)
   {
      return propertySupport.mapEventPropertyNameToRealAttributeName(propertyName);
   }
   
   /**
    * Processing the change event for the property.
    * In case of a relevant change to the former value an entry for the change history event will be created and returned
    * or the existing entry will be updated.
    * In case of the net change of the property value resulting in the same value like the starting value, the entry is removed
    * and a null value will be returned.
    * 
    * @param eventPropertyName - the property name containing the property change event information.
    * @param oldValue - old value from the event.
    * @param newValue - new value from the event.
    * @return the entry for the change history event or null if no update resp. no creation has been done.
    * @see #mapEventPropertyNameToRealAttributeName(String)
    */
   protected EntryType updateOrCreateChangeHistoryEntryForPropertyChange(String eventPropertyName, Object oldValue, Object newValue)
   {
      // The event property name is mapped first. Tracking, lookup, labels and change types all use
      // the real attribute name.
      String attributeName = mapEventPropertyNameToRealAttributeName(eventPropertyName); 
      // Untracked attributes return null without touching the event store.
      if (!propertySupport.shallEventsForAttributeBeTracked(attributeName))
      {
         return null;
      }

      // The lookup key is the localized label plus the change type chosen for the owner's current
      // isNew state. An entry is found only if it was made under the same change type.
      IMESChangeHistoryEntryRecord entryToUpdate = findChangeHistoryEntry(attributeName);
      if (null == entryToUpdate)
      {
         return createEntryForUpdateAttributeEvent(attributeName, oldValue, newValue);
      }
      else
      {
         // An existing entry keeps the old value from the first event and only gets the new value
         // updated. If the property returns to that old value, the entry is removed and null is
         // returned. The net change is therefore measured from the first event, not the previous
         // one.
         if (!updateNewValueOrClearEvent((EntryType) entryToUpdate, newValue, attributeName))
         {
            return null;
         }
         else
         {
            return (EntryType) entryToUpdate;
         }
      }
   }
   
   //--------------------------------------- START MONITORING offered to clients of this ------------------------------------------
   /**
    * Start monitoring of change history events.
    * No additional actions.
    */
   @Override
   public void startMonitorChangeHistoryEvents()
   {
      addAllPropertyChangeListeners();
   }
   
   /**
    * Finish monitoring of change history events for the observed object.
    * Clears the collected events and removes the listener from the observed object.
    */
   @Override
   public void finishMonitorChangeHistoryEvents()
   {
      // Collected but unsaved entries are discarded here, not saved.
      eventStore.clear();
      removeAllPropertyChangeListeners();
   }
   
   @Override
   public boolean isMonitoredForChangeHistoryEvents()
   {
      // Monitoring is defined solely by a registered listener.
      return null != historyOwnerChangeListener;
   }
   
   /**
    * Removes the recent change history events and clears the history entry list.
    * In case the observable instance was observed before this call,
    * the instance will now be observed for new events again.
    */
   @Override
   public void clearMonitoredChangeHistoryEvents()
   {
      // The monitoring state is read before finishing, because finishMonitorChangeHistoryEvents
      // resets it to not monitored. On restart a new listener instance is created.
      boolean isStartedChangeHistoryEvent = isMonitoredForChangeHistoryEvents();
      finishMonitorChangeHistoryEvents();
      if (isStartedChangeHistoryEvent)
      {
         startMonitorChangeHistoryEvents();
      }
   }
   
   /**
    * Factory method to create a listener to the change events emitted by the observed owner.
    * @return a {@link PropertyChangeListener} instance to be registered to the observable owner object.
    */
   protected PropertyChangeListener createHistoryOwnerChangeListener()
   {
      // Subclasses can override this to supply their own listener. It is called once per start of
      // monitoring.
      return new HistoryOwnerChangeListener();
   }
   
   /**
    * Add the history owner change listener to the list of the observed history owner.
    * @return true if the owner change listener was added to the owner or false if the owner change listener is already registered.
    */
   protected boolean addAllPropertyChangeListeners()
   {
      // At most one listener is registered. Repeated calls do nothing and return false.
      if (null != historyOwnerChangeListener)
      {
         return false;
      }
      historyOwnerChangeListener = createHistoryOwnerChangeListener();
      observedOwner.addPropertyChangeListener(historyOwnerChangeListener);
      return true;
   }

   /**
    * Remove property change listeners from the observable instance.
    * @return true in case the property listener has been registered and the registration has been removed or false if the owner change listener is already removed.
    */
   protected boolean removeAllPropertyChangeListeners()
   {
      if (null == historyOwnerChangeListener)
      {
         return false;
      }
      // The field is reset so that isMonitoredForChangeHistoryEvents reports false and a later
      // start registers again.
      observedOwner.removePropertyChangeListener(historyOwnerChangeListener);
      historyOwnerChangeListener = null;
      return true;
   }


   /**
    * Does not persist any of the change history entries.
    * Removes exactly that entry instance from the event store and throws an MES exception if it is not contained.
    * @param entryForHistoryUpdate - history entry already added to entry list to be removed from there as well.
    */
   protected void removeNonEvent(EntryType entryForHistoryUpdate)
   {
      // Removal matches this exact entry instance. An entry not in the store is an error.
      if (!eventStore.removeEvent(entryForHistoryUpdate))
      {
         throw new MESRuntimeException("history entry to be removed is not in the list");
      }
   }
   
   // ---------------------- INTERFACE INTERNALS -----------------------
   @Override
   public void saveHistory()
   {
      // The entries are taken out of the store before saving. If the save throws, they are not put
      // back.
      List<EntryType> entriesToSave = getAndRemoveHistoryEntriesForSave();
      // An empty list skips the database call entirely.
      if (!entriesToSave.isEmpty()) 
      {
         saveHistoryEntries(entriesToSave);
      }
   }

   @Override
   public List<EntryType> getChangeHistoryEvents()
   {
      return eventStore.getChangeHistoryEntries();
   }
   
   /**
    * Can be overwritten.
    * @return all history change entries to be saved.
    */
   protected List<EntryType> getAndRemoveHistoryEntriesForSave()
   {
      // The default implementation empties the event store. An override must return entries that
      // saveHistory can persist without saving them twice.
      return eventStore.getChangeHistoryEntryRecordListAndClear();
   }
   
   /**
    * Persists the given history change entries.
    * @param entriesToSave - history change entries to be persisted in the database.
    */
   @SuppressWarnings("unchecked")
   private void saveHistoryEntries(List<EntryType> entriesToSave)
   {
      try
      {
         BulkSaveableMESATObject.saveOptimized((List) entriesToSave);
      }
      catch (DatasweepException e)
      {
         // The checked exception is wrapped so that saveHistory declares none.
         throw new MESRuntimeException("Exception during save of eqm change history entries", e);
      }
   }
   
   // ---------------------- CREATION of Concrete Instances -----------------------
   
   /**
    * History entry creation for the creation use cases of new model instances.
    * @return the entry for the change history event that has been added already to the eventStore for the owner instance.
    */
   @Override
   public abstract EntryType createEntryForCreationOfHistoryOwnerEvent();
   
   /**
    * History entry creation for the deletion use cases of the existing model instance.
    * @return the entry for the change history event that has been added already to the eventStore for the owner instance.
    */
   @Override
   public abstract EntryType createEntryForDeletionOfHistoryOwnerEvent();
   
   /**
    * Creates the import history event.
    * @return the entry for the change history event that has been added already to the eventStore for the owner instance.
    */
   @Override
   public abstract EntryType createEntryForImportChangeHistoryEvent();
   
   /**
    * Creates the migration history event.
    * @param sourceVersionValue - old version value.
    * @param targetVersionValue - new version value.
    * @return the entry for the change history event that has been added already to the eventStore for the owner instance.
    */
   @Override
   public abstract EntryType createEntryForMigrationChangeHistoryEvent(String sourceVersionValue, String targetVersionValue);
   
   /**
    * Creates the import change history event in concrete implementations.
    * The entry is added at the front of the event store and monitoring is started.
    * @param changeTypeForImport - the change type for the import event.
    * @return the entry for the change history event that has been added already to the eventStore for the owner instance.
    */
   protected EntryType createEntryForImportChangeHistoryEvent(IMESChangeHistoryChangeType changeTypeForImport)
   {
      // The owner is attached through the event only. entry.setOwner is not called here, unlike in
      // createAndAddEntry.
      IMESChangeHistoryEntryRecord entry = createNewEntry(referenceType, changeTypeForImport, observedOwner.getIdentifier());
      
      MESChangeHistoryEventListOfHistoryOwner.MESChangeHistoryEvent event = new MESChangeHistoryEventListOfHistoryOwner.MESChangeHistoryEvent(observedOwner, entry);
      //The import history element needs to be added as the first element of the list as it is the oldest one.
      eventStore.addEventToFront(event);
      // Monitoring starts after the entry is in place. The call does nothing if a listener is
      // already registered.
      startMonitorChangeHistoryEvents();
      return (EntryType) entry;
   }
   
   /**
    * Creates the migration change history event in concrete implementations.<br>
    * The old values are set to the source version and the new values to the target version.
    * The entry is added at the front of the event store and monitoring is started.
    * @param changeTypeForMigration - this is the event type for a migration action.
    * @param sourceVersionValue - old version value.
    * @param targetVersionValue - new version value.
    * @return the entry for the change history event that has been added already to the eventStore for the owner instance.
    */
   protected EntryType createEntryForMigrationChangeHistoryEvent(
         IMESChangeHistoryChangeType changeTypeForMigration, String sourceVersionValue, String targetVersionValue)
   {
      IMESChangeHistoryEntryRecord entry = createNewEntry(referenceType, changeTypeForMigration, observedOwner.getIdentifier());
      
      // The data type is set to the fixed value 4. There is no attribute here to derive it from.
      entry.setDataType(4L);

      // The version strings are stored unchanged as both the localized and the not-localized
      // values.
      entry.setOldValueLocalized(sourceVersionValue);
      entry.setOldValueNotLocalized(sourceVersionValue);

      entry.setNewValueLocalized(targetVersionValue);
      entry.setNewValueNotLocalized(targetVersionValue);
      
      MESChangeHistoryEventListOfHistoryOwner.MESChangeHistoryEvent event = new MESChangeHistoryEventListOfHistoryOwner.MESChangeHistoryEvent(observedOwner, entry);
      //The migration history element is added as the first element of the list.
      eventStore.addEventToFront(event);
      // Monitoring starts after the entry is in place. The call does nothing if a listener is
      // already registered.
      startMonitorChangeHistoryEvents();
      return (EntryType) entry;
   }

   /**
    * Creates the change history event for modification of a property.
    * @param attributeName - the real attribute name.
    * @param oldValue - old value from the event.
    * @param newValue - new value from the event.
    * @return the history entry or null if both values are null or empty.
    */
   private EntryType createEntryForUpdateAttributeEvent(String attributeName, Object oldValue, Object newValue)
   {
         // When both values are null or "", no entry is created and null is returned. For example,
         // old "" and new null give null.
         if(isNullOrEmpty(oldValue) && isNullOrEmpty(newValue)) {
            return null;
         }

      short dataType = MesClassUtility.getDataType(propertySupport.getPropertyType(attributeName));
      String locAttributeName = propertySupport.getI18nAttributeLabel(attributeName);
      // The change type depends on whether the owner is new. The same attribute may therefore get
      // a different change type after the owner is first saved.
      boolean isNewOwner = observedOwner.isNew(); 
      return createEntryForUpdateAttributeEvent(
            attributeName, 
            locAttributeName, 
            dataType, 
            oldValue, 
            newValue, 
            propertySupport.getChangeTypeForUpdateAttribute(attributeName, isNewOwner));
   }
   
   /**
    * Checks whether the value is null or the empty string.
    * @param value - potential value for change history.
    * @return true if the value is null or empty.
    */
   private static boolean isNullOrEmpty(Object value)
   {
      return ((null == value) || ("".equals(value)));
   }
   
   /**
    * Find change history entry via attribute name.
    * The localized attribute label and the change type for the attribute update are used for the lookup.
    * @param attributeName - used to lookup the real change type.
    * @return change history entry with preset key values or null.
    */
   private EntryType findChangeHistoryEntry(String attributeName)
   {
      String affectedAttribute = propertySupport.getI18nAttributeLabel(attributeName);
      boolean isNewOwner = observedOwner.isNew(); 
      return findChangeHistoryEntry(affectedAttribute, propertySupport.getChangeTypeForUpdateAttribute(attributeName, isNewOwner));
   }
  
   /**
    * Find change history entry via preset values.
    * @param affectedAttribute - in most cases the name of the attribute.
    * @param changeType - the change type instance.
    * @return null if no such change history entry exists, otherwise the entry with the preset values.
    */
   protected EntryType findChangeHistoryEntry(String affectedAttribute, IMESChangeHistoryChangeType changeType)
   {
      return eventStore.findChangeHistoryEntry(changeType, affectedAttribute, observedOwner);
   }
  
   /**
    * Creates the entry instance for the update attribute change event.
    * 
    * @param attributeName - real attribute name for extraction of choice list.
    * @param affectedAttribute - the user friendly name of the history entry to be printed in UI and exports.
    * @param dataType - the data type of the entry value.
    * @param oldValue - the old value from the property changed event.
    * @param newValue - the new value from the property changed event.
    * @param changeType - the change type provided by the property support.
    * @return the new entry already added to the event store list for the observed owner.
    */
   private EntryType createEntryForUpdateAttributeEvent(
         String attributeName, 
         String affectedAttribute,
         final short dataType, 
         Object oldValue,
         Object newValue,
         IMESChangeHistoryChangeType changeType)
   {
      // The entry is added to the event store before its fields are filled. It is already in the
      // store if a later step throws.
      IMESChangeHistoryEntryRecord entry = createAndAddEntry(changeType, affectedAttribute);
      
      final String propName = attributeName;
      entry.setPropertyName(propName);
      
      entry.setDataType(Long.valueOf(dataType));
      entry.setAttributeName(attributeName);
      entry.setAttributeNameLocalized(affectedAttribute);
   
      Object newOldObjectValue = oldValue;
      // Before saving for the first time, don't store the default values
      // as old value in the history.
      if (observedOwner.isNew())
      {
         newOldObjectValue = null;
      }
      
      // choicelist elements and date times are handled separately
      if (true == handleSpecialCasesForUpdateAttributeEvent(dataType, newValue, (EntryType) entry, propName, newOldObjectValue))
      {
         return (EntryType) entry;
      }
      entry.setOldObjectValue(newOldObjectValue);            
      entry.setNewObjectValue(newValue);
      
      return (EntryType) entry;
   }

   private String handleSpecialCasesForUpdateEntryAttributeEvent(
         final short dataType,
         Object newValue,
         final String propName)
   {
      // determine special handling due to choicelist or date time requirement
      IMESPropertyDesciptor propertyDescriptor = MESSimpleBeanIntrospectionSupport.INSTANCE.getBeanIntrospector(observedOwner.getClass()).getPropertyDescriptor(propName);
      /* The property descriptor can be null if the owner object doesn't have a corresponding property. */
      if (propertyDescriptor == null)
      {
         // "" tells the caller that no special case applies.
         return "";
      }
      
      Class<?> propertyType = propertyDescriptor.getPropertyType();
      String choicelistName = propertyDescriptor.getChoicelistName();
      // All three conditions must hold: data type 2, property type exactly Long (identity, not a
      // subtype check), and a non-empty choice list name.
      boolean isChoiceListElement =
            (2 == dataType) &&
            (Long.class == propertyType) &&
            (!choicelistName.isEmpty());
      
      if(isChoiceListElement)
      {
         // The value must be a Long here, or the cast throws ClassCastException.
         return handleUpdateEntryAttributeEventForChoiceListElement((Long)newValue, choicelistName);
      }
      
      if(dataType == 6)
      {
         // The value must be a Time or null here, or the cast throws ClassCastException.
         return handleUpdateEntryAttributeEventForDateTime((Time)newValue, propertyDescriptor);
      }
      return "";
   }
   
        
   /**
    * Provides the localized label of a choice list value.
    * @param choiceValue - value of the choiceElement.
    * @param choicelistName - name of the choice list.
    * @return the localized label, for multi-selectable lists the multi-selection label,
    *    or the choice list name if no element is found.
    */
   private String handleUpdateEntryAttributeEventForChoiceListElement(Long choiceValue, String choicelistName)
   {
      IMESChoiceList choiceList = MESChoiceListHelper.fetchChoiceList(choicelistName);
      String valueString;
         
      if (choiceList.isMultiSelectable())
      {
         valueString =  MESChoiceListLabels.toLocalizedMultiSelectionLabel(choicelistName, choiceValue);
      }
      else
      {
         IMESChoiceElement cle = MESChoiceListHelper.getChoiceElement(choiceList, choiceValue);
         // When no element matches the value, the choice list name is returned. Being non-empty,
         // it becomes the displayed value.
         valueString = (cle != null) ? cle.getLocalizedMessage() : choicelistName;
      }
      return valueString;
   }
      
   /**
    * Provides the localized string for a date time property value.
    * @param newTimeValue - the attribute value instance.
    * @param pd  - property descriptor providing the data dictionary element.
    * @return string of the converted date time value
    */
   private String handleUpdateEntryAttributeEventForDateTime(Time newTimeValue, IMESPropertyDesciptor pd)
   {
      String newLocalized;
      // The format comes from the property's data dictionary element. Without one, the unlocalized
      // string form is used.
      DateFormat FORMAT = MESDateUtility.getDateTimeFormat(pd.getDataDictionaryElement());
      if (FORMAT == null)
      {
         newLocalized = LocalizationHelper.convertAttributeValueToUnlocalizedString(newTimeValue, Time.class);
      }
      else
      {
         // The value is rendered in its own time zone. A null value leaves the format's zone
         // unchanged.
         FORMAT.setTimeZone(newTimeValue != null ? newTimeValue.getTimeZone() : FORMAT.getTimeZone());
         // A null time gives "", which makes the caller fall back to the entry's own localization.
         newLocalized = newTimeValue != null ? FORMAT.format(newTimeValue.getCalendar().getTime()) : "";
      }
      
      return newLocalized;
   }
      
   /**
    * Special handling for choicelist elements and date times used as attribute value.
    * @param dataType - the data type from the attribute based on underlying Java type instance.
    * @param newValue - the new value.
    * @param entry - change history entry instance.
    * @param propName - name of the property.
    * @param realOldValue - oldValue before the property change was detected and created this entry.
    * @return true if the value has been handled and stored in the change history entry, otherwise false.
    */
   private boolean handleSpecialCasesForUpdateAttributeEvent(
         final short dataType,
         Object newValue,
         final EntryType entry,
         final String propName,
         Object realOldValue)
   {
      // determine special handling due to choicelist or date time requirement
      IMESPropertyDesciptor propertyDescriptor = MESSimpleBeanIntrospectionSupport.INSTANCE.getBeanIntrospector(observedOwner.getClass()).getPropertyDescriptor(propName);
      
      /* The property descriptor can be null if the owner object doesn't have a corresponding property. */
      if (propertyDescriptor == null)
      {
         // false makes the caller store the raw old and new values.
         return false;
      }
      
      Class<?> propertyType = propertyDescriptor.getPropertyType();
      
      String choicelistName = propertyDescriptor.getChoicelistName();
      boolean isChoiceListElement =
            (2 == dataType) &&
            (Long.class == propertyType) &&
            (!choicelistName.isEmpty());
      
      if(isChoiceListElement)
      {
         // The old value is null for a new owner, and the handler then leaves the old fields
         // alone.
         return handleUpdateAttributeEventForChoiceListElement(entry, (Long)newValue, (Long)realOldValue, propertyDescriptor);
      }
      
      if(dataType == 6)
      {
         return handleUpdateAttributeEventForDateTime((Time)newValue, entry, (Time)realOldValue, propertyDescriptor);
      }
      return false;
   }
      
   /**
    * This handling puts the choicelist element message instead of the value long in the entry.
    * 
    * @param entry - change history event related record to be updated.
    * @param newValue - value of the choiceElement.
    * @param realOldValue - old value of the choiceElement.
    * @param pd  - property descriptor for the entry object.
    * @return always true.
    */
   private boolean handleUpdateAttributeEventForChoiceListElement(EntryType entry, Long newValue, Long realOldValue, IMESPropertyDesciptor pd)
   {
      String choicelistName = pd.getChoicelistName();
      
      // branch based on single or multi selection choicelist usage
      IMESChoiceList choiceList = MESChoiceListHelper.fetchChoiceList(choicelistName);
      
      // A value left null here means the corresponding localized field is not written.
      String newLocalized = null;
      String oldLocalized = null;
      if (choiceList.isMultiSelectable())
      {
         newLocalized = MESChoiceListLabels.toLocalizedMultiSelectionLabel(choicelistName, newValue);
         // For multi-selectable lists the raw Long is stored as the object value. For
         // single-selection lists, the element's meaning is stored as the not-localized text
         // instead.
         MESChangeHistoryEntryHelper.setNewObjectValue(entry, (short) 2, newValue);
         if (realOldValue != null)
         {
            oldLocalized = MESChoiceListLabels.toLocalizedMultiSelectionLabel(choicelistName, realOldValue);
            MESChangeHistoryEntryHelper.setOldObjectValue(entry, (short) 2, realOldValue);
         }
      }
      else
      {
         IMESChoiceElement choice = null;
         choice = MESChoiceListHelper.getChoiceElement(choiceList, newValue);
         if (choice != null)
         {
            newLocalized = choice.getLocalizedMessage();
            entry.setNewValueNotLocalized(choice.getMeaning());
         }
         if (realOldValue != null)
         {
            IMESChoiceElement choiceOld = MESChoiceListHelper.getChoiceElement(choiceList, realOldValue);
            if (choiceOld != null)
            {
               oldLocalized = choiceOld.getLocalizedMessage();
               entry.setOldValueNotLocalized(choiceOld.getMeaning());
            }
         }
      }
      if (newLocalized != null)
      {
         entry.setNewValueLocalized(newLocalized);
      }
      if (oldLocalized != null)
      {
         entry.setOldValueLocalized(oldLocalized);
      }
      // This returns true even when no choice element matches. The generic setters are then
      // skipped, and the localized fields for an unmatched value stay unset.
      return true;
   }
   
   private boolean handleUpdateAttributeEventForDateTime(Time newTimeValue, EntryType entry, Time realValueOld, IMESPropertyDesciptor pd)
   {
      
      String newLocalized;
      String oldLocalized;
      DateFormat FORMAT = MESDateUtility.getDateTimeFormat(pd.getDataDictionaryElement());
      if (FORMAT == null)
      {
         oldLocalized = LocalizationHelper.convertAttributeValueToUnlocalizedString(realValueOld, Time.class);
         newLocalized = LocalizationHelper.convertAttributeValueToUnlocalizedString(newTimeValue, Time.class);
      }
      else
      {
         // The format takes the new value's time zone and formats the old value with it too. Both
         // times are therefore shown in one zone. When the new value is null, the format keeps its
         // own zone.
         FORMAT.setTimeZone(newTimeValue != null ? newTimeValue.getTimeZone() : FORMAT.getTimeZone());
         oldLocalized = realValueOld != null ? FORMAT.format(realValueOld.getCalendar().getTime()) : "";
         newLocalized = newTimeValue != null ? FORMAT.format(newTimeValue.getCalendar().getTime()) : "";
      }
       
      // Each side is written only when its value is non-null. A null side keeps whatever the entry
      // already holds.
      if (newTimeValue != null)
      {
         entry.setNewValueLocalized(newLocalized);
         entry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(newTimeValue, Time.class));
      }
      if (realValueOld != null)
      {
         entry.setOldValueLocalized(oldLocalized);
         entry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(realValueOld, Time.class));
      }
      return true;
   }
   
   /**
    * Creates an entry for the observed owner and starts listening to its property changes.<br>
    * The owner identifier must not be empty.
    * @param changeType - the change type of the entry.
    * @return the entry for the change history event that has been added already to the eventStore for the owner instance.
    */
   protected EntryType createAndAddEntry(IMESChangeHistoryChangeType changeType)
   {
      // The identifier becomes the affected object, so an empty identifier is rejected before
      // anything is added to the store.
      if (StringUtils.isEmpty(observedOwner.getIdentifier()))
      {
         throw new IllegalArgumentException("'createAndAddEntry' expects that the owner identifier is not empty.");
      }
      IMESChangeHistoryEntryRecord entry = createAndAddEntry(changeType, observedOwner.getIdentifier());
      // Listening starts only after the entry exists. The call does nothing if a listener is
      // already registered.
      addAllPropertyChangeListeners();
      
      return (EntryType) entry;
   }

   /**
    * Creates an entry for the observed owner and adds it to the event store.
    * @param changeType the change type of the entry.
    * @param affectedObject the affected object of the entry.
    * @return the history entry that was already added to the event store.
    */
   protected EntryType createAndAddEntry(IMESChangeHistoryChangeType changeType, String affectedObject)
   {
      return createAndAddEntry(observedOwner , referenceType, changeType, affectedObject);
   }
  
   /**
    * Creates and adds the entry to the internal list of the observed owner.
    * 
    * This method can be used to create entries for objects other than the observedOwner as well.
    * 
    * @param owner - main Object of the entry
    * @param refType - owner reference type.
    * @param changeType - change type instance.
    * @param affectedObject - identifier of the history entry.
    * @return the history entry that was added to the event store.
    */
   protected EntryType createAndAddEntry(
         IMESChangeHistoryOwner owner, 
         IMESChangeHistoryOwnerRefType refType, 
         IMESChangeHistoryChangeType changeType, 
         String affectedObject)
   {
      IMESChangeHistoryEntryRecord entry = createNewEntry(refType, changeType, affectedObject);
      // The owner may be an object other than the observed owner. The entry and its event both
      // reference the one passed in.
      entry.setOwner(owner);
      
      MESChangeHistoryEventListOfHistoryOwner.MESChangeHistoryEvent event = new MESChangeHistoryEventListOfHistoryOwner.MESChangeHistoryEvent(owner, entry);
      eventStore.addEvent(event);

      return (EntryType) entry;
   }
   
   /**
    * Create and return an initialized entry.
    * 
    * @param refType - owner type.
    * @param changeType - change type instance.
    * @param affectedObject - id of the history entry.
    * @return initialized new entry instance.
    */
   private EntryType createNewEntry(IMESChangeHistoryOwnerRefType refType, IMESChangeHistoryChangeType changeType, String affectedObject)
   {
      IMESChangeHistoryEntryRecord entry = createNewEntryInstance();
      entry.setChangeType(changeType);
      entry.setAffectedObject(affectedObject);
      // Only the reference type's identifier is kept on the entry.
      entry.setRefType(refType.getIdentifier());
      
      return (EntryType) entry;
   }
   
  /**
   * @return new instance of the concrete history entry implementation.
   */
  protected abstract EntryType createNewEntryInstance();
    
   /**
   * Get collection of change history entries.
   * @return ordered list of change events.
   */
  protected MESChangeHistoryEventListOfHistoryOwner<EntryType> getEventStore()
  {
     return eventStore;
  }
  
  @Override
  public String toString()
  {
     return "ChangeHistoryCreator(" + observedOwner.toString() + ")";
  }
  
  protected void createInitialEntriesForEachColumn(List<String> attrHiddenList)
  {
     // A copy of the descriptors is iterated.
     final List<IMESPropertyDesciptor> propertyList = MESSimpleBeanIntrospectionSupport.INSTANCE.getBeanIntrospector(getObservedOwner().getClass()).getCopyOfPropertyDescriptors();
   
     // iterate over each attribute and create the initial entry for the change history
     for (IMESPropertyDesciptor pd : propertyList) 
     {
        // Hidden and read-only properties get no initial entry. The attribute list passed in
        // excludes more by name.
        if (pd.isHidden() || !pd.isEditable())
        {
           continue;
        }
        final String realAttributeName = pd.getName();
        if (attrHiddenList.contains(realAttributeName))
        {
           continue;
        }

        Object operationValue = pd.getValue(getObservedOwner()); 
        // Properties whose value is null are skipped. For the others, the old value is null, so
        // the entry shows only the current value.
        if (operationValue != null)
        {
           String eventPropertyName = mapEventPropertyNameToRealAttributeName(realAttributeName);
           Object oldValue = null;
           Object newValue = operationValue;
           // With no old value, a property whose value is "" creates no entry.
           updateOrCreateChangeHistoryEntryForPropertyChange(eventPropertyName, oldValue, newValue);
        }
     }
     
  }

  /**
    * Listens to the property changes of the observed owner, creates or updates the change history entries
    * and forwards the events to the external listeners.
    */
   protected class HistoryOwnerChangeListener implements PropertyChangeListener
   {
      /**
       * Each owner property event updates the history first and is then forwarded.
       */
      @Override
      public void propertyChange(PropertyChangeEvent evt)
      {
         String propertyname = evt.getPropertyName();
         // History handling runs before forwarding, so external listeners see the event store
         // already updated for this change.
         handlePropertyChangeEvent(propertyname, evt.getOldValue(), evt.getNewValue(), evt);
         
         // forward the event to external property listeners
         propertyChangeSupportForExternalListeners.firePropertyChange(evt);
      }
      
      /**
       * Creates or updates the change history entry for the property change.
       * @param evtPropertyName - the property of the property change event instance.
       * @param evtOldValue - the oldValue of the property.
       * @param evtNewValue - the newValue of the property
       * @param evt - custom implementations can use all information from event given as direct argument.
       */
      protected void handlePropertyChangeEvent(String evtPropertyName, Object evtOldValue, Object evtNewValue, PropertyChangeEvent evt)
      {         
         updateOrCreateChangeHistoryEntryForPropertyChange(evtPropertyName, evtOldValue, evtNewValue);
      }
   }

}
