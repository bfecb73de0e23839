package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

public class EqUniverseLocalization
{

  /** The name of the external properties-file containing strings are localized. */
  public static final String MSG_PACK = "ui_RecipeDesigner";

  /**
   * No Construction of this class
   */
  private EqUniverseLocalization()
  {
    // Throwing here also stops instantiation through reflection.
    throw new UnsupportedOperationException();
  }

  /**
   * Method to get a localized message ID.
   *
   * @param msID
   *          ID of the message
   * @param args
   *          parameters for the message template denoted by the message ID
   * @return localized message
   */
  public static String getLocalizedMessage( String msID, Object... args )
  {
    // args fill the placeholders of the template found under msID in MSG_PACK.
    return I18nMessageUtility.getLocalizedMessage( MSG_PACK, msID, args );
  }
}
