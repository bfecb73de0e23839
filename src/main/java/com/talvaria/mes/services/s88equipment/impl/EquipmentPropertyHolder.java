/*
 * Manages the equipment properties of one owning object. It loads them lazily from the database on
 * first access and wraps them in a list that passes element changes on to the owner's property
 * change support under the given property name. Adding a property checks that its type is unique
 * and, where required, that its technical type is unique; it then gives the property the next
 * Specification tab position and may attach a tag group. Removing a property closes the gap in its
 * category's positions. Saving and deleting run as database operations on the loaded list, while
 * refresh discards the list, reloads it and bulk loads the related tag groups and tags.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectCacheDisableSingleRefreshDuringBulkLoad;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagService;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupFilter;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IExtendedEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.utils.EqmAssignedObjectsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

class EquipmentPropertyHolder implements IExtendedEquipmentPropertyHolder
{
   /**
    * Null until the first load, and reset to null by refreshProperties so that the next access
    * reloads it; volatile so that a load or reset done on one thread is seen by others.
    */
   private volatile EquipmentPropertyList<IMESEquipmentProperty<?>> equipmentProperties;
   private final IEquipmentPropertyParent owner;
   private final IPropertyChangeSupport ownerPropertyChangeSupport;
   private final String childrenPropertyName;

   /**
    * The owner is asked for its new state, its class and its identifier, while ownerPCS and the
    * property name go to the list so that its change events reach the owner.
    */
   EquipmentPropertyHolder(final IEquipmentPropertyParent theOwner, final IPropertyChangeSupport ownerPCS, final String theChildrenPropertyName)
   {
      this.owner = theOwner;
      this.ownerPropertyChangeSupport = ownerPCS;
      this.childrenPropertyName = theChildrenPropertyName;
   }

   @Override
   public List<IMESEquipmentProperty<?>> getProperties() 
   {
      initPropertiesIfNecessary();
      return equipmentProperties.elements();
   }
   
	/**
	 * Linear search by identifier that returns the first match, or null when no property matches;
	 * it loads the properties first if needed.
	 */
	public IMESEquipmentProperty<?> getProperty(final String name)
	{
		for (final IMESEquipmentProperty<?> property : getProperties())
		{
			final String id = property.getIdentifier();
			if (id.equals(name)) return property;
		}
		return null;
	}
   
   private void initPropertiesIfNecessary()
   {
      if(equipmentProperties == null)
      {
         final List<IMESEquipmentProperty<?>> list = loadPropertiesFromDB();
         equipmentProperties = new EquipmentPropertyList<IMESEquipmentProperty<?>>(ownerPropertyChangeSupport, childrenPropertyName, list);
         // Observation starts only after the list holds the loaded elements, so changes to each of
         // them are passed on.
         equipmentProperties.startObservingPropertyChangesOfElements();
      }
   }
   
   private List<IMESEquipmentProperty<?>> loadPropertiesFromDB()
   {
      final List<IMESEquipmentProperty<?>> list = new ArrayList<>();
      // An owner that is still new has nothing stored, so no query runs and the list stays empty.
      if(!owner.isNew())
      {
         final MESEquipmentPropertyFilter filter = new MESEquipmentPropertyFilter();
         try
         {
            // Selects the stored properties whose parent is this holder.
            filter.forParentEqualTo(this);
            for (final IMESEquipmentProperty<?> property : filter.getFilteredObjects())
            {
               final IMESEquipmentPropertyType<?> type = property.getEquipmentPropertyType();
               final AbstractTechnicalEquipmentPropertyType technicalFunctionType = type.getTechnicalEquipmentPropertyType();
				   
					// Each loaded property goes through its technical type's reshape, which may
					// hand back another form of it or null; null results are dropped.
					final IMESEquipmentProperty<?> propertyReshaped = technicalFunctionType.reshape(property);

                  if(propertyReshaped == null)
                     continue;

                  list.add(propertyReshaped);
            }
         } 
         catch (DatasweepException e)
         {
            // The checked exception is wrapped as a runtime exception, so the lazy getters do not
            // declare it.
            throw new MESRuntimeException(e);
         }
      }
      return list;
   }
   
   @SuppressWarnings({"rawtypes", "unchecked"})
   @Override
   public <T> IMESEquipmentProperty<T> addProperty(final IMESEquipmentPropertyType<T> propertyType) 
   {
	   // Only a saved, unmodified type is accepted: a null type, or one that is new, changed or
	   // deleted, is rejected before anything is loaded or created.
	   if(propertyType == null)
         throw new IllegalArgumentException("property type must not be null.");

      if(propertyType.isNew() || propertyType.isChanged() || propertyType.isDeleted())
         throw new IllegalArgumentException("property type must be saved");
      
      initPropertiesIfNecessary();
      // Both checks run on the loaded list before the property is created, so a failure leaves the
      // list unchanged.
      assertPropertyTypeIsUnique(propertyType);
      assertUniqueTechnicalPropertyTypeIsUnique(propertyType);
      
      final IMESEquipmentProperty<T> property = propertyType.createProperty();
      property.setParent((IExtendedEquipmentPropertyHolder)this);
      final MESS88EquipmentPropertyUiCategories category = MESS88EquipmentPropertyUiCategories.Specification;
      // The count is taken before the new property is added, so it equals the next free position:
      // with three Specification properties at positions 0 to 2, the new one gets position 3.
      final int numberOfPropertiesForCategory = getNumberOfPropertiesForCategory(category);
      property.setUiTabCategory(category);
      property.setUiTabPosition(numberOfPropertiesForCategory);
      // Properties of an equipment class owner get FALSE for show-on-tile; those of any other
      // owner get null.
      if(IMESS88EquipmentClass.class.isAssignableFrom(owner.getClass()))
         property.setUiShowOnTile(Boolean.FALSE);
      else
         property.setUiShowOnTile(null);
		
	   addTagGroupIfRequired(propertyType, property);

      // Adding to the observed list makes the property part of the next saveAllChanges.
      equipmentProperties.add(property);
      return property;
   }

   private void assertPropertyTypeIsUnique(final IMESEquipmentPropertyType<?> propertyType)
   {
      for (IMESEquipmentProperty<?> property : equipmentProperties)
      {
         // Types are matched with equals, and the first duplicate throws.
         if(property.getEquipmentPropertyType().equals(propertyType))
            throw new IllegalArgumentException("property type can be added only once: " + propertyType);
      }
   }

   private void assertUniqueTechnicalPropertyTypeIsUnique(final IMESEquipmentPropertyType<?> propertyType)
   {
      final AbstractTechnicalEquipmentPropertyType technicalPropertyType = propertyType.getTechnicalEquipmentPropertyType();
      @SuppressWarnings("rawtypes")
      final
      Class clazz = technicalPropertyType.getClass();
      // A non-unique technical type may occur any number of times. A unique one is refused when an
      // existing property's technical type is an instance of the same class, subclasses included.
      if(!technicalPropertyType.isUnique())
         return;
      if(getPropertiesOfTechnicalPropertyType(clazz).isEmpty())
         return;
      throw new IllegalArgumentException("technical property type can be added only once: " + technicalPropertyType);
   }

   @Override
   public int getNumberOfPropertiesForCategory(final MESS88EquipmentPropertyUiCategories category) 
   {
      initPropertiesIfNecessary();
      int result = 0;
      // Counts without loading details or sorting; addProperty uses the result as the next tab
      // position.
      for (IMESEquipmentProperty<?> mesEquipmentProperty : equipmentProperties)
      {
         if(category.equals(mesEquipmentProperty.getUiTabCategory()))
            result++;
      }
      return result;
   }
   
   @Override
   public List<IMESEquipmentProperty<?>> getPropertiesForCategory(final MESS88EquipmentPropertyUiCategories category)
   {
      initPropertiesIfNecessary();
      final List<IMESEquipmentProperty<?>> result = new ArrayList<>();
      for (final IMESEquipmentProperty<?> mesEquipmentProperty : equipmentProperties)
      {
         if(category.equals(mesEquipmentProperty.getUiTabCategory()))
            result.add(mesEquipmentProperty);
      }
      Collections.sort(result, new EqmAssignedObjectsComparator());
      return result;
   }
   
   private List<IMESEquipmentProperty<?>> getSuccessorPropertiesForCategory(final MESS88EquipmentPropertyUiCategories category, final int posIndex) 
   {
      final List<IMESEquipmentProperty<?>> result = new ArrayList<>();
      for (IMESEquipmentProperty<?> property : equipmentProperties)  {
         if(!category.equals(property.getUiTabCategory()))
            continue;
         // A negative posIndex returns every property of the category; otherwise only those at
         // posIndex or later are returned.
         if(posIndex >= 0 && property.getUiTabPosition() < posIndex)
            continue;
         result.add(property);
      }
      Collections.sort(result, new EqmAssignedObjectsComparator());
      return result;
   }

   private <T> void addTagGroupIfRequired(final IMESEquipmentPropertyType<T> propertyType, final IMESEquipmentProperty<T> property) {
      // A property that belongs to an equipment class gets no tag group; any other property gets
      // one only when its type has a tag group definition.
      if (property.getParentEquipmentClass() != null)
	   {
		   return;
	   }
	   
	   if (propertyType.getTagGroupDefinition() != null)
	   {
         property.addTagGroup();
	   }
   }

	@Override
   @SuppressWarnings("rawtypes")
   public void removeProperty(final IMESEquipmentProperty property)
   {
		initPropertiesIfNecessary();
		// A property not in the list is ignored and is not cleaned up.
		if (equipmentProperties.contains(property))
		{
			// Removed before the successors are collected, so the removed property itself is not
			// renumbered.
			equipmentProperties.remove(property);

			// close the gap left in the tab positions of the category
			@SuppressWarnings({"unchecked"})
			final List<IMESEquipmentProperty<?>> successors = getSuccessorPropertiesForCategory(
					property.getUiTabCategory(),
					property.getUiTabPosition());

			// Successors are renumbered from the removed position on: with positions 0, 1, 2 and
			// 3, removing the one at 1 turns 2 and 3 into 1 and 2.
			int pos = property.getUiTabPosition();
			for (IMESEquipmentProperty<?> pro : successors)
			{
				pro.setUiTabPosition(pos);
				pos++;
			}

			// Runs after renumbering, because the renumbering still reads this property's category
			// and position.
			property.cleanup();
		}
   }

   @Override
   @SuppressWarnings("unchecked")
   public <T> IMESEquipmentProperty<T> getPropertyOfType(final IMESEquipmentPropertyType<T> propertyType)
   {
      // Returns the first property whose type equals the given one, cast to that type's parameter,
      // or null.
      final List<IMESEquipmentProperty<?>> allProperties = getProperties();
      for (final IMESEquipmentProperty<?> equipmentProperty : allProperties)
      {
         if(equipmentProperty.getEquipmentPropertyType().equals(propertyType))
            return (IMESEquipmentProperty<T>) equipmentProperty;
      }
      return null;
   }
   
   @Override
   public IMESEquipmentProperty<?> getPropertyWithPurpose(IMESChoiceElement purpose)
   {
      final List<IMESEquipmentProperty<?>> allProperties = getPropertiesOfTechnicalPropertyTypeByPurpose(purpose);
      // Narrows the properties whose type purpose equals the given purpose to one element through
      // CollectionUtility.getSingletonElement.
      return (IMESEquipmentProperty<?>) CollectionUtility.getSingletonElement(allProperties);
   }
   
   @Override
   @SuppressWarnings("unchecked")
   public List<IMESEquipmentProperty<?>> getPropertiesOfTechnicalPropertyType(
         @SuppressWarnings("rawtypes") final Class technicalPropertyTypeClass)
   {
      final List<IMESEquipmentProperty<?>> allProperties = getProperties();
      final List<IMESEquipmentProperty<?>> result = new ArrayList<>();
      for (final IMESEquipmentProperty<?> equipmentProperty : allProperties)
      {
         // Matched with isInstance, so technical types that are subclasses of the given class
         // count too.
         if(technicalPropertyTypeClass.isInstance(equipmentProperty.getEquipmentPropertyType().getTechnicalEquipmentPropertyType()))
            result.add(equipmentProperty);
      }
      return result;
   }
   
   @Override
   public List<IMESEquipmentProperty<?>> getPropertiesOfTechnicalPropertyTypeByPurpose(final IMESChoiceElement purpose)
   {
      final List<IMESEquipmentProperty<?>> allProperties = getProperties();
      final List<IMESEquipmentProperty<?>> result = new ArrayList<>();
      for (final IMESEquipmentProperty<?> equipmentProperty : allProperties)
      {
         // The purpose is the receiver of equals, so it must not be null.
         if(purpose.equals(equipmentProperty.getEquipmentPropertyType().getPurpose()))
            result.add(equipmentProperty);
      }
      return result;
   }
   
   @Override
   public boolean hasPropertyOfType(final IMESEquipmentPropertyType<?> propertyType)
   {
      return getPropertyOfType(propertyType) != null;
   }
   
   @Override
   public boolean hasCapabilityValidation(final CapabilityValidationEnum capabilityValidation)
   {
      return hasCapabilityValidation(capabilityValidation.getChoiceElement());
   }
   
   @Override
   public boolean hasCapabilityValidation(final IMESChoiceElement capabilityValidationChoiceElement)
   {
      for (IMESEquipmentProperty<?> pro : getPropertiesOfTechnicalPropertyType(CapabilityValidationEquipmentPropertyType.class))
      {
         IMESChoiceElement proCapValidation = pro.getEquipmentPropertyType().getCapability();
         
         // Objects.equals lets a null choice element match a type whose capability is null.
         if (Objects.equals(capabilityValidationChoiceElement, proCapValidation))
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public IMESATObject getPropertyOwner()
   {
      return owner;
   }

   @Override
   public String getIdentifier()
   {
      return owner.getIdentifier();
   }
   
   @Override
	public void prepareForBulkSave() throws DatasweepException
	{
		// Only a loaded list can have pending deletions, and this check avoids triggering a load.
		// Time and comment are passed as null, with the default access privilege.
		if (equipmentProperties != null)
       {
			equipmentProperties.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
       }
	}

   @Override
   public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException
   {
      // Saving the holder is the owner's save.
      owner.Save(time, comment, accessPrivilege);
   }

   @Override
   public void saveProperties(final Time time, final String comment, final AccessPrivilege accessPrivilege)
         throws DatasweepException
   {
	   // The Saver's call runs through executeInTransaction.
	   new Saver(time, comment, accessPrivilege).executeInTransaction();
   }
   
   @Override
   public void deleteProperties(final Time time, final String comment, final AccessPrivilege accessPrivilege)
         throws DatasweepException
   {
	   new Deleter(time, comment, accessPrivilege).executeInTransaction();
   }
  
   @Override
   public void refreshProperties()
   {
		// The scope is opened for the tag group class and is closed by try-with-resources after
		// the reload and the bulk queries, including on exception.
		try (MESATObjectCacheDisableSingleRefreshDuringBulkLoad ignore = new MESATObjectCacheDisableSingleRefreshDuringBulkLoad(
				new Class[] { IMESTagGroup.class }))
      {
         if (equipmentProperties != null)
         {
            // The old list is destructed and dropped so that initPropertiesIfNecessary reloads it
            // from the database.
            equipmentProperties.destruct();
            equipmentProperties = null;
         }

         initPropertiesIfNecessary();

         refreshBulkOfMESTagGroupsAndMESLDTags();
      }
   }

   private void refreshBulkOfMESTagGroupsAndMESLDTags() {

		try
		{
			// The same parent filter as in loadPropertiesFromDB, used here as a sub filter.
			MESEquipmentPropertyFilter equipmentPropertyFilter = new MESEquipmentPropertyFilter();

			equipmentPropertyFilter.forParentEqualTo(this);

			IMESLDTagService lDTagService = ServiceFactory.getService(IMESLDTagService.class);

			IMESTagGroupFilter filter = lDTagService.createTagGroupFilter();

			// Selects tag groups that are referenced through "X_tagGroup" by this holder's
			// properties.
			filter.forForeignKeyInSubFilter("X_tagGroup",equipmentPropertyFilter);

			// loads the tag groups of these properties in bulk
			filter.getFilteredObjects();

			// loads the tags of these tag groups in bulk
			IMESLDTagFilter mesTagsFilter = lDTagService.createMESLDTagFilter();

			mesTagsFilter.forOwnerInSubFilter(filter);

			// The result is discarded; the query runs only for its loading effect.
			mesTagsFilter.getFilteredObjects();

		} 
		catch (DatasweepException e)
		{
		 throw new MESRuntimeException(e);
		}
	}

   @Override
   public boolean arePropertiesModified()
   {
      // Reports false for a list that was never loaded, without loading it.
      if(equipmentProperties == null)
         return false;
      return equipmentProperties.isModified();
   }

   public List<IMESEquipmentProperty<?>> getModifiedPersistentRuntimeProperties()
   {
      initPropertiesIfNecessary();
      final List<IMESEquipmentProperty<?>> result = new ArrayList<>();
      for (final IMESEquipmentProperty<?> mesEquipmentProperty : equipmentProperties)
      {
         // Selects only properties that are already stored, are runtime properties and need
         // saving.
         if(!mesEquipmentProperty.isNew() && mesEquipmentProperty.isRuntimeProperty() && mesEquipmentProperty.requiresSave())
            result.add(mesEquipmentProperty);
      }
      return result;
   }

   @Override
   public void refreshAssignments()
   {
      // Refreshing assignments is the same as refreshing the properties.
      refreshProperties();
   }
   
	/**
	 * An inner class, so call works on the holder's list, loading it first if needed.
	 */
	private class Saver extends AbstractDatabaseOperation
	{
		private Saver(final Time time, final String comment, final AccessPrivilege accessPrivilege)
		{
			super(time, comment, accessPrivilege);
		}

		@Override
		public Void call() throws DatasweepException
		{
         initPropertiesIfNecessary();
         if(equipmentProperties != null)
         {
            equipmentProperties.saveAllChanges(time, comment, accessPrivilege);
         }
			return null;
		}
	}
   
	private class Deleter extends AbstractDatabaseOperation
	{
		private Deleter(final Time time, final String comment, final AccessPrivilege accessPrivilege)
		{
			super(time, comment, accessPrivilege);
		}

		@Override
		public Void call() throws DatasweepException
		{
         initPropertiesIfNecessary();
         // initPropertiesIfNecessary guarantees the list exists, so a holder that was never loaded
         // reads its properties from the database before deleting them all.
         equipmentProperties.deleteAll(time, comment, accessPrivilege);
			return null;
		}
	}
}
