/*
 * Forwards every localized-message request to the shared message utility. The shorter overloads
 * fill in defaults: no arguments and mustExist set to true.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.util;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.II18nSupport;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * implementation for i18n methods
 */
public class I18nSupport implements II18nSupport {

  /**
   * {@inheritDoc}
   */
  public String getLocalizedMessage(final String msgPackName, final String msgID) {
    return getLocalizedMessage(msgPackName, msgID, true);
  }

  /**
   * {@inheritDoc}
   */
  public String getLocalizedMessage(final String msgPackName, final String msgID, final boolean mustExist) {
    // Passes null for args. Every overload ends up in the four-argument form, which is the only
    // one that reaches the utility.
    return getLocalizedMessage(msgPackName, msgID, null, mustExist);
  }

  /**
   * {@inheritDoc}
   */
  public String getLocalizedMessage(final String msgPackName, final String msgID, final Object[] args) {
    return getLocalizedMessage(msgPackName, msgID, args, true);
  }

  /**
   * {@inheritDoc}
   */
  public String getLocalizedMessage(final String msgPackName, final String msgID, final Object[] args, final boolean mustExist) {
    // The mustExist flag is handed to the utility twice, once for each of its two trailing boolean
    // parameters.
    return I18nMessageUtility.getLocalizedMessage(msgPackName, msgID, args, mustExist, mustExist);
  }

}
