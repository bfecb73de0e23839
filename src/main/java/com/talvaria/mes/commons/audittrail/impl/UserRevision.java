/*
 * Revision of a user that exposes the user's groups as keys, names and info objects. It prefers
 * lists set through setUserGroupInfos and otherwise reads the live User held in coreObject. dump
 * adds the group names after the base properties.
 */
package com.talvaria.mes.commons.audittrail.impl;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.CategoricalObjectRevision;

import java.util.List;

public class UserRevision extends CategoricalObjectRevision implements IUserRevision
{
    // cached user group info
    private List<Long> userGroupKeys = null;
    private List<String> userGroupNames = null;
    private List<IObjectInfo> userGroupInfos = null;

    @Override
    public void setUserGroupInfos(List infos)
    {
        // The parameter is a raw List assigned unchecked to the info field. The key and name lists
        // are derived from the same argument, so all three stay in step.
        userGroupInfos = infos;
        userGroupKeys = objectInfos2KeyList(infos);
        userGroupNames = objectInfos2NameList(infos);
    }

    public List<Long> getUserGroupKeys()
    {
        if (userGroupKeys != null)
        {
            return userGroupKeys;
        }
        // Without set infos, each call reads the user's groups again from coreObject, which must
        // be a User, or the cast throws.
        return categoricals2KeyList(((User) coreObject).getUserGroups());
    }

    public List<String> getUserGroupNames()
    {
        if (userGroupNames != null)
        {
            return userGroupNames;
        }
        return categoricals2NameList(((User) coreObject).getUserGroups());
    }

    public List<IObjectInfo> getUserGroupInfos()
    {
        if (userGroupInfos != null)
        {
            return userGroupInfos;
        }
        return categoricals2InfoList(((User) coreObject).getUserGroups());
    }

    @Override
    public void dump(StringBuilder stringRep)
    {
        super.dump(stringRep);
        dumpProperty("userGroups", // USER_GROUPS
                sorted(getUserGroupNames()), stringRep);
    }
}
