/*
 * Static helpers that report to the user through dialogs and resolve message texts from the
 * pec_ExceptionMessage resource by id.
 */
package com.talvaria.mes.apps.ebr.impl.navigator;

import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.clientfw.pec.ifc.dialog.InfoDialog;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

public class NavigatorControllerHelper
{

  public static void handleError(final String msg, final Throwable e)
  {
    // With a Throwable the detailed exception dialog shows both message and exception; without one
    // a plain error dialog shows only the message.
    if (e != null) {
      new ExceptionDialogWithDetails().showDialog(msg, e);
    }
    else {
      new ErrorDialog().showDialog(msg);
    }
  }

  public static void handleInfo(final String msg)
  {
    new InfoDialog().showDialog(msg);
  }

  public static String getLocalizedMessage(final String msgID, final Object... args)
  {
    return I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", msgID, args);
  }

}
