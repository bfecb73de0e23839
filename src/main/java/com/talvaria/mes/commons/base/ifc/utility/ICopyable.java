package com.talvaria.mes.commons.base.ifc.utility;

/**
 * Defines a contract for objects which can be copied.
 */
public interface ICopyable<T extends ICopyable<T>> {

   /**
    * Creates a copy of the object with the given copy identifier/name.
    *
    * @param copyIdentifier the unique copy identifier. This may be an object name.
    * @return The copy of the object.
    */
   T createCopy(String copyIdentifier);
}
