package com.talvaria.mes.commons.security.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroup;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IAccessPrivilegeRelatedObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.List;

/**
 * Service for checking whether actions are enabled by access rights for a
 * certain user or not. Additionally, contains methods used to retrieve
 * assignments between user, user groups and access rights.
 *
 * <p>Recursion:</p>
 * <p> A) Following access privileges assignments are possible:
 * <ol>
 * <li>Assignment of access rights to access rights</li>
 * <li>Assignment of access rights to user groups</li>
 * <li>Assignment of access rights to users</li>
 * </ol></p>
 *
 * <p>B) Following user groups assignments are possible:
 * <ol>
 * <li>Assignment of user groups to user groups</li>
 * <li>Assignment of user groups to access rights</li>
 * <li>Assignment of user groups to users</li>
 * </ol></p>
 *
 */
public interface IAccessControlService
extends com.talvaria.mes.commons.base.ifc.services.IMESService
{
   /* Audit trail */
   /** Name of the user login transaction: {@code "UserLogin"}. */
   String USER_LOGIN_EVENT = "UserLogin";
   /** Name of the user logout transaction: {@code "UserLogout"}. */
   String USER_LOGOUT_EVENT = "UserLogout";
   /** Name of the user login failure transaction: {@code "UserLoginFailed"}. */
   String USER_LOGINFAIL_EVENT = "UserLoginFailed";

   /**
    * Returns whether a certain access right is defined in the system or not.
    * @param accessRight name of the access right to check
    * @return {@code true} if the access right {@code accessRight} is defined in the system, {@code false} otherwise.
    */
   boolean existsAccessRightDefinition(String accessRight);

   /**
    * Returns whether the <em>current</em> user has a certain access right or not.
    * @param accessRight access right to check
    * @return {@code true} if the <em>current</em> user has access right {@code accessRight}, {@code false} otherwise.
    */
   boolean hasAccessRight(String accessRight);

   /**
    * Returns whether the <em>current</em> user has a certain access right or not.
    * @param accessRight access right to check
    * @return {@code true} if the <em>current</em> user has access right {@code accessRight}, {@code false} otherwise.
    */
   boolean hasAccessRight(AccessPrivilege accessRight);

   /**
    * Returns whether certain user {@code user} has a certain access right or not.
    * @param accessRight access right to check
    * @param user user to check
    * @return {@code true} if user {@code user} has access right {@code accessRight}, {@code false} otherwise.
    */
   boolean hasAccessRight(String accessRight,
                          User user);

   /**
    * Returns whether certain user {@code user} has a certain access right or not.
    * @param accessRight access right to check
    * @param user user to check
    * @return {@code true} if user {@code user} has access right {@code accessRight}, {@code false} otherwise.
    */
   boolean hasAccessRight(AccessPrivilege accessRight,
                          User user);

   /**
    * Returns whether the <em>current</em> user has access to a certain station or not.
    * @param station station to check assigned access rights
    * @return {@code true} if the <em>current</em> user has access right to station {@code station}, {@code false} otherwise.
    */
   boolean hasAccessRightForStation(Station station);

   /**
    * Returns whether a certain user {@code user} has access to a certain station or not.
    * @param station station to check assigned access rights
    * @param user user to check permissions
    * @return {@code true} if the user {@code user} has access right to station {@code station}, {@code false} otherwise.
    */
   boolean hasAccessRightForStation(Station station,
                                    User user);

   /**
    * Returns whether the <em>current</em> user has access to the logged in station or not.
    * @return {@code true} if the <em>current</em> user has access right to the logged in station, {@code false} otherwise.
    */
   boolean hasCurrentStationAndStationAccessRight();

   /**
    * Get all access privileges assigned to access privilege or user group, based on the level of subordination.
    *
    * @param objectInfo an acceses privilege or a user group
    * @param date date to consider
    * @return list of access privileges assigned to access privilege or user group
    */
   List<IObjectInfo> getAccessRights(IObjectInfo objectInfo, Time date);

   /**
    * Get all verifier access privileges of the access privilege or of the user group (from its responsible user groups), based on the level of subordination.
    *
    * @param objectInfo an acceses privilege or a user group
    * @param date date to consider
    * @return list of verifier access privileges
    */
   List<IObjectInfo> getVerifierAccessPrivileges(IObjectInfo objectInfo,
                                                           Time date);

   /**
    * Get all access privileges assigned to access privilege or to user group, based on the level of subordination.
    *
    * @param objectInfo an acceses privilege or a user group
    * @param date date to consider
    * @return map of access privileges assigned to access privilege or user group based on level
    */
   MultiMap<Level, IObjectInfo> getAccessPrivileges(IObjectInfo objectInfo,
                                                              Time date);

   /**
    * Get all access privileges assigned to access privilege or to user group, based on the level of subordination.
    *
    * @param objectInfo an access privilege or a user group
    * @param date date to consider
    * @return list of access privileges related to access privilege or user group
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllAccessPrivileges(IObjectInfo objectInfo,
                                                                            Time date);

   /**
    * Get all access privileges assigned to user group, based on the level of recursion.
    *
    * @param object user group
    * @param date date to consider
    * @return list of access privileges assigned to user group
    */
   List<IObjectInfo> getAccessRights(UserGroup object,
                                               Time date);

   /**
    * Get all verifier access privileges of the user group (from its responsible user groups), based on the level of subordination.
    *
    * @param object user group
    * @param date date to consider
    * @return list of verifier access privileges
    */
   List<IObjectInfo> getVerifierAccessPrivileges(UserGroup object,
                                                           Time date);

   /**
    * Get all access privileges assigned to user group, based on the level of subordination.
    *
    * @param object user group
    * @param date date to consider
    * @return map of access privileges assigned to access privilege or user group based on level
    */
   MultiMap<Level, IObjectInfo> getAccessPrivileges(UserGroup object,
                                                              Time date);

   /**
    * Get all access privileges assigned to user group, based on the level of subordination. If a sub group has an assigned access privilege,
    * then {@link IAccessPrivilegeRelatedObjectInfo#isAssigned()} will return <code>true</code>, otherwise
    * {@link IAccessPrivilegeRelatedObjectInfo#isAssigned()} will return <code>false</code>.
    *
    * @param object user group
    * @param date date to consider
    * @return list of access privileges related to user group
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllAccessPrivileges(UserGroup object,
                                                                            Time date);

   /**
    * Get all access privileges assigned to user group, based on the level of recursion.
    *
    * @param objectId ID of the user group
    * @param currentTime date to consider
    * @return list of access privileges assigned to user group
    */
   List<IObjectInfo> getAccessRightsForUserGroup(long objectId,
                                                            Time currentTime);

   /**
    * Get all verifier access privileges of the user group (from its responsible user groups), based on the level of subordination.
    *
    * @param objectId ID of the user group
    * @param currentTime date to consider
    * @return list of verifier access privileges
    */
   List<IObjectInfo> getVerifierAccessPrivilegesForUserGroup(long objectId,
                                                                   Time currentTime);

   /**
    * Get all access privileges assigned to user group, based on the level of subordination.
    *
    * @param objectId ID of the user group
    * @param currentTime date to consider
    * @return map of access privileges assigned to access privilege or user group based on level
    */
   MultiMap<Level, IObjectInfo> getAccessPrivilegesForUserGroup(long objectId,
                                                                         Time currentTime);

   /**
    * Get all access privileges assigned to user group, based on the level of subordination. If a sub group has an assigned access privilege,
    * then {@link IAccessPrivilegeRelatedObjectInfo#isAssigned()} will return <code>true</code> otherwise {@link IAccessPrivilegeRelatedObjectInfo#isAssigned()}
    * will return <code>false</code>.
    *
    * @param objectId ID of the user group
    * @param currentTime date to consider
    * @return list of access privileges related to user group
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllAccessPrivilegesForUserGroup(long objectId,
                                                                                    Time currentTime);

   /**
    * Get all access privileges assigned to user, based on the level of recursion.
    *
    * @param object user
    * @param currentTime date to consider
    * @return list of access privileges assigned to the user
    */
   List<IObjectInfo> getAccessRights(User object,
                                     Time currentTime);

   /**
    * Get all verifier access privileges of the user (from its responsible user groups), based on the level of subordination.
    *
    * @param object user
    * @param date date to consider
    * @return list of verifier access privileges
    */
   List<IObjectInfo> getVerifierAccessPrivileges(User object,
                                                           Time date);

   /**
    * Get all access privileges assigned to user, based on the level of subordination.
    *
    * @param object user
    * @param date date to consider
    * @return map of access privileges assigned to access privilege or user based on level
    */
   MultiMap<Level, IObjectInfo> getAccessPrivileges(User object,
                                                              Time date);

   /**
    * Get all access privileges assigned to user, based on the level of subordination. If a sub group has an assigned access privilege,
    * then {@link IAccessPrivilegeRelatedObjectInfo#isAssigned()} will return <code>true</code> otherwise {@link IAccessPrivilegeRelatedObjectInfo#isAssigned()}
    * will return <code>false</code>.
    *
    * @param object user
    * @param date date to consider
    * @return list of access privileges related to user
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllAccessPrivileges(User object,
                                                                            Time date);

   /**
    * Get all access privileges assigned to user, based on the level of recursion.
    * Please consider {@link  #getAccessRights(User, Time)}.
    *
    * @param userId ID of the user
    * @param currentTime date to consider
    * @return list of access privileges assigned to the user
    */
   List<IObjectInfo> getAccessRightsForUser(long userId,
                                               Time currentTime);

   /**
    * Get all verifier access privileges of the user (from its responsible user groups), based on the level of recursion.
    *
    * @param objectId ID of the user
    * @param currentTime date to consider
    * @return list of verifier access privileges
    */
   List<IObjectInfo> getVerifierAccessPrivilegesForUser(long objectId,
                                                           Time currentTime);

   /**
    * Get all access privileges assigned to user, based on the level of recursion.
    * Please consider {@link  #getAccessRights(User, Time)}.
    *
    * @param objectId ID of the user
    * @param currentTime date to consider
    * @return map of access privileges assigned to access privilege or user based on level
    */
   MultiMap<Level, IObjectInfo> getAccessPrivilegesForUser(long objectId,
                                                                Time currentTime);

   /**
    * Get all access privileges assigned to user, based on the level of subordination. If a sub group has an assigned access privilege,
    * then {@link IAccessPrivilegeRelatedObjectInfo#isAssigned()} will return <code>true</code> otherwise {@link IAccessPrivilegeRelatedObjectInfo#isAssigned()}
    * will return <code>false</code>.
    * Please consider {@link  #getAccessRights(User, Time)}.
    *
    * @param objectId ID of the user
    * @param currentTime date to consider
    * @return list of access privileges related to user
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllAccessPrivilegesForUser(long objectId,
                                                                              Time currentTime);

   /**
    * Get all user groups assigned to sub user group or to the access privilege, based on the level of recursion.
    * Does not continue to search original caller of this service, e.g.,:
    * Only searches for resp user group of CUG and the resp user group of Login_A
    * if CUG is max of Login_A and max of User_A, Login_A is min of User_A.
    *
    * @param refObjectInfo either of the sub user group or of the access privilege
    * @param date date for which the assignments is to be found
    * @return list of user groups assigned to sub user group or to the object
    */
   List<IObjectInfo> getUserGroups(IObjectInfo refObjectInfo,
                                                Time date);

   /**
    * Get all verifier user groups of the sub user group or of the access privilege, based on the level of subordination.
    *
    * @param refObjectInfo either of the sub user group or of the access privilege
    * @param date date for which the assignments is to be found
    * @return list of verifier user groups
    */
   List<IObjectInfo> getVerifierUserGroups(IObjectInfo refObjectInfo,
                                                     Time date);

   /**
    * Get all user groups assigned to access privilege or to sub user group,
    * based on the level of subordination.
    * Does not continue to search original caller of this service, e.g.,:
    * Only searches for primary user group of CUG
    * if CUG is max of Login_A and max of User_A, Login_A is min of User_A.
    *
    * @param refObjectInfo either of the sub user group or of the access privilege
    * @param date date for which the assignments is to be found
    * @return map of user groups assigned to access privilege or sub user group based on level
    */
   MultiMap<Level, IObjectInfo> getUserGroupsForAccessPrivilege(IObjectInfo refObjectInfo,
                                                                          Time date);

   /**
    * Get all user groups assigned to access privilege or to sub user group,
    * based on the level of subordination.
    *
    * @param refObjectInfo either of the sub user group or of the access privilege
    * @param date date for which the assignments is to be found
    * @return list of user groups related to access privilege or sub user group
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllUserGroupsForAccessPrivilege(IObjectInfo refObjectInfo,
                                                                                        Time date);

   /**
    * Get all user groups assigned to user group or access right, based on the level of recursion.
    * Does not continue to search original caller of this service, e.g.,:
    * Only searches for resp user group of CUG and the resp user group of Login_A
    * if CUG is max of Login_A and max of User_A, Login_A is min of User_A.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return list of user groups assigned to user group
    */
   List<IObjectInfo> getUserGroups(AccessPrivilege refObject,
                                              Time date);

   /**
    * Get all verifier user groups of the access privilege (from its responsible user groups), based on the level of subordination.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return list of verifier user groups
    */
   List<IObjectInfo> getVerifierUserGroups(AccessPrivilege refObject,
                                                        Time date);

   /**
    * Get all user groups assigned to user group or access right, based on the level of subordination.
    * Does not continue to search original caller of this service, e.g.,:
    * Only searches for primary user group of access right A and the primary
    * user group of AG3 if A is min of AG3.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return map of user groups assigned to user group or access right based on level
    */
   MultiMap<Level, IObjectInfo> getUserGroupsForAccessPrivilege(AccessPrivilege refObject,
                                                                          Time date);

   /**
    * Get all user groups assigned to user group or access right, based on the level of subordination.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return list of user groups assigned to user group or access right based on level
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllUserGroupsForAccessPrivilege(AccessPrivilege refObject,
                                                                               Time date);
   /**
    * Get all user groups assigned to user group or access right, based on the level of recursion.
    * Does not continue to search original caller of this service, e.g.,:
    * Only searches for resp user group of CUG and the resp user group of Login_A
    * if CUG is max of Login_A and max of User_A, Login_A is min of User_A.
    *
    * @param objectId ID of the user group or access right
    * @param currentTime date to consider
    * @return list of user groups assigned to user group
    */
   List<IObjectInfo> getUserGroups(long objectId,
                                                Time currentTime);

   /**
    * Get all verifier user groups of the access privilege (from its responsible user groups), based on the level of subordination.
    *
    * @param objectId ID of the user group or access right
    * @param currentTime date to consider
    * @return list of verifier user groups
    */
   List<IObjectInfo> getVerifierUserGroups(long objectId,
                                                     Time currentTime);

   /**
    * Get all user groups assigned to user group or access right, based on the level of recursion.
    * Does not continue to search original caller of this service, e.g.,:
    * Only searches for primary user group of access right A and the primary
    * user group of AG3 if A is min of AG3.
    *
    * @param objectId ID of the user group or access right
    * @param currentTime date to consider
    * @return map of user groups assigned to user group or access right based on level
    */
   MultiMap<Level, IObjectInfo> getUserGroupsForAccessPrivilege(long objectId,
                                                                          Time currentTime);

   /**
    * Get all user groups assigned to user group or access right, based on the level of recursion.
    *
    * @param objectId ID of the user group or access right
    * @param currentTime date to consider
    * @return list of user groups assigned to user group or access right based on level
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllUserGroupsForAccessPrivilege(long objectId,
                                                                                        Time currentTime);

   /**
    * Get all users assigned to user group or access right, based on the level of recursion.
    * Does not continue to search original caller of this service, e.g.,:
    * Only searches for primary user group of CUG and the primary user group
    * of Login_A if CUG is max of Login_A and max of User_A, Login_A is min of User_A.
    * If another user group, e.g., AG4 is max of Login_A, it will also be
    * considered in the search (considered as primary user group of User_A).
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return list of users assigned to user group or access right
    */
   List<IObjectInfo> getUsers(IObjectInfo refObject,
                                           Time date);

   /**
    * Get all verifier users of the user group or access privilege (from its responsible user groups), based on the level of subordination.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return list of verifier users
    */
   List<IObjectInfo> getVerifierUsers(IObjectInfo refObject,
                                                 Time date);

   /**
    * Get all users assigned to user group or access right, based on the level of recursion.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return map of users assigned to access privilege or user group based on level
    */
   MultiMap<Level, IObjectInfo> getUsersForAccessPrivilege(IObjectInfo refObject,
                                                                     Time date);

   /**
    * Get all users assigned to user group or access right, based on the level of recursion.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return list of users assigned to access privilege or user group based on level
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllUsersForAccessPrivilege(IObjectInfo refObject,
                                                                                   Time date);

   /**
    * Get all users assigned to user group or access right, based on the level of recursion.
    * Does not continue to search original caller of this service, e.g.,:
    * Only searches for primary user group of CUG and the primary user group
    * of Login_A if CUG is max of Login_A and max of User_A, Login_A is min of User_A.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return list of users assigned to user group or access right
    */
   List<IObjectInfo> getUsers(AccessPrivilege refObject,
                                           Time date);

   /**
    * Get all verifier users of the access privilege (from its responsible user groups), based on the level of subordination.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return list of verifier users
    */
   List<IObjectInfo> getVerifierUsers(AccessPrivilege refObject,
                                                 Time date);

   /**
    * Get all users assigned to user group or access right, based on the level of recursion.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return map of users assigned to access privilege or user group based on level
    */
   MultiMap<Level, IObjectInfo> getUsersForAccessPrivilege(AccessPrivilege refObject,
                                                                     Time date);

   /**
    * Get all users assigned to user group or access right, based on the level of recursion.
    *
    * @param refObject user group or access right
    * @param date date to consider
    * @return list of users assigned to access privilege or user group based on level
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllUsersForAccessPrivilege(AccessPrivilege refObject,
                                                                                    Time date);
   /**
    * Get all users assigned to user group or access right, based on the level of recursion.
    * Does not continue to search original caller of this service, e.g.,:
    * Only searches for primary user group of CUG and the primary user group
    * of Login_A if CUG is max of Login_A and max of User_A, Login_A is min of User_A.
    *
    * @param objectId ID of the user group or access right
    * @param currentTime date to consider
    * @return list of users assigned to user group or access right
    */
   List<IObjectInfo> getUsers(long objectId,
                                           Time currentTime);

   /**
    * Get all verifier users of the user group or access privilege (from its responsible user groups), based on the level of subordination.
    *
    * @param objectId ID of the user group or access right
    * @param currentTime date to consider
    * @return list of verifier users
    */
   List<IObjectInfo> getVerifierUsers(long objectId,
                                                 Time currentTime);

   /**
    * Get all users assigned to user group or access right, based on the level of recursion.
    *
    * @param objectId ID of the user group or access right
    * @param currentTime date to consider
    * @return map of users assigned to access privilege or user group based on level
    */
   MultiMap<Level, IObjectInfo> getUsersForAccessPrivilege(final long objectId,
                                                                     final Time currentTime);

   /**
    * Get all users assigned to user group or access right, based on the level of recursion.
    *
    * @param objectId ID of the user group or access right
    * @param currentTime date to consider
    * @return list of users assigned to access privilege or user group based on level
    */
   List<IAccessPrivilegeRelatedObjectInfo> getAllUsersForAccessPrivilege(final long objectId,
                                                                                    final Time currentTime);
   /**
    * Inner enumeration of the hierarchy level.
    * Either the primary user group for the object (access right or user group),
    * or secondary user groups for the object.
    */
   enum Level
   {
      /** Primary user group assigned to the object. */
      PRIMARY,
      /** Any secondary user groups assigned to the object.*/
      SECONDARY
   }

   /**
    * Retrieves the system login history.
    *
    * @param userFilter Select a certain user. {@code userFilter} can be {@code null} in order to select all users.
    * @param dayFilter Select all entries of this day; when given, {@code fromFilter} and {@code toFilter} are ignored. {@code dayFilter} can be {@code null}.
    * @param fromFilter Select all entries starting from this time. {@code fromFilter} can be {@code null} in order to select all entries already existing.
    * @param toFilter Select all entries ending at this time. {@code toFilter} can be {@code null} in order to select all entries until now.
    * @param userActivityFlags Indicates which type of login history entries will be considered.<br />
    * <b>Note:</b> the user activities shall be considered together with the flags as follows:
    * <ul>
    * <li>If all user activities flags are {@code false}, the entire login history will be returned.</li>
    * <li>Any other combination of user activities flags will result into a pre-filtered login history.</li>
    * </ul>
    * @return List of system access historical entries.
    */
   List<SystemAccessHistory> getSystemAccessHistory(User userFilter,
                                                                 Time dayFilter,
                                                                 Time fromFilter,
                                                                 Time toFilter,
                                                                 Boolean[] userActivityFlags);
}
