/*
 * Turns one provider's query text from a query template into a JDBC prepared statement string,
 * then produces and binds the values for it. The constructor maps the caller's class name to a
 * provider shortcut through a static map that is filled lazily. It then fetches that provider's
 * query and replaces each %name% placeholder with "?", recording the matching template parameter
 * in order. Later, getToBeBoundParameters walks those recorded parameters in the same order to
 * build values from a chart plot and equipment. bindParameters then sets those values on a
 * PreparedStatement by position.
 */
package com.talvaria.mes.shared.graph;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.chartplot.MESRtParamChartPlot0100;
import com.talvaria.mes.phase.showhistoricaldatachart.RtPhaseExecutorShwHstDatChrt0100;
import com.talvaria.mes.phase.showhistoricaldatachart.RtPhaseModelShwHstDatChrt0100;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.graph.QueryTemplateConfiguration.Parameter;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtQuery {

  private static final Log LOGGER = LogFactory.getLog(RtQuery.class);

  private final QueryTemplateConfiguration queryTemplateConfiguration;

  private final String provider;

  private final String preparedStatement;

  public boolean isPlot() {
    return isPlot;
  }

  public List<Parameter> getFormalParameterList() {
    return formalParameterList;
  }

  /**
   * Holds one entry per placeholder occurrence, in query order and including repeats, so entry i
   * belongs to the (i+1)-th "?" in preparedStatement.
   */
  private final List<Parameter> formalParameterList = new ArrayList<Parameter>();

  /**
   * Stays false until getToBeBoundParameters resolves an intervalCount system parameter, and
   * nothing resets it afterwards.
   */
  private boolean isPlot;

  public String getProvider() {
    return provider;
  }

  /**
   * Shared by all instances; it maps connector class names to the shortcuts used as the provider
   * attribute of Query elements in the template.
   */
  private static final ConcurrentMap<String, String> PROVIDERS = new ConcurrentHashMap<String, String>();

  public RtQuery(QueryTemplateConfiguration queryTemplateConfiguration, String provider) {
    assertQueryTemplateConfiguration(queryTemplateConfiguration);
    this.queryTemplateConfiguration = queryTemplateConfiguration;
    // With the default configuration, for example, "PiConnector" becomes "OSI_PI"; a class name
    // with no mapping is used unchanged.
    this.provider = this.getProvider(provider);
    // The provider must be resolved first, because the query is looked up by it and assertQuery
    // names it in its error message.
    String query = this.queryTemplateConfiguration.getQuery(this.provider);
    assertQuery(query);
    // This runs last because getParameter looks each placeholder up in the configuration assigned
    // above.
    this.preparedStatement = parseQuery(query);
  }

  private void assertQueryTemplateConfiguration(QueryTemplateConfiguration queryTemplateConfiguration) {
    if (queryTemplateConfiguration == null) {
      throw new MESRuntimeException("QueryTemplateConfiguration must not be null!");
    }
  }

  private String getProvider(String classname) {
    String providerName = getProviders().get(classname);
    if (providerName == null) {
      LOGGER.warn("No provider key defined for class name " + classname + " falling back to " + classname);
      return classname;
    }
    return providerName;
  }

  private Map<String, String> getProviders() {
    // The map is filled whenever it is found empty, so if no configured entry is valid,
    // initialization repeats on every lookup; concurrent first callers may both fill it, and
    // putIfAbsent keeps the first value.
    if (PROVIDERS.isEmpty()) {
      initializeProviders();
    }
    return PROVIDERS;
  }

  @SuppressWarnings("unchecked")
  private void initializeProviders() {
    List<String> providerConfiguration = MESConfiguration.getMESConfiguration().getList(
        "Phase/ShowHistoricalDataChartPhase/ProviderShortcuts",
        Arrays.asList("PiConnector=OSI_PI", "PiMockConnector=CSV_MOCK"),
        "Provider mapping defining shortcuts to be used within QueryTemplateXML, e.g. <Query provider=\"OSI_PI\">. Each entry "
            + "has the format: key=value, e.g PiConnector=OSI_PI");

    for (String providerEntry : providerConfiguration) {
      // StringUtils.split collapses adjacent separators and drops empty tokens: "a==b" yields two
      // tokens and is accepted, "a=b=c" yields three and "=b" yields one, and both of those are
      // rejected below.
      String[] providerSplitted = StringUtils.split(providerEntry, "=");
      if (providerSplitted.length != 2) {
        LOGGER.error("Invalid provider configuration: '" + providerEntry + "'. Must contain '='. Mapping ignored!");
        continue;
      }
      PROVIDERS.putIfAbsent(providerSplitted[0], providerSplitted[1]);
    }

  }

  private void assertQuery(String query) {
    if (StringUtils.isEmpty(query)) {
      String msg = I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100",
          "QueryUndefined_ErrorMsg", queryTemplateConfiguration.getName(), provider);
      throw new MESRuntimeException(msg);
    }
  }

  /**
   * Leaves the provider and configuration null and only parses the given text.
   */
  RtQuery(String query) {
    this.queryTemplateConfiguration = null;
    this.provider = null;
    this.preparedStatement = parseQuery(query);
  }

  private String parseQuery(String queryString) {
    StringBuilder preparedStatement = new StringBuilder();
    // Only word characters may sit between the percent signs. For example, "WHERE tag=%Property%
    // AND t>%Timestamp1%" becomes "WHERE tag=? AND t>?" with formal list [Property, Timestamp1],
    // while "%a b%" or a lone "%" stays literal.
    Pattern pattern = Pattern.compile("%\\w+%");
    Matcher matcher = pattern.matcher(queryString);

    int last = 0;
    while (matcher.find()) {
      Parameter parameter = getParameter(matcher);
      formalParameterList.add(parameter);
      preparedStatement.append(queryString.substring(last, matcher.start()));
      preparedStatement.append("?");
      last = matcher.end();
    }
    // Copies the text after the last placeholder; with no placeholders, last is still 0 and the
    // whole query is copied.
    if (last < queryString.length()) {
      preparedStatement.append(queryString.substring(last, queryString.length()));
    }
    return preparedStatement.toString();
  }

  private Parameter getParameter(Matcher matcher) {
    String name = matcher.group();
    // Strips the surrounding percent signs, so "%Long%" gives "Long".
    String parameterName = name.substring(1, name.length() - 1);

    // get parameter
    Parameter parameterByName = queryTemplateConfiguration.getParameterByName(parameterName);
    // A placeholder that the template does not declare aborts construction with a localized error.
    if (parameterByName == null) {
      String msg = I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100",
          "ParameterUndefined_ErrorMsg", parameterName, queryTemplateConfiguration.getName());
      throw new MESRuntimeException(msg);
    }
    return parameterByName;
  }

  public QueryTemplateConfiguration getQueryTemplateConfiguration() {
    return queryTemplateConfiguration;
  }

  /**
   * Returns the prepared statement.
   *
   *
   * @return New query with question marks instead of variables.
   */
  public String getPreparedStatement() {
    return preparedStatement;
  }

  /**
   * The result is aligned index for index with the formal list, and therefore with the "?"
   * positions, so it can be passed straight to bindParameters.
   */
  public List<Object> getToBeBoundParameters(MESRtParamChartPlot0100 plot, IMESS88Equipment equipment) {
    List<Object> parameterList = new ArrayList<Object>();
    for (Parameter parameter : getFormalParameterList()) {
      String parameterName = parameter.getName();
      // System-defined parameters are computed from the runtime context; all others are read from
      // the plot field of the same name.
      if (parameter.isSystemdefined()) {
        parameterList.add(getActualParameterSystemDefined(parameterName, plot, equipment));
      } else {
        parameterList.add(getActualNotSystemDefined(parameterName, plot));
      }
    }
    return parameterList;
  }



  protected Object getActualParameterSystemDefined(String parameterName, MESRtParamChartPlot0100 plot,
      IMESS88Equipment equipment) {
    if (parameterName.equals("intervalCount")) {
      // Marks this query as a plot query, so callers reading isPlot must do so after binding
      // values have been built.
      isPlot = true;
      // The value is the maximum chart width multiplied by the chart resolution, cast to long
      // before boxing.
      return Long.valueOf((long) (RtPhaseExecutorShwHstDatChrt0100.REPORT_MAX_CHART_WIDTH
          * RtPhaseExecutorShwHstDatChrt0100.REPORT_CHART_RESOLUTION.longValue()));
    } else if (parameterName.equals("Property")) {
      // A system-defined Property resolves to the equipment's tag path, whereas a non-system
      // Property returns the plot's raw property.
      return getTagPathFromEquipment(plot, equipment);
    } else {
      String msg = I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100",
          "ParameterUnknow_ErrorMsg", parameterName, queryTemplateConfiguration.getName());
      throw new MESRuntimeException(msg);
    }
  }

  protected Object getActualNotSystemDefined(String parameterName, MESRtParamChartPlot0100 plot) {
    if (parameterName.equals("Long")) {
      return plot.getLong();
    } else if (parameterName.equals("Duration")) {
      return plot.getDuration();
    } else if (parameterName.equals("MeasuredValue1")) {
      // Measured values are bound as Double, or as null when the plot has no such value.
      return (plot.getMeasuredValue1() == null ? null : plot.getMeasuredValue1().getValue().doubleValue());
    } else if (parameterName.equals("MeasuredValue2")) {
      return (plot.getMeasuredValue2() == null ? null : plot.getMeasuredValue2().getValue().doubleValue());
    } else if (parameterName.equals("Property")) {
      return plot.getProperty();
    } else if (parameterName.equals("String1")) {
      return plot.getString1();
    } else if (parameterName.equals("String2")) {
      return plot.getString2();
    } else if (parameterName.equals("Timestamp1")) {
      return plot.getTimestamp1();
    } else if (parameterName.equals("Timestamp2")) {
      return plot.getTimestamp2();
    } else {
      // Any name outside the fixed set above fails here with a localized error naming the
      // template.
      String msg = I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100",
          "ParameterNoChartPlotProperty_ErrorMsg", parameterName, queryTemplateConfiguration.getName());
      throw new MESRuntimeException(msg);
    }
  }

  private String getTagPathFromEquipment(MESRtParamChartPlot0100 plot, IMESS88Equipment equipment) {
    String tagPath;

    // Falls back to the plot's id path when there is no equipment or no matching equipment
    // property.
    String idPath = plot.getProperty();
    tagPath = idPath;

    if (equipment != null) {
      IMESEquipmentProperty item = RtPhaseModelShwHstDatChrt0100.getEquipmentProperty(equipment, idPath);
      if (item != null) {
        tagPath = item.getTagPath();
      }
    }
    return tagPath;
  }

  public static void bindParameters(PreparedStatement preparedStatement, List<Object> parameters)
      throws SQLException {
    // JDBC parameter indexes start at 1, hence i + 1.
    for (int i = 0; i < parameters.size(); i++) {
      Object param = parameters.get(i);
      // A Time value is converted to a java.sql.Timestamp through its calendar's milliseconds, and
      // a java.sql.Date is bound with setDate. Everything else, including null, goes through
      // setObject.
      if (param instanceof Time) {
        preparedStatement.setTimestamp((i + 1),
            new java.sql.Timestamp(((Time) param).getCalendar().getTime().getTime()));
      } else if (param instanceof Date) {
        preparedStatement.setDate((i + 1), (Date) param);
      } else {
        preparedStatement.setObject((i + 1), param);
      }
    }
  }
}
