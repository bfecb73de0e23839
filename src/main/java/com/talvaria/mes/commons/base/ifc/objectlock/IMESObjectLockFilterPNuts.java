package com.talvaria.mes.commons.base.ifc.objectlock;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objectlock.generated.IMESGeneratedObjectLockFilterPNuts;

/**
 * Filter for {@link IMESObjectLock objectLocks}. Implementations may support any subset of the attributes
 * contained in IMESObjectLockFilterPNuts, but must not throw exceptions if attributes are used that are not
 * supported. In this case the attributes are simply ignored.
 * 
 * see also local counterpart {@link IMESObjectLockFilter}
 *
 */
public interface IMESObjectLockFilterPNuts extends IMESGeneratedObjectLockFilterPNuts {

   /**
    * Sets the order to sort the result by creation time.
    * 
    * see also local counterpart {@link IMESObjectLockFilter#addOrderByCreationTime(boolean)}
    * 
    * @param ascending
    *           if <code>true</code> the sorting is ascending else descending
    * 
    * @return the response
    */
   public Response addOrderByCreationTime(boolean ascending);

   /**
    * Sets the order to sort the result by localized object type. Given orders are preserved (see
    * {@link #addOrderByUserName(boolean)}
    * 
    * see also local counterpart {@link IMESObjectLockFilter#addOrderByLocalizedObjectType(boolean)}
    * 
    * @param ascending
    *           if <code>true</code> the sorting is ascending else descending
    * 
    * @return the response
    */
   public Response addOrderByLocalizedObjectType(boolean ascending);

   /**
    * Sets the order to sort the result by object name. Given orders are preserved (see
    * {@link #addOrderByLocalizedObjectType(boolean)}
    * 
    * see also local counterpart {@link IMESObjectLockFilter#addOrderByObjectName(boolean)}
    * 
    * @param ascending
    *           if <code>true</code> the sorting is ascending else descending
    * 
    * @return the response
    */
   public Response addOrderByObjectName(boolean ascending);

   /**
    * Sets the order to sort the result by user. Given orders are preserved (see
    * {@link #addOrderByCreationTime(boolean)}
    * 
    * see also local counterpart {@link IMESObjectLockFilter#addOrderByUserName(boolean)}
    * 
    * @param ascending
    *           if <code>true</code> the sorting is ascending else descending
    * 
    * @return the response
    */
   public Response addOrderByUserName(boolean ascending);
}
