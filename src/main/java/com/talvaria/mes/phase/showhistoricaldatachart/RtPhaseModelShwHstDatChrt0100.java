package com.talvaria.mes.phase.showhistoricaldatachart;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.IMESHistorianService;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.commons.shared.phase.viewhelper.ImageHelper0201;
import com.talvaria.mes.parameter.chartaxis.MESParamChartAxis0100;
import com.talvaria.mes.parameter.chartplot.MESParamChartPlot0100;
import com.talvaria.mes.parameter.chartplot.MESRtParamChartPlot0100;
import com.talvaria.mes.parameter.equipmentobject.MESParamEqObject0100;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.shared.graph.DefaultQueryTemplateConfigurations;
import com.talvaria.mes.shared.graph.QueryTemplateConfiguration;
import com.talvaria.mes.shared.graph.RtQuery;

import java.awt.Image;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

/**
 * Specific model for {@link RtPhaseExecutorShwHstDatChrt0100} implementation.
 */
public class RtPhaseModelShwHstDatChrt0100 extends AbstractPhaseModel0200<MESRtPhaseDataShwHstDatChrt0100, MESRtPhaseOutputShwHstDatChrt0100>{
  /**
   * Key under which the view checks whether the "chart unavailable" exception has been signed.
   * Once it is signed, the reload button stays disabled.
   */
  public static final String CHECK_KEY_CHART_UNAVAILABLE = "CHART_UNAVAILABLE";

  //
  // parameters
  //
  public static final String PARAMETER_IDENTIFIED_EQUIPMENT_ENTITY = "Identified equipment entity";
  public static final String PARAMETER_CHART_UNAVAILABLE = "Chart unavailable";
  /**
   * The prefix plus a 1-based index forms the parameter name, e.g. "Chart plot 3" or "Chart axis
   * 2".
   */
  public static final String PARAMETER_CHART_PLOT_PREFIX = "Chart plot ";
  public static final String PARAMETER_CHART_AXIS_PREFIX = "Chart axis ";

  private IMESS88Equipment identifiedEquipment = null;

  private ImageIcon chartImageScreen = null;
  private ImageIcon chartImageReport = null;

  /** the mime/image format to use for chart images */
  public static final String CHART_IMAGE_FORMAT = "png";

  /** the chart loading image indicator */
  public static final ImageIcon WAIT_INDICATOR_IMAGE = PCContext.getFunctions().getImage("PhaseShwDatChrt_WaitIndicator");

  // ---------------------------------------------------------------------------------------------------------------
  private static final int HOURS_PER_DAY = 24;
  private static final int TEN = 10;

  /**
   * Default constructor.
   * @param executor the belonging phase executor
   */
  protected RtPhaseModelShwHstDatChrt0100(RtPhaseExecutorShwHstDatChrt0100 executor) {
    super(executor);
  }

  /**
   * Returns the belonging phase executor.
   * @return the belonging phase executor
   */
  public RtPhaseExecutorShwHstDatChrt0100 getExecutor() {
    return (RtPhaseExecutorShwHstDatChrt0100) executor;
  }

  /**
   * Returns the identified input equipment.
   * @return the equipment
   */
  public IMESS88Equipment getPhaseInputEquipment() {
    // Lazy lookup that caches only a non-null result. While the parameter or its equipment is
    // missing, the lookup repeats on every call.
    if(identifiedEquipment == null){
      MESParamEqObject0100 eqObjectParm = getExecutor().getProcessParameterData(MESParamEqObject0100.class, PARAMETER_IDENTIFIED_EQUIPMENT_ENTITY);
      identifiedEquipment = eqObjectParm != null ? eqObjectParm.getEquipmentObject() : null;
    }
    return identifiedEquipment;
  }

  /**
   * Returns the identifier of the identified input equipment.
   * @return the identifier of the identified equipment
   */
  public String getPhaseInputEquipmentIdentifier() {
    // Without an identified equipment this returns an empty string instead of null. Phase data and
    // the info panel therefore always get text.
    return getPhaseInputEquipment() != null ? getPhaseInputEquipment().getIdentifier() : "";
  }

  /**
   * Returns the short description of the identified input equipment.
   * @return the short description of the identified input equipment
   */
  public String getPhaseInputEquipmentShortDescription() {
    return getPhaseInputEquipment() != null ? getPhaseInputEquipment().getShortDescription() : "";
  }

  /**
   * Returns the process parameter data with the given {@code index} of the chart plot.
   * @param index the index value of the chart plot
   * @return the chart plot equipment data
   */
  public MESParamChartPlot0100 getPhaseInputChartPlotParamData(Integer index) {
    return getExecutor().getProcessParameterData(MESParamChartPlot0100.class, PARAMETER_CHART_PLOT_PREFIX + index);
  }

  /**
   * Gets the enabled status for the chart plot.
   * @param index the index value of the chart plot
   * @return the enabled status of the chart plot
   */
  public Boolean isPhaseInputChartPlotParamDataEnabled(Integer index) {
    // An unset enabled flag counts as disabled.
    return getPhaseInputChartPlotParamData(index).getEnabled() != null ?  getPhaseInputChartPlotParamData(index).getEnabled() : false;
  }

  /**
   * Gets the property type of the chart plot.
   * @param plotIndex the index value of the chart plot
   * @return the property type of the specified chart plot
   */
  public String getPhaseInputPropertyType(Integer plotIndex) {
    return getPhaseInputChartPlotParamData(plotIndex).getProperty();
  }

  /**
   * Gets the query template name of the chart plot
   * @param plotIndex the index value of the chart plot
   * @return the query template name of the specified chart plot
   */
  public String getPhaseInputQueryTemplate(Integer plotIndex) {
    return getPhaseInputChartPlotParamData(plotIndex).getQueryTemplate();
  }

  /**
   * Gets the format for the chart plot
   * @param plotIndex the index value of the chart plot
   * @return the plot format of the specified chart plot
   */
  public String getPhaseInputPlotFormat(Integer plotIndex) {
    return getPhaseInputChartPlotParamData(plotIndex).getPlotFormat();
  }

  /**
   * Gets the equipment property of the given {@code equipment} related to the specified property type of the chart plot.
   * @param plotIndex the index value of the chart plot
   * @return the equipment property of loaded equipment or {@code null} if undefined
   */
  public IMESEquipmentProperty getEquipmentProperty(Integer plotIndex) {
    return getEquipmentProperty(getPhaseInputEquipment(), getPhaseInputPropertyType(plotIndex));
  }

  /**
   * Gets the equipment property of the given {@code equipment} related to the specified property type {@code propertyTypeIdentifier}.
   * @param equipment the equipment of the parameter
   * @param propertyTypeIdentifier the identifier of the property type
   * @return the equipment property of loaded equipment or {@code null} if undefined
   */
  public static IMESEquipmentProperty getEquipmentProperty(IMESS88Equipment equipment, String propertyTypeIdentifier) {
    // A null or empty identifier returns null without calling the equipment service.
    if (!StringUtils.isEmpty(propertyTypeIdentifier)) {
      IMESEquipmentPropertyType propertyType = getEquipmentPropertyType(propertyTypeIdentifier);
      if (propertyType != null && equipment != null) {
        return equipment.getPropertyOfType(propertyType);
      }
    }
    return null;
  }

  /**
   * Returns the equipment property type for the given identifier.
   * @param identifier the identifier of the equipment property type
   * @return the equipment property type or {@code null}
   */
  public static IMESEquipmentPropertyType getEquipmentPropertyType(String identifier) {
    return ServiceFactory.getService(IS88EquipmentService.class).loadEquipmentPropertyTypeByIdentifier(identifier);
  }

  /**
   * Returns the parameter configuration for chart unavailable exception definition.
   * @return the parameter configuration for chart unavailable exception definition
   */
  public MESParamExceptionDef0300 getParameterChartUnavailable() {
    return executor.getProcessParameterData(MESParamExceptionDef0300.class, PARAMETER_CHART_UNAVAILABLE);
  }

  /**
   * Returns the process parameter data with the given {@code index} of the chart axis.
   * @param index the index value of the chart axis
   * @return the parameter data of the chart axis
   */
  public MESParamChartAxis0100 getPhaseInputChartAxisParamData(Integer index) {
    return getExecutor().getProcessParameterData(MESParamChartAxis0100.class, PARAMETER_CHART_AXIS_PREFIX + index);
  }

  /**
   * Gets the enabled status for the chart axis.
   * @param index the index value of the chart axis
   * @return the enabled status of the chart axis
   */
  public Boolean isPhaseInputChartAxisParamDataEnabled(Integer index) {
    // An unset enabled flag counts as disabled.
    return getPhaseInputChartAxisParamData(index).getEnabled() != null ?  getPhaseInputChartAxisParamData(index).getEnabled() : false;
  }

  /**
   * Returns the minimum range of the chart axis.
   * @param index the index value of the chart axis
   * @return the minimum range of the specified chart axis
   */
  public BigDecimal getPhaseInputMinimum(Integer index) {
    return getPhaseInputChartAxisParamData(index).getMinimum();
  }

  /**
   * Returns the maximum range of the chart axis.
   * @param index the index value of the chart axis
   * @return the maximum range of the specified chart axis
   */
  public BigDecimal getPhaseInputMaximum(Integer index) {
    return getPhaseInputChartAxisParamData(index).getMaximum();
  }

  /**
   * Returns the flag if the range should be automatically determined in the dimension.
   * @param index the index value of the chart axis
   * @return the auto range flag
   */
  public Boolean getPhaseInputAutorange(Integer index) {
    return getPhaseInputChartAxisParamData(index).getAutorange();
  }

  /**
   * Returns the unit of measurement of the given chart axis.
   * @param index the index value of the chart
   * @return the unit of measurement for the chart axis
   */
  public String getPhaseInputUOM(Integer index) {
    return getPhaseInputChartAxisParamData(index).getUnitOfMeasure();
  }

  /**
   * Returns the scaling mode of the chart axis.
   * @param index the index value of the chart
   * @return the scaling mode of the specified chart axis
   */
  public Long getPhaseInputScalingMode(Integer index) {
    return getPhaseInputChartAxisParamData(index).getScalingMode();
  }

  /**
   * Generates the chart image out of the (saved) byte[] in this phases' {@link MESRtPhaseDataShwHstDatChrt0100} on DB.<br/>
   * <br/>
   * Side effect: also calls the {@link #updateView(boolean)} method!
   */
  public void initChartImageFromPhaseData(){
    ImageIcon icon = null;
    Image imgChartScreen;
    MESRtPhaseDataShwHstDatChrt0100 phData =  getRtPhaseData();
    byte[] imgBytes = null;
    if(phData != null){
      imgBytes = phData.getImageObjectScreen();  // get the chart image bytes from phase data on DB
      if(imgBytes != null){
        imgChartScreen = Toolkit.getDefaultToolkit().createImage(imgBytes);
        // The screen image is cleared before throwing. A later setPhaseOutput then reports no
        // chart available.
        if (imgChartScreen == null) {
          setChartImageScreen(null);  // serious error
          throw new MESRuntimeException("error during image read from DB"); //NOSONAR: exceptionally not to be logged here
        }
        icon = new ImageIcon(imgChartScreen);
        setChartImageScreen(icon);
      }else{
        setChartImageScreen(null);
      }
    }else{
      setChartImageScreen(null);
    }
    // Always refreshes the view. Passing false means a missing image shows the "not generated"
    // label, not the loading indicator.
    updateView(false);  // update the view to show the chart image
  }

  /**
   * Sets the phase data with the values of this model.
   * @param persist save the phase data to database
   */
  public void setPhaseData(boolean persist) {
    MESRtPhaseDataShwHstDatChrt0100 phaseData = getRtPhaseData();
    phaseData.setEqIdentifier(getPhaseInputEquipmentIdentifier());
    phaseData.setEqShortDescription(getPhaseInputEquipmentShortDescription());

    // Plot indexes run from 1 to MAX_CHART_PLOT inclusive, matching the parameter names "Chart
    // plot 1" and up. Disabled plots get no executed query.
    for (Integer index = 1; index <= RtPhaseExecutorShwHstDatChrt0100.MAX_CHART_PLOT; index++) {
      if (isPhaseInputChartPlotParamDataEnabled(index)) {
        IMESS88Equipment equipment = getPhaseInputEquipment();
        MESRtParamChartPlot0100 rtParamChartPlot = new MESRtParamChartPlot0100(getPhaseInputChartPlotParamData(index));

        // Uses the equipment's own historian provider when it is set and non-empty. Otherwise, and
        // also when no equipment is identified, the service default is used.
        String historianProvider = equipment != null && StringUtils.isNotEmpty(equipment.getHistorianProvider()) ? equipment.getHistorianProvider() : ServiceFactory.getService(IMESHistorianService.class).getDefaultHistorianProvider();
        QueryTemplateConfiguration qtc = DefaultQueryTemplateConfigurations.getConfigurationByName(rtParamChartPlot.getQueryTemplate());

        // An unknown query template name leaves no executed query recorded for this plot.
        if (qtc != null) {
          RtQuery rtQuery = new RtQuery(qtc, historianProvider);
          String query = rtQuery.getPreparedStatement();
          List<?> queryParams = rtQuery.getToBeBoundParameters(rtParamChartPlot, equipment);

          // fill in the bound parameters as quoted text to record the executed query
          for (Object param : queryParams) {
            String paramText = "";
            if (param != null) {
              if (param instanceof MESDuration) {
                paramText = formatMESDuration((MESDuration)param);
              } else {
                paramText = param.toString();
              }
            }
            // Each pass replaces the leftmost remaining "?", so parameters are inserted in list
            // order. For example, "t > ? AND t < ?" with [a, b] gives "t > 'a' AND t < 'b'". A
            // null parameter becomes ''.
            query = StringUtils.replaceOnce(query, "?", "'" + paramText + "'");
          }

          phaseData.setExecutedQuery(query, index);
        }
      }
    }

    // proceed to save the chart image
    phaseData.setImageObjectScreen(getChartImageScreen() != null ? ImageHelper0201.imageToByteArray(getChartImageScreen(), CHART_IMAGE_FORMAT) : null);
    phaseData.setImageObjectReport(getChartImageReport() != null ? ImageHelper0201.imageToByteArray(getChartImageReport(), CHART_IMAGE_FORMAT) : null);

    if (persist) {
      try {
        // The in-memory phase data already holds the new values even if this save fails. The
        // failure is logged and rethrown unchecked.
        phaseData.Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        LOGGER.error(e.getMessage(), e);
        throw new MESRuntimeException(e);
      }
    }
  }

  /**
   * Formats an MES Duration to a readable string HH:mm:ss.<br>
   * 
   * @param duration the duration
   * @return String in format HH:mm:ss
   */
  private String formatMESDuration(MESDuration duration) {
    int hours = (int) duration.getHoursSection();
    int minutes = (int) duration.getMinutesSection();
    int seconds = (int) duration.getSecondsSection();

    // Whole days are folded into the hour field, so hours can exceed 23. For example, 1 day 2 h 3
    // min 4 s gives "26:03:04".
    hours = hours + (HOURS_PER_DAY * (int) duration.getDaysSection());
    // Values below 10 get a leading zero. Hours of 100 or more simply print with three or more
    // digits.
    String hoursText = hours < TEN ? "0" + hours : Integer.toString(hours);
    String minutesText = minutes < TEN ? "0" + minutes : Integer.toString(minutes);
    String secondsText = seconds < TEN ? "0" + seconds : Integer.toString(seconds);

    return hoursText + ":" + minutesText + ":" + secondsText;
  }

  /**
   * Sets the phase output with the values of this model.
   * @param persist save the phase output to database
   */
  public void setPhaseOutput(boolean persist) {
    MESRtPhaseOutputShwHstDatChrt0100 phaseOutput = getRtPhaseOutput();
    // Availability depends only on the screen image; the report image is not considered.
    phaseOutput.setChartAvailable(chartImageScreen != null);

    if (persist) {
      try {
        phaseOutput.Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        LOGGER.error(e.getMessage(), e);
        throw new MESRuntimeException(e);
      }
    }
  }

  /**
   * Sets the chart image.<br/>
   * <br/>
   * Side effect: also calls the {@link #updateView(boolean)} method!
   * @param chartImageScreen the chart image (for screen view)
   * @param chartImageReport the chart image (for report)
   * @param fromLoadDataThread decides if this method is called from the load data thread
   */
  public void setChartImage(ImageIcon chartImageScreen, ImageIcon chartImageReport, boolean fromLoadDataThread) {
    setChartImageScreen(chartImageScreen);
    setChartImageReport(chartImageReport);
    // Only an ACTIVE phase persists the images. In preview or completed state the images are only
    // shown.
    if (getStatus().equals(IPhaseExecutor.Status.ACTIVE)) {
      // if the phase executes again - not a preview or completed one, then save the byte[] arrays to phase data on DB
      setPhaseData(true);
    }
    // The view is updated after persisting. The flag selects the loading indicator over the "not
    // generated" label when no screen image exists.
    updateView(fromLoadDataThread);
  }

  /**
   * Returns the chart image for the screen view.
   * @return the chart image for the screen
   */
  public ImageIcon getChartImageScreen() {
    return chartImageScreen;
  }

  /**
   * Sets the chart image that is displayed on screen view.
   * @param chartImageScreen the chart image to set
   */
  private void setChartImageScreen(ImageIcon chartImageScreen) {
    this.chartImageScreen = chartImageScreen;
  }

  /**
   * Updates the phase view (chart images) - the labels and icons of the chart area/panel
   * @param fromLoadDataThread decides if this method is called from the load data thread
   */
  private void updateView(boolean fromLoadDataThread) {
    if(chartImageScreen != null){
      getExecutor().getView().setDataChartPanel(null, getChartImageScreen());
    }else{
      if (fromLoadDataThread) {
        getExecutor().getView().setDataChartPanel(I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", "ChartLoading_Label"), WAIT_INDICATOR_IMAGE);
      } else {
        getExecutor().getView().setDataChartPanel(I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", "ChartNotGenerated_Label"), null);
      }
    }
  }

  /**
   * @return the chartImageReport
   */
  public ImageIcon getChartImageReport() {
    return chartImageReport;
  }

  /**
   * @param chartImageReport the chartImageReport to set
   */
  private void setChartImageReport(ImageIcon chartImageReport) {
    this.chartImageReport = chartImageReport;
  }
}
