/*
 * Mirrors IAccessControlService as a set of calls that each return a Response instead of a typed
 * value. Every method here has the same name and parameter types as one there, grouped by the
 * comments into access right checks, privilege queries, user and user group queries, and login
 * history. Most queries come in three forms taking the subject as a platform object, an
 * IObjectInfo or a numeric ID, together with the time at which assignments are evaluated.
 */
package com.talvaria.mes.commons.security.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserGroup;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IAccessControlServicePNuts
extends IMESServicePNuts
{
   // hasAccessRight

   Response existsAccessRightDefinition(String accessRight);

   /**
    * Like the service method, this checks the current user; the overloads below add a name form
    * and an explicit user.
    */
   Response hasAccessRight(AccessPrivilege accessRight);

   Response hasAccessRight(AccessPrivilege accessRight,
                           User user);

   Response hasAccessRight(String accessRight);

   Response hasAccessRight(String accessRight,
                           User user);

   Response hasAccessRightForStation(Station station);

   Response hasAccessRightForStation(Station station,
                                     User user);

   /**
    * In the service this needs both a logged-in station and the current user's right to it.
    */
   Response hasCurrentStationAndStationAccessRight();

   // getAccessPrivileges

   Response getAccessPrivileges(User user,
                                Time date);

   /**
    * In the service, getAccessPrivileges results are MultiMaps keyed by Level, separating PRIMARY
    * from SECONDARY user group assignments.
    */
   Response getAccessPrivileges(UserGroup object,
                                Time date);

   Response getAccessPrivileges(IObjectInfo objectInfo,
                                Time date);

   /**
    * The long is the user's ID; the service notes the User-object form of the query as the one to
    * consider.
    */
   Response getAccessPrivilegesForUser(long userId,
                                       Time currentTime);

   Response getAccessPrivilegesForUserGroup(long objectId,
                                            Time currentTime);

   // getVerifierAccessPrivileges

   Response getVerifierAccessPrivileges(User object,
                                        Time date);

   Response getVerifierAccessPrivileges(UserGroup object,
                                        Time date);

   /**
    * Verifier queries differ from the plain ones by collecting privileges through the responsible
    * user groups of the subject.
    */
   Response getVerifierAccessPrivileges(IObjectInfo objectInfo,
                                        Time date);

   Response getVerifierAccessPrivilegesForUser(long objectId,
                                               Time currentTime);

   Response getVerifierAccessPrivilegesForUserGroup(long objectId,
                                                    Time currentTime);

   // getAllAccessPrivileges

   Response getAllAccessPrivileges(User object,
                                   Time date);

   Response getAllAccessPrivileges(UserGroup object,
                                   Time date);

   /**
    * In the service, getAllAccessPrivileges yields IAccessPrivilegeRelatedObjectInfo entries whose
    * isAssigned tells whether a sub group holds the privilege.
    */
   Response getAllAccessPrivileges(IObjectInfo objectInfo,
                                   Time date);

   Response getAllAccessPrivilegesForUser(long userId,
                                          Time currentTime);

   Response getAllAccessPrivilegesForUserGroup(long objectId,
                                               Time currentTime);

   // getAccessRights

   Response getAccessRights(User object,
                            Time currentTime);

   Response getAccessRights(UserGroup object,
                            Time currentTime);

   /**
    * getAccessRights counterparts return a flat list of IObjectInfo, not a map split by Level.
    */
   Response getAccessRights(IObjectInfo objectInfo,
                            Time currentTime);

   Response getAccessRightsForUser(long userId,
                                   Time currentTime);

   Response getAccessRightsForUserGroup(long objectId,
                                        Time currentTime);

   // getUsers

   Response getUsers(AccessPrivilege refObject,
                     Time date);

   /**
    * Per the service contract, the user search stops at the primary user groups of the caller's
    * chain instead of walking back to the original caller.
    */
   Response getUsers(IObjectInfo refObject,
                     Time date);

   Response getUsers(long objectId,
                     Time currentTime);

   // getVerifierUsers

   Response getVerifierUsers(AccessPrivilege refObject,
                             Time date);

   Response getVerifierUsers(IObjectInfo refObject,
                             Time date);

   Response getVerifierUsers(long objectId,
                             Time currentTime);

   // getAllUsersForAccessPrivilege

   Response getAllUsersForAccessPrivilege(AccessPrivilege refObject,
                                          Time date);

   Response getAllUsersForAccessPrivilege(IObjectInfo refObject,
                                          Time date);

   /**
    * final on interface method parameters binds no implementation; it only matches the service's
    * declaration.
    */
   Response getAllUsersForAccessPrivilege(final long objectId,
                                          final Time currentTime);

   // getUsersForAccessPrivilege

   Response getUsersForAccessPrivilege(AccessPrivilege refObject,
                                       Time date);

   Response getUsersForAccessPrivilege(IObjectInfo refObject,
                                       Time date);

   Response getUsersForAccessPrivilege(long objectId,
                                       Time currentTime);

   // getUserGroups

   Response getUserGroups(AccessPrivilege refObject,
                          Time date);

   /**
    * The IObjectInfo may denote either a sub user group or an access privilege.
    */
   Response getUserGroups(IObjectInfo refObject,
                          Time date);

   Response getUserGroups(long objectId,
                          Time currentTime);

   // getVerifierUserGroups

   Response getVerifierUserGroups(AccessPrivilege refObject,
                                  Time date);

   Response getVerifierUserGroups(IObjectInfo refObject,
                                  Time date);

   Response getVerifierUserGroups(long objectId,
                                  Time currentTime);

   // getAllUserGroupsForAccessPrivilege

   Response getAllUserGroupsForAccessPrivilege(AccessPrivilege refObject,
                                               Time date);

   Response getAllUserGroupsForAccessPrivilege(IObjectInfo refObject,
                                               Time date);

   Response getAllUserGroupsForAccessPrivilege(long objectId,
                                               Time currentTime);

   // getUserGroupsForAccessPrivilege

   Response getUserGroupsForAccessPrivilege(AccessPrivilege refObject,
                                            Time date);

   Response getUserGroupsForAccessPrivilege(IObjectInfo refObject,
                                            Time date);

   /**
    * Here the ID may denote either a user group or an access right.
    */
   Response getUserGroupsForAccessPrivilege(long objectId,
                                            Time currentTime);

   // history

   Response getSystemAccessHistory(User userFilter,
                                   Time dayFilter,
                                   Time fromFilter,
                                   Time toFilter,
                                   Boolean[] userActivityFlags);
}
