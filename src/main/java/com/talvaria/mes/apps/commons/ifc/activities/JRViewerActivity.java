/*
 * Embeds a JasperReports Swing viewer for one report into the activity's panel. Its toolbar swaps
 * Save for an XML export in development mode, and it can add an optional print button and an
 * optional table of contents. Callers set the report with setReport or setRtReport and set display
 * options, then call showPreview, which builds the viewer, replays stored zoom settings and lays
 * out the panel; the activity lifecycle methods do nothing. Zoom setters and getters use stored
 * fields while no viewer exists and delegate to the viewer afterwards. TOC selections and the
 * configured anchor both navigate through jumpToAnchor, which builds a local-anchor hyperlink.
 */
package com.talvaria.mes.apps.commons.ifc.activities;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.apps.commons.ifc.dialogs.SelectFileHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareJPanel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.printing.ReportAndLabelConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.batchrecord.ifc.converter.RecipeEntityConverterHelper;
import com.talvaria.mes.services.batchreport.ifc.IBatchReportService;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.batchreport.ifc.ReportServiceHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.sf.jasperreports.engine.JRPrintHyperlink;
import net.sf.jasperreports.engine.JRStyle;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.base.JRBasePrintHyperlink;
import net.sf.jasperreports.engine.type.HyperlinkTypeEnum;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.swing.JRViewerPanel;
import net.sf.jasperreports.swing.JRViewerToolbar;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A JasperReport-viewer Activity.
 */
public class JRViewerActivity extends MESActivityControl {
  private static final Log LOGGER = LogFactory.getLog(JRViewerActivity.class);

  private static final String TABLE_OF_CONTENTS_LABEL = "TableOfContents_Label";
  private static final String STYLE_TITLE_OUTLINE = "TitleOutline";
  private static final String STYLE_TEXT = "Text";

  private static final int TOC_WIDTH = 240;

  /**
   * Stays null until showPreview runs; the zoom accessors test it to choose between the stored
   * fields and the live viewer.
   */
  private MESReportViewer jrViewer;

  public static final String MSG_PACK_NAME = "ui_ReportViewer";
  /**
   * Built lazily by getViewerResourceBundle and then shared by every instance of this class.
   */
  private static ResourceBundle VIEWER_RESOURCE_BUNDLE = null;

  /**
   * Set only through setRtReport; when non-null, the print button prints through it instead of
   * through reportToDisplay.
   */
  private Report rtReport;
  private IMESReport reportToDisplay;
  /**
   * Jumped to by JumpToAnchorListener; null or empty means no jump.
   */
  private String anchor;
  private boolean showTOC = false;
  private boolean showPrintBtn = false;
  /**
   * Passed to both print paths; defaults to true.
   */
  private boolean displayPrintDialog = true;
  /**
   * Read at print time; null or empty falls back to the configured default report printer.
   */
  private String printerName;

  /**
   * Null unless setZoomRatio was called before showPreview; showPreview then applies it to the new
   * viewer.
   */
  private Float zoomRatio;
  /**
   * Applied by showPreview after the zoom ratio, so the fit mode is always the last zoom setting
   * applied at startup.
   */
  private ReportViewerZoomFitMode zoomFitMode = ReportViewerZoomFitMode.FIT_WIDTH;

  @Override
  public ItemDescriptor[] configurationDescriptors() {
    return null;
  }

  @Override
  public ItemDescriptor[] inputDescriptors() {
    return new ItemDescriptor[] {};
  }

  @Override
  public ItemDescriptor[] outputDescriptors() {
    return new ItemDescriptor[] {};
  }

  @Override
  public String getActivityDescription() {
    return null;
  }

  @Override
  protected String[] getActivityEvents() {
    return new String[0];
  }

  @Override
  protected void configurationItemSet(String key, Object value) {

  }

  @Override
  protected void configurationLoaded() {

  }

  @Override
  protected void inputItemSet(String key, Object value) {

  }

  @Override
  protected void startup() {
  }

  @Override
  protected void shutdown() {
  }

  @Override
  protected void updateAfterExecute() {
  }

  @Override
  public Response activityExecute() {
    return new Response();
  }

  public void setReport(IMESReport report) {
    reportToDisplay = report;
  }

  public void setRtReport(Report report) {
    this.rtReport = report;
    // Converts the runtime report through the batch report service. Both fields are kept, so
    // display uses the converted report while printing prefers rtReport.
    reportToDisplay = ServiceFactory.getService(IBatchReportService.class).createMESReport(rtReport);
  }

  /**
   * @param anchor the name of the anchor to jump to when the viewer is displayed
   */
  public void setAnchor(String anchor) {
    this.anchor = anchor;
  }

  public void setShowTOC(boolean showTOC) {
    this.showTOC = showTOC;
  }

  public void setShowPrintBtn(boolean showPrintBtn) {
    this.showPrintBtn = showPrintBtn;
  }

  /**
   * @param showPrinterSelection if <code>true</code>: show the print dialog before printing
   */
  public void setWithPrinterSelection(boolean showPrinterSelection) {
    this.displayPrintDialog = showPrinterSelection;
  }

  public void setPrinterName(String printerName) {
    this.printerName = printerName;
  }

  public void setZoomRatio(float ratio) {
    // Before showPreview the ratio is only stored. Afterwards it goes straight to the viewer and
    // the stored field is left untouched, which is fine because getZoomRatio then reads the
    // viewer.
    if (jrViewer == null) {
      zoomRatio = ratio;
    } else {
      jrViewer.setZoomRatio(ratio);
    }
  }

  /**
   * @return current zoom ratio. If the viewer is not started the last set value is returned, <code>null</code> if not set before
   */
  public Float getZoomRatio() {
    // Boxes the viewer's primitive zoom so that both branches return a Float.
    return this.jrViewer != null ? Float.valueOf(this.jrViewer.getZoomRatio()) : zoomRatio;
  }

  public void setZoomFitMode(ReportViewerZoomFitMode zoomMode) {
    if (jrViewer == null) {
      zoomFitMode = zoomMode;
    } else {
      jrViewer.setZoomFitMode(zoomMode);
    }
  }

  /**
   * @return currently set zoom mode. If the viewer is not started the last set value is returned, {@link ReportViewerZoomFitMode#FIT_WIDTH} if not set before
   */
  public ReportViewerZoomFitMode getZoomFitMode() {
    return jrViewer != null ? this.jrViewer.getZoomFitMode() : zoomFitMode;
  }

  /**
   * Creates a <code>JRViewer</code> with customized toolbar for the report to display.
   */
  public void showPreview() {
    // A report must already have been set, because reportToDisplay is dereferenced here.
    JasperPrint jasperPrint = reportToDisplay.getJasperPrint();
    jrViewer = new MESReportViewer(jasperPrint);
    // init relies on mesViewerToolbar, which is assigned only when the JRViewer base calls the
    // overridden createToolbar during construction.
    jrViewer.init();

    // Replays the values stored while no viewer existed.
    if (this.zoomRatio != null) {
      jrViewer.setZoomRatio(this.zoomRatio);
    }
    if (this.zoomFitMode != null) {
      jrViewer.setZoomFitMode(this.zoomFitMode);
    }

    // The activity's component is treated as a JPanel. Its layout is reset to BorderLayout so the
    // TOC can sit WEST and the viewer CENTER.
    JPanel jComponent = (JPanel) getJComponent();
    jComponent.setOpaque(false);
    jComponent.setLayout(new BorderLayout());
    if (showTOC) {
      addTOCPanel(jComponent);
    }
    jComponent.add(jrViewer, BorderLayout.CENTER);
  }

  /**
   * Builds a titled list of report titles inside a scroll pane and places it on the west side of
   * the given panel. The scroll pane wraps tocPanel, and the label and list are added to tocPanel
   * after the scroll pane is created.
   */
  private void addTOCPanel(final JPanel jPanel) {
    final JPanel tocPanel = new JPanel();
    tocPanel.setOpaque(false);
    tocPanel.setLayout(new BorderLayout());

    JScrollPane tocScrollPanel = createTocScrollBar(tocPanel);

    Pair<Font, Font> textAndTitleFont = getTextAndTitleFont();
    Font textFont = textAndTitleFont.getFirst();
    Font titleFont = textAndTitleFont.getSecond();

    JLabel tocLabel = new JLabel(I18nMessageUtility.getLocalizedMessage("PS-BatchReport", TABLE_OF_CONTENTS_LABEL));
    tocLabel.setFont(titleFont);
    tocPanel.add(tocLabel, BorderLayout.NORTH);

    final JList toc = createTocList(textFont);
    tocPanel.add(toc, BorderLayout.CENTER);

    createIntermediatePanel(jPanel, tocScrollPanel, toc);
  }

  /**
   * Scans the report styles for the names "Text" and "TitleOutline"; a later style with the same
   * name replaces an earlier one. A style without a font name or size yields null and counts as
   * missing. The default style is looked up only if a font is still missing, so a report that
   * defines both fonts never needs one. Example: if only "Text" has a font, the title label uses
   * the default style's font.
   */
  private Pair<Font, Font> getTextAndTitleFont() {
    Font textFont = null;
    Font titleFont = null;

    final JasperPrint jasperPrint = reportToDisplay.getJasperPrint();
    for (JRStyle style : jasperPrint.getStyles()) {
      Font styleFont = createPlainFont(style);
      if(STYLE_TEXT.equals(style.getName())) {
        textFont = styleFont;
      } else if (STYLE_TITLE_OUTLINE.equals(style.getName())) {
        titleFont = styleFont;
      }
    }

    if (textFont == null || titleFont == null) {
      final Font defaultFont = getDefaultFont(jasperPrint);
      if(textFont == null) {
        textFont = defaultFont;
      }
      if(titleFont == null) {
        titleFont = defaultFont;
      }
    }

    return new Pair<>(textFont, titleFont);
  }

  /**
   * Returns null unless both the font name and the font size are set; the result is always plain,
   * ignoring any bold or italic in the style.
   */
  private Font createPlainFont(final JRStyle style) {
    Font styleFont = null;
    if(style.getFontName() != null && style.getFontsize() != null) {
      styleFont = new Font(style.getFontName(), Font.PLAIN, style.getFontsize().intValue());
    }
    return styleFont;
  }

  /**
   * Throws when the report has no default style, or when that style lacks a font name or size,
   * because there is nothing left to fall back to.
   */
  private Font getDefaultFont(final JasperPrint jasperPrint) {
    final JRStyle defaultStyle = jasperPrint.getDefaultStyle();
    if (defaultStyle == null) {
      throw new MESRuntimeException("missing Jasper default style");
    }

    final Font font = createPlainFont(defaultStyle);
    if(font == null) {
      throw new MESRuntimeException("default font cannot be determined");
    }

    return font;
  }

  /**
   * Creates new list of TOC entries.
   */
  private JList createTocList(Font textFont) {
    // The list holds Title objects, and JList shows each one through Title.toString.
    List<Title> titleList = createTitleList();
    final JList toc = new JList(titleList.toArray());
    toc.setFont(textFont);
    toc.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Each selection jumps the viewer to that title's anchor; gotoHyperlink throws
        // MESRuntimeException if the report lacks the anchor.
        jrViewer.jumpToAnchor(((Title) toc.getSelectedValue()).getAnchor());
      }
    });
    return toc;
  }

  /**
   * Computes a list of chapter titles.
   *
   * @return the list of titles to include in the table of content
   */
  private List<Title> createTitleList() {
    // Each entry is a label, an anchor and a level string, in the order the Title constructor
    // reads them.
    List<String[]> titleParts = reportToDisplay.findTitles();
    List<Title> titleList = new ArrayList<Title>();
    for (String[] titlePart : titleParts) {
      Title title = new Title(titlePart);
      titleList.add(title);
    }
    return titleList;
  }

  /**
   * Provides a scrollbar for the list of TOC entries.
   */
  private JScrollPane createTocScrollBar(JPanel tocPanel) {
    JScrollPane tocScrollPanel = new JScrollPane(tocPanel);
    tocScrollPanel.setOpaque(false);
    tocScrollPanel.getViewport().setOpaque(false);
    tocScrollPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    tocScrollPanel.setAutoscrolls(true);
    return tocScrollPanel;
  }

  /**
   * Builds panel needed for layout of the table of contents.
   */
  private void createIntermediatePanel(JPanel jPanel, JScrollPane tocScrollPanel, JList toc) {
    JPanel intermediaryPanel = new ComponentOrientationAwareJPanel(new BorderLayout());
    intermediaryPanel.setOpaque(false);
    intermediaryPanel.add(tocScrollPanel, BorderLayout.CENTER);
    // The width is fixed at TOC_WIDTH. The list has not been laid out yet, so its height is still
    // 0 here.
    intermediaryPanel.setPreferredSize(new Dimension(TOC_WIDTH, toc.getHeight()));
    jPanel.add(intermediaryPanel, BorderLayout.WEST);
  }

  /**
   * Represents an entry in the TOC.
   */
  private static class Title {
    private String label;
    private String linkLabel;
    private int level;
    private String anchor;
    private static final String TOC_HEADING_INDENT_STRING = "    ";
    private static final int PHASE_LEVEL = 3;

    /**
     * @param title array of size 3. title[0] = the label; title[1] = the anchor; title[2] = the level
     */
    public Title(String[] title) {
      // Expects at least three elements; title[2] must parse as an int, or NumberFormatException
      // is thrown.
      this.linkLabel = title[0];
      this.anchor = title[1];
      this.level = Integer.parseInt(title[2]);
      initLabel();
    }

    private void initLabel() {
      // Only level 3 entries are rewritten. They get level - 1 = 2 repeats of the four-space
      // indent (8 spaces) before a phase name built from the entity identifiers in the anchor
      // text. Entries at any other level show linkLabel unchanged.
      if (level != PHASE_LEVEL) {
        label = this.linkLabel;
      } else {
        String indent = StringUtils.repeat(TOC_HEADING_INDENT_STRING, level - 1);
        String tocPhaseNameFromHtmlAnchorString = getTOCPhaseNameFromHtmlAnchorString(linkLabel);
        label = indent + tocPhaseNameFromHtmlAnchorString;
      }
    }

    private String getTOCPhaseNameFromHtmlAnchorString(String linkLabel) {
      // A null or empty label yields an empty phase name, so the entry shows only the indent.
      if (StringUtils.isEmpty(linkLabel)) {
        return "";
      }

      String[] entities = RecipeEntityConverterHelper.getEntityIdentifiersFromHyperlinkAnchorText(linkLabel);
      return ReportServiceHelper.buildTOCPhaseName(entities);
    }

    public String getAnchor() {
      return anchor;
    }

    @Override
    public String toString() {
      // text shown in the TOC list
      return label;
    }

  }

  /**
   * Keeps the main panel and the custom toolbar that the JRViewer factory methods create, so the
   * enclosing activity can drive zoom, fit mode and anchor navigation through them.
   */
  private class MESReportViewer extends JRViewer {

    private static final long serialVersionUID = 1L;

    private MESViewerToolbar mesViewerToolbar;
    private JRViewerPanel pnlMain;

    public MESReportViewer(JasperPrint jrPrint) {
      // Uses the current application locale and the bundle shared by all viewers.
      super(jrPrint, I18nMessageUtility.getCurrentLocale(), getViewerResourceBundle());
    }

    @Override
    protected JRViewerPanel createViewerPanel() {
      // Captured so that gotoHyperlink can navigate without going through the base class.
      pnlMain = super.createViewerPanel();
      return pnlMain;
    }

    protected JRViewerToolbar createToolbar() {
      mesViewerToolbar = new MESViewerToolbar(viewerContext);
      return mesViewerToolbar;
    }

    // Configures the toolbar buttons, hides the status bar
    // and registers the listener that jumps to the anchor.
    public void init() {
      mesViewerToolbar.initButtons();
      // pnlStatus is the status panel created by the JRViewer base; hiding it leaves only the
      // toolbar and the pages.
      pnlStatus.setVisible(false);
      addAncestorListener(new JumpToAnchorListener());
    }

    /**
     * Jumps to the configured anchor when the component is added to an ancestor.
     *
     * @see #jumpToAnchor
     */
    private final class JumpToAnchorListener implements AncestorListener {
      public void ancestorRemoved(AncestorEvent event) {
      }

      public void ancestorMoved(AncestorEvent event) {
      }

      /**
       * Gets called if this <code>JComponent</code> was added to an ancestor.
       */
      public void ancestorAdded(AncestorEvent event) {
        if (anchor != null && !anchor.isEmpty()) {
          jumpToAnchor(anchor);
        }
      }
    }

    /**
     * Reads the zoom from the viewer context, so the value also reflects zoom changes made by the
     * fit buttons.
     */
    public float getZoomRatio() {
      return viewerContext.getZoom();
    }

    public void setZoomFitMode(final ReportViewerZoomFitMode mode) {
      mesViewerToolbar.setZoomFitMode(mode);
    }

    public ReportViewerZoomFitMode getZoomFitMode() {
      return mesViewerToolbar.getZoomFitMode();
    }

    public void jumpToAnchor(final String anchorText) {
      // Builds a local-anchor hyperlink so that anchor jumps reuse the panel's own hyperlink
      // navigation.
      JRBasePrintHyperlink hyperlink = new JRBasePrintHyperlink();
      hyperlink.setHyperlinkType(HyperlinkTypeEnum.LOCAL_ANCHOR);
      hyperlink.setHyperlinkAnchor(anchorText);
      gotoHyperlink(hyperlink);
    }

    public void gotoHyperlink(JRPrintHyperlink hyperlink) {
      try {
        // Any RuntimeException from navigation is treated as a missing anchor: it is logged at
        // debug level and rethrown wrapped.
        pnlMain.gotoHyperlink(hyperlink);
      } catch (RuntimeException e) {
        // The anchor was not found
        String message = "Hyper link anchor <" + hyperlink.getHyperlinkAnchor() + "> not found in report";
        LOGGER.debug(message);
        throw new MESRuntimeException(message, e);
      }
    }

    /**
     * In Development-Mode: Saves/Exports the current Jasper-report as a XML file.
     */
    private final class ExportButtonActionListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        // Offers the JasperPrint name as the default file name. A null file means the dialog was
        // cancelled, and then nothing is exported.
        String xmlFileName = reportToDisplay.getJasperPrint().getName();
        File xmlFile = SelectFileHelper.selectAFile(JFileChooser.SAVE_DIALOG, getJComponent(), xmlFileName);
        if (xmlFile != null) {
          reportToDisplay.exportToXMLFile(xmlFile);
        }
      }
    }

    /**
     * Prints the report on the configured printer, falling back to the default report printer.
     */
    private final class PrintButtonActionListener implements ActionListener {

      public void actionPerformed(ActionEvent e) {
        String errorMsg = null;

        // The rtReport path reports failure through the Response, and the IMESReport path through
        // MESPrintException. Both end in at most one error dialog.
        if (rtReport != null) {
          Response response = rtReport.print(getConfiguredPrinterName(), displayPrintDialog);
          if (response.isError()) {
            errorMsg = response.getFirstErrorMessage();
          }
        } else {
          try {
            reportToDisplay.printReport(displayPrintDialog, getConfiguredPrinterName(), false);
          } catch (MESPrintException ex) {
            errorMsg = ex.getMessage();
          }
        }
        if (errorMsg != null) {
          ServiceFactory.getService(IExceptionHandler.class).handleError(errorMsg);
        }
      }

      private String getConfiguredPrinterName() {
        // A null or empty printer name falls back to the default report printer from the report
        // and label configuration.
        if (StringUtils.isEmpty(printerName)) {
          return ReportAndLabelConfiguration.getDefaultPrinterReport();
        }

        return printerName;
      }
    }

    private class MESViewerToolbar extends JRViewerToolbar {

      private static final long serialVersionUID = 1L;

      private MESViewerToolbar(JRViewerController controller) {
        super(controller);
      }

      /**
       * Configures the save and print buttons and lets ENTER in the go-to field accept the input.
       */
      public void initButtons() {
        configureSaveButton();
        configurePrintButton();

        KeyStroke enterStroke = KeyStroke.getKeyStroke("ENTER");
        // The ENTER binding is added only when none exists, so any existing mapping for the go-to
        // field is kept.
        Object key = txtGoTo.getInputMap().get(enterStroke);
        if (key == null) {
          txtGoTo.getInputMap().put(enterStroke, "notify-field-accept");
        }

        // A second JumpToAnchorListener on the toolbar makes the anchor jump also run whenever the
        // toolbar itself is added to an ancestor.
        addAncestorListener(new JumpToAnchorListener());
      }

      private void configureSaveButton() {
        // Outside development mode the save button is hidden rather than rewired.
        if (AppConfigurationUtility.isDevelopmentMode()) {
          // In Development Mode the default save action is replaced by the XML export
          for (ActionListener al : btnSave.getActionListeners()) {
            btnSave.removeActionListener(al);
          }
          btnSave.addActionListener(new ExportButtonActionListener());
        } else {
          btnSave.setVisible(false);
        }
      }

      private void configurePrintButton() {
        btnPrint.setVisible(showPrintBtn);
        if (showPrintBtn) {
          // The existing listeners are removed so that a click runs only the custom print action.
          for (ActionListener al : btnPrint.getActionListeners()) {
            btnPrint.removeActionListener(al);
          }
          btnPrint.addActionListener(new PrintButtonActionListener());
        }
      }

      /**
       * Sets zoom fit mode to
       * either {@link ReportViewerZoomFitMode#ACTUAL_SIZE}, {@link ReportViewerZoomFitMode#FIT_PAGE}, {@link ReportViewerZoomFitMode#FIT_WIDTH} or no fit
       *
       * @param zoomMode the zoom fit mode
       */
      public void setZoomFitMode(final ReportViewerZoomFitMode zoomMode) {
        // NONE just deselects all three fit buttons and leaves the current zoom as it is.
        if (zoomMode == ReportViewerZoomFitMode.NONE) {
          btnActualSize.setSelected(false);
          btnFitPage.setSelected(false);
          btnFitWidth.setSelected(false);

          return;
        }

        switch (zoomMode) {
          case ACTUAL_SIZE:
            // doClick fires the button's listeners as a user click would, so the base toolbar
            // applies the fit itself.
            btnActualSize.doClick();
            break;
          case FIT_PAGE:
            btnFitPage.doClick();
            break;
          case FIT_WIDTH:
            btnFitWidth.doClick();
            break;
          default:
            // Reached only by an enum constant not handled above.
            throw new MESRuntimeException();
        }
      }

      public ReportViewerZoomFitMode getZoomFitMode() {
        // The buttons are checked in a fixed order and the first selected one wins; if none is
        // selected, the result is NONE.
        if (btnActualSize.isSelected()) {
          return ReportViewerZoomFitMode.ACTUAL_SIZE;
        }
        if (btnFitPage.isSelected()) {
          return ReportViewerZoomFitMode.FIT_PAGE;
        }
        if (btnFitWidth.isSelected()) {
          return ReportViewerZoomFitMode.FIT_WIDTH;
        }
        return ReportViewerZoomFitMode.NONE;
      }
    }
  }

  public static ResourceBundle getViewerResourceBundle() {
    // Built on the first call and reused afterwards by every viewer.
    if (VIEWER_RESOURCE_BUNDLE == null) {
      VIEWER_RESOURCE_BUNDLE = I18nMessageUtility.buildResourceBundle(MSG_PACK_NAME);
    }
    return VIEWER_RESOURCE_BUNDLE;
  }

  /**
   * Zoom fit modes of the report viewer.
   */
  public enum ReportViewerZoomFitMode {
    /**
     * No fit/zoom has been defined.
     */
    NONE,

    /**
     * Shows the report in its actual size.
     */
    ACTUAL_SIZE,

    /**
     * Adapts the paper size according to the fit to page option.
     */
    FIT_PAGE,

    /**
     * Adapts the paper size according to the fit to width option.
     */
    FIT_WIDTH
  }
}
