package com.talvaria.mes.commons.audittrail.ifc;

import java.util.List;

/**
 * Contains revision information of the UserGroup object.
 *
 */
public interface IUserGroupRevisionInfo extends IObjectRevisionInfo {
   
   /**
    * 
    * @return list of keys of users belonging to the usergroup. list may be empty if no such user exist.
    */
   List<Long> getUserKeys();
   
   /**
    * 
    * @return list of names of users belonging to the usergroup. list may be empty if no such user exist.
    */
   List<String> getUserNames();

   /**
    * 
    * @return list of info for users belonging to the usergroup. list may be empty if no such user exist.
    */
   List<IObjectInfo> getUserInfos();
   
   /**
    * 
    * @return list of infos of AccessPrivileges linked to the current UserGroup as via performer relationship. list may be empty if no such AccessPrivilege exist.
    */
   List<IObjectInfo> getPerformerAccessPrivilegeInfos();
   
   /**
    * 
    * @return list of keys of AccessPrivileges linked to the current UserGroup as performer. list may be empty if no such AccessPrivilege exist.
    */
   List<Long> getPerformerAccessPrivilegeKeys();
   
   /**
    * 
    * @return list of names of AccessPrivileges linked to the current UserGroup as performer. list may be empty if no such AccessPrivilege exist.
    */
   List<String> getPerformerAccessPrivilegeNames();
   
   /**
    * 
    * @return list of infos of AccessPrivileges linked to the current UserGroup as via verifier relationship. list may be empty if no such AccessPrivilege exist.
    */
   List<IObjectInfo> getVerifierAccessPrivilegeInfos();
   
   /**
    * 
    * @return list of keys of AccessPrivileges linked to the current UserGroup as verifier. list may be empty if no such AccessPrivilege exist.
    */
   List<Long> getVerifierAccessPrivilegeKeys();
   
   /**
    * 
    * @return list of names of AccessPrivileges linked to the current UserGroup as verifier. list may be empty if no such AccessPrivilege exist.
    */
   List<String> getVerifierAccessPrivilegeNames();
}
