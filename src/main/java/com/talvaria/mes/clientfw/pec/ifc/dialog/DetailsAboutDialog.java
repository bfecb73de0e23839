/*
 * Info-type details dialog whose content panel is a DetailedAboutPanel, reusing the DetailsDialog
 * layout, copy button and OK button.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.talvaria.mes.clientfw.commons.ifc.view.DetailedAboutPanel;

/**
 * About dialog with details.
 */
public class DetailsAboutDialog extends DetailsDialog {
  private static final long serialVersionUID = 1L;

  public DetailsAboutDialog() {
    super(DialogType.INFO, new DetailedAboutPanel());
  }

}
