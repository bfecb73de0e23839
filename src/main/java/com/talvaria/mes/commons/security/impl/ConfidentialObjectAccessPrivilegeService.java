/*
 * Works out which access privileges mark objects as confidential and which of them a user holds.
 * All such privileges are loaded once into a synchronized, lazily filled cache. Per-user queries
 * filter that cached list with the user's own privilege check. An object with no confidential
 * privilege counts as visible to everyone. clearCache drops the list so the next call queries
 * again.
 */
package com.talvaria.mes.commons.security.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.AccessPrivilegeFilter;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;

import java.util.ArrayList;
import java.util.List;

public class ConfidentialObjectAccessPrivilegeService implements IConfidentialObjectAccessPrivilegeService {
    /**
     * Null until the first lookup and again after clearCache; once loaded, holds the matching
     * privileges in ascending name order.
     */
    private List<AccessPrivilege> accessPrivilegesForConfidentialObjects;

    @Override
    public boolean existAccessPrivilegesForConfidentialObjects() {
        // Triggers the one-time load if the cache is empty.
        return !getAccessPrivilegesForConfidentialObjects().isEmpty();
    }

    @Override
    public List<AccessPrivilege> getAccessPrivilegesForConfidentialObjectsOfCurrentUser() {
        return  getAccessPrivilegesForConfidentialObjects(PCContext.getFunctions().getCurrentUser());
    }

    @Override
    public List<AccessPrivilege> getAccessPrivilegesForConfidentialObjects(User user) {
        List<AccessPrivilege> accessPrivilegesForConfidentialObjects = getAccessPrivilegesForConfidentialObjects();

        List<AccessPrivilege> result = new ArrayList<>();
        // Walks the cached list, so the result keeps its ascending name order and holds only
        // privileges the user has.
        for (AccessPrivilege accessPrivilege : accessPrivilegesForConfidentialObjects) {
            if (user.hasPrivilege(accessPrivilege)) {
                result.add(accessPrivilege);
            }
        }

        return result;
    }

    /**
     * Synchronized together with clearCache, so a reset cannot interleave with a load in progress.
     */
    private synchronized List<AccessPrivilege> getAccessPrivilegesForConfidentialObjects(){
        if (accessPrivilegesForConfidentialObjects == null) {
            AccessPrivilegeFilter accessPrivilegeFilter = PCContext.getFunctions().createAccessPrivilegeFilter();
            final int NAMED_UDA_X = 1;
            final int X_ACCESS_RIGHT_TYPE_CONFIDENTIAL_OBJECT = 5;
            // Both UDA conditions apply together: a privilege matches only if X_type is 1 and
            // X_accessRightType is 5.
            accessPrivilegeFilter.forUdaEqualTo("X_type", NAMED_UDA_X);
            accessPrivilegeFilter.forUdaEqualTo("X_accessRightType", X_ACCESS_RIGHT_TYPE_CONFIDENTIAL_OBJECT);
            accessPrivilegeFilter.orderByAccessPrivilegeName(true);
            accessPrivilegesForConfidentialObjects =  PCContext.getFunctions().getFilteredAccessPrivileges(accessPrivilegeFilter);
        }
        return accessPrivilegesForConfidentialObjects;
    }

    @Override
    public boolean isAccessPrivilegeForConfidentialObjectsModifiable() {
        // Returns false when the setting is not configured.
        return MESConfiguration.getMESConfiguration().getBoolean("AccessPrivilege/ConfidentialObject.Modifiable.WhenCreatingRecipeStructure", false, "Allow to modify the access privilege for confidential objects copied from a source like ERP-BOM or recipe or building-block?");
    }

    @Override
    public boolean isMasterRecipeVisibleForCurrentUser(MasterRecipe masterRecipe) {
        return hasCurrentUserConfidentialAccessPrivilege(MESNamedUDAMasterRecipe.getAccPrivConfidentialObject(masterRecipe));
    }

    @Override
    public boolean hasCurrentUserConfidentialAccessPrivilege(AccessPrivilege confidentialAccessPrivilege){
        if(confidentialAccessPrivilege == null){
            // A null privilege means the object is unrestricted, so any current user may see it.
            return true;
        }
        return PCContext.getFunctions().getCurrentUser().hasPrivilege(confidentialAccessPrivilege);
    }

    @Override
    public synchronized void clearCache() {
        // The next lookup rebuilds the list from the server.
        accessPrivilegesForConfidentialObjects = null;
    }
}
