package com.talvaria.mes.commons.base.ifc.utility;

/**
 * Implemented by objects which provide object type names which have already been translated to the
 * current locale.
 */
public interface IObjectTypeLocalizationProvider {

   /**
    * Gets the human readable type/category name of an object.
    * 
    * @param obj Object whose type/category is to be obtained.
    * 
    * @return The object's type/category name.
    */
   String getLocalizedObjectTypeName(Object obj);
}
