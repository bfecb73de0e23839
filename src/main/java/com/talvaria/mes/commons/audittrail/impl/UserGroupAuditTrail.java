/*
 * Supplies the user-group specifics to the generic object audit trail. It creates empty revision
 * objects through the service factory and reports the revision-info class name and the packages of
 * its class and interface as fixed constants. When loaded revision infos have gaps, it runs a
 * user-group completion over them.
 */
package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.AuditTrailCompletion;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectAuditTrail;
import com.talvaria.mes.commons.audittrail.impl.reconstruct.UserGroupAuditTrailCompletion;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserGroupAuditTrail extends ObjectAuditTrail
{
    private static final Log LOGGER = LogFactory.getLog(UserGroupAuditTrail.class);
    private static final String REVISION_CLASS_NAME = "UserGroupRevision";
    private static final String REVISION_CLASS_PACKAGE
    /**/= "com.talvaria.mes.commons.audittrail.impl.model";
    private static final String REVISION_INTERFACE_PACKAGE
    /**/= "com.talvaria.mes.commons.audittrail.ifc";

    public IObjectRevision createRevision()
    {
        // The instance is obtained from ServiceFactory by interface rather than by a constructor,
        // and is cast to the generic revision type the base class works with.
        return (IObjectRevision) ServiceFactory.newMESObject(IUserGroupRevision.class);
    }

    public String getRevisionInfoClassName()
    {
        return REVISION_CLASS_NAME;
    }

    public String getRevisionInfoClassPackageName()
    {
        return REVISION_CLASS_PACKAGE;
    }

    public String getRevisionInfoInterfacePackageName()
    {
        return REVISION_INTERFACE_PACKAGE;
    }

    protected void reconstructMissingInfo(List<IObjectRevisionInfo> revisionInfos)
    {
        LOGGER.trace("### reconstructing missing info...");
        // The completion receives the infos, this trail's inherited objectKey and the trail
        // itself; reconstruct() then does all the work on them.
        AuditTrailCompletion completion = new UserGroupAuditTrailCompletion(
                revisionInfos, objectKey, this);
        completion.reconstruct();
        LOGGER.trace("### missing info reconstructed.");
    }
}
