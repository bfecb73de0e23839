/*
 * Returns the session context as the singleton that the ObjectFactory instance holds for
 * IMESSessionContext.
 */
package com.talvaria.mes.commons.base.ifc.objectlock;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Provider for a global session context.
 */
public final class MESSessionContextProvider {

   public static IMESSessionContext getSessionContext() {
      return ObjectFactory.getInstance().getSingletonInstance(IMESSessionContext.class);
   }

   /**
    * The private constructor means the class is only used through its static method.
    */
   private MESSessionContextProvider() {

   }

}
