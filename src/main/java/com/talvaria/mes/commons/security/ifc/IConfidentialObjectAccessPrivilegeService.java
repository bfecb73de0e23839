package com.talvaria.mes.commons.security.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * Controls visibility of confidential objects, such as master recipes, through access privileges
 * defined for them. A recipe assigned to none of these privileges stays visible to everyone.
 * Definitions may be cached, and clearCache discards that cache.
 */
public interface IConfidentialObjectAccessPrivilegeService extends IMESService
{
   /**
    * The prefix ends in a slash, so a name appended to it needs no separator.
    */
   String CONFIG_PREFIX_ACCESS_PRIVILEGE = "AccessPrivilege/";

   /**
    * Checks if at least one access privilege has been defined for confidential objects.
    * @return <code>true</code> if at least one access privilege has been defined for confidential objects, <code>false</code> otherwise.
    */
   boolean existAccessPrivilegesForConfidentialObjects();

   /**
    * Retrieves the access privileges defined for confidential objects and available for the user.
    * @return access privileges defined for confidential objects.
    */
   List<AccessPrivilege> getAccessPrivilegesForConfidentialObjectsOfCurrentUser();

   /**
    * Get access privileges defined for confidential objects.
    * @param user the user to retrieve the access privileges for.
    * @return the access privileges defined for confidential objects.
    */
   List<AccessPrivilege> getAccessPrivilegesForConfidentialObjects(User user);

   /**
    * Retrieves whether the access privileges defined for confidential objects are modifiable or not.
    * @return {@code true} if the access privileges defined for confidential objects are modifiable, {@code false} otherwise
    */
   boolean isAccessPrivilegeForConfidentialObjectsModifiable();

   /**
    * Returns <code>true</code> if recipe is visible to the current user, this is as follows:
    * <ul>
    * <li>{@code masterRecipe} was not assigned to any of the access privileges defined for confidential objects.</li>
    * <li>The current user has at least one of the access privileges that was assigned to {@code masterRecipe}.</li>
    * </ul>
    * @param masterRecipe master recipe identifier.
    * @return <code>true</code> if recipe is visible to the current user.
    */
   boolean isMasterRecipeVisibleForCurrentUser(MasterRecipe masterRecipe);

   /**
    * Returns whether the access privileges defined for confidential objects are assigned to the current user or not.
    * @param accessPrivilegeForConfidentialObjects the access privileges defined for confidential objects.
    * @return <code>true</code> if access privileges defined for confidential objects are assigned to the current user, <code>false</code> otherwise.
    */
   boolean hasCurrentUserConfidentialAccessPrivilege(final AccessPrivilege accessPrivilegeForConfidentialObjects);

   /**
    * Clear the cache of defined confidential objects.
    */
   void clearCache();
}
