package com.talvaria.mes.commons.base.ifc.objectlock;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objectlock.generated.IMESGeneratedObjectLockPNuts;

/**
 * Distributed counterpart to {@link IMESObjectLock}.
 * 
 */
public interface IMESObjectLockPNuts extends IMESGeneratedObjectLockPNuts {

   /**
    * see also local counterpart {@link IMESObjectLock#getTime()}.
    * 
    * @return Time
    */
   public Response getTime();

   /**
    * see also local counterpart {@link IMESObjectLock#getSessionId()}.
    * 
    * @return String
    */
   @Override
   public Response getSessionId();

   /**
    * see also local counterpart {@link IMESObjectLock#setSessionId(String)}.
    * 
    * @param aSessionId
    */
   @Override
   public Response setSessionId(String aSessionId);

}
