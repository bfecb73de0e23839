/*
 * Builds JFreeChart time-series charts from historian query results and turns them into images.
 * The getTimeSeries methods resolve a historian connector and connection details, run a templated
 * prepared statement, and wrap the rows as either a numeric dataset or a digital-state dataset
 * carrying a plot format. createChart seeds the chart from the first dataset that has items. It
 * then gives each numeric dataset a range axis chosen by unit of measure, and draws digital
 * datasets as vertical markers with rotated state labels. Finally it swaps the date axis for a
 * period axis whose labels fit, and applies one of two shared static themes (screen or report)
 * plus per-dataset renderers.
 */
package com.talvaria.mes.shared.graph;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.IHistorianQuery;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.IMESHistorianService;
import com.talvaria.mes.commons.livedata.ifc.SerializableResultSet;
import com.talvaria.mes.parameter.chartaxis.ChartScalingMode0100;
import com.talvaria.mes.parameter.chartaxis.MESRtParamChartAxis0100;
import com.talvaria.mes.parameter.chartplot.MESRtParamChartPlot0100;
import com.talvaria.mes.phase.showhistoricaldatachart.RtPhaseModelShwHstDatChrt0100;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartTheme;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.PeriodAxis;
import org.jfree.chart.axis.PeriodAxisLabelInfo;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.Week;
import org.jfree.data.time.Year;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

public class JDBCTimeSeriesChartHelper {

	/**
	 * Used only for the report theme's small font, which styles text annotations; it is larger
	 * than the regular report size.
	 */
	private static final float REPORT_SMALL_FONT_SIZE = 28;
	private static final int REPORT_REGULAR_FONT_SIZE = 24;

	private static final int HUNDRED = 100;
	/**
	 * Character budget assumed for the whole domain axis; determineAutomaticPeriodAxises divides
	 * it by label length plus one to get how many ticks fit.
	 */
	private static final int NUMBER_OF_CHARS_ON_X_AXIS = 120 ;
	/**
	 * Read once at class load, with a default of true; createChart applies it to every chart it
	 * builds.
	 */
	private static final boolean PLOT_ANTI_ALIAS = MESConfiguration.getMESConfiguration().getBoolean("Phase/ShowHistoricalDataChartPhase/HistoricalDataChartsetPlotAntiAlias", true, "Set if anti aliasing is enabled for plots");
	private static final boolean TEXT_ANTI_ALIAS = MESConfiguration.getMESConfiguration().getBoolean("Phase/ShowHistoricalDataChartPhase/HistoricalDataChartsetTextAntiAlias", false, "Set if anti aliasing is enabled for text");

	
	private static final Log LOGGER = LogFactory.getLog(JDBCTimeSeriesChartHelper.class); 

	/**
	 * All members are static, so the class is not meant to be instantiated.
	 */
	private JDBCTimeSeriesChartHelper() {
	  }
	
	// ////
	// C R E A T I O N   O F   A   C H A R T
	// ////
	
	private static final String DEFAULT_NUMBER_FORMAT = "0";
	
	
	/**
	 * Builds a number axis from one axis configuration and installs it on the left or top at the
	 * given index; index 0 replaces the default axis that ChartFactory created.
	 */
	private static void createAxis(MESRtParamChartAxis0100 axis, XYPlot plot,
			int rangeAxisIndex) {

		String unitOfMeasure = axis.getUnitOfMeasure();

		NumberAxis numberAxis;

		// Any scaling mode other than the logarithmic value, including null, gives a linear axis.
		if(ChartScalingMode0100.logarithmic.getLong().equals(axis.getScalingMode())) {
			numberAxis = new MyLogarithmicAxis(unitOfMeasure);	
		} else {
			numberAxis = new MyNumberAxis(unitOfMeasure);
		}

		// Without this, an auto-ranged axis for values 80 to 90 would be stretched down to 0.
		numberAxis.setAutoRangeIncludesZero(false);
		numberAxis.setLabelAngle(Math.PI / 2);
		numberAxis.setNumberFormatOverride(new DecimalFormat(
				StringUtils.isEmpty(axis.getNumberFormat()) ? DEFAULT_NUMBER_FORMAT : axis
						.getNumberFormat()));

		
		plot.setRangeAxis(rangeAxisIndex, numberAxis);
		// A missing autorange flag counts as false, so the axis uses the fixed range unless the
		// flag is explicitly true.
		boolean autorangeMode = (axis.getAutorange() == null ? false : axis.getAutorange().booleanValue()) ;
		numberAxis.setAutoRange(autorangeMode);
		if ( !autorangeMode ) {
			// A missing bound becomes 0. Range requires lower <= upper, so a minimum of 5 with no
			// maximum builds Range(5, 0), and that constructor throws.
			numberAxis.setRange(new Range((axis.getMinimum() == null ? 0 : axis.getMinimum().doubleValue()), (axis.getMaximum() == null ? 0 : axis.getMaximum().doubleValue()) ));
		}
		plot.setRangeAxisLocation(rangeAxisIndex, AxisLocation.TOP_OR_LEFT);
		
	}
	/**
	 * Ordered from finest to coarsest period; determineAutomaticPeriodAxises takes the first entry
	 * whose labels fit. Void.class marks an absent tick or second-row period.
	 */
	private static PeriodAxisConfig[] periodAxisConfigs = new PeriodAxisConfig[] {
		new PeriodAxisConfig(Second.class, "ss\"", Void.class, Minute.class,
				"MM/dd/yyyy hh:mm a"),
		new PeriodAxisConfig(Minute.class, "mm''", Void.class, Hour.class,
				"MM/dd/yyyy hh a"),
		new PeriodAxisConfig(Hour.class, "hh a", Void.class, Day.class,
				"MM/dd/yyyy"),
		new PeriodAxisConfig(Day.class, "dd.", Hour.class, Month.class,
				"MMM yyyy"),
		new PeriodAxisConfig(Week.class, "'CW'ww", Day.class, Month.class,
				"MMM yyyy"),
		new PeriodAxisConfig(Month.class, "MMM", Day.class, Year.class, "yyyy"),
		new PeriodAxisConfig(Year.class, "yyyy", Month.class, Void.class, "") };

	
	/**
	 * Adds a separate small font that is applied to XY text annotations, i.e. the digital state
	 * labels drawn by addDigitalStateMarker.
	 */
	private static class MesChartTheme extends StandardChartTheme {
		

		private static final long serialVersionUID = -5647973993675559318L;
		/**
		 * Initialised after the superclass constructor has run, so it holds the default large font
		 * at that moment. A later setLargeFont does not change it, which is why the screen theme
		 * keeps that earlier font for annotations.
		 */
		protected Font smallFont = getLargeFont();
		
		public Font getSmallFont() {
			return smallFont;
		}

		public void setSmallFont(Font font) {
			this.smallFont = font;
		}
		
		

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			// Only smallFont feeds the hash; objects that are equal by equals below have the same
			// smallFont, so they hash alike.
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((smallFont == null) ? 0 : smallFont.hashCode());
			return result;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			// super.equals compares the inherited theme settings; the getClass check then rejects
			// subclasses and makes the cast below valid.
			if (!super.equals(obj))
				return false;
			if (getClass() != obj.getClass())
				return false;
			MesChartTheme other = (MesChartTheme) obj;
			if (smallFont == null) {
				if (other.smallFont != null)
					return false;
			} else if (!smallFont.equals(other.smallFont))
				return false;
			return true;
		}

		public MesChartTheme(String name) {
			super(name);
		}
		
		/**
		 * Text annotations get the small font and the item label paint. Other annotation types are
		 * left as they are, because the inherited handling is not called.
		 */
		@Override
		protected void applyToXYAnnotation(XYAnnotation annotation) {

	        if (annotation == null) {
	            throw new IllegalArgumentException("Null 'annotation' argument.");
	        }

	        if (annotation instanceof XYTextAnnotation) {
		          
        	 XYTextAnnotation anno = (XYTextAnnotation) annotation;
	          anno.setFont(getSmallFont());
	          anno.setPaint(getItemLabelPaint());
	          
	        }
	    }
		

	}

	  
	/**
	 * Shared by every chart built for the screen; apply styles the chart and does not change the
	 * theme.
	 */
	private static StandardChartTheme screenTheme = new MesChartTheme("PEC");
	private static MesChartTheme reportTheme;
	
	static {
		  
	    screenTheme.setPlotBackgroundPaint(Color.WHITE);
	    // Screen titles use the regular font size; the small font was already captured from the
	    // earlier large font.
	    screenTheme.setLargeFont(screenTheme.getRegularFont());
	    
	    reportTheme = new MesChartTheme("RPT");
	    reportTheme.setPlotBackgroundPaint(Color.WHITE);
	    // The report theme uses one Tahoma 24-point font for large and regular text, and a
	    // 28-point copy for annotations.
	    Font font = new Font("Tahoma", Font.PLAIN, REPORT_REGULAR_FONT_SIZE);
	    reportTheme.setLargeFont(font);
	    reportTheme.setRegularFont(font);
	    reportTheme.setSmallFont(font.deriveFont(REPORT_SMALL_FONT_SIZE));

	}
	
	/**
	 * create the chart from the given datasets.
	 * 
	 * @param datasets
	 * @param axisInfo
	 *            axis configurations
	 * @return the chart; throws an exception if none of the datasets has data
	 */
	public static JFreeChart createChart(List<IJDBCTimeSeriesDataset> datasets, List<MESRtParamChartAxis0100> axisInfo) {
		// Uses the screen theme.
		return createChart(datasets, axisInfo, false);
	}
	
	public static JFreeChart createChart(List<IJDBCTimeSeriesDataset> datasets, List<MESRtParamChartAxis0100> axisInfo, boolean forExport) {
		return createChart(datasets, axisInfo, (forExport ? reportTheme : screenTheme));
	}

    /**
     * The first loop looks for a seed dataset with items. A digital dataset is converted to a
     * JDBCTimeSeriesDataset first, since ChartFactory needs an XYDataset. After the loop,
     * plotIndex is the seed's index, or datasets.size() if nothing had data.
     */
    public static JFreeChart createChart(List<IJDBCTimeSeriesDataset> datasets, List<MESRtParamChartAxis0100> axisInfo, ChartTheme chartTheme) {
		JFreeChart chart = null;

		// there must be at least 1 plot, but it may happen that the first configured plot has no data
		// this would generate an anonymous plot
		if(datasets.size() ==0) {
			throw new MESRuntimeException("At least 1 plot has to be configured!"); 
		}
		int plotIndex;

		for(plotIndex = 0;  plotIndex < datasets.size(); plotIndex++) {
			IJDBCTimeSeriesDataset jdbcTimeSeriesDataSet = datasets.get(plotIndex);
			
			if(jdbcTimeSeriesDataSet instanceof JDBCDigitalStateTimeSeriesDataset) {
				jdbcTimeSeriesDataSet = new JDBCTimeSeriesDataset((JDBCDigitalStateTimeSeriesDataset) jdbcTimeSeriesDataSet);
			}
			// For datasets [empty numeric, digital with items, numeric], the chart is seeded from
			// the converted digital dataset and plotIndex is 1.
			if (jdbcTimeSeriesDataSet.getItemCount() != 0) {
			
				// create the chart only, if the first (real) plot has any data
				
				chart = ChartFactory.createTimeSeriesChart(null, null, null,
						(XYDataset) jdbcTimeSeriesDataSet, true, true, false);
				break;
	
			} else {
				LOGGER.warn("Ignoring plot form emtpy data set of " + jdbcTimeSeriesDataSet.getSeriesKey(0));
			}
		}
		
		if(chart == null) {
			throw new MESRuntimeException("No plot has any data");
		}

		
		// ChartFactory puts the seed at dataset index 0 whatever plotIndex is.
		XYPlot plot = (XYPlot) chart.getPlot();
        
        // to be done by theming
        chart.getSubtitle(0).setPosition(RectangleEdge.BOTTOM);
		// With no axis configurations, the factory's default axis stays at index 0 with no label.
		if(axisInfo.size() > 0) {
			// use the first axis
			createAxis(axisInfo.get(0), plot, 0);
		}
		
		// The second loop visits every dataset, including empty ones and the seed, and keeps each
		// at the same index it has in the list.
		for (int i = 0; i < datasets.size(); i++) {
			IJDBCTimeSeriesDataset jdbcTimeSeriesDataset = datasets.get(i);
			if (jdbcTimeSeriesDataset instanceof JDBCTimeSeriesDataset) {
				
				// prevent setting the data set two times to the plot if plot has data and first axis is UoM==null
				if(i != plotIndex || plot.getDataset(0) != jdbcTimeSeriesDataset) {
					plot.setDataset(i, (XYDataset) jdbcTimeSeriesDataset);
				}
				boolean axisFound = false;
				// The cast holds because this branch only runs for JDBCTimeSeriesDataset.
				String unitOfMeasure = ((JDBCTimeSeriesDataset)jdbcTimeSeriesDataset).getUnitOfMeasure();
				// An existing range axis matches when its label equals the dataset's unit, or when
				// both are empty; the first match wins.
				for (int j = 0; j < plot.getRangeAxisCount(); j++) {
					String axisLabel = plot.getRangeAxis(j).getLabel();
					if ((StringUtils.isEmpty(axisLabel) && StringUtils
							.isEmpty(unitOfMeasure))
							|| (axisLabel != null && axisLabel
									.equals(unitOfMeasure))) {
						plot.mapDatasetToRangeAxis(i, j);
						axisFound = true;
						break;
					}
				}
				// The labelled block lets the inner loop stop the whole search as soon as an axis
				// has been created. If no configuration matches, the block falls through with
				// axisFound still false.
				AXIS_FOUND : {
					if (!axisFound) {
						// search the first axis configuration with a matching unit of measure
						for (MESRtParamChartAxis0100 axisConfig : axisInfo) {
							String uom = axisConfig.getUnitOfMeasure();
							if ((StringUtils.isEmpty(uom) && StringUtils
									.isEmpty(unitOfMeasure))
									|| (uom != null && uom.equals(unitOfMeasure))) {
								// Appending at the current axis count keeps indices contiguous;
								// later datasets are checked against this axis by the label loop
								// above.
								int axisIndex = plot.getRangeAxisCount();
								createAxis(axisConfig, plot, axisIndex);
								plot.mapDatasetToRangeAxis(i, axisIndex);
								axisFound = true;
								break AXIS_FOUND;
							}
						}
					}
				}
				if(!axisFound) {
					// The dataset keeps JFreeChart's default mapping to range axis 0.
					LOGGER.warn("No axis found plot with UoM " + unitOfMeasure);
				}
				
			} else {
				// TODO highlight digital data somehow
				JDBCDigitalStateTimeSeriesDataset digitalProvider = (JDBCDigitalStateTimeSeriesDataset) jdbcTimeSeriesDataset;
				if(i != 0) {
					
					// in the case plot 0 does not contain any data, we already know its plot format.
					// So it matters which one is treated first
					plot.setDataset(i, new JDBCTimeSeriesDataset(digitalProvider));
				}
				
				// The marker line colour and stroke come from the dataset's plot format.
				PlotRendererConfiguration renderer = DefaultPlotRendererConfigurations.getConfigurationByName(digitalProvider.getPlotFormat());
				// State labels sit 2% of axis 0's current range below its top, e.g. a range of 0
				// to 50 gives y = 50 - 2*50/100 = 49.
				Range range = plot.getRangeAxis(0).getRange();
				double y = range.getUpperBound() - 2*(range.getUpperBound() - range.getLowerBound())/HUNDRED;;
				String state = null;
				// A marker is drawn only where the state changes. States ON, ON, OFF, null, OFF
				// give markers at the first ON and the first OFF; null values are skipped and do
				// not reset the last state.
				for(int z = 0; z < digitalProvider.getItemCount(); z++) {
					long endDateMs = digitalProvider.getX(0, z).longValue();
					String newState = digitalProvider.getY(0, z);
					// change of value
					
					if(newState != null && !newState.equals(state)) {
						addDigitalStateMarker(plot, y, endDateMs, newState, renderer);
						state = newState;
					} 
				}
			}
		}

		// Runs after all datasets are attached, so the domain range it measures covers them.
		determineAutomaticPeriodAxises(plot);
 
		// Also installs a renderer per dataset, so it must run after the datasets are placed at
		// their indices.
		applyTheme(datasets, chartTheme, chart);
		 
			
		chart.setAntiAlias(PLOT_ANTI_ALIAS);
		chart.setTextAntiAlias(TEXT_ANTI_ALIAS);
		return chart;
	}

    /**
	 * @param datasets
	 * @param chartTheme
	 * @param chart
	 */
	private static void applyTheme(List<IJDBCTimeSeriesDataset> datasets,
			ChartTheme chartTheme, JFreeChart chart) {
		// The theme restyles the whole chart, including the state annotations. Renderers are
		// replaced afterwards, so series colour and stroke come from each dataset's plot format
		// and not from the theme.
		chartTheme.apply(chart);
		XYPlot plot = chart.getXYPlot();
		
		// The plot's dataset index i must match list index i, so the list must be the one, in the
		// same order, that was used to build the chart.
		for (int i = 0; i < plot.getDatasetCount(); i++) {
			setRenderer(datasets.get(i).getPlotFormat(), plot, i);
		}
	}

	/**
	 * Replaces the domain axis with a PeriodAxis, using the first configuration whose first-row
	 * labels fit the axis; if none fits, the DateAxis stays.
	 */
	private static void determineAutomaticPeriodAxises(XYPlot plot) {
		
		// Relies on the DateAxis made by createTimeSeriesChart. A PeriodAxis is not a DateAxis, so
		// after a replacement this cast would fail on the same plot.
		DateAxis oldDateAxis = (DateAxis) plot.getDomainAxis();
		Date minimumDate = oldDateAxis.getMinimumDate();
		Date maxDate = oldDateAxis.getMaximumDate();
		long axisLength = maxDate.getTime() - minimumDate.getTime();
		for (PeriodAxisConfig config : periodAxisConfigs) {
			// check if the step given in this config is possible
			Class<?> axisLineClass1 = config.getPeriodClass4Line1();
			RegularTimePeriod instance = RegularTimePeriod.createInstance(axisLineClass1, minimumDate, TimeZone.getDefault());
			//create a test date instance, which only represents 1 time step on the axis, and let the instance decide about the length
			long tickWidthMs = instance.getLastMillisecond() - instance.getFirstMillisecond() + 1;
			long ticksInRange = axisLength / tickWidthMs;
			SimpleDateFormat format4Line1 = config.getLabel1Format();
			// A missing first-row format stops the search, and the DateAxis is kept.
			if(format4Line1 == null) {
				break;
			}
			// check if the rendered text is not longer than space available between two ticks which is calculated from the displayed axis length divided by the number of ticks
			if((NUMBER_OF_CHARS_ON_X_AXIS /  (format4Line1.format(minimumDate).length() + 1)) >= ticksInRange) {
			
				
				PeriodAxisLabelInfo[] labelInfo = null;
				PeriodAxisLabelInfo info0 =
					new PeriodAxisLabelInfo(axisLineClass1,
							format4Line1);
	
				// fill members of PeriodAxisConfig to configure the new axis
				Class<?> majorTickClass = config.getMajorTickClass();
	
				PeriodAxis newDateAxis = new PeriodAxis(null);
	
				if (Void.class != majorTickClass) {
					newDateAxis.setMajorTickTimePeriodClass(majorTickClass);
				}
				// The auto range is widened to whole minutes.
				newDateAxis.setAutoRangeTimePeriodClass(Minute.class);
	
				PeriodAxisLabelInfo info1 = null;
	
				Class<?> labelPeriod1Class = config.getPeriodClass4Line2();
				SimpleDateFormat labelPeriod1Format = config.getLabel2Format();
	
				// A second label row is added only when both its period class and its format are
				// present.
				if (Void.class != labelPeriod1Class && labelPeriod1Format != null) {
					info1 = new PeriodAxisLabelInfo(
							labelPeriod1Class,
							labelPeriod1Format);
					labelInfo = new PeriodAxisLabelInfo[] { info0, info1 };
				} else {
					labelInfo = new PeriodAxisLabelInfo[] { info0 };
				}
				newDateAxis.setLabelInfo(labelInfo);
	
				newDateAxis.setAutoRange(true);
				plot.setDomainAxis(0, newDateAxis);
				
				// Returning keeps the finest period that fits; coarser configurations are not
				// tried.
				return;
			} 
		}
		// Reached when no configuration fits or a missing format stopped the loop.
		LOGGER.warn("Chart falling back to DateAxis");
	}

	/**
	 * dxf and dyf are the image width and height. The theme is re-applied to the chart object
	 * itself, so it keeps the chosen styling until another theme is applied.
	 */
	public static BufferedImage  createBufferedImage(JFreeChart chart, List<IJDBCTimeSeriesDataset> datasets, int dxf,
			int dyf, boolean forExport) {
		return createBufferedImage(chart,  datasets,  dxf,
		 dyf,( forExport ? reportTheme : screenTheme));
	}
	
	public static BufferedImage  createBufferedImage(JFreeChart chart, List<IJDBCTimeSeriesDataset> datasets, int dxf,
			int dyf, ChartTheme theme) {
		applyTheme(datasets, theme, chart);
		return chart.createBufferedImage(dxf, dyf);
	}
	
	/**
	 * Each dataset index gets a new renderer, and only series 0 is styled.
	 */
	private static void setRenderer(String configurationName, XYPlot plot,
			int index) {
		
		PlotRendererConfiguration renderer = DefaultPlotRendererConfigurations.getConfigurationByName(configurationName);
		
		XYItemRenderer renderer0 = new StandardXYItemRenderer();
		renderer0.setSeriesPaint(0, renderer.getColor());
		renderer0.setSeriesStroke(0, renderer.getStroke());
		plot.setRenderer(index, renderer0);
	}
	
	/**
	 * Non-empty historian settings on the equipment take precedence; empty ones fall back to the
	 * historian service defaults. Equipment is checked for null before any of its settings are
	 * read.
	 */
	public static IJDBCTimeSeriesDataset getTimeSeriesDataSet(MESRtParamChartPlot0100 plotInfo, IMESS88Equipment mesEquip) throws SQLException {
		
		IMESHistorianService historianService = ServiceFactory.getService(IMESHistorianService.class);
		IHistorianQuery historianReader = null;
		if(mesEquip == null) {
			throw new MESRuntimeException("Equipment instance must not be null");
		}
		
		String aiServerName = StringUtils.isNotEmpty(mesEquip.getHistorianAIServer()) ? mesEquip.getHistorianAIServer() : historianService.getDefaultHistorianAIServer();
		
		historianReader = ServiceFactory.getService(ILiveDataService.class).getHistorianConnector(aiServerName);

		
		if(historianReader == null) {
			throw new MESRuntimeException("Can't get connector " + aiServerName);
		}
		
		String dbType = StringUtils.isNotEmpty(mesEquip.getHistorianProvider()) ? mesEquip.getHistorianProvider() : historianService.getDefaultHistorianProvider();
		
		String user = null;
		String password = null;
		String host = StringUtils.isNotEmpty(mesEquip.getHistorianAccessServer()) ? mesEquip.getHistorianAccessServer() : historianService.getDefaultHistorianAccessServer();
		String port = StringUtils.isNotEmpty(mesEquip.getHistorianServer()) ? mesEquip.getHistorianServer() : historianService.getDefaultHistorianServer();

		// Credentials are looked up by the resolved access host, so they follow the equipment's
		// override when there is one.
		user = historianService.getHistorianAccessUser(host);
		password = historianService.getHistorianAccessPassword(host);
		
		QueryTemplateConfiguration template = DefaultQueryTemplateConfigurations.getConfigurationByName(plotInfo.getQueryTemplate());
		
		// The template and database type produce the statement; parameters come from the plot
		// configuration and the equipment, and the connector runs both in one call.
		RtQuery rtQuery = new RtQuery(template, dbType);

		String preparedStatement = rtQuery.getPreparedStatement();
		List<Object> toBeBoundParams = rtQuery.getToBeBoundParameters(plotInfo, mesEquip);

		SerializableResultSet data = historianReader.connectAndExecute(dbType ,
				host, port, user, password, preparedStatement, toBeBoundParams);

		IJDBCTimeSeriesDataset jdbcTSDataSet = null;
		
		String equipProp = plotInfo.getProperty();
		
		// The title starts from the property name. It is rebuilt from the short description if one
		// exists, then wrapped with the engineering unit's name if one exists, e.g.
		// ChartPlotTitleUoM_Label(ChartPlotTitle_Label(description), unit name).
		String formattedPropertyDescription = I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", "ChartPlotTitle_Label", new String[]{equipProp});
		IMESEquipmentPropertyType type = null;
		
		// A lookup failure is swallowed unless its text mentions InterruptedException. Any other
		// failure then ends at the null check below with the "must exist" message.
		try {
			type = RtPhaseModelShwHstDatChrt0100.getEquipmentPropertyType(equipProp);
		} catch (RuntimeException e) {
			if(StringUtils.contains(e.toString(), "java.lang.InterruptedException")) {
				throw new MESRuntimeException(e.toString(), e);
			}
		}
		
			
		if(type == null) {
			throw new MESRuntimeException("Equipment property type " + equipProp + " must exist.");
		}
		
		String shortDescription = type.getShortDescription();
		
		if(StringUtils.isNotEmpty(shortDescription)) {
			formattedPropertyDescription = I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", "ChartPlotTitle_Label", new String[]{shortDescription});
		}
		UnitOfMeasure eu = type.getEngineeringUnit();
		if(eu != null) {
			formattedPropertyDescription = I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", "ChartPlotTitleUoM_Label", new String[]{formattedPropertyDescription,eu.getName()});
		}
		
		// data type 5: numeric values are drawn as a time series, anything else as digital states
		if(type.getTechnicalEquipmentPropertyType().getDataType() == 5) {
			jdbcTSDataSet = new JDBCTimeSeriesDataset(formattedPropertyDescription, rtQuery.isPlot());
			// The axis unit is the unit's symbol, while the title uses its name. Without a unit
			// the value is the empty string, which createChart matches to axis configurations that
			// have an empty unit.
			UnitOfMeasure uom = type.getEngineeringUnit();
			((JDBCTimeSeriesDataset)jdbcTSDataSet).setUnitOfMeasure(uom == null ? "" : uom.getSymbol());
	
		} else {
			jdbcTSDataSet = new JDBCDigitalStateTimeSeriesDataset(formattedPropertyDescription);
		}
		jdbcTSDataSet.executeQueryResult(data);
		// The plot format is read later for renderer lookup in applyTheme and for marker colours
		// in createChart.
		jdbcTSDataSet.setPlotFormat(plotInfo.getPlotFormat());
		return jdbcTSDataSet;
	}
	
	/**
	 * Same flow as getTimeSeriesDataSet but without equipment: a fixed connector name, default
	 * connection settings, and dataset kind and unit chosen from the property name.
	 */
	static IJDBCTimeSeriesDataset getTimeSeriesTestDataSet(MESRtParamChartPlot0100 plotInfo) throws SQLException {
		
		IMESHistorianService historianService = ServiceFactory.getService(IMESHistorianService.class);
		IHistorianQuery historianReader = null;
		
		String aiServerName = historianService.getDefaultHistorianAIServer();
		aiServerName = "LocalHistorianAccess";
		historianReader = ServiceFactory.getService(ILiveDataService.class).getHistorianConnector(aiServerName);
		
		if(historianReader == null) {
			throw new MESRuntimeException("Can't get connector " + aiServerName);
		}
		
		String dbType = historianService.getDefaultHistorianProvider();
		
		String user = null;
		String password = null;
		String host = historianService.getDefaultHistorianAccessServer();
		String port = historianService.getDefaultHistorianServer();


		user = historianService.getHistorianAccessUser(host);
		password = historianService.getHistorianAccessPassword(host);
		
		QueryTemplateConfiguration template = DefaultQueryTemplateConfigurations.getConfigurationByName(plotInfo.getQueryTemplate());
		
		RtQuery rtQuery = new RtQuery(template, dbType);
		
		String preparedStatement = rtQuery.getPreparedStatement();
		// No equipment is available, so null is passed for parameter binding.
		List<Object> toBeBoundParams = rtQuery.getToBeBoundParameters(plotInfo, null);

		SerializableResultSet data = historianReader.connectAndExecute(dbType ,
				host, port, user, password, preparedStatement, toBeBoundParams);

		IJDBCTimeSeriesDataset jdbcTSDataSet = null;
		
		String equipProp = plotInfo.getProperty();
		
		String formattedPropertyDescription = I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", "ChartPlotTitle_Label", new String[]{equipProp});
		// Names with these prefixes become numeric datasets. A name ending in "U" gets °C, one
		// ending in "09" gets an empty unit, and any other gets mBar.
		if(equipProp.startsWith("SINUS") || equipProp.startsWith("TA.DOUBLE")) {
			jdbcTSDataSet = new JDBCTimeSeriesDataset(formattedPropertyDescription, rtQuery.isPlot());
			((JDBCTimeSeriesDataset)jdbcTSDataSet).setUnitOfMeasure( equipProp.endsWith("U") ? "\u00B0C" : equipProp.endsWith("09") ? "" : "mBar");

		} else {
			jdbcTSDataSet = new JDBCDigitalStateTimeSeriesDataset(formattedPropertyDescription);
		}
		jdbcTSDataSet.executeQueryResult(data);
		jdbcTSDataSet.setPlotFormat(plotInfo.getPlotFormat());
		return jdbcTSDataSet;
	}
	
	/**
	 * Connector, database type, host and port are fixed strings; only the credentials come from
	 * the historian service, looked up by that host.
	 */
	static IJDBCTimeSeriesDataset getTimeSeriesMockDataSet(MESRtParamChartPlot0100 plotInfo) throws SQLException {
		
		IMESHistorianService historianService = ServiceFactory.getService(IMESHistorianService.class);
		IHistorianQuery historianReader = null;
		
		String aiServerName = "LocalHistorianAccess";
		historianReader = ServiceFactory.getService(ILiveDataService.class).getHistorianConnector(aiServerName);
		
		if(historianReader == null) {
			throw new MESRuntimeException("Can't get connector " + aiServerName);
		}
		
		String dbType = "PiMockConnector";
		
		String host = "DAS";
		String port = "PIS";
		String user = historianService.getHistorianAccessUser(host);
		String password = historianService.getHistorianAccessPassword(host);
		
		QueryTemplateConfiguration template = DefaultQueryTemplateConfigurations.getConfigurationByName(plotInfo.getQueryTemplate());
		
		RtQuery rtQuery = new RtQuery(template, dbType);
		
		String preparedStatement = rtQuery.getPreparedStatement();
		List<Object> toBeBoundParams = rtQuery.getToBeBoundParameters(plotInfo, null);

		SerializableResultSet data = historianReader.connectAndExecute(dbType ,
				host, port, user, password, preparedStatement, toBeBoundParams);

		IJDBCTimeSeriesDataset jdbcTSDataSet = null;
		
		String equipProp = plotInfo.getProperty();
		
		String plotTitle = I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", "ChartPlotTitle_Label", new String[]{equipProp});
		// Uses the same prefix and suffix rules for dataset kind and unit as
		// getTimeSeriesTestDataSet.
		if(equipProp.startsWith("SINUS") || equipProp.startsWith("TA.DOUBLE")) {
			jdbcTSDataSet = new JDBCTimeSeriesDataset(plotTitle, rtQuery.isPlot());
			((JDBCTimeSeriesDataset)jdbcTSDataSet).setUnitOfMeasure( equipProp.endsWith("U") ? "\u00B0C" : equipProp.endsWith("09") ? "" : "mBar");

		} else {
			jdbcTSDataSet = new JDBCDigitalStateTimeSeriesDataset(plotTitle);
		}
		jdbcTSDataSet.executeQueryResult(data);
		jdbcTSDataSet.setPlotFormat(plotInfo.getPlotFormat());
		return jdbcTSDataSet;
	}

		/**
		 * Draws a background line at the state-change time in the plot format's colour and stroke,
		 * with the state text placed at (time, y).
		 */
		private static void addDigitalStateMarker(XYPlot plot, double y, long endDateMs, String newState,
				PlotRendererConfiguration renderer) {
				
			if(newState != null) {
				
				ValueMarker endValMarker = new ValueMarker(endDateMs, renderer.getColor(), renderer.getStroke());
				// The background layer keeps the line behind the plotted series.
				plot.addDomainMarker(endValMarker, Layer.BACKGROUND);
				XYTextAnnotation anno = new org.jfree.chart.annotations.XYTextAnnotation(newState, endDateMs, y);
				
				// The label is rotated by π/2 about its bottom-left corner, which is also the
				// point anchored at (time, y).
				anno.setRotationAngle(Math.PI/2);// radians
				anno.setRotationAnchor(TextAnchor.BOTTOM_LEFT);
				anno.setTextAnchor(TextAnchor.BOTTOM_LEFT);
				
				plot.addAnnotation(anno);
			}
	}
}
