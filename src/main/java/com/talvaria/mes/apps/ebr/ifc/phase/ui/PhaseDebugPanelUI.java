package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;

/**
 * UI for the Phase Debug Panel. Defines the appearance of debug controls
 */
public class PhaseDebugPanelUI extends PhasePanelUI {

  private static final Color DEFAULT_GRADIENT_START = new Color(255, 140, 102);
  private static final Color DEFAULT_GRADIENT_END = new Color(255, 179, 102);
  private static final String STYLE_NAME = PhaseDebugPanelUI.class.getSimpleName();

  /**
   * @param phaseExecutor
   *          the corresponding phase executor
   */
  public PhaseDebugPanelUI(final IPhaseExecutor phaseExecutor) {
    super(phaseExecutor);
  }

  /**
   * returns the color of the gradient start from the style.
   * 
   * @return color the gradient start color
   */
  @Override
  protected Color getGradientStartColor() {
    // Each call reads the style sheet under the class's simple name; the fixed defaults apply only
    // when no color is configured.
    return StyleSheetUtility.getConfiguredColor(STYLE_NAME, "foreground-color",
        DEFAULT_GRADIENT_START);
  }

  /**
   * returns the color of the gradient end from the style.
   * 
   * @return color the gradient end color
   */
  @Override
  protected Color getGradientEndColor() {
    // Same lookup as the start color, under the "background-color" key.
    return StyleSheetUtility.getConfiguredColor(STYLE_NAME, "background-color",
        DEFAULT_GRADIENT_END);
  }
}
