package com.talvaria.mes.phase.showvalues.report;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.comparators.AbstractObjectComparator;
import com.talvaria.mes.commons.base.ifc.functional.BasicMathOperationsHelper;
import com.talvaria.mes.commons.base.ifc.functional.IStatisticsCalculationService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.shared.phase.reporthelper.AbstractReportScriptlet0300;
import com.talvaria.mes.phase.showvalues.RtPhaseModelShowValues0210;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessDataWrapper;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper.IProcessValueWrapper;
import com.talvaria.mes.services.batchreport.ifc.MESBeanCollectionDataSource;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataReference;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Report scriptlet of the Show Values phase.
 */
public class ReportScriptletShowValues0210 extends AbstractReportScriptlet0300 {
  /**
   * Prefix of the per-bundle keys "value<N>", which are combined with the suffixes identifier,
   * label, type and displaystring.
   */
  private static final String VALUE = "value";

  private static final Log LOGGER = LogFactory.getLog(ReportScriptletShowValues0210.class);

  /**
   * The maximum number of dynamic value columns displayed in one table. If more values are defined, the table is
   * split into several "pages".
   */
  private static final int MAX_VALUES_PER_TABLE = 5;

  /**
   * The maximum number of bundles that can be defined.
   */
  private static final int MAX_BUNDLE_COUNT = 10;

  /**
   * One shared instance is enough because the comparator keeps no state.
   */
  private static final SequenceComparator SEQUENCE_COMPARATOR = new SequenceComparator();

  /** Function Id for calculating the "Average" values. */
  public static final String AVG_FUNCTION = "avg";

  /** Function Id for calculating the "Minimum" value. */
  public static final String MIN_FUNCTION = "min";

  /** Function Id for calculating the "Maximum" value. */
  public static final String MAX_FUNCTION = "max";

  /** Function Id for calculating the summation of all values. */
  public static final String SUM_FUNCTION = "sum";

  /** Function Id for calculating the standard deviation of the values. */
  public static final String STDDEV_FUNCTION = "stddev";

  /**
   * The order here only affects how many lookups displayStatisticsTable makes before it finds an
   * enabled function.
   */
  private static final List<String> SUPPORTED_STATISTIC_FUNCTIONS = new ArrayList<String>();

  static {
    SUPPORTED_STATISTIC_FUNCTIONS.add(AVG_FUNCTION);
    SUPPORTED_STATISTIC_FUNCTIONS.add(MIN_FUNCTION);
    SUPPORTED_STATISTIC_FUNCTIONS.add(MAX_FUNCTION);
    SUPPORTED_STATISTIC_FUNCTIONS.add(SUM_FUNCTION);
    SUPPORTED_STATISTIC_FUNCTIONS.add(STDDEV_FUNCTION);
  }

  /**
   * Gets the localized message of the given message id with the PhaseShowValues0210 prefix.
   * 
   * @param msgId
   *          The id of the message to retrieve.
   * @return The corresponding message in the logged in user's language.
   */
  public static String getLocalizedMessage(String msgId) {
    // Passes null for the arguments, so the message is used without replacements.
    return getLocalizedMessage(msgId, null);
  }

  /**
   * Gets the localized message of the given message id with the PhaseShowValues0210 prefix.
   * 
   * @param msgId
   *          The id of the message to retrieve.
   * @param args
   *          The String arguments.
   * @return The corresponding message in the logged in user's language with replaced arguments.
   */
  public static String getLocalizedMessage(String msgId, Object[] args) {
    return getPhaseSpecificLocalizedMessage("PhaseShowValues0210", msgId, args);
  }

  /**
   * Simple accessor for the parameter {@code displayDataTable}.
   * 
   * @param documentWrapper
   *          The document wrapper.
   * @param rtPhase
   *          The rt-phase of interest.
   * 
   * @return Returns {@code true} if the paramter {@code displayDataTable} is set and {@code false} otherwise.
   */
  public static boolean displayDataTable(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase) {
    final String parameterAttributeOfRuntimePhase = documentWrapper.getParameterAttributeOfRuntimePhase(rtPhase,
        "Definition", "displayDataTable");
    // Only the exact string "true" enables the table. A missing attribute (null) disables it.
    return Boolean.TRUE.toString().equals(parameterAttributeOfRuntimePhase);
  }

  /**
   * Checks for a specific runtime phase and a specific data process table the configured number of bundles
   * of the first dynamic table of the phase is the same as return parameter.
   * 
   * @param documentWrapper
   *          The document wrapper.
   * @param rtPhase
   *          The runtime phase in which the given table is located.
   * @param ncp
   *          The number of configured processData rows per table page
   * @param tableCounter
   *          The table counter
   * @return True if the bundles count of the table and the provided number are the same.
   */
  public static boolean checkNbrOfBundles(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase, int ncp, int tableCounter) {
    int totalNumberOfBundles = getNbrOfBundles(documentWrapper, rtPhase);
    return checkNumberOfBundles(ncp, tableCounter, totalNumberOfBundles);
  }

  /**
   * Split out from checkNbrOfBundles so the page arithmetic can be used with a bundle count
   * already known.
   */
  public static boolean checkNumberOfBundles(int ncp, int tableCounter, int totalNumberOfBundles) {
    // Only the last page shows fewer than MAX_VALUES_PER_TABLE columns. With 12 bundles, pages 0
    // and 1 expect 5 and page 2 expects min(12 - 10, 5) = 2. A page past the end gives a negative
    // number, so any non-negative ncp fails.
    return Math.min(totalNumberOfBundles - tableCounter * MAX_VALUES_PER_TABLE, MAX_VALUES_PER_TABLE) == ncp;
  }

  /**
   * Determines the number of dynamic value bundles defined for the given table. The leading bundle and the trailing
   * bundle are not counted.
   * 
   * @param documentWrapper
   *          The document wrapper.
   * @param rtPhase
   *          The Rt Phase which represents the current table.
   * @return The number of dynamic value bundles.
   */
  public static int getNbrOfBundles(IBatchProductionRecordDocumentWrapper documentWrapper, RecipeElementType rtPhase) {
    // Slots value2 through value12 (MAX_BUNDLE_COUNT + 2) are probed, 11 in all. The final
    // subtraction drops one found slot as the trailing bundle, so the result is -1 when none of
    // these slots has an identifier.
    int counter = 0;
    /*
     * First (index 1) value is used as a triggering column (should always visible, so not part of iteration), so
     * start with second (index 2) value and check remaining value bundles
     */
    for (int i = 2; i <= MAX_BUNDLE_COUNT + 2; ++i) {
      // first check, if identifier is available
      String leadingColumnIdentifier = documentWrapper.getValueOfRuntimePhase(rtPhase,
          String.format("value%didentifier", i));

      if (isAvailable(leadingColumnIdentifier)) {
        ++counter;
      }
    }
    // remove one counted bundle, as it hasn't to be considered
    return counter - 1;
  }

  /**
   * Retrieve the value of the "leading" column for the current data row as a String.
   * 
   * @param processDataWrapper
   *          The wrapper for the process data row.
   * 
   * @return The value of the leading column as a String.
   */
  public static String getLeadingColumnValueAsString(IProcessDataWrapper processDataWrapper) {
    // value1 is the leading column and lies outside the paged dynamic values.
    return getProcessValueAsString(processDataWrapper, VALUE + 1);
  }

  /**
   * Retrieve the value of the "trailing" column for the current data row as a String.
   * 
   * @param processDataWrapper
   *          The wrapper for the process data row.
   * @param numberOfValues
   *          The number of regular value columns.
   * @return The value of the trailing column as a String.
   */
  public static String getTrailingColumnValueAsString(IProcessDataWrapper processDataWrapper, int numberOfValues) {
    // The layout is value1 leading, value2..value(n+1) dynamic, and value(n+2) trailing. With 3
    // values, the trailing column is value5.
    return getProcessValueAsString(processDataWrapper, VALUE + (numberOfValues + 1 + 1));
  }

  /**
   * Retrieves the value of one of the phase's dynamic columns.
   * 
   * @param processDataWrapper
   *          The current process data row.
   * @param groupIndex
   *          The current group index. This indicates on which of the "pages" of the table we are. A single table can
   *          contain more values than one table can display. Then the table is split into several "pages" and on every
   *          such "page" a limited number of columns is displayed.
   * @param valueIndex
   *          The index of the value on the current "page".
   * @return The value of the current cell to display as a String.
   */
  public static String getDynamicValueAsString(IProcessDataWrapper processDataWrapper, int groupIndex, int valueIndex) {
    int actualIndex = calculateActualValueIndex(groupIndex, valueIndex);
    return getProcessValueAsString(processDataWrapper, VALUE + actualIndex);
  }

  private static int calculateActualValueIndex(int groupIndex, int valueIndex) {
    // Dynamic indices start at value2 because value1 is the leading column, hence the extra 1.
    // valueIndex is 1-based per page, so page 0 covers value2..value6 and page 1 covers
    // value7..value11. For example, group 1, value 2 gives 1 * 5 + 2 + 1 = value8.
    return groupIndex * MAX_VALUES_PER_TABLE + valueIndex + 1;
  }

  private static String getProcessValueAsString(IProcessDataWrapper processDataWrapper, String processValueName) {
    return processDataWrapper.getProcessValue(processValueName + "displaystring", false);
  }

  /**
   * Retrieve the label which should be displayed for the "leading" value column.
   * 
   * @param documentWrapper
   *          The wrapper for the MBR.
   * @param rtPhase
   *          The RT-phase which currently represents the table which should be displayed.
   * @return The label of the leading value column.
   */
  public static String getLeadingColumnLabel(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase) {
    // The leading label always comes from value1, whatever the page.
    return getProcessValueLabel(documentWrapper, rtPhase, VALUE + 1);
  }

  /**
   * Retrieve the label which should be displayed for the "trailing" value column.
   * 
   * @param documentWrapper
   *          The wrapper for the MBR.
   * @param rtPhase
   *          The RT-phase which currently represents the table which should be displayed.
   * @param totalNumberOfBundles
   *          The total number of bundles which is defined for the current RT-Phase.
   * @return The label of the trailing value column.
   */
  public static String getTrailingColumnLabel(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase, int totalNumberOfBundles) {
    // Same layout as the trailing value: with 3 bundles, the label is read from value5.
    return getProcessValueLabel(documentWrapper, rtPhase, VALUE + (totalNumberOfBundles + 1 + 1));
  }

  /**
   * Retrieve the label which should be displayed for the dynamic value columns.
   * 
   * @param documentWrapper
   *          The wrapper for the MBR.
   * @param rtPhase
   *          The RT-phase which currently represents the table which should be displayed.
   * @param groupIndex
   *          The current group index. This indicates on which of the "pages" of the table we are. A single table can
   *          contain more values than one table can display. Then the table is split into several "pages" and on every
   *          such "page" a limited number of columns is displayed.
   * @param valueIndex
   *          The index of the value on the current "page".
   * @return The label of the current value column.
   */
  public static String getDynamicValueColumnLabel(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase, int groupIndex, int valueIndex) {
    int actualIndex = calculateActualValueIndex(groupIndex, valueIndex);
    return getProcessValueLabel(documentWrapper, rtPhase, VALUE + actualIndex);
  }

  private static String getProcessValueLabel(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase, String processValueId) {
    return documentWrapper.getValueOfRuntimePhase(rtPhase, processValueId + "label");
  }

  /**
   * Returns the mbr process data list.
   * 
   * @param documentWrapper
   *          The wrapper for the current MBR
   * @param rtPhase
   *          The runtime phase for which the process data should be retrieved.
   * @return All the process data belonging to the given run-time phase.
   */
  public static JRDataSource getProcessData(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase) {
    List<IProcessDataWrapper> processDataList = documentWrapper.getProcessDataListOfRuntimePhase(rtPhase);
    // Collections.sort reorders the list returned by the wrapper in place before it is handed to
    // the data source.
    Collections.sort(processDataList, SEQUENCE_COMPARATOR);

    return new MESBeanCollectionDataSource(processDataList);
  }

  /**
   * Retrieve the statistic value of the given bundle (value triggerValue{@code valueIndex}) with the given function. If the given function for the
   * bundle isn't configured or isn't supported, if there are no values, or if the number of values is equals to one and the function
   * is stddev an local translated "not applicable" text will be returned.
   * 
   * @param documentWrapper
   *          The MBR document wrapper
   * @param rtPhase
   *          The runtime phase holding the bundles.
   * @param groupIndex
   *          The group index used to calculate the correct identifier.
   * @param valueIndex
   *          The information in which column of the current iteration (table row) the function has to apply.
   * @param function
   *          The function name to apply
   * @return The function result of the values of the bundle.
   */
  public static String getStatisticValueAsString(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase, int groupIndex, int valueIndex, String function) {
    int actualIndex = calculateActualValueIndex(groupIndex, valueIndex);
    // The bundle is addressed by the same paged index as its value column.
    String bundleIdentifier = VALUE + actualIndex;

    // The configuration is checked first, so bundles without the statistic enabled never trigger a
    // scan of all process data rows.
    if (!displayStatistics(documentWrapper, rtPhase, function, bundleIdentifier)) {
      return AbstractReportScriptlet0300.FieldHolder.NOT_APPLICABLE_TEXT;
    }

    List<Object> dynamicValues = buildDynamicValuesOfBundle(documentWrapper, rtPhase, bundleIdentifier);

    int numberOfValues = dynamicValues.size();

    if (numberOfValues == 0) {
      return AbstractReportScriptlet0300.FieldHolder.NOT_APPLICABLE_TEXT;
    }

    // A single value gives no standard deviation row; the other functions still work with one
    // value.
    if (numberOfValues == 1 && STDDEV_FUNCTION.equals(function)) {
      return AbstractReportScriptlet0300.FieldHolder.NOT_APPLICABLE_TEXT;
    }

    Object statisticValue = getStatisticValue(function, dynamicValues);

    // May return null when the calculation failed or the function was unknown, not the
    // not-applicable text.
    return toLocalizedString(statisticValue);
  }

  private static boolean displayStatistics(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase, String function, String valueIndex) {
    String identifierPath = valueIndex + "identifier";
    String identifier = getBundleIdentifierOfPhase(documentWrapper, rtPhase, identifierPath);

    String attributeName;
    // Maps the function id to the boolean parameter attribute of the bundle. An unknown id logs a
    // warning and hides the statistic. A null function throws NullPointerException from the string
    // switch.
    switch (function) {
      case AVG_FUNCTION:
        attributeName = "showAvg";
        break;
      case MIN_FUNCTION:
        attributeName = "showMin";
        break;
      case MAX_FUNCTION:
        attributeName = "showMax";
        break;
      case SUM_FUNCTION:
        attributeName = "showSum";
        break;
      case STDDEV_FUNCTION:
        attributeName = "showStdDeviation";
        break;
      default:
        LOGGER.warn("Not supported statistic function: " + function);
        return false;
    }

    String parameterAttributeOfRuntimePhase = documentWrapper.getParameterAttributeOfRuntimePhase(rtPhase, identifier,
        attributeName);
    // Only the exact string "true" enables the statistic. A missing attribute (null) or any other
    // text disables it.
    return Boolean.TRUE.toString().equals(parameterAttributeOfRuntimePhase);
  }

  /**
   * Returns {@code true} if the caller should display the statistics table or {@code false} if it should be omitted.
   * 
   * 
   * @param documentWrapper
   *          The MBR document wrapper abstraction.
   * @param rtPhase
   *          The {@link RecipeElementType} of the runtime-phase encapsulating the statistics table.
   * 
   * @param tableCounter
   *          The counter indicating which statistics table of the runtime-phase is currently processed.
   * 
   * @return Returns {@code true} if and only if the parameters signalize that the table is required. This means that
   *         at least one parameter field is set to {@code true}.
   */
  public static boolean displayStatisticsTable(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase, int tableCounter) {
    // start iterating over all value columns of the statistic table
    for (int valueColumnCounter = calculateActualValueIndex(tableCounter,
        1); valueColumnCounter <= calculateActualValueIndex(tableCounter,
            MAX_VALUES_PER_TABLE); ++valueColumnCounter) {
      // For tableCounter 0 this checks value2..value6. It returns on the first enabled function,
      // so later columns are only looked up when earlier ones show nothing.
      String valueIndex = VALUE + valueColumnCounter;
      // iterate over all possible statistic functions
      for (String function : SUPPORTED_STATISTIC_FUNCTIONS) {
        // if at least for one value column a single function should be shown, display the table
        if (displayStatistics(documentWrapper, rtPhase, function, valueIndex)) {
          return true;
        }
      }
    }
    // in this case not a single function should be displayed
    return false;
  }

  /**
   * Returns whether the row of {@code statisticFunction} should be displayed in the {@code tableCounter}-th table.
   * 
   * @param documentWrapper
   *          The MBR document wrapper abstraction.
   * @param rtPhase
   *          The {@link RecipeElementType} of the runtime-phase encapsulating the statistics table.
   * @param tableCounter
   *          The counter indicating which statistics table of the runtime-phase is currently processed.
   * @param statisticFunction
   *          One of the supported {@code _FUNCTION} constants of this class.
   * 
   * @return Returns {@code true} if and only if the parameters signalize that the given statistic function should be
   *         evaluated . This means that at least one parameter field is set to {@code true}.
   */
  public static boolean displayStatisticsRow(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase, int tableCounter, String statisticFunction) {
    // start iterating over all value columns of the phase
    for (int valueIndex = calculateActualValueIndex(tableCounter,
        1); valueIndex <= calculateActualValueIndex(tableCounter, MAX_VALUES_PER_TABLE); ++valueIndex) {
      // if at least in one column the given function is set as visible -> return true
      if (displayStatistics(documentWrapper, rtPhase, statisticFunction, String.format(VALUE + "%d", valueIndex))) {
        // Same column range as the statistics table: tableCounter 1 checks value7..value11,
        // stopping at the first column with the function enabled.
        return true;
      }
    }
    // at this point we know that no column signalizes that the row should be visible
    return false;
  }

  /**
   * Dumps the given statisticValue object to its corresponding string representation.
   * 
   * @param statisticValue
   *          The value to dump to a localized string.
   * @return The dump result as string or {@code null} if the given {@code statisticValue} is {@code null}.
   */
  private static String toLocalizedString(Object statisticValue) {
    if (statisticValue == null) {
      return null;
    }
    // Formatting is chosen by the runtime class of the result, so it matches the operations used
    // to parse the values.
    return BasicMathOperationsHelper.getBasicMathOperations((Class<Object>) statisticValue.getClass())
        .toLocalizedString(statisticValue);
  }

  private static Object getStatisticValue(String function, List<Object> dynamicDataValuesOfBundle) {
    final IStatisticsCalculationService statisticsCalculationService = ServiceFactory
        .getService(IStatisticsCalculationService.class);

    // Only IllegalArgumentException is caught and logged as a null result. Any other exception
    // from the service reaches the report.
    try {
      switch (function) {
        case AVG_FUNCTION:
          return statisticsCalculationService.average(dynamicDataValuesOfBundle);
        case MIN_FUNCTION:
          return statisticsCalculationService.min(dynamicDataValuesOfBundle);
        case MAX_FUNCTION:
          return statisticsCalculationService.max(dynamicDataValuesOfBundle);
        case SUM_FUNCTION:
          return statisticsCalculationService.sum(dynamicDataValuesOfBundle);
        case STDDEV_FUNCTION:
          return statisticsCalculationService.stddev(dynamicDataValuesOfBundle);
        default:
          LOGGER.warn("Not supported statistic function: " + function);
      }
    } catch (IllegalArgumentException e) {
      LOGGER.error("Statistic calculation failed for function: " + function, e);
    }
    return null;
  }

  private static List<Object> buildDynamicValuesOfBundle(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase, String bundleIdentifier) {
    // The rows are read unsorted here because order does not matter for the statistics. The list
    // is fetched again on every call, once per displayed cell.
    List<IProcessDataWrapper> mbrProcessDataList = documentWrapper.getProcessDataListOfRuntimePhase(rtPhase);
    List<Object> dynamicValues = new ArrayList<Object>();
    for (IProcessDataWrapper processDataWrapper : mbrProcessDataList) {
      String classOfValue = processDataWrapper.getProcessValue(bundleIdentifier + "type");
      Class<?> value = ExtendedBeanUtility.getClassByName(classOfValue);

      // Rows whose type cannot be resolved or has no basic math support are skipped silently. The
      // value count can therefore be below the row count, and reach 0, which is reported as not
      // applicable.
      if (value != null && BasicMathOperationsHelper.areBasicMathOperationsSupported(value)) {
        String processDataValueAsString = processDataWrapper.getProcessValue(bundleIdentifier, false);
        dynamicValues.add(BasicMathOperationsHelper.getBasicMathOperations(value).fromString(processDataValueAsString));
      }
    }
    return dynamicValues;
  }

  /**
   * Returns the data reference path for the {@link RecipeElementType} passed to this method. If the process data of
   * the {@link RecipeElementType} contains a data reference label, the returned value equals to that label.
   * Otherwise the runtime phase is loaded and the path is constructed using an {@link IS88ExecutionService}.
   * <p>
   * The return value is never {@code null}. If the ID of the {@link RecipeElementType} is not numeric or no data
   * reference is found, the method returns the empty string.
   * 
   * @param documentWrapper
   *          The MBR to which the runtime-phase belongs.
   * @param rtPhase
   *          The runtime-phase for which the data reference path is queried.
   * @return The data reference path of the runtime-phase.
   */
  public static String getDataReferencePath(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase) {
    String dataReferencePathFromPhaseData = getDataReferencePathFromPhaseData(documentWrapper, rtPhase);
    // The label stored in the phase data takes precedence. The execution service is consulted only
    // when that label is null or empty.
    if (StringUtils.isEmpty(dataReferencePathFromPhaseData)) {
      String rtPhaseID = rtPhase.getID().getStringValue();
      dataReferencePathFromPhaseData = getDataReferencePathFromRtPhase(rtPhaseID);
    }
    // Converts a null result into the empty string, so callers never receive null.
    return StringUtils.defaultString(dataReferencePathFromPhaseData);
  }

  private static String getDataReferencePathFromPhaseData(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase) {
    IProcessValueWrapper dataReferenceProcessValueWrapper = documentWrapper.getProcessValueOfRuntimePhase(rtPhase,
        "dataReferenceLabel");
    return (dataReferenceProcessValueWrapper != null) ? (dataReferenceProcessValueWrapper.getLocalizedStringValue())
        : ("");
  }

  private static String getDataReferencePathFromRtPhase(String rtPhaseID) {
    final IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);

    long rtPhaseIdValue;
    try {
      // A non-numeric ID ends the lookup with the empty string before the service is queried.
      rtPhaseIdValue = Long.parseLong(rtPhaseID);
    } catch (NumberFormatException e) {
      return StringUtils.EMPTY;
    }

    IMESRtPhase rtRecipeElement = executionService.getRtPhase(rtPhaseIdValue);
    PhaseDataReference phaseDataReference = executionService.determinePhaseDataReference(rtRecipeElement, "Definition",
        "dataReference");

    // Without a data reference parameter the path is the empty string.
    return phaseDataReference != null ? RtPhaseModelShowValues0210.buildDataReferencePath(phaseDataReference)
        : StringUtils.EMPTY;
  }

  /**
   * Returns if the value appears on one row or not.
   * 
   * @param documentWrapper
   *          The MBR document wrapper abstraction.
   * @param rtPhase
   *          The {@link RecipeElementType} of the runtime-phase encapsulating the statistics table.
   * @param valueIndex
   *          The index of the considered value.
   * @return returns {@code true} if the type of the value is not MeasuredValue.
   */
  public static boolean isCentered(IBatchProductionRecordDocumentWrapper documentWrapper, RecipeElementType rtPhase,
      String valueIndex) {
    String identifierType = valueIndex + "type";
    String type = documentWrapper.getValueOfRuntimePhase(rtPhase, identifierType);
    // Requires the type entry to be present, since equals is called on it. Every type except
    // MeasuredValue is centered.
    return !(type.equals(MeasuredValue.class.getName()));
  }

  /**
   * A comparator to sort the process data rows by their sequence.
   */
  @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
  private static final class SequenceComparator extends AbstractObjectComparator<IProcessDataWrapper, Long> {
    @Override
    protected Long getValue(IProcessDataWrapper aObject) {
      IProcessValueWrapper sequence = aObject.getProcessValueWrapper("sequence");

      // A missing or empty sequence yields null, and the base comparator decides where such rows
      // are placed.
      if (sequence == null) {
        return null;
      }

      String sequenceValue = sequence.getStringValue();
      if (StringUtils.isEmpty(sequenceValue)) {
        return null;
      }

      // A non-empty, non-numeric sequence throws NumberFormatException out of the comparison.
      return Long.parseLong(sequenceValue);
    }
  }

  /**
   * Extract the bundle identifier of the given phase.
   * 
   * @param documentWrapper
   *          The document wrapper.
   * @param rtPhase
   *          The runtime phase.
   * @param valueIdentifier
   *          The identifier for the value of interest, e.g. "value1identifier" for the first bundle of a phase.
   * @return The identifier specific to the given bundle or the empty string "" if the bundle is not defined.
   */
  private static String getBundleIdentifierOfPhase(IBatchProductionRecordDocumentWrapper documentWrapper,
      RecipeElementType rtPhase, String valueIdentifier) {
    IProcessValueWrapper processValue = documentWrapper.getProcessValueOfRuntimePhase(rtPhase, valueIdentifier);
    // Returns the empty string when the bundle has no identifier entry.
    return processValue != null ? (processValue.getLocalizedStringValue(false)) : ("");
  }
}
