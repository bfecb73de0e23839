/*
 * Shows a phase's batch report inside the general exception view so that a post-completion
 * exception record can be created for that phase. displayBatchRecordView stores the phase and
 * shows the form. It then hands the general exception view controller two things: a creation
 * handler for the phase and a panel holding a report viewer. The status bar title is then taken
 * from the phase. requireExceptionRecord reuses the stored phase, so it depends on a prior
 * display, and closing goes through the controller first.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.exception.IGeneralExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.view.EmbeddedViewInPEC;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.clientfw.pec.ifc.view.StatusBar;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Displays current phase batch data similar as in batch reports.
 */
public class BatchRecordView extends EmbeddedViewInPEC {

  /** Logger for this class. */
  private static final Log LOGGER = LogFactory.getLog(BatchRecordView.class);

  /** The name of the catalog which must be used for the exception messages. */
  private static final String MESSAGE_CATALOG = "pec_ExceptionMessage";

  /** Handles display of exception record creation part. */
  private final IGeneralExceptionViewController generalExceptionViewController = new GeneralExceptionViewController();

  /**
   * Named panel of the content form, set in initContentForm. It is handed to the controller as
   * outer panel, and its preferred width sizes the report viewer, so it must be set before any
   * display.
   */
  private Panel batchRecordPanel;

  /**
   * Phase of the last display, used for the exception record and the status bar title; null until
   * the first display.
   */
  private IMESRtPhase currentRtPhase = null;

  /**
   * Constructor for {@link BatchRecordView}.
   */
  public BatchRecordView() {
    super("batchRecordEmbeddedForm", "Form/executionBatchRecordForm", "ebr-BatchRecord");
  }

  @Override
  protected void initContentForm() {
    super.initContentForm();

    generalExceptionViewController.enableScrollSupport(scrollSupport);

    final String localizedMessage =
        I18nMessageUtility.getLocalizedMessage(MESSAGE_CATALOG, "confirmExceptionCancelReturnToNavigator_Msg");
    generalExceptionViewController.setReturnToMessage(localizedMessage);

    // Looked up after the base initialisation, since getBatchRecordViewControl later reads this
    // panel's preferred width.
    this.batchRecordPanel = (Panel) theContentForm.findNamedControl("panelPhaseException");
    generalExceptionViewController.setSpecificContentOuterPanel(this.batchRecordPanel);
  }

  protected void initializePropertiesOnForm() {


    // connect logic controller to view
    theContentForm.setProperty("ViewObject", generalExceptionViewController.getGeneralExceptionView());
  }

  protected void refreshContentForm() {
    // intentionally left empty
  }


  public void displayBatchRecordView(final IMESRtPhase inRtPhase, final IMESReport report) {
    currentRtPhase = inRtPhase;

    displayForm();

    generalExceptionViewController.displayGeneralExceptionView(new ExceptionRecordCreationHandlerForRtPhase(inRtPhase),
        getBatchRecordViewControl(report));

    updateStatusBar();
    StyleSheetUtility.style(theContentForm);
  }

  public void requireExceptionRecord(final String signatureName, final String exceptionText,
      final IMESExceptionRecord.RiskClass riskClass) {
    // The category is always postCompletion, and the phase recorded is the one from the last
    // display, or null if there was none.
    generalExceptionViewController.requireExceptionRecord(currentRtPhase, signatureName, exceptionText, riskClass,
        IMESExceptionRecord.ExceptionCategory.postCompletion, null);
  }

  private static final boolean FIT_WIDTH = false;

  /**
   * Builds a transparent, borderless panel. With a report it holds a PhaseReportViewer sized to
   * the outer panel's width and one page's height; without a report it stays empty.
   */
  private CControl getBatchRecordViewControl(final IMESReport report) {
    // The outer panel is made transparent and borderless so it adds no frame or background of its
    // own.
    this.batchRecordPanel.getJComponent().setOpaque(false);
    this.batchRecordPanel.getJComponent().setBorder(BorderFactory.createEmptyBorder());

    final Panel result = new Panel();
    result.setName("batchRecordControl");
    result.setDock(5);
    final JComponent component = result.getJComponent();
    component.setLayout(new BorderLayout());
    component.setBorder(BorderFactory.createEmptyBorder());
    component.setOpaque(false);

    if (report != null) {
      final JasperPrint jasperPrint = report.getJasperPrint();
      final PhaseReportViewer viewer = new PhaseReportViewer(jasperPrint);
      final Dimension preferredSize = getPreferredSize(this.batchRecordPanel.getPreferredSize().width, jasperPrint);
      viewer.setPreferredSize(preferredSize);
      result.setPreferredSize(preferredSize);
      component.add(viewer);
      component.validate();

      // Compares the size set here with the viewer's own scroll pane size; the cast expects the
      // viewer panel to be a PhaseReportViewerPanel.
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("preferredSize: " + preferredSize);
        final PhaseReportViewerPanel viewerPanel = (PhaseReportViewerPanel) viewer.getViewerPanel();
        LOGGER.debug("preferredSize(): " + viewerPanel.getScrollPane().getPreferredSize());
      }
    }

    return result;
  }

  /**
   * Page height is in points, 72 per inch. With FIT_WIDTH false it is scaled to screen pixels: 842
   * points at 96 dpi give 842 * 96 / 72 = 1122 pixels, with the multiplication running before the
   * integer division.
   */
  private Dimension getPreferredSize(final int panelPreferredSizeWidth, final JasperPrint jasperPrint) {
    return new Dimension(panelPreferredSizeWidth, jasperPrint.getPageHeight()
        * (FIT_WIDTH ? 1 : Toolkit.getDefaultToolkit().getScreenResolution()) / 72);
  }

  public boolean closeBatchRecordView(final boolean force) {
    // If the controller does not close its view, the form stays open and false is returned.
    if (!generalExceptionViewController.closeGeneralExceptionView(force)) {
      return false;
    }

    closeForm();
    return true;
  }


  /**
   * Only the cockpit and navigator buttons stay enabled, and back leads to the navigator.
   */
  protected void refreshEnableStatusAndBackBtnControlBar() {
    final ControlBar controlBar = getControlBar();
    controlBar.enableCockpitBtnAndAction(true);
    controlBar.enableNavigatorBtnAndAction(true);
    controlBar.enableExceptionBtnAndAction(false);
    controlBar.enableToggleBtnAndAction(false);
    getControlBar().setBackButton(ControlBar.ButtonType.NAVIGATOR);
  }

  protected void updateStatusBar() {
    final ActivityControl statusBarControl = pec.getStatusBar();
    // The title is set only on a StatusBar. Any other status bar control is logged as an error, a
    // null one is ignored, and styling runs in every case.
    if (statusBarControl instanceof StatusBar) {
      final StatusBar sb = (StatusBar) statusBarControl;
      sb.setModeAndTitle(sb.getMode(), ExceptionView.getExceptionViewStatusBarTitle(currentRtPhase));
    } else if (statusBarControl != null) {
      BatchRecordView.LOGGER.error("Status bar is not of class StatusBar (" + statusBarControl.getClass() + ")");
    }
    StyleSheetUtility.style(theContentForm);
  }

}
