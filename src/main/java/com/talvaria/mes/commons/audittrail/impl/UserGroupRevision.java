/*
 * Revision of a user group that exposes its member users and its performer and verifier access
 * privileges, each as keys, names and info objects. For each of the three lists, a setter stores
 * the infos and derives the key and name lists from them in the same call, so the three views stay
 * aligned. Until that setter runs, every getter reads the live UserGroup held in coreObject
 * instead. dump appends the names of all three lists to the textual representation.
 */
package com.talvaria.mes.commons.audittrail.impl;

import com.datasweep.compatibility.client.UserGroup;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.CategoricalObjectRevision;

import java.util.List;

public class UserGroupRevision extends CategoricalObjectRevision implements
        IUserGroupRevision
{
    // cached user info
    private List<Long> userKeys = null;
    /**
     * A null field means nothing was set and the getters read the live group; an empty list set
     * through the setter is returned as is and does not fall back.
     */
    private List<String> userNames = null;
    private List<IObjectInfo> userInfos = null;

    // cached access privileges info
    private List<IObjectInfo> performerAccessPrivilegeInfos = null;
    /**
     * Performer and verifier privileges are cached in separate triples, and each triple is filled
     * only by its own setter.
     */
    private List<Long> performerAccessPrivilegeKeys = null;
    private List<String> performerAccessPrivilegeNames = null;
    private List<IObjectInfo> verifierAccessPrivilegeInfos = null;
    private List<Long> verifierAccessPrivilegeKeys = null;
    private List<String> verifierAccessPrivilegeNames = null;

    public UserGroupRevision()
    {
        super();
    }

    /**
     * Filling all three fields in one call keeps keys, names and infos consistent with each other.
     */
    public void setUserInfos(List<IObjectInfo> infos)
    {
        userInfos = infos;
        userKeys = objectInfos2KeyList(infos);
        userNames = objectInfos2NameList(infos);
    }

    public List<Long> getUserKeys()
    {
        if (userKeys != null)
        {
            return userKeys;
        }
        // This is the fallback when no infos were set; coreObject must be a UserGroup, or the cast
        // throws ClassCastException.
        return categoricals2KeyList(((UserGroup) coreObject).getUsers());
    }

    public List<String> getUserNames()
    {
        if (userNames != null)
        {
            return userNames;
        }
        return categoricals2NameList(((UserGroup) coreObject).getUsers());
    }

    public List<IObjectInfo> getUserInfos()
    {
        if (userInfos != null)
        {
            return userInfos;
        }
        // Before a setter runs, keys, names and infos each come from a separate read of the
        // group's users rather than from one shared snapshot.
        return categoricals2InfoList(((UserGroup) coreObject).getUsers());
    }

    public void setPerformerAccessPrivilegeInfos(List<IObjectInfo> infos)
    {
        performerAccessPrivilegeInfos = infos;
        performerAccessPrivilegeKeys = objectInfos2KeyList(infos);
        performerAccessPrivilegeNames = objectInfos2NameList(infos);
    }

    public List<IObjectInfo> getPerformerAccessPrivilegeInfos()
    {
        if (performerAccessPrivilegeInfos != null)
        {
            return performerAccessPrivilegeInfos;
        }
        // Each performer getter checks only its own field, but the setter fills all three
        // together, so they switch from live to cached data at the same time.
        return categoricals2InfoList(((UserGroup) coreObject)
                .getPerformerAccessPrivileges());
    }

    public List<String> getPerformerAccessPrivilegeNames()
    {
        if (performerAccessPrivilegeNames != null)
        {
            return performerAccessPrivilegeNames;
        }
        return categoricals2NameList(((UserGroup) coreObject)
                .getPerformerAccessPrivileges());
    }

    public List<Long> getPerformerAccessPrivilegeKeys()
    {
        if (performerAccessPrivilegeKeys != null)
        {
            return performerAccessPrivilegeKeys;
        }
        return categoricals2KeyList(((UserGroup) coreObject)
                .getPerformerAccessPrivileges());
    }

    public void setVerifierAccessPrivilegeInfos(List<IObjectInfo> infos)
    {
        verifierAccessPrivilegeInfos = infos;
        verifierAccessPrivilegeKeys = objectInfos2KeyList(infos);
        verifierAccessPrivilegeNames = objectInfos2NameList(infos);
    }

    public List<IObjectInfo> getVerifierAccessPrivilegeInfos()
    {
        if (verifierAccessPrivilegeInfos != null)
        {
            return verifierAccessPrivilegeInfos;
        }
        // The verifier getters follow the same rule as the performer ones, reading
        // getVerifierAccessPrivileges only while no verifier infos were set.
        return categoricals2InfoList(((UserGroup) coreObject).getVerifierAccessPrivileges());
    }

    public List<String> getVerifierAccessPrivilegeNames()
    {
        if (verifierAccessPrivilegeNames != null)
        {
            return verifierAccessPrivilegeNames;
        }
        return categoricals2NameList(((UserGroup) coreObject).getVerifierAccessPrivileges());
    }

    public List<Long> getVerifierAccessPrivilegeKeys()
    {
        if (verifierAccessPrivilegeKeys != null)
        {
            return verifierAccessPrivilegeKeys;
        }
        return categoricals2KeyList(((UserGroup) coreObject)
                .getVerifierAccessPrivileges());
    }

    @Override
    public void dump(StringBuilder stringRep)
    {
        // Base properties are written first, then the three name lists, each passed through
        // sorted() before being written.
        super.dump(stringRep);
        dumpProperty("users",// USERS
                sorted(getUserNames()), stringRep);
        dumpProperty("performerAPs",// PERFORMER_ACCESS_PRIVILEGES
                sorted(getPerformerAccessPrivilegeNames()), stringRep);
        dumpProperty("verifierAPs",// VERIFIER_ACCESS_PRIVILEGES
                sorted(getVerifierAccessPrivilegeNames()), stringRep);
    }
}
