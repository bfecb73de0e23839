/*
 * Supplies the application specifics to the generic ObjectAuditTrail: a factory for empty
 * application revisions and the fixed class and package names it reports for revision info. It
 * does not override reconstructMissingInfo, so whatever the parent does there applies unchanged.
 */
package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectAuditTrail;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

public class ApplicationAuditTrail extends ObjectAuditTrail {

  private static final String REVISION_CLASS_PACKAGE  = "com.talvaria.mes.commons.audittrail.impl.model";
  private static final String REVISION_INTERFACE_PACKAGE  = "com.talvaria.mes.commons.audittrail.ifc";

  private static final String REVISION_CLASS_NAME     = "ApplicationRevision";

  @Override
  public IObjectRevision createRevision() {
    // The revision is obtained from ServiceFactory by interface, so the concrete type depends on
    // how that factory maps IApplicationRevision.
    IApplicationRevision revision = ServiceFactory.newMESObject(IApplicationRevision.class);  
    return  revision; 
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
}
