/*
 * Supplies the list-specific pieces of an ObjectAuditTrail. createRevision builds revisions
 * through ServiceFactory for IListRevision. The three getters give the base class the
 * revision-info class name and the interface and class packages. reconstructMissingInfo leaves the
 * revision list unchanged. AuditTrailService's table names 'ListAuditTrail' for DsList.
 */
package com.talvaria.mes.commons.audittrail.impl;

import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectAuditTrail;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * DS List Audit Trail Objecthelper class.
 * 
 * 
 */
public class ListAuditTrail extends ObjectAuditTrail {

  /** The logger for this class. */
  private static final Log LOGGER = LogFactory.getLog(ListAuditTrail.class);

  /**
   * These constants are returned unchanged by the getters below, which keep the class name and the
   * two package names separate.
   */
  private static final String REVISION_CLASS_NAME = "ListRevision";
  private static final String REVISION_CLASS_PACKAGE =
      "com.talvaria.mes.commons.audittrail.impl.model";
  private static final String REVISION_INTERFACE_PACKAGE =
      "com.talvaria.mes.commons.audittrail.ifc";

  /**
   * Instantiates a new list audit trail.
   */
  public ListAuditTrail() {
    super();
  }

  /** {@inheritDoc} */
  @Override
  public IObjectRevision createRevision() {
    return (IObjectRevision) ServiceFactory.newMESObject(IListRevision.class);
  }

  /** {@inheritDoc} */
  @Override
  public String getRevisionInfoClassName() {
    return REVISION_CLASS_NAME;
  }

  /** {@inheritDoc} */
  @Override
  public String getRevisionInfoInterfacePackageName() {
    return REVISION_INTERFACE_PACKAGE;
  }

  /** {@inheritDoc} */
  @Override
  public String getRevisionInfoClassPackageName() {
    return REVISION_CLASS_PACKAGE;
  }

  @Override
  protected void reconstructMissingInfo(List<IObjectRevisionInfo> infos) {
    // Only writes trace logging, so no revision info is added or changed.
    LOGGER.trace("### reconstructing missing info...");
    LOGGER.trace("### missing info reconstructed.");
  }
}
