package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Class to support IdentityMap of FastModels.
 *
 */
class FastModelIdentityMap
{
   /** Entry map to hold base type and key as entry key and unique FastModel as entry. */
   private final ConcurrentMap<EntryKey, FastModel> entryMap = new ConcurrentHashMap<EntryKey, FastModel>();

   /**
    * Get FastModel reference by key from {@link String}. Search in {@link #entryMap} and return an entry, if present.
    * Otherwise create new {@link FastModel} from the given columns and put and save it in {@link #entryMap}.
    * <p>
    * keyColumn is used as index to specify the column which is used as key in incoming column data. Data type
    * is {@link FastModel.IColumns} AND MUST be a <code>long</code> value.
    *
    * @param <FastModelType> data type of related {@link FastModel}
    * @param clazz class of related {@link FastModel}.
    * @param columns database columns for a specific object
    * @param keyColumn the index of the key column in {@link String}
    *
    * @return existing or created entry as reference of {@link FastModel}
    */
   public <FastModelType extends FastModel> FastModelType getOrCreateInstance(final Class<FastModelType> clazz, final String[] columns,
         final FastModel.IColumns keyColumn)
   {
      // key as long value
      final long objectKey = java.lang.Long.parseLong(columns[keyColumn.ordinal()]);

      // Entries are keyed by the requested class plus the id, so two different FastModel
      // subclasses with the same id are kept as separate entries.
      final EntryKey key = createEntryKey(clazz, objectKey);
      FastModel fast = this.entryMap.get(key);
      if (fast == null)
      {
         // The columns are only read when no entry exists yet; an existing instance is returned as
         // it is and is not refreshed from these columns.
         fast = createInstance(clazz, columns);

         // If another thread stored an entry for this key after the get above, that entry wins and
         // the instance just built is dropped, so every caller gets the same object per key.
         // Constructors must therefore tolerate building an instance that is thrown away.
         final FastModel f = this.entryMap.putIfAbsent(key, fast);
         if (f != null)
         {
            fast = f;
         }
      }
      // The cast holds because each entry is built from the same class that forms its key.
      return (FastModelType) fast;
   }

   /**
    * Same lookup as the overload above, but a new instance is built through the (String[],
    * boolean) constructor. The flag is ignored when an entry already exists.
    */
   public <FastModelType extends FastModel> FastModelType getOrCreateInstance(final Class<FastModelType> clazz, final String[] columns,
         final FastModel.IColumns keyColumn, final boolean allowAdditionalColumns)
   {
      // key as long value
      final long objectKey = java.lang.Long.parseLong(columns[keyColumn.ordinal()]);

      final EntryKey key = createEntryKey(clazz, objectKey);
      FastModel fast = this.entryMap.get(key);
      if (fast == null)
      {
         fast = createInstance(clazz, columns, allowAdditionalColumns);

         final FastModel f = this.entryMap.putIfAbsent(key, fast);
         if (f != null)
         {
            fast = f;
         }
      }
      return (FastModelType) fast;
   }

   /**
    * Helper method for creating a FastModel by calling it's String array c'tor.
    *
    * @param <FastModelType> data type of related {@link FastModel}
    * @param clazz class of related {@link FastModel}.
    * @param columns database columns for a specific object
    *
    * @return created instance of {@link FastModel}
    */
   private static <FastModelType extends FastModel> FastModelType createInstance(final Class<FastModelType> clazz, final String[] columns)
   {
      try
      {
         // getDeclaredConstructor only sees constructors declared on clazz itself, not inherited
         // ones, so every FastModel type used here must declare this signature.
         final Constructor<FastModelType> constructor = clazz.getDeclaredConstructor(String[].class);
         // Lets private and package-private constructors be used.
         constructor.setAccessible(true);
         // The array is wrapped in an Object[] so that newInstance passes columns as its single
         // argument and does not spread the strings as separate varargs.
         return constructor.newInstance(new Object[]
         { columns });
      }
      catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
            | NoSuchMethodException | SecurityException e)
      {
         // Reflection failures, including exceptions thrown inside the constructor
         // (InvocationTargetException), all surface as MESRuntimeException.
         throw new MESRuntimeException("Can't call class " + clazz.getName() + "'s C'tor with String[] param.", e);
      }
   }

   private static <FastModelType extends FastModel> FastModelType createInstance(final Class<FastModelType> clazz, final String[] columns,
         final boolean allowAdditionalColumns)
   {
      try
      {
         // The declared parameter is the primitive boolean, so the lookup must use boolean.class;
         // Boolean.class would not match.
         final Constructor<FastModelType> constructor = clazz.getDeclaredConstructor(String[].class, boolean.class);
         constructor.setAccessible(true);
         return constructor.newInstance(columns, allowAdditionalColumns);
      }
      catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
            | NoSuchMethodException | SecurityException e)
      {
         throw new MESRuntimeException("Can't call class " + clazz.getName() + "'s C'tor with String[] param.", e);
      }
   }

   /**
    * Get {@link FastModel} reference by key from long. Search in {@link #entryMap} and return an entry, if present.
    * Otherwise create new {@link FastModel} from the key and put and save it in {@link #entryMap}.
    * objectKey must be a <code>long</code> value.
    *
    * @param <FastModelType> data type of related {@link FastModel}
    * @param clazz class of related {@link FastModel}.
    * @param objectKey key (id) of a specific {@link FastModel} object
    *
    * @return created instance of {@link FastModel}
    */
   public <FastModelType extends FastModel> FastModelType getOrCreateInstance(final Class<FastModelType> clazz,
         final long objectKey)
   {
      final EntryKey key = createEntryKey(clazz, objectKey);
      FastModel fast = this.entryMap.get(key);
      if (fast == null)
      {
         // No existing entry, so the instance is built through the class's long constructor using
         // only the id.
         fast = createInstance(clazz, objectKey);

         final FastModel f = this.entryMap.putIfAbsent(key, fast);
         if (f != null)
         {
            fast = f;
         }
      }
      return (FastModelType) fast;
   }

   /**
    * Create instance of {@link FastModel} by calling the long c'tor.
    *
    * @param <FastModelType> data type of related {@link FastModel}
    * @param clazz class of related {@link FastModel}.
    * @param theKey key (id) of a specific {@link FastModel} object
    *
    * @return created instance of {@link FastModel}
    */
   private static <FastModelType extends FastModel> FastModelType createInstance(final Class<FastModelType> clazz, final long theKey)
   {
      try
      {
         final Constructor<FastModelType> constructor = clazz.getDeclaredConstructor(long.class);
         constructor.setAccessible(true);
         return constructor.newInstance(theKey);
      }
      catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
            | NoSuchMethodException | SecurityException e)
      {
         throw new MESRuntimeException("Can't call class " + clazz.getName() + "'s C'tor with long param.", e);
      }
   }

   /**
    * Get FastModel reference by key from long. Search in this.entryMap and return an entry, if present. Otherwise create
    * new FastModel of theClass using object. objectKey is the key of the wrapped object.
    *
    * Object is any type which is supported by defined FastModel.
    *
    * @param <FastModelType> data type of related {@link FastModel}
    * @param <WrappedObjectType> data type of wrapped object
    * @param clazz class of related {@link FastModel}.
    * @param object object depending on {@link FastModelType} object can be used
    * @param objectKey key of the wrapped object
    *
    * @return created instance of {@link FastModel}
    */
   public <FastModelType extends FastModel, WrappedObjectType> FastModelType getOrCreateInstance(final Class<FastModelType> clazz,
         final WrappedObjectType object, final long objectKey)
   {
      // The key comes from objectKey, not from the wrapped object. Callers must pass the id that
      // belongs to the object, or the entry is stored under the wrong key.
      final EntryKey key = createEntryKey(clazz, objectKey);
      FastModel fast = this.entryMap.get(key);
      if (fast == null)
      {
         fast = createInstance(clazz, object);

         final FastModel f = this.entryMap.putIfAbsent(key, fast);
         if (f != null)
         {
            fast = f;
         }
      }
      return (FastModelType) fast;
   }

   /**
    * Helper method for creating a FastModel by calling it's WrappedObject c'tor.
    *
    * @param <FastModelType> data type of related {@link FastModel}
    * @param <WrappedObjectType> data type of wrapped object
    * @param clazz class of related {@link FastModel}.
    * @param theObject object depending on {@link FastModelType} object can be used
    *
    * @return created instance of {@link FastModel}
    */
   private static <WrappedObjectType, FastModelType extends FastModel> FastModelType createInstance(final Class<FastModelType> clazz,
         final WrappedObjectType theObject)
   {
      try
      {
         // The constructor parameter type is taken from the first type argument of clazz's direct
         // superclass: a subclass of some parameterized base with argument Foo needs a Foo
         // constructor. If the superclass is not parameterized, or its argument is not a plain
         // class, a ClassCastException propagates here, because it is not in the catch list below.
         final java.lang.Class<?> parameterClass = (Class<?>) ((ParameterizedType) clazz.getGenericSuperclass())
               .getActualTypeArguments()[0];
         final Constructor<FastModelType> constructor = clazz.getDeclaredConstructor(parameterClass);
         constructor.setAccessible(true);
         return constructor.newInstance(theObject);
      }
      catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
            | NoSuchMethodException | SecurityException e)
      {
         throw new MESRuntimeException(
               "Can't call class " + clazz.getName() + "'s C'tor with object param (" + theObject.getClass() + ").", e);
      }
   }

   /**
    * Helper method to create a EntryKey.
    *
    * @param clazz class to form the key
    * @param key key (id) to form the key
    *
    * @return created instance of {@link EntryKey}
    */
   private static EntryKey createEntryKey(final Class<? extends FastModel> clazz, final long key)
   {
      return new EntryKey(clazz, key);
   }

   /**
    * Remove FastModel from {@link FastModelIdentityMap}.
    *
    * @param <T> data type of related {@link FastModel}
    * @param fastModel instance to remove from {@link FastModelIdentityMap}
    */
   public <T extends FastModel> void remove(final T fastModel)
   {
      // The key uses the runtime class of the argument, so the stored entry is found only if it
      // was stored under exactly that class. Any instance with the same class and key removes the
      // stored one.
      final EntryKey key = createEntryKey(fastModel.getClass(), fastModel.getKey());
      this.entryMap.remove(key);
   }

   /**
    * Method indicating whether this collection contains the given fastModel.
    *
    * @param <T> data type of related {@link FastModel}
    * @param fastModel fastModel to check for
    *
    * @return <code>true</code> if the specified object is already contained in this collection,
    *         <code>false</code> otherwise.
    */
   public <T extends FastModel> boolean contains(final T fastModel)
   {
      final EntryKey key = createEntryKey(fastModel.getClass(), fastModel.getKey());
      return this.entryMap.containsKey(key);
   }

   /**
    * Method indicating whether this collection contains the given object.
    *
    * @param <T> data type of related {@link FastModel}
    * @param clazz class of related {@link FastModel}.
    * @param key key (id) of a specific {@link FastModel} object
    *
    * @return <code>true</code> if the specified object is already contained in this collection,
    *         <code>false</code> otherwise.
    */
   public <T extends FastModel> boolean contains(final Class<T> clazz, final long key)
   {
      final EntryKey key1 = createEntryKey(clazz, key);
      return this.entryMap.containsKey(key1);
   }

   /**
    * Clear the {@link FastModelIdentityMap}.
    */
   public void clear()
   {
      this.entryMap.clear();
   }

   /**
    * Holds the long key and the base type of a FastModel.
    *
    */
   private static class EntryKey
   {
      /** Type of related {@link FastModel} */
      private final Class<? extends FastModel> clazz;

      /** Hold the key (for example the modelID) of related {@link FastModel}. */
      private final long key;

      /**
       * Constructor.
       *
       * @param theClass base type of {@link FastModel}
       * @param theKey modelID of related {@link FastModel}
       */
      private EntryKey(Class<? extends FastModel> theClass, long theKey)
      {
         this.clazz = theClass;
         this.key = theKey;
      }

      /*
       * (non-Javadoc)
       *
       * @see java.lang.Object#hashCode()
       */
      @Override
      public int hashCode()
      {
         // The id is folded the same way as Long.hashCode: the high 32 bits are XORed into the low
         // 32. For example, the key 1L << 32 folds to 1.
         return 31 * this.clazz.hashCode() + (int) (this.key ^ (this.key >>> 32));
      }

      /*
       * (non-Javadoc)
       *
       * @see java.lang.Object#equals(java.lang.Object)
       */
      @Override
      public boolean equals(Object obj)
      {
         if (this == obj)
         {
            return true;
         }
         // An exact class comparison keeps equals symmetric.
         if (obj == null || getClass() != obj.getClass())
         {
            return false;
         }
         final EntryKey key = (EntryKey) obj;
         // Both parts must match, so the same id under two different model classes gives two
         // separate keys.
         return this.clazz.equals(key.clazz) && this.key == key.key;
      }

      /*
       * (non-Javadoc)
       *
       * @see java.lang.Object#toString()
       */
      @Override
      public String toString()
      {
         return getClass().getSimpleName() + ":" + this.clazz.getSimpleName() + "/" + this.key;
      }
   }
}
