package com.talvaria.mes.apps.ebr.ifc.swing;

import java.awt.Dimension;

import javax.swing.JPanel;

/** Thin horizontal separator panel */
public class PhaseSeparator extends JPanel {

  private static final long serialVersionUID = 6223078969537409440L;

  public PhaseSeparator() {
    // Fixed preferred size of 994 by 2 pixels.
    setPreferredSize(new Dimension(
        // SUPPRESS CHECKSTYLE MagicNumber
        994,
        // SUPPRESS CHECKSTYLE MagicNumber
        2));
    setName("separatorPanel");
  }
}
