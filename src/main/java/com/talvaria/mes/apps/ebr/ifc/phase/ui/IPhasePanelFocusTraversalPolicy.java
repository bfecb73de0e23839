package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import javax.swing.JComponent;

/**
 * Focus traversal policy of a phase panel that allows setting the component
 * with the default focus.
 */
public interface IPhasePanelFocusTraversalPolicy {

  /**
   * Sets the JComponent on which the focus should be set.
   * 
   * @param defaultJComponent
   *          the default component
   */
  void setFocusDefaultComponent(JComponent defaultJComponent);
}
