/*
 * Sizes an empty panel to the default phase panel width with a preferred height of two pixels, and
 * gives it the component name separatorPanel.
 */
package com.talvaria.mes.apps.ebr.ifc.swing;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;

import java.awt.Dimension;

import javax.swing.JPanel;

/** Thin horizontal separator panel */
public class PhaseSeparator extends JPanel {

  private static final long serialVersionUID = 6223078969537409440L;

  public PhaseSeparator() {
    setPreferredSize(new Dimension(
        UIConstants.DEFAULT_PANEL_WIDTH,
        // SUPPRESS CHECKSTYLE MagicNumber
        2));
    setName("separatorPanel");
  }
}
