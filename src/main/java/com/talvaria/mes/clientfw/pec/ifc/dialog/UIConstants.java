/*
 * Shared 166x56 pixel size that PECDialogButton sets as its preferred size.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import java.awt.Dimension;

public class UIConstants {

  public static final int DEFAULT_BUTTON_WIDTH = 166;

  public static final int DEFAULT_BUTTON_HEIGHT = 56;

  public static final Dimension DEFAULT_BUTTON_SIZE = new Dimension(DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT);

}
