package com.talvaria.mes.apps.ebr.ifc.phase.uiextensions;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;

import javax.swing.JComponent;

/**
 * A UI extension for the phase panel. The extension can add additional UI components like panels to the phase panel
 * above the action panel, into the content panel, or below the action panel.
 *
 */
public interface IPhaseUIExtension {

  /**
   * Add UI components directly to the content panel of the phase panel.
   *
   * @param phaseExecutor current phase executor
   */
  void drawInside(IPhaseExecutor phaseExecutor);

  /**
   * The returned component will be added to the content panel of the phase panel to the top above the action panel.
   *
   * @param phaseExecutor current phase executor
   * @return JComponent which will be added to the content panel above the action panel or null
   */
  JComponent drawAbove(IPhaseExecutor phaseExecutor);

  /**
   * The returned component will be added to the content panel of the phase panel below the action panel.
   *
   * @param phaseExecutor current phase executor
   * @return JComponent which will be added to the content panel below the action panel or null
   */
  JComponent drawBelow(IPhaseExecutor phaseExecutor);
}
