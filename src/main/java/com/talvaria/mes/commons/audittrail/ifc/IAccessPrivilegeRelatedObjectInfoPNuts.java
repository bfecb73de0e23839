/*
 * Mirrors IAccessPrivilegeRelatedObjectInfo's flag getters and setters, but every method, setters
 * included, returns a Response instead of the plain value.
 */
package com.talvaria.mes.commons.audittrail.ifc;

import com.datasweep.compatibility.client.Response;

public interface IAccessPrivilegeRelatedObjectInfoPNuts extends IObjectInfoPNuts {
   public Response isPerformerRelated();
   public Response isVerifierRelated();
   public Response setPerformerRelated(boolean isPerformerRelated);
   public Response setVerifierRelated(boolean isVerifierRelated);
}
