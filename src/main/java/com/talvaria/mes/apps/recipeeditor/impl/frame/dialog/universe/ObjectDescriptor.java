/*
 * Identifies a database object by key and implementation class, so a universe can refer to the
 * object without holding it. A descriptor is built either from a key and a universe configuration,
 * which resolves the class from its configured class name, or from an already loaded Keyed object.
 * The class decides how the object is reached later: AT objects through the wrapper class name,
 * other objects through the object type number derived from the class. isDescribedObject matches a
 * loaded object back to its descriptor by class and key.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;

/**
 * Describes one database object shown in a universe by its key and its implementation class,
 * without holding the object itself. {@link ObjectDescriptorUtils} loads the described object.
 */
public final class ObjectDescriptor
{
   private final long key;

   private final Class<?> implementationClass;

   private ObjectDescriptor(final long theKey, final Class<?> theImplementationClass)
   {
      this.key= theKey;
      this.implementationClass= theImplementationClass;
   }

   /** Describes the object with the given key of the given universe object type. */
   public static ObjectDescriptor create(final long key, final IUniverseObjectType objectType)
   {
      // Builds a configuration for the object type; the overload it calls only reads the
      // implementation class name from it.
      return create(key, new UniverseConfigurationForObjectType(objectType));
   }

   /** Describes the object with the given key of the table configured for the object type. */
   public static ObjectDescriptor create(final long key, final IUniverseConfigurationForObjectType objectConfig)
   {
      // The class is resolved by MesClassUtility.getBeanClass from the configured name, and the
      // key is stored as given.
      return new ObjectDescriptor(key, MesClassUtility.getBeanClass(objectConfig.getImplementationClassName()));
   }

   /** Describes the given object; <code>null</code> for no object. */
   public static ObjectDescriptor create(final Keyed object)
   {
      // Uses the runtime class of the object, so an instance of a subclass is described by that
      // subclass.
      return object == null ? null : new ObjectDescriptor(object.getKey(), object.getClass());
   }

   public long getKey()
   {
      return key;
   }

   public Class<?> getImplementationClass()
   {
      return implementationClass;
   }

   /** @return true if the object is an AT object ({@link IMESATObject}), false for a {@link Keyed} */
   public boolean isATObject()
   {
      // The null check makes a descriptor without a class answer false here instead of throwing.
      return implementationClass != null && IMESATObject.class.isAssignableFrom(implementationClass);
   }

   /** @return the class name under which the AT object is loaded */
   public String getATWrapperClassName()
   {
      // There is no null check here, unlike in isATObject, so a descriptor without a class throws
      // NullPointerException.
      return implementationClass.getName();
   }

   /** @return the object type under which the {@link Keyed} object is loaded */
   public short getObjectType()
   {
      return MesClassUtility.getObjectType(implementationClass);
   }

   /**
    * @return true if the given object is of the described class and has the described key
    */
   public boolean isDescribedObject(final Object object)
   {
      // An object of another class never matches, even with the same key. For example, an object
      // with key 42 that is not an instance of the described class returns false.
      if(implementationClass == null || !implementationClass.isInstance(object))
      {
         return false;
      }
      // The key is compared through whichever interface the object implements. An instance that is
      // neither Keyed nor IMESATObject falls through to false.
      if(object instanceof Keyed)
      {
         return ((Keyed) object).getKey() == key;
      }
      if(object instanceof IMESATObject)
      {
         return ((IMESATObject) object).getKey() == key;
      }
      return false;
   }

   /**
    * Master recipes and workflows share the {@link MasterRecipe} class, so the structure type is
    * read from the described master recipe's S88 structure category.
    */
   public static RecipeStructureType determineRecipeStructureTypeForMasterRecipeObjectDescriptor(
         final ObjectDescriptor objectDesc)
   {
      // Loads the described object and casts it, so the descriptor has to describe a MasterRecipe
      // or a ClassCastException follows.
      final MasterRecipe masterRecipe= (MasterRecipe) ObjectDescriptorUtils.getObjectInstance(objectDesc);
      final IS88RecipeService s88Service= ServiceFactory.getService(IS88RecipeService.class);
      // The S88 service wraps the master recipe, and the structure category of that wrapper
      // selects the RecipeStructureType.
      return RecipeStructureType.fromS88StructureCategory(s88Service.createMasterRecipe(masterRecipe)
            .getStructureCategory());
   }

   @Override
   public String toString()
   {
      // Prints the simple class name, or null when there is no class, followed by the key.
      return "ObjectDescriptor[" + (implementationClass == null ? null : implementationClass.getSimpleName()) + ", key="
            + key + "]";
   }
}
