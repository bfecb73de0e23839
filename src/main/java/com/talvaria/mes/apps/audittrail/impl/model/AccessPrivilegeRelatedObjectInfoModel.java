package com.talvaria.mes.apps.audittrail.impl.model;

import com.talvaria.mes.commons.audittrail.ifc.IAccessPrivilegeRelatedObjectInfo;

/**
 * Wraps an IAccessPrivilegeRelatedObjectInfo so that it can be used wherever an ObjectInfoModel is
 * expected.
 */
public class AccessPrivilegeRelatedObjectInfoModel extends ObjectInfoModel
{
   /**
    * Create an "adaptor" to data model when an IAccessPrivilegeRelatedObjectInfo instance is provided
    * @param objInfo Instance of IAccessPrivilegeRelatedObjectInfo interface
    */
   public AccessPrivilegeRelatedObjectInfoModel(IAccessPrivilegeRelatedObjectInfo objInfo)
   {
      super(objInfo);
   }

   /**
    * For detail info on this functionality refer to 
    * <code>IAccessPrivilegeRelatedObjectInfo.isPerformerRelated()</code>
    * @return true if the wrapped object info is performer related
    */
   public boolean isPerformerRelated()
   {
      // This cast holds while objectInfo is set only by this class's constructor, which accepts
      // nothing but this interface type.
      return ((IAccessPrivilegeRelatedObjectInfo) objectInfo).isPerformerRelated();
   }

   /**
    * For detail info on this functionality refer to 
    * <code>IAccessPrivilegeRelatedObjectInfo.isVerifierRelated()</code>
    * @return true if the wrapped object info is verifier related
    */
   public boolean isVerifierRelated()
   {
      return ((IAccessPrivilegeRelatedObjectInfo) objectInfo).isVerifierRelated();
   }
}
