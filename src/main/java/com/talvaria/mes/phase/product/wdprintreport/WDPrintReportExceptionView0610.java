/*
 * Builds the exception panel of the print report phase: a single column with a localized reprint
 * label and a confirm button that fires the REPRINT_REPORT property, which the executor answers by
 * calling fillReprintException. That helper fills the exception defined by the "Reprint report"
 * process parameter. Whether the panel is enabled is decided once, when it is built.
 */
package com.talvaria.mes.phase.product.wdprintreport;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.AbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class WDPrintReportExceptionView0610 extends WDOWAbstractWeighExceptionView0610<IWDPrintReportModel0610> {
  /** SVUID */
  private static final long serialVersionUID = -93008290592560578L;

  /** Name of the reprint exception parameter */
  private static final String PARAMETER_REPRINT_REPORT = "Reprint report";

  /**
   * Property name of the reprint button and check key of the signed reprint exception; the
   * executor matches both against this value.
   */
  public static final String REPRINT_REPORT = "REPRINT_REPORT";

  public WDPrintReportExceptionView0610(final IDelegate0610<IWDPrintReportModel0610> delegate) {
    super(delegate);
  }

  @Override
  protected void createUI() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(createReprintPanel());
    add(new PhaseSeparator());
  }

  private JPanel createReprintPanel() {
    final JPanel reprintPanel = PhaseSwingHelper
        .createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN);
    reprintPanel.setUI(new PhaseExceptionPanelUI(reprintPanel));

    // create text
    reprintPanel.add(
        PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage(
            "wd_PrintReport0610", "reprintReportException_Label"), "InstructionText1"),
        PhaseColumnLayout.Column.FIRST_COLUMN);

    configureViewPropertyButton(((PhaseColumnLayout) reprintPanel.getLayout()).getConfirmButton(),
        REPRINT_REPORT);

    // Reprinting is offered only after a first print, so before that the whole panel, button
    // included, is disabled.
    if (!getModel().wasAlreadyPrinted()) {
      WDHelper0610.disableComponentTree(new Component[] { reprintPanel });
    }

    return reprintPanel;
  }

  static void fillReprintException(final RtPhaseExecutorWDPrintReport0610 executor) {
    AbstractWeighExceptionView0610.fillParameterizedException(PARAMETER_REPRINT_REPORT, REPRINT_REPORT,
        executor);
  }
}
