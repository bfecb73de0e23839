/*
 * Title button for the grid that has a fixed height, can stretch to any width and is painted by
 * the shared TitleButtonUI. Its size, title font, zero margin and 6-pixel icon-text gap are all
 * set at construction.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.DefaultDashboardControlButton;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;

import java.awt.Dimension;
import java.awt.Insets;

public class TitleButton extends DefaultDashboardControlButton {

  private static final long serialVersionUID = 1L;

  private static final Insets INSETS = new Insets(0, 0, 0, 0);
  private static final Dimension BUTTON_SIZE = ExceptionReviewUIConfig.GRID_TITLE_SIZE;


  TitleButton() {
    super(BUTTON_SIZE);

    // Fresh Dimension objects keep the shared configured size out of the component's own size
    // settings. The maximum width is unbounded so layouts can stretch the title while its height
    // stays fixed.
    setPreferredSize(new Dimension(BUTTON_SIZE.width, BUTTON_SIZE.height));
    setMinimumSize(new Dimension(BUTTON_SIZE.width, BUTTON_SIZE.height));
    setMaximumSize(new Dimension(Integer.MAX_VALUE, BUTTON_SIZE.height));
    setFont(ExceptionReviewUIConfig.FONT_TITLE);
    setMargin(INSETS);
    setIconTextGap(6);
  }

  @Override
  public void updateUI() {
    // Installs the shared title delegate in place of the look-and-feel one, including when the UI
    // is refreshed.
    setUI(TitleButtonUI.createUI(this));
  }
}
