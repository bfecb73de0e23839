/*
 * Answers whether the current user may run a data handler, an action, a use case or an
 * administrative task. Each overload reads a privilege name from its argument's configuration and
 * asks the access control service, which is looked up from the service factory on every call. The
 * overloads differ only in where the privilege string comes from.
 */
package com.talvaria.mes.clientfw.pmc.impl;

import com.talvaria.mes.clientfw.pmc.ifc.action.IAction;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IMESAdministrativeTask;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESUiUsecaseConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;

public class SecurityManager
{
   /**
    * Private so that only the static checks are used.
    */
   private SecurityManager()
   {
      super();
   }

   /**
    * Precondition: the handler and its configuration are non-null.
    */
   public static boolean hasPrivilegeToExecute( final IDataHandler dataHandler )
   {
      final IAccessControlService accessControlService =
            ServiceFactory.getService( IAccessControlService.class );

      final String privilege = dataHandler.getConfiguration().getPrivilege();
      return accessControlService.hasAccessRight( privilege );
   }

   public static boolean hasPrivilegeToExecute( final IAction action )
   {
      final IAccessControlService accessControlService =
            ServiceFactory.getService( IAccessControlService.class );

      final String privilege = action.getConfiguration().getPrivilege();
      return accessControlService.hasAccessRight( privilege );
   }

   public static boolean hasPrivilegeToExecute( IMESUiUsecaseConfiguration useCase )
   {
      final IAccessControlService accessControlService =
         ServiceFactory.getService( IAccessControlService.class );

      final String privilege = useCase.getPRIVILEGE();
      return accessControlService.hasAccessRight( privilege );
   }

   public static boolean hasPrivilegeToExecute( IMESAdministrativeTask admTask )
   {
      final IAccessControlService accessControlService =
         ServiceFactory.getService( IAccessControlService.class );

      final String privilege = admTask.getPRIVILEGE();
      return accessControlService.hasAccessRight( privilege );
   }
}
