package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailPNuts;

/**
 * Counterpart of IObjectAuditTrail's createRevision and setObject. Each call returns a Response
 * instead of the plain result.
 */
public interface IObjectAuditTrailPNuts extends IAuditTrailPNuts {

  /**
   * Creates object revision.
   *
   * @return response with value of newly created object revision
   */
  Response createRevision();

  /**
   * Sets object of specified class with given key.
   *
   * @param key specified key
   * @param objClass specified class
   * @return called response
   */
  Response setObject(long key, Class objClass);

  /**
   * Sets object of specified class with specified key and reference.
   *
   * @param key specified key
   * @param objClass specified class
   * @param objRef specified reference
   * @return called response
   */
  Response setObject(long key, Class objClass, Object objRef);

}
