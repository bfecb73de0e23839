package com.talvaria.mes.commons.base.ifc.objectlock;

import com.talvaria.mes.commons.base.ifc.objectlock.generated.IMESGeneratedObjectLockFilter;

/**
 * see also distributed counterpart {@link IMESObjectLockFilterPNuts}
 * 
 */
public interface IMESObjectLockFilter extends IMESGeneratedObjectLockFilter {

   /**
    * Sets the order to sort the result by object name. Given orders are preserved (see
    * {@link #addOrderByLocalizedObjectType(boolean)} 
    * 
    * @param ascending
    *           if <code>true</code> the sorting is ascending else descending
    */
   void addOrderByObjectName(boolean ascending);

   /**
    * Sets the order to sort the result by localized object type. Given orders are preserved (see
    * {@link #addOrderByUserName(boolean)}
    * 
    * @param ascending
    *           if <code>true</code> the sorting is ascending else descending
    */
   void addOrderByLocalizedObjectType(boolean ascending);

   /**
    * Sets the order to sort the result by user. Given orders are preserved (see
    * {@link #addOrderByCreationTime(boolean)}
    * 
    * @param ascending
    *           if <code>true</code> the sorting is ascending else descending
    */
   void addOrderByUserName(boolean ascending);

   /**
    * Sets the order to sort the result by creation time.
    * 
    * @param ascending
    *           if <code>true</code> the sorting is ascending else descending
    */
   void addOrderByCreationTime(boolean ascending);

}
