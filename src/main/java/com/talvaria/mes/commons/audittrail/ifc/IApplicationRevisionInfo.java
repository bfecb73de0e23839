package com.talvaria.mes.commons.audittrail.ifc;

import com.talvaria.mes.commons.audittrail.ifc.model.ConfigurationPropertyRevisionModel;

import java.util.List;

/**
 * Revision info of an application: its configuration properties and the items, users, usergroups
 * and stations it references.
 */
public interface IApplicationRevisionInfo extends IObjectRevisionInfo {
   
   /**
    * 
    * @return list of names of the configuration properties of the application.
    */
   public List<String> getconfigurationPropertiesNames();
   
   /**
    * @return list of names of application items that app refers: form, library, lists, reports, .... they can be of type library:library .. the list may be empty but never null
    */
   List<String> getApplicationItemNames();
   /**
    * @return list of unique object names and their revision identifier that app refers: form:F1:0, library:library:2 .. the list may be empty but never null
    */
   List<String> getApplicationItemObjectNames();
   
   /**
    * 
    * @return list of names of the users that the application references. The list may be empty but never null.
    */
   public List<String> getUserNames();
   
   /**
    * 
    * @return list of names of the usergroups that the application references. The list may be empty but never null.
    */
   public List<String> getUserGroupNames();

   /**
    * 
    * @return list of names of the stations that the application references. The list may be empty but never null.
    */
   public List<String> getStationNames();

   /**
    *
    * @return name of the application only. if still not configured return empty string.
    */
   String getBaseApplication();

   /**
    * Gives the full revision models of the configuration properties, where
    * getconfigurationPropertiesNames gives only names.
    */
   List<ConfigurationPropertyRevisionModel> getConfigurationProperties();

}
