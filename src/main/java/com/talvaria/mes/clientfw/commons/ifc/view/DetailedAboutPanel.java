package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.clientfw.docking.ifc.ui.ClipBoardUtility;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/** Extension of Details panel class. The constructor is overwritten to directly set the
 *  installation details string. */
public class DetailedAboutPanel extends DetailsPanel {
   private static final long serialVersionUID = 1L;
       
   /** To display installation details currently all the content is retrieved from IMESSystemInfoService */
   public DetailedAboutPanel() {
      // The text must be built in a static method, because the super call has to come first in the
      // constructor.
      super(constructDetailsStr());
   }
         
   
   /** Creates details string using installation details string from IMESSystemInfoService
    *  (current situation is that all client detailed information is taken from there)
    * @return details string */
   @SuppressWarnings("java:S1166")
   /* S1166: Either log or rethrow this exception. The unexpected problems are handled by Handler (logged only if not displayed) */
   private static String constructDetailsStr() {
      String installationDetailsStr = null;
      try {
         installationDetailsStr = ServiceFactory.getService(IMESSystemInfoService.class).getInstallationDetailsAsString();
      } catch (Exception e) {
         // Any failure is passed to the exception handler and null is returned. JTextArea treats
         // null text as empty, so the panel then shows no details.
         ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);            
      }
      return installationDetailsStr;
   }

   @Override
   public void copyContentsToClipboard() {
          ClipBoardUtility.copySelectedTextToClipboard(txtArea);
   }
}
