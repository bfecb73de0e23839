package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Panel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class WrapperPanel extends Panel {
  
  protected CControl wrappedControl;

  protected WrapperPanel(final CControl control) {
    setCControl(control);
  }

  /**
   * Only use this in the constructor to ensure proper initialization!
   */
  protected final void setCControl(CControl control) {
    // Any previously wrapped control is removed before the new one is added, so only one is ever
    // held.
    if (wrappedControl != null) {
      remove(wrappedControl);
    }
    wrappedControl = control;
    setBorderStyle(0);
    // The BorderLayout allows adding further components above and below the control.
    getWrapperJPanel().setLayout(new BorderLayout());
    add(control);
  }

  protected JPanel getWrapperJPanel() {
    return (JPanel) super.getJComponent();
  }

  @Override
  public void setPreferredSize(final Dimension preferredSize) {
    //Do not set preferred size here for phase panels.
  }
  
  /**
   * Relies on the BorderLayout set in setCControl; the control keeps the center.
   */
  public void addAbove(JComponent comp) {
    getWrapperJPanel().add(comp, BorderLayout.NORTH);
  }

  public void addBelow(JComponent comp) {
    getWrapperJPanel().add(comp, BorderLayout.SOUTH);
  }

  @Override
  public void stop_() {
    super.stop_();
    // The parent is stopped before the children are removed.
    removeAll();
  }
}
