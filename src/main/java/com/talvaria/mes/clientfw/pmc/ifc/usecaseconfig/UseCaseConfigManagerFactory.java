package com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig;

import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Factory for {@link IUseCaseConfigManager} and {@link IUseCaseConfigManagerPNuts} implementations. These are services, and as all
 * services, implementors MUST provide a singleton-like available entity. This factory provides the single access to the
 * service implementation.
 * 
 */
public class UseCaseConfigManagerFactory
{

   /**
    * Only static factory methods; no instances.
    */
   private UseCaseConfigManagerFactory()
   {
   // nothing to do, internal management
   }


   /**
    * Supplies {@link IUseCaseConfigManager} within singleton context.
    * 
    * @param environment defining all the context related information to use
    * 
    * @return {@link IUseCaseConfigManager} within singleton context
    */
   public static IUseCaseConfigManager createUseCaseConfigManager(
         FormEnvironment environment)
   {
      // Sets the shared context environment as a side effect before lookup, so the service
      // resolves against it and later callers see it too.
      PCContext.setEnvironment(environment);
      return ServiceFactory
            .getService(IUseCaseConfigManager.class);
   }


   /**
    * Supplies {@link IUseCaseConfigManagerPNuts} within factory context.
    * 
    * @param environment defining all the context related information to use
    * 
    * @return {@link IUseCaseConfigManagerPNuts} within factory context
    */
   public static IMESServicePNuts createUseCaseConfigManagerPNuts(
         FormEnvironment environment)
   {
      PCContext.setEnvironment(environment);
      // Looked up by the IUseCaseConfigManager class, returned as the general PNuts service type.
      return ServiceFactory
            .getServicePNuts(IUseCaseConfigManager.class);
   }
}
