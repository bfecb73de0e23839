package com.talvaria.mes.commons.audittrail.ifc;

import java.util.List;

/**
 * Contains revision information of the Access Privilege object.
 *
 */
public interface IAccessPrivilegeRevisionInfo extends IObjectRevisionInfo {

   /**
    * 
    * @return list of keys of usergroups satisfying the performer criteria. list may be empty if no such usergroups exist.
    */
   List<Long> getPerformerUserGroupKeys();
   
   /**
    * 
    * @return list of names of usergroups satisfying the performer criteria. list may be empty if no such usergroups exist.
    */
   List<String> getPerformerUserGroupNames();

   /**
    * 
    * @return list of info for usergroups satisfying the performer criteria. list may be empty if no such usergroups exist.
    */
   List<IObjectInfo> getPerformerUserGroupInfos();
   
   /**
    * 
    * @return list of keys of usergroups satisfying the verifier criteria. list may be empty if no such usergroups exist.
    */
   List<Long> getVerifierUserGroupKeys();
   
   /**
    * 
    * @return list of names of usergroups satisfying the verifier criteria. list may be empty if no such usergroups exist.
    */
   List<String> getVerifierUserGroupNames();

   /**
    * 
    * @return list of info for usergroups satisfying the verifier criteria. list may be empty if no such usergroups exist.
    */
   List<IObjectInfo> getVerifierUserGroupInfos();
}
