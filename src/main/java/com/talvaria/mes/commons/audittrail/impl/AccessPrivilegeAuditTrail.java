/*
 * Supplies the access-privilege specifics to the generic ObjectAuditTrail: a factory for empty
 * revision objects, the class and package names it reports for revision info, and a step that
 * completes a list of revision infos. The first three are constant answers. The completion step
 * hands the work to AccessPrivilegeAuditTrailCompletion.
 */
package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectAuditTrail;
import com.talvaria.mes.commons.audittrail.impl.reconstruct.AccessPrivilegeAuditTrailCompletion;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;

public class AccessPrivilegeAuditTrail extends ObjectAuditTrail {

  private static final String REVISION_CLASS_PACKAGE   = "com.talvaria.mes.commons.audittrail.impl.model";
  private static final String REVISION_INTERFACE_PACKAGE   = "com.talvaria.mes.commons.audittrail.ifc";

  private static final String REVISION_CLASS_NAME      = "AccessPrivilegeRevision";

  @Override
  public IObjectRevision createRevision() {
    // The object comes from ServiceFactory keyed by the interface rather than from a constructor,
    // so the concrete type is whatever the factory maps IAccessPrivilegeRevision to.
    IAccessPrivilegeRevision revision = ServiceFactory.newMESObject(IAccessPrivilegeRevision.class);
    return revision;
  }

  @Override
  public String getRevisionInfoClassName() {
    return REVISION_CLASS_NAME;
  }

  @Override
  public String getRevisionInfoClassPackageName() {
    return REVISION_CLASS_PACKAGE;
  }

  public String getRevisionInfoInterfacePackageName() {
    return REVISION_INTERFACE_PACKAGE;
  }
  @Override
  protected void reconstructMissingInfo(List<IObjectRevisionInfo> aRevisionInfos) {
    // Each call builds a fresh helper over the given list, the inherited objectKey and this trail,
    // and runs reconstruct() at once. Nothing is returned, so any result must reach the caller
    // through the objects passed in.
    new AccessPrivilegeAuditTrailCompletion(aRevisionInfos, objectKey, this).reconstruct();
  }

}
