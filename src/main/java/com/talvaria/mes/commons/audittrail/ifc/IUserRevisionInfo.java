package com.talvaria.mes.commons.audittrail.ifc;

import java.util.List;

/**
 * Contains revision information of the User object.
 *
 */
public interface IUserRevisionInfo extends IObjectRevisionInfo {
   
   /**
    * 
    * @return list of keys of usergroups that the user is a member of. list may be empty if no such usergroups exist.
    */
   List<Long> getUserGroupKeys();
   
   /**
    * 
    * @return list of names of usergroups that the user is a member of. list may be empty if no such usergroups exist.
    */
   List<String> getUserGroupNames();

   /**
    * 
    * @return list of info for usergroups that the user is a member of. list may be empty if no such usergroups exist.
    */
   List<IObjectInfo> getUserGroupInfos();
}
