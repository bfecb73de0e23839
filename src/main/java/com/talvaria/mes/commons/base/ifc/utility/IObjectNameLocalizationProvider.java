package com.talvaria.mes.commons.base.ifc.utility;

/**
 * Implemented by objects which provide object names which have already been translated to the
 * current locale.
 */
public interface IObjectNameLocalizationProvider {
   
   /**
    * Gets the human readable name for the object as stored in the user's locale.
    * 
    * @param object Object whose name is to be obtained.
    * 
    * @return The object's human readable name.
    */
   String getLocalizedObjectName(Object object);
}
