/*
 * Mirrors IConfidentialObjectAccessPrivilegeService: each of its seven methods has the same name
 * and parameters as one there and returns a Response instead of a boolean, list or nothing,
 * clearCache included.
 */
package com.talvaria.mes.commons.security.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IConfidentialObjectAccessPrivilegeServicePNuts
extends IMESServicePNuts
{
   Response existAccessPrivilegesForConfidentialObjects();

   Response hasCurrentUserConfidentialAccessPrivilege(AccessPrivilege accessPrivilegeForConfidentialObjects);

   Response isAccessPrivilegeForConfidentialObjectsModifiable();

   /**
    * In the service, a recipe is visible when no confidential privilege is assigned to it or the
    * current user holds one assigned.
    */
   Response isMasterRecipeVisibleForCurrentUser(MasterRecipe masterRecipe);

   Response getAccessPrivilegesForConfidentialObjects(User user);

   Response getAccessPrivilegesForConfidentialObjectsOfCurrentUser();

   Response clearCache();
}
