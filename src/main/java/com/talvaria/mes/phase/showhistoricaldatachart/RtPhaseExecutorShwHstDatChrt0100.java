package com.talvaria.mes.phase.showhistoricaldatachart;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseBackgroundTaskWorker;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseErrorCollector0100;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.parameter.chartaxis.MESParamChartAxis0100;
import com.talvaria.mes.parameter.chartaxis.MESRtParamChartAxis0100;
import com.talvaria.mes.parameter.chartplot.MESParamChartPlot0100;
import com.talvaria.mes.parameter.chartplot.MESRtParamChartPlot0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.shared.graph.JDBCTimeSeriesChartHelper;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jfree.chart.JFreeChart;

/**
 * Class for executing phase 'Show historical data chart'
 */
public class RtPhaseExecutorShwHstDatChrt0100 extends
AbstractPhaseExecutor0200<RtPhaseModelShwHstDatChrt0100, RtPhaseViewShwHstDatChrt0100, RtPhaseExceptionViewShwHstDatChrt0100, RtPhaseActionViewShwHstDatChrt0100>
implements ActionListener {

  protected static final Log LOGGER = LogFactory
  .getLog(RtPhaseExecutorShwHstDatChrt0100.class);

  /** General message pack for error messages */
  public static final String MSGPACK = "PhaseShwHstDatChrt0100";

  /** Maximum number of chart plots handled by the phase */
  public static final Integer MAX_CHART_PLOT = 16;

  /** Maximum number of chart axis handled by the phase */
  public static final Integer MAX_CHART_AXIS = 4;

  /** Prefix of the chart plot parameter names, followed by the plot number */
  private static final String PARAMETER_CHART_PLOT_PREFIX = "Chart plot ";
  /** Prefix of the chart axis parameter names, followed by the axis number */
  private static final String PARAMETER_CHART_AXIS_PREFIX = "Chart axis ";

  // Computing chart resolution
  /** Resolution of the chart image (DPI) */
  public static final Long REPORT_CHART_RESOLUTION = MESConfiguration
  .getMESConfiguration().getLong("Phase/ShowHistoricalDataChartPhase/HistoricalDataChartReportResolution", 300L,
  "Chart resolution in DPI");


  /**
   * The report chart size is in inches: multiplying by the DPI resolution gives pixels. The chart
   * is drawn at this size and then rotated, so the report receives it turned sideways.
   */
  public static final Double REPORT_MAX_CHART_WIDTH = 7.669;
  public static final Double REPORT_MAX_CHART_HEIGHT = 6.597;


  /** Value to set when no UOM is defined */
  private static final String NO_UOM_DEFINED_FOR_YAXIS = "@NoUOMFound";

  /**
   * One task instance is reused for every run. generateChartImage waits for the previous run
   * before submitting it again, so at most one generation runs at a time.
   */
  private final PhaseBackgroundTaskWorker<Void> taskWorker = new PhaseBackgroundTaskWorker<Void>();
  private final ChartGeneration0100 chartGenerationTask = new ChartGeneration0100();

  /** The error collector for the phase */
  protected PhaseErrorCollector0100 errorCollector = new PhaseErrorCollector0100(
      getRtPhase(), MSGPACK);

  /**
   * {@inheritDoc}
   */
  public RtPhaseExecutorShwHstDatChrt0100(IPhaseCompleter completer, IMESRtPhase phase) {
    super(completer, phase);
  }

  /**
   * {@inheritDoc}
   */
  public RtPhaseExecutorShwHstDatChrt0100(IMESPhase phase, ActivitySetStep step) {
    super(phase, step);
  }

  /**
   * Checks entity input parameter
   */
  protected void checkEntity() {
    // Check if the input parameter "Input equipment" is defined
    if (getModel().getPhaseInputEquipment() == null) {
      String errorMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK,
      "EntityUndefined_ErrorMsg");
      errorCollector.addErrorLocalized(errorMsg);
    }
  }

  /**
   * Checks if defined properties are owned by configurable entity
   */
  protected void checkProperties() {
    // Check if the properties are owned by equipment
    IMESS88Equipment entity = getModel().getPhaseInputEquipment();
    if (entity != null) {
      for (Integer i = 1; i <= RtPhaseExecutorShwHstDatChrt0100.MAX_CHART_PLOT; i++) {
        // Check the property type only if the "Enabled" flag is checked
        if (getModel().isPhaseInputChartPlotParamDataEnabled(i)) {
          String propertyTypeIdentifier = getModel()
          .getPhaseInputPropertyType(i);
          // An enabled plot with an empty property type is skipped here.
          // checkMandatoryAttributesForChartPlot reports it instead.
          if (StringUtils.isNotEmpty(propertyTypeIdentifier)) {
            IS88EquipmentService entityService = ServiceFactory
            .getService(IS88EquipmentService.class);
            if (!entity.hasPropertyOfType(entityService
            .loadEquipmentPropertyTypeByIdentifier(propertyTypeIdentifier))) {
              String plotStr = RtPhaseExecutorShwHstDatChrt0100.PARAMETER_CHART_PLOT_PREFIX
              + i;
              String errorMsg = I18nMessageUtility
              .getLocalizedMessage(MSGPACK,
              "EntityHasNoProperty_ErrorMsg",
              new Object[] { getModel()
              .getPhaseInputEquipmentIdentifier(),
              propertyTypeIdentifier, plotStr });
              errorCollector.addErrorLocalized(errorMsg);
            }
          }
        }
      }
    }
  }

  /**
   * Checks UOMS of properties vs UOM of Y axis configuration
   */
  protected void checkPropertiesUOMsVsYAxisConfiguration() {
    // Get defined UOMs from Y axis configuration parameters
    IMESS88Equipment entity = getModel().getPhaseInputEquipment();
    if (entity != null) {
      Set<String> definedAxisUOMs = getUnitOfMeasuresForYAxis();
      // Get defined UOMs from property configuration and check them again UOMs defined on Y axis
      Set<String> definedPropertyUOMs = getAndCheckUnitOfMeasuresForProperties(entity, definedAxisUOMs);
      // More distinct property UOMs than MAX_CHART_AXIS (4) cannot each get their own Y axis. This
      // is reported in addition to any per-plot UOM errors.
      if (definedPropertyUOMs.size() > MAX_CHART_AXIS) {
        String errorMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK,
        "TooManyUOMsDefined_ErrorMsg");
        errorCollector.addErrorLocalized(errorMsg);
      }
    }
  }

  /**
   * Read input parameters defining Y axis configuration
   * 
   * @return Set of defined units of measure
   */
  private Set<String> getUnitOfMeasuresForYAxis() {
    Set<String> definedUOMs = new HashSet<String>();

    for (Integer i = 1; i <= MAX_CHART_AXIS; i++) {
      if (getModel().isPhaseInputChartAxisParamDataEnabled(i)) {
        String uom = getModel().getPhaseInputUOM(i);
        if (StringUtils.isNotEmpty(uom)) {
          definedUOMs.add(uom);
        } else {
          // An axis without a UOM contributes the marker value. A plotted property without an
          // engineering unit then matches it in getAndCheckUnitOfMeasuresForProperties instead of
          // being reported.
          definedUOMs.add(NO_UOM_DEFINED_FOR_YAXIS);
        }
      }
    }

    return definedUOMs;
  }

  /**
   * Read input parameters configured by property types and check them against Y axis UOMs
   * 
   * @param entity
   *          Configurable entity
   * @param definedAxisUOMs
   *          Set of UOMs configured on Y axis
   * @return Set of defined UOMs on properties
   */
  private Set<String> getAndCheckUnitOfMeasuresForProperties(
      IMESS88Equipment entity, Set<String> definedAxisUOMs) {

    Set<String> definedPropertyUOMs = new HashSet<String>();

    // Check if the said properties' UOM has already been defined in Y axis configuration parameters
    for (Integer i = 1; i <= MAX_CHART_PLOT; i++) {
      // Check only if the "Enabled" flag is checked
      if (getModel().isPhaseInputChartPlotParamDataEnabled(i)) {
        String propertyIdentifier = getModel().getPhaseInputPropertyType(i);
        if (StringUtils.isNotEmpty(propertyIdentifier)) {
          // Retrieve the property UOM
          IS88EquipmentService service = ServiceFactory
          .getService(IS88EquipmentService.class);

          IMESEquipmentProperty prop = entity.getPropertyOfType(service
          .loadEquipmentPropertyTypeByIdentifier(propertyIdentifier));
          // Properties of data type 4, and types the entity does not own, are left out of both the
          // UOM check and the UOM count. checkProperties reports the missing ones.
          if (prop != null && prop.getDataType() != 4) {
            String propUOM = NO_UOM_DEFINED_FOR_YAXIS;
            UnitOfMeasure engUnit = prop.getEquipmentPropertyType()
            .getEngineeringUnit();
            if (engUnit != null) {
              propUOM = engUnit.getName();
            }
            // The UOM is counted even when no axis declares it. The size check in
            // checkPropertiesUOMsVsYAxisConfiguration therefore counts every distinct property
            // UOM, with "no UOM" counting as one value.
            definedPropertyUOMs.add(propUOM);

            // If the UOM has not been already defined, log an error
            if (!definedAxisUOMs.contains(propUOM)) {
              String plotStr = RtPhaseExecutorShwHstDatChrt0100.PARAMETER_CHART_PLOT_PREFIX
              + i;
              // Construct the error message. The message depends on whether it is an undefined UOM case
              // or an undefined configuration UOM for an existing UOM case
              String errorMsg;
              // A property without an engineering unit gets a message with no UOM argument.
              // Otherwise the unit name is included in the message.
              if (propUOM.equals(NO_UOM_DEFINED_FOR_YAXIS)) {
                errorMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK,
                "NOUOMUndefinedForYAxis_ErrorMsg",
                new Object[] { propertyIdentifier, plotStr });
              } else {
                errorMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK,
                "UOMUndefinedForYAxis_ErrorMsg", new Object[] { propUOM,
                propertyIdentifier, plotStr });
              }
              errorCollector.addErrorLocalized(errorMsg);
            }
          }
        }
      }
    }

    return definedPropertyUOMs;
  }

  /**
   * Add error if mandatory string parameter is not set
   * 
   * @param listIdentifiers
   *          Comma separated identifiers of the affected parameters
   * @param errorKey
   *          Key of error message to add to the error collector
   */
  protected void addError(String listIdentifiers, String errorKey) {
    if (StringUtils.isNotEmpty(listIdentifiers)) {
      // Callers build the list with a trailing ", " after every entry, and this cuts off the last
      // one. For example, "Chart plot 1, Chart plot 3, " becomes "Chart plot 1, Chart plot 3". An
      // empty list adds no error. A non-empty string shorter than two characters would make
      // substring throw.
      String subStr = listIdentifiers.substring(0,
          listIdentifiers.length() - ", ".length());
      String errorMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK,
          errorKey, new Object[] { subStr });
      errorCollector.addErrorLocalized(errorMsg);
    }
  }

  /**
   * Checks if mandatory attributes are defined for enabled chart plots
   */
  protected void checkMandatoryAttributesForChartPlot() {
    StringBuilder propTypeIdentifiers = new StringBuilder();
    StringBuilder queryTemplateIdentifiers = new StringBuilder();
    StringBuilder plotFormatIdentifiers = new StringBuilder();

    for (Integer i = 1; i <= MAX_CHART_PLOT; i++) {
      // Check only if the "Enabled" flag is checked
      if (getModel().isPhaseInputChartPlotParamDataEnabled(i)) {
        String propType = getModel().getPhaseInputPropertyType(i);
        if (StringUtils.isEmpty(propType)) {
          propTypeIdentifiers
          .append(RtPhaseExecutorShwHstDatChrt0100.PARAMETER_CHART_PLOT_PREFIX)
          .append(i).append(", ");
        }

        String queryTemplate = getModel().getPhaseInputQueryTemplate(i);
        if (StringUtils.isEmpty(queryTemplate)) {
          queryTemplateIdentifiers
          .append(RtPhaseExecutorShwHstDatChrt0100.PARAMETER_CHART_PLOT_PREFIX)
          .append(i).append(", ");
        }

        String plotFormat = getModel().getPhaseInputPlotFormat(i);
        if (StringUtils.isEmpty(plotFormat)) {
          plotFormatIdentifiers
          .append(RtPhaseExecutorShwHstDatChrt0100.PARAMETER_CHART_PLOT_PREFIX)
          .append(i).append(", ");
        }
      }
    }

    addError(propTypeIdentifiers.toString(), "UndefinedPropertyType_ErrorMsg");
    addError(queryTemplateIdentifiers.toString(),
    "UndefinedQueryTemplate_ErrorMsg");
    addError(plotFormatIdentifiers.toString(), "UndefinedPlotFormat_ErrorMsg");
  }

  /**
   * Checks if mandatory attributes ranges are defined for enabled chart axis
   */
  protected void checkMandatoryAttributesForChartAxis() {
    StringBuilder rangeIdentifiers = new StringBuilder();

    for (Integer i = 1; i <= MAX_CHART_AXIS; i++) {
      // Check only if the "Enabled" flag is checked
      if (getModel().isPhaseInputChartAxisParamDataEnabled(i)) {
        Boolean isAutoRange = getModel().getPhaseInputAutorange(i);
        // A null Autorange flag counts as unchecked, so that axis then needs both a minimum and a
        // maximum.
        if (isAutoRange == null || !isAutoRange) {
          // Check ranges only if the Autorange flag is not checked
          if (getModel().getPhaseInputMinimum(i) == null
              || getModel().getPhaseInputMaximum(i) == null) {
            // If one of the values is undefined, log error
            rangeIdentifiers
            .append(RtPhaseExecutorShwHstDatChrt0100.PARAMETER_CHART_AXIS_PREFIX)
            .append(i).append(", ");
          }
        }
      }
    }

    addError(rangeIdentifiers.toString(), "UndefinedRange_ErrorMsg");
  }

  /**
   * Checks if the UOMs are unique in the chart configuration
   */
  protected void checkDuplicatedUOM() {
    // Retrieve defined UOMs for curent chart
    String errorMsg = "";
    Set<String> uoms = new HashSet<String>();
    boolean duplicatedUOM = false;
    // The loop stops at the first repeated UOM, so at most one duplicate error is added. Enabled
    // axes with no UOM all map to the same marker, so two such axes also count as duplicates.
    for (Integer i = 1; i <= MAX_CHART_AXIS && !duplicatedUOM; i++) {
      // Check only if the "Enabled" flag is checked
      if (getModel().isPhaseInputChartAxisParamDataEnabled(i)) {
        String uom = getModel().getPhaseInputUOM(i);
        if (StringUtils.isEmpty(uom)) {
          uom = NO_UOM_DEFINED_FOR_YAXIS;
        }
        duplicatedUOM = !uoms.add(uom);
      }
    }

    if (duplicatedUOM) {
      errorMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK,
      "DuplicatedUOMForYAxis_ErrorMsg");
      errorCollector.addErrorLocalized(errorMsg);
    }
  }

  @Override
  protected RtPhaseModelShwHstDatChrt0100 createModel() {
    return new RtPhaseModelShwHstDatChrt0100(this);
  }

  @Override
  protected RtPhaseViewShwHstDatChrt0100 createView(
      RtPhaseModelShwHstDatChrt0100 phaseModel) {
    return new RtPhaseViewShwHstDatChrt0100(phaseModel);
  }

  @Override
  protected RtPhaseExceptionViewShwHstDatChrt0100 createExceptionView(
      RtPhaseModelShwHstDatChrt0100 phaseModel) {
    return new RtPhaseExceptionViewShwHstDatChrt0100(phaseModel);
  }

  @Override
  protected RtPhaseActionViewShwHstDatChrt0100 createActionView(
      RtPhaseModelShwHstDatChrt0100 phaseModel) {
    return new RtPhaseActionViewShwHstDatChrt0100(phaseModel);
  }

  /**
   * {@inheritDoc}
   */
  protected void performPhaseCompletion() {
    getModel().setPhaseOutput(true);
  }

  /**
   * {@inheritDoc}
   */
  protected boolean performPhaseCompletionCheck() {
    // Phase is completed OK if the chart image is set in the model
    // OR
    // If that exception 'Chart unavailable' was signed.
    MESRtPhaseDataShwHstDatChrt0100 phaseData = getModel().getRtPhaseData();
    // The phase counts as complete only if the report image holds at least one byte, or if the
    // 'Chart unavailable' exception has been signed. Otherwise the user sees an error dialog and
    // completion is refused.
    if (phaseData != null && phaseData.getImageObjectReport() != null && phaseData.getImageObjectReport().length != 0 ) {
      // Chart is available
      return true;
    }
    else if (isExceptionSigned("CHART_UNAVAILABLE")) {
      // Chart is not available but it has been signed as exception,
      // so it is finally considered as OK
      return true;
    }
    else {
      String errorMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK,
      "ChartUnavailable_ErrorMsg");
      PhaseViewHelper0200.showErrorDialog(getRtPhase(), errorMsg);
      return false;
    }
  }

  /**
   * {@inheritDoc}
   */
  public void exceptionSigned(String exceptionId) {
    getView().refreshDataChart();
  }  

  /**
   * {@inheritDoc}
   */
  protected void exceptionTransactionCallback(String firedExceptionId,
      IMESExceptionRecord record, IESignatureExecutor eSignature) {

  }

  /**
   *{@inheritDoc}
   */
  @Override
  public void actionPerformed(ActionEvent e) {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    super.propertyChange(evt);

    if (evt.getPropertyName().equals("CHART_UNAVAILABLE")) {
      // display the exception 'chart unavailable'
      fillNoDataChartException();
    }
  }

  /**
   * Displays the exception 'Chart unavailable' with its risk assessment and text
   */
  private void fillNoDataChartException() {
    // get the definition of the exception
    MESParamExceptionDef0300 parameterException = getModel().getParameterChartUnavailable();
    // this is the method called back when an exception become active
    // so display the exception contents
    displayException(
        "CHART_UNAVAILABLE",
        AbstractPhaseExceptionView0200.getRiskAssessmentObject(parameterException),
        AbstractPhaseExceptionView0200.buildExceptionText(parameterException,
        null));
  }

  private class ChartGeneration0100 implements Callable<Void> {

    private ImageIcon chartImageScreen = null;
    private ImageIcon chartImageReport = null;

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Void call() {
      // The running flag is set before the try and cleared in the finally block, so it stays true
      // only while call() is executing.
      setChartGenerationRunning(true);
      try {
        // Collect the data of the plots and axis needed to display the chart
        List chartPlotCol = new ArrayList();
        List chartAxisCol = new ArrayList();

        for (Integer i = 1; i <= MAX_CHART_PLOT; i++) {
          // Skip the plot if it is not to be displayed
          if (getModel().isPhaseInputChartPlotParamDataEnabled(i)) {
            // Fetch when the plot is to be displayed
            MESParamChartPlot0100 paramChartPlotData = getModel().getPhaseInputChartPlotParamData(i);
            MESRtParamChartPlot0100 rtParamChartPlotData = new MESRtParamChartPlot0100(
                paramChartPlotData);

            // One dataset is added per enabled plot, in plot-number order. Disabled plot numbers
            // leave no gap in the list.
            chartPlotCol.add(JDBCTimeSeriesChartHelper
            .getTimeSeriesDataSet(rtParamChartPlotData,
            getModel().getPhaseInputEquipment()));
          }
        }

        for (Integer i = 1; i <= MAX_CHART_AXIS; i++) {
          // Skip the axis if it is not to be displayed
          if (getModel().isPhaseInputChartAxisParamDataEnabled(i)) {
            // Fetch when the axis is to be displayed
            MESParamChartAxis0100 paramChartAxisData = getModel().getPhaseInputChartAxisParamData(i);
            MESRtParamChartAxis0100 rtParamChartAxisData = new MESRtParamChartAxis0100(
                paramChartAxisData);
            chartAxisCol.add(rtParamChartAxisData);
          }
        }

        // Create the chart object
        JFreeChart chart = JDBCTimeSeriesChartHelper.createChart(chartPlotCol, chartAxisCol);

        int width = getView()
        .getChartPanelSize().width;
        int height = getView()
        .getChartPanelSize().height;

        // Create image for displaying on screen.
        BufferedImage image = JDBCTimeSeriesChartHelper
        .createBufferedImage(chart,
        chartPlotCol, width, height, false);
        chartImageScreen = new ImageIcon(image);

        // Create image for report
        int widthReport = (int) (REPORT_MAX_CHART_WIDTH * REPORT_CHART_RESOLUTION);
        // The report image size comes from the configured DPI, not the panel size. At the default
        // 300 DPI this is 7.669 * 300 = 2300.7, truncated to 2300 px wide, and 6.597 * 300 =
        // 1979.1, truncated to 1979 px high.
        int heightReport = (int) (REPORT_MAX_CHART_HEIGHT * REPORT_CHART_RESOLUTION);

        image = JDBCTimeSeriesChartHelper.createBufferedImage(chart, chartPlotCol, widthReport, heightReport, true);
        // Rotate the report image by 90 degrees
        chartImageReport = new ImageIcon(rotate(image));
      } catch (Exception e) {
        RtPhaseExecutorShwHstDatChrt0100.LOGGER
        .error("ChartGenerationThread: " + e.toString(), e);
        chartImageScreen = null;
        chartImageReport = null;
        // The failure is logged either way. An InterruptedException is not shown to the user as a
        // chart generation error.
        if (!(e instanceof InterruptedException)) {
          errorCollector.addErrorLocalized(e.getLocalizedMessage());
          errorCollector.showErrors("ChartGeneration_ErrorMsg");
        }
      } finally {
        // This runs on success and on failure. On failure both images are null, so the model never
        // keeps images from an earlier run. The view is refreshed in both cases.
        getModel().setChartImage(chartImageScreen, chartImageReport, false);
        setChartGenerationRunning(false);

        // Force UI to repaint asynchronously
        getView().refreshDataChart();
      }

      return null;
    }

    /**
     * Rotate a buffered image of 90 degrees
     * 
     * @param bi
     *          BufferedImage to rotate
     * @return rotated BufferedImage
     */
    public BufferedImage rotate(BufferedImage bi) {
      // The -90 degree rotation pivots on (w/2, w/2), not the image centre, so the result lands
      // exactly in the h-by-w target. A source pixel (x, y) goes to (y, w - x). For a 2300x1979
      // report image the target is 1979x2300, and source pixel (0, 0) lands at (0, 2300). The top
      // edge becomes the left edge.
      AffineTransform at = AffineTransform
      .getRotateInstance(-Math.PI / 2, bi.getWidth() / 2d, bi.getWidth() / 2d);
      BufferedImage bRotated = new BufferedImage(bi.getHeight(), bi.getWidth(),
          bi.getType());
      // The graphics context is disposed after drawing, because it belongs to this method alone.
      Graphics2D g = (Graphics2D) bRotated.getGraphics();
      g.setTransform(at);
      g.drawImage(bi, 0, 0, null);
      g.dispose();
      return bRotated;
    }


    private boolean chartGenerationRunning;

    public boolean isChartGenerationRunning() {
      return chartGenerationRunning;
    }

    public void setChartGenerationRunning(boolean running) {
      chartGenerationRunning = running;
    }
  }

  /**
   * Method to generate chart when all required information are available
   */
  public void generateChartImage() {
    // Every check runs before showErrors, so all configuration problems are reported together.
    // Generation is started only if showErrors reports that nothing was shown.
    checkEntity();
    checkProperties();
    checkPropertiesUOMsVsYAxisConfiguration();
    checkMandatoryAttributesForChartPlot();
    checkDuplicatedUOM();
    checkMandatoryAttributesForChartAxis();

    // set valid flag (not valid if errors are displayed)
    boolean valid = !errorCollector
    .showErrors("InvalidConfigurationError_Category");

    // Generate the chart only if no errors occurred
    if (valid) {
      // Wait for previous task completion before starting a new one.
      taskWorker.waitAndEnforceCompletionOfTask();
      // Execute the one and only background task.
      taskWorker.submitBackgroundTask(chartGenerationTask);
    }

    // Reset the chart images and save the valid flag.
    getModel().setChartImage(null, null, valid);
  }

  /**
   * {@inheritDoc}
   */
  public void startPhaseExecution() {
    // A resumed phase does not regenerate the chart. createPhaseComponent restores the image from
    // the stored phase data instead.
    if (!isResuming()) {
      generateChartImage();
    }
  }

  /*
   * (non-Javadoc)
   * @see
   * com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createPhaseComponent
   * ()
   */
  @Override
  public JComponent createPhaseComponent() {
    JComponent postCtrl = super.createPhaseComponent();

    // Phase has been resumed from backup, need to restore the transient chart image from the stored image object
    getModel().initChartImageFromPhaseData();

    return postCtrl;
  }

  /*
   * (non-Javadoc)
   * @see
   * com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#cancelPhaseExecution
   * ()
   */
  public void cancelPhaseExecution() {
    interruptChartGeneration();
  }

  /**
   * {@inheritDoc}
   */
  public void holdPhaseExecution() {
    // Cancel the chart generation background task.
    interruptChartGeneration();
  }

  /**
   * Cancels the background threads if it is running.
   * This is a blocking call, after return mo more threads are running.
   */
  public void interruptChartGeneration() {
    // Waiting happens only while a run is in progress. The model images are cleared first, so
    // nothing shows a chart while the worker is being stopped.
    if (isChartGenerationRunning()) {
      // Reset the transient chart images to prevent inconsistent states
      // during wait (although it is unlikely that the threads will produce
      // new chart objetc's)
      getModel().setChartImage(null, null, false);
      // Wait for previous task completion.
      taskWorker.waitAndEnforceCompletionOfTask();
    }
  }

  public boolean isChartGenerationRunning() {
    return chartGenerationTask == null ? false : chartGenerationTask
    .isChartGenerationRunning();
  }
}
