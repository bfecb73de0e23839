package com.talvaria.mes.commons.base.ifc.objectlock;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objectlock.generated.IMESGeneratedObjectLock;

/**
 * Holds information about a locked object
 */
public interface IMESObjectLock extends IMESGeneratedObjectLock {

   /**
    * Returns the time when the lock was set
    * 
    * @return the creation time
    */
   Time getTime();

    /**
     * Returns the session id of the session which holds the lock. 
     * 
     * @return the session id
     */
    @Override
    String getSessionId();

    /**
     * Sets the session id.
     * 
     * This method must only be used if the lock gets copied from another session e.g. during a web session replication        
     * 
     * @param aSessionId
     */
    @Override
    void setSessionId(String aSessionId);

}
