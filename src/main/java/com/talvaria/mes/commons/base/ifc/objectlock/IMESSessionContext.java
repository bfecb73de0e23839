package com.talvaria.mes.commons.base.ifc.objectlock;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Provides information about the current session. All methods must be thread safe.
 */
public interface IMESSessionContext extends ObjectFactory.ISingleton {

   /**
    * Returns the session id which is unique in a system setup.
    * 
    * @return the session id
    */
   String getSessionId();

   /**
    * Sets the client type
    * 
    * @param clientType
    * instance of client type
    */
   void setClientType(IMESChoiceElement clientType);

   /**
    * Returns the client type
    * 
    * @return the instance of client type
    */
   IMESChoiceElement getClientType();

}
