package com.talvaria.mes.commons.base.ifc.referencemap;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.Map;

public interface IReferenceValueMap<K, V> extends Map<K, V> {

   /**
    * An enum with no constants serves as a holder for static factory methods and cannot be
    * instantiated.
    */
   public static enum FACTORY {
      ;

      /**
       * Creates a reference value map for the given identifier.
       * 
       * @return a new reference value map instance
       */
      @SuppressWarnings("unchecked")
      public static <K, V> IReferenceValueMap<K, V> create(final String identifier) {
         // The instance comes from the ObjectFactory, which calls a constructor taking a single
         // String identifier.
         return ObjectFactory.getInstance().createObject(IReferenceValueMap.class, new Class[] { String.class }, new Object[] { identifier });
      }
   }
}
