/*
 * Defines the categories of the set list and sorts objects into them. Most categories are tied to
 * one object class. Some show their rows through a wrapper class, and building block templates are
 * split by hierarchy level and by use as entity or group. determineActualCategoriesOfObject tests
 * a real object against every category. determinePossibleCategoriesOfDescribedObject only knows a
 * class, so it returns every category whose class fits. Labels and descriptions come from message
 * keys built from the constant's name, so renaming a constant changes the key that is looked up.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptorUtils;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The categories of the set list. Each category holds objects of one class; building block
 * templates are further divided by hierarchy level and by their use as entity or as group.
 */
public enum SetListCategory
{
   /**
    * Constants with one class use it both for the objects added and for the rows shown.
    */
   MATERIAL(Part.class),
   ERP_BOM_ITEM(IMESERPBomItem.class),
   EQUIPMENT_CLASS(IMESS88EquipmentClass.class),
   EQUIPMENT_PROPERTY_TYPE(IMESEquipmentPropertyType.class),
   WORK_CENTER(WorkCenter.class),
   STATION(Station.class),
   /**
    * Objects of these two categories are shown through the given wrapper class rather than
    * directly.
    */
   RECIPE_ENTITY_CAPABILITY(IRecipeEntityCapability.class, SetListCapabilityWrapper.class),
   SIGNATURE_PRIVILEGE(AccessPrivilege.class, SetListAccessPrivilegeWrapper.class),
   /**
    * All building block categories share IBuildingBlockTemplate as their object class. OPERATION
    * and PHASE each appear twice, once for ENTITY and once for GROUP use.
    */
   PROCEDURE_CBB(HierarchyLevel.PROCEDURE, BuildingBlockUsageType.ENTITY),
   UNIT_PROCEDURE_CBB(HierarchyLevel.UNIT_PROCEDURE, BuildingBlockUsageType.ENTITY),
   OPERATION_CBB(HierarchyLevel.OPERATION, BuildingBlockUsageType.ENTITY),
   PHASE_CBB(HierarchyLevel.PHASE, BuildingBlockUsageType.ENTITY),
   OPERATION_GROUP(HierarchyLevel.OPERATION, BuildingBlockUsageType.GROUP),
   PHASE_GROUP(HierarchyLevel.PHASE, BuildingBlockUsageType.GROUP),
   TEMPORARY_CBB(TemporaryBuildingBlockForPaste.class);

   /** class of the objects added to the category */
   private final Class<?> externalClass;

   /** class of the rows shown for the category; null for building blocks, see {@link #getInternalClassForCategory()} */
   private final Class<?> internalClass;

   /**
    * Non-null only for building block categories; getInternalClassForCategory and
    * isCategoryOfObject use that to single out building block categories.
    */
   private final HierarchyLevel buildingBlockLevel;

   /**
    * Usage type the template must allow; null outside building block categories.
    */
   private final BuildingBlockUsageType buildingBlockUsageType;

   private SetListCategory(final Class<?> theClass)
   {
      // The single class serves as both the external class and the internal class.
      this(theClass, theClass);
   }

   private SetListCategory(final Class<?> theExternalClass, final Class<?> theInternalClass)
   {
      externalClass= theExternalClass;
      internalClass= theInternalClass;
      buildingBlockLevel= null;
      buildingBlockUsageType= null;
   }

   private SetListCategory(final HierarchyLevel level, final BuildingBlockUsageType usageType)
   {
      externalClass= IBuildingBlockTemplate.class;
      // No row class is stored; getInternalClassForCategory derives it from the level when asked.
      internalClass= null;
      buildingBlockLevel= level;
      buildingBlockUsageType= usageType;
   }

   public String getLocalizedRepresentation()
   {
      // The key is built from the constant's name in camel case between a fixed prefix and
      // "_Label".
      return SFCEditorMessages.getMessage("SetlistCategory_" + StringUtilsEx.toCamelCase(name()) + "_Label");
   }

   /** @return the localized representation with only its first letter in upper case */
   public String getLocalizedRepresentationSentenceCase()
   {
      final String representation= getLocalizedRepresentation();
      // Null or empty text is returned unchanged, since the substring calls below need at least
      // one character.
      if(representation == null || representation.isEmpty())
      {
         return representation;
      }
      // Upper-cases the first character and lower-cases the rest in the default locale, so "WORK
      // CENTER" becomes "Work center".
      return representation.substring(0, 1).toUpperCase() + representation.substring(1).toLowerCase();
   }

   public String getLocalizedDescription()
   {
      return SFCEditorMessages.getMessage("SetlistCategory_" + StringUtilsEx.toCamelCase(name()) + "_Description");
   }

   /**
    * @return the class of the rows shown for this category: the wrapper class for wrapped objects,
    *         the building block template class of the level for building blocks
    */
   public Class<?> getInternalClassForCategory()
   {
      if(buildingBlockLevel != null)
      {
         // The row class comes from the building block structure type and this category's level,
         // so entity and group categories on the same level get the same class.
         return ObjectDescriptorUtils.getS88StructureHeaderEntityClass(RecipeStructureType.BUILDING_BLOCK,
               buildingBlockLevel);
      }
      return internalClass;
   }

   /** @return the class of the objects added to this category */
   public Class<?> getActualObjectType()
   {
      return externalClass;
   }

   /** @return true if the given object belongs to this category */
   private boolean isCategoryOfObject(final Object object)
   {
      // isInstance is false for null, so a null object belongs to no category.
      if(!externalClass.isInstance(object))
      {
         return false;
      }
      if(buildingBlockLevel != null)
      {
         // The cast holds because only building block categories set a level, and their external
         // class is IBuildingBlockTemplate.
         final IBuildingBlockTemplate template= (IBuildingBlockTemplate) object;
         // A phase template allowing both ENTITY and GROUP matches PHASE_CBB and PHASE_GROUP,
         // while one allowing only GROUP matches PHASE_GROUP alone.
         return template.getHierarchyLevel() == buildingBlockLevel
               && template.getAllowedUsageTypes().contains(buildingBlockUsageType);
      }
      return true;
   }

   /** @return the categories the given object belongs to, e.g. a building block usable as entity and as group */
   public static Set<SetListCategory> determineActualCategoriesOfObject(final Object object)
   {
      // The EnumSet keeps categories in declaration order and starts empty, so an object matching
      // nothing yields an empty set.
      final Set<SetListCategory> categories= EnumSet.noneOf(SetListCategory.class);
      // Every category is tested rather than stopping at the first match, so one object can land
      // in several categories.
      for(final SetListCategory category : values())
      {
         if(category.isCategoryOfObject(object))
         {
            categories.add(category);
         }
      }
      return categories;
   }

   /**
    * The descriptor only knows the class of the object, so every category holding objects of that
    * class is possible.
    */
   public static Collection<SetListCategory> determinePossibleCategoriesOfDescribedObject(
         final ObjectDescriptor objectDescriptor)
   {
      final List<SetListCategory> categories= new ArrayList<>();
      final Class<?> implementationClass= objectDescriptor.getImplementationClass();
      // A descriptor without an implementation class yields an empty list rather than an
      // exception.
      if(implementationClass == null)
      {
         return categories;
      }
      for(final SetListCategory category : values())
      {
         // isAssignableFrom also accepts subclasses and implementors. Any class implementing
         // IBuildingBlockTemplate therefore yields all six building block categories, since level
         // and usage cannot be told from a class.
         if(category.externalClass.isAssignableFrom(implementationClass))
         {
            categories.add(category);
         }
      }
      return categories;
   }

   /** @return how building blocks of the category are used; null for other categories */
   public static BuildingBlockUsageType getBuildingBlockUsageType(final SetListCategory category)
   {
      // Null is returned for every category that is not a building block category.
      return category.buildingBlockUsageType;
   }

   /** @return the category of the building blocks used as entities on the given level */
   public static SetListCategory getCategoryForCBBHierarchyLevel(final HierarchyLevel level)
   {
      for(final SetListCategory category : values())
      {
         // Only ENTITY categories are searched, so for OPERATION this returns OPERATION_CBB, never
         // OPERATION_GROUP. Non-building-block categories have a null usage type, so even a null
         // level matches nothing.
         if(category.buildingBlockLevel == level && category.buildingBlockUsageType == BuildingBlockUsageType.ENTITY)
         {
            return category;
         }
      }
      // Reached for a level with no ENTITY category, null included.
      throw new IllegalArgumentException("no building block category for level " + level);
   }
}
