/*
 * Extends object info with read-write performer and verifier relation flags.
 */
package com.talvaria.mes.commons.audittrail.ifc;

public interface IAccessPrivilegeRelatedObjectInfo extends IObjectInfo {
   boolean isPerformerRelated();
   boolean isVerifierRelated();
   void setPerformerRelated(boolean isPerformerRelated);
   void setVerifierRelated(boolean isVerifierRelated);
}
