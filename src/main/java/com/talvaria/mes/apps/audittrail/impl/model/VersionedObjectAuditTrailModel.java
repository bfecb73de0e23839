package com.talvaria.mes.apps.audittrail.impl.model;

import com.datasweep.compatibility.client.Categorical;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;

/**
 * Object for holding Audit Trail filtering criteria. Additionally the AuditTrail can be cached.
 *
 */
public class VersionedObjectAuditTrailModel extends ObjectAuditTrailWithTimeRevisionFilter
{
   /**
    * Create instance of Object Audit Trail Filter providing ObjectInfo instance
    * @param objInfo Instance of ObjectInfo
    */
   public VersionedObjectAuditTrailModel(IObjectInfo objInfo)
   {
      // Adds no state or behavior of its own. Filtering, caching, flag initialization and toString
      // all come from ObjectAuditTrailWithTimeRevisionFilter.
      super(objInfo);
   }

   /**
    * Create instance of Object Audit Trail Filter providing Categorical object instance
    * @param obj Instance of Categorical
    */
   public VersionedObjectAuditTrailModel(Categorical obj)
   {
      super(obj);
   }
}
