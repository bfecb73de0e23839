/*
 * Maps the dynamic process parameter bundles of a Get Values phase to phase data: a fixed table
 * name, one column per bundle, typed attribute descriptors, and the conversion of a string record
 * into typed objects. The constructor builds the descriptor list once. The instance count comes
 * first, then one entry for each published bundle (at most 10), then completion information last.
 * Building that list also caches the phase's total bundle count.
 * createObjectRecordFromStringRecord depends on both the list layout and that cached total. Each
 * bundle's type is resolved from its internal identifier through ParameterBundleType0210.
 */
package com.talvaria.mes.phase.getvalues;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.parameter.booleandefinition.MESParamBoolDef0100;
import com.talvaria.mes.commons.parameter.listofchoices.MESParamListOfChoices0200;
import com.talvaria.mes.commons.parameter.parameterbundleattributes.MESParamParBundleAttr0200;
import com.talvaria.mes.parameter.ipcdatetimevaluedefinition.MESParamIPCDTValDef0210;
import com.talvaria.mes.phase.getvalues.helper.DateTimeValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.execution.AbstractPhaseDataProvider;
import com.talvaria.mes.services.s88.ifc.execution.BooleanPhaseDataAttributeDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.DateTimePhaseDataAttributeDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IPhaseDataAttributeDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.MeasuredValuePhaseDataAttributeDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.OptionValuePhaseDataAttributeDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.StringPhaseDataAttributeDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * The get values phase data provider.
 */
public class GetValuesDataProvider0210 extends AbstractPhaseDataProvider {

  /**
   * Start of the MESRuntimeException message raised when a bundle type is not handled by a switch
   * here; the internal identifier is appended to it.
   */
  private static final String UNEXPECTED_INTERNAL_BUNDLE_IDENTIFIER = "Unexpected internal bundle identifier ";

  /**
   * Returned unchanged by getPhaseDataTableName.
   */
  private static final String PHASE_DATA_TABLE_NAME = "AT_RS_PhDatGetValues0210";

  /**
   * Placed between "PHASE_DATA." and the bundle's 1-based position in each column name; a third
   * bundle of boolean type yields "PHASE_DATA.RS_attr3BooleanValue_Y".
   */
  private static final String COLUMN_NAME_PREFIX = "RS_attr";

  /**
   * Built for this provider's own phase. Index 0 is the instance count, then come the published
   * bundles, and the last entry is completion information; record conversion relies on this order.
   */
  private final List<IPhaseDataAttributeDescriptor> attributeDescriptors;

  /**
   * Descriptor count minus the instance-count and completion entries, so at most 10 because of the
   * publish limit.
   */
  private final int numberOfProcessParameterBundles;

  /**
   * Total number of dynamic process parameter bundles of the phase. A column is published for each of them, so this
   * number is cached to locate the completion information in the string record.
   */
  private int totalNumberOfSupportedProcessParameterBundles = 0;
  /**
   * User-defined identifiers of bundles skipped by getColumnDescriptors. It starts empty, and only
   * column building reads it; attribute descriptors and record conversion do not consult it.
   */
  private Set<String> excludedBundles = new HashSet<String>();

  /**
   * Initializes an instance of the {@link GetValuesDataProvider0210} class.
   * 
   * @param rtPhaseKey The key of the phase.
   */
  public GetValuesDataProvider0210(final long rtPhaseKey) {
    super(rtPhaseKey);
    // Runs after super, which provides the inherited rtPhase. Building descriptors here also sets
    // totalNumberOfSupportedProcessParameterBundles; that field's initializer has already run by
    // this point, so the value set here is kept.
    this.attributeDescriptors = createAttributeDescriptorsInternal(this.rtPhase);
    // Removes the two fixed entries. With 12 bundles on the phase, 10 are published, the list
    // holds 12 descriptors, and this value is 10.
    this.numberOfProcessParameterBundles = this.attributeDescriptors.size() - 2;
  }

  @Override
  public String getPhaseDataTableName() {
    return PHASE_DATA_TABLE_NAME;
  }

  @Override
  public Object[] createObjectRecordFromStringRecord(final String[] stringRecord) {

    // One slot per attribute descriptor, so the object record lines up with
    // getAttributeDescriptors.
    final Object[] record = new Object[this.attributeDescriptors.size()];

    record[0] = getInstanceCountFromStringRecord(stringRecord);

    // Published bundle values are taken from string columns 2 up to, but not including, 2 plus the
    // published count.
    int from = 2;
    int to = 2 + this.numberOfProcessParameterBundles;

    // The 9 completion columns follow every bundle column, including unpublished ones, so the
    // cached total is used here. With 12 bundles, values come from columns 2 to 11 and completion
    // from columns 14 to 22. Completion then fills record[to - 1], slot 11, which is the last
    // slot.
    int completionInfoFrom = 2 + this.totalNumberOfSupportedProcessParameterBundles;
    int completionInfoTo = completionInfoFrom + 9;

    // deserialize actual values
    getActualValuesFromStringRecord(Arrays.copyOfRange(stringRecord, from, to), record, 1);

    // deserialize completion information, which spans 9 columns
    record[to - 1] =
        getPhaseCompletionInformationFromStringRecord(Arrays.copyOfRange(stringRecord, completionInfoFrom, completionInfoTo));

    // The instance count sits in slot 0, values in slots 1 up to the published count, and
    // completion in the last slot.
    return record;
  }

  /**
   * Converts each string using the data type of the descriptor at the same position shifted by the
   * offset. With offset 1, string i fills result[i + 1] using descriptor i + 1, which leaves slot
   * 0 for the instance count.
   */
  private void getActualValuesFromStringRecord(final String[] stringRecordActualValues, final Object[] result,
      final int offsetOfStringValuesToObjectValues) {
    for (int i = 0; i < stringRecordActualValues.length; i++) {
      final IPhaseDataAttributeDescriptor attributeDescriptor =
          this.attributeDescriptors.get(i + offsetOfStringValuesToObjectValues);
      final Class valueClass = attributeDescriptor.getDataType();
      result[i + offsetOfStringValuesToObjectValues] = getObjectFromString(stringRecordActualValues[i], valueClass);
    }
  }

  /**
   * Column order is the instance-count columns, then one column for each bundle that is not
   * excluded, then the completion columns. This covers every dynamic bundle, not only the 10
   * published as attributes.
   */
  @Override
  public List<ColumnDescriptor> getColumnDescriptors() {
    final List<ColumnDescriptor> columnDescriptors = new ArrayList<>();
    getColumnDescriptorsForInstanceCount(columnDescriptors);

    final List<IS88ProcessParameterBundle> dynamicProcessParameterBundlesList = this.rtPhase.getDynamicProcessParameterBundlesList();

    int i = 0;

    for (IS88ProcessParameterBundle parameter : dynamicProcessParameterBundlesList) {
      // The counter advances before the exclusion check, so a skipped bundle still uses up its
      // position. If the second bundle is excluded, the columns are numbered 1, 3 and 4, matching
      // the numbering used for outputs.
      i++;
      if (excludedBundles.contains(parameter.getUserDefinedIdentifier())) {
        continue;
      }
      ColumnDescriptor descriptor = createColumnDescriptorFromProcessParameterBundle(parameter, i);
      columnDescriptors.add(descriptor);
    }

    getColumnDescriptorsForPhaseCompletionInfo(columnDescriptors);
    return columnDescriptors;
  }

  /**
   * The column name combines the bundle position with a type-specific suffix, and each type passes
   * its own short code to ColumnDescriptor.
   */
  private ColumnDescriptor createColumnDescriptorFromProcessParameterBundle(final IS88ProcessParameterBundle processParameterBundle,
      final int index) {
    final String columnNamePrefix = "PHASE_DATA.";

    final ColumnDescriptor result;
    final RtPhaseModelGetValues0210.ParameterBundleType0210 parameterBundleType =
        RtPhaseModelGetValues0210.ParameterBundleType0210.fromIdentifier(processParameterBundle.getInternalIdentifier());

    switch (parameterBundleType) {
    case BOOLEAN_TYPE:
      final String changeByBoolColumnName = columnNamePrefix + COLUMN_NAME_PREFIX + index + "BooleanValue_Y";
      result = new ColumnDescriptor(changeByBoolColumnName, (short) 9);
      break;
    case OPTION_TYPE:
      final String changeByOptionColumnName = columnNamePrefix + COLUMN_NAME_PREFIX + index + "ChoiceValue_S";
      result = new ColumnDescriptor(changeByOptionColumnName, (short) 4);
      break;
    case STRING_TYPE:
      final String changeByStringColumnName = columnNamePrefix + COLUMN_NAME_PREFIX + index + "StringValue_S";
      result = new ColumnDescriptor(changeByStringColumnName, (short) 4);
      break;
    case PROCESS_VALUE_TYPE:
      final String changeByMVColumnName = columnNamePrefix + COLUMN_NAME_PREFIX + index + "MVValue_V";
      result = new ColumnDescriptor(changeByMVColumnName, (short) 10);
      break;
    case DATETIME_VALUE_TYPE:
      final String changeByDateTimeColumnName = columnNamePrefix + COLUMN_NAME_PREFIX + index + "DateTimeValue_T";
      // Only the timestamp column carries formatting, taken from the inherited DATE_FORMAT_CLASS
      // and the name of FULL_DATE_FORMAT.
      result = new ColumnDescriptor(changeByDateTimeColumnName, (short) 6, DATE_FORMAT_CLASS, FULL_DATE_FORMAT.getName());
      break;

    default:
      throw new MESRuntimeException(UNEXPECTED_INTERNAL_BUNDLE_IDENTIFIER + processParameterBundle.getInternalIdentifier());
    }

    return result;
  }

  @Override
  public List<IPhaseDataAttributeDescriptor> getAttributeDescriptors() {
    return this.attributeDescriptors;
  }

  /**
   * Descriptors for another phase are built fresh and not cached. The cached total bundle count
   * stays that of this provider's phase.
   */
  @Override
  public List<IPhaseDataAttributeDescriptor> getAttributeDescriptors(final long rtPhaseKey) {
    // The phase is looked up through the execution service on every call, and nothing about it is
    // stored.
    final IMESRtPhase localRtPhase = getExecutionService().getRtPhase(rtPhaseKey);
    return createAttributeDescriptorsInternal(localRtPhase);
  }

  /**
   * Caches the total bundle count as a side effect, but only for this provider's own phase.
   * Example: 12 bundles cache 12 and publish the first 10.
   */
  private List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesListToPublish(final IMESRtPhase rtPhaseInstance) {

    final List<IS88ProcessParameterBundle> result;
    final List<IS88ProcessParameterBundle> dynamicProcessParameterBundlesList = rtPhaseInstance.getDynamicProcessParameterBundlesList();
    // This is an identity comparison on the rtPhase object, not a comparison of phase keys.
    if (rtPhaseInstance == this.rtPhase) {
      this.totalNumberOfSupportedProcessParameterBundles = dynamicProcessParameterBundlesList.size();
    }
    // only the first 10 bundles are published as attributes
    result = dynamicProcessParameterBundlesList.stream().limit(10L)
        .collect(Collectors.toList());
    return result;
  }

  /**
   * Returns the published bundle count plus two entries. Boolean descriptors take true and false
   * display strings, option descriptors take the choice map, and timestamp descriptors take a date
   * format derived from the value configuration.
   */
  private List<IPhaseDataAttributeDescriptor> createAttributeDescriptorsInternal(final IMESRtPhase rtPhaseInstance) {

    final List<IPhaseDataAttributeDescriptor> result = new ArrayList<>();

    final String instanceLabel = getLocalizedMessage("OperationInstanceCount_Label");
    result.add(new StringPhaseDataAttributeDescriptor(instanceLabel, "instanceCount"));

    for (IS88ProcessParameterBundle processParameterBundle : getDynamicProcessParameterBundlesListToPublish(rtPhaseInstance)) {
      final IPhaseDataAttributeDescriptor attributeDescriptor;

      // Looked up per bundle, so the label can differ between bundles of the same type.
      final String description = getProcessParameterBundleShortDescriptionLabel(rtPhaseInstance, processParameterBundle);
      final String userDefinedIdentifier = processParameterBundle.getUserDefinedIdentifier();
      final RtPhaseModelGetValues0210.ParameterBundleType0210 parameterBundleType =
          RtPhaseModelGetValues0210.ParameterBundleType0210.fromIdentifier(processParameterBundle.getInternalIdentifier());


      switch (parameterBundleType) {
      case BOOLEAN_TYPE:
        final MESParamBoolDef0100 processParameterBoolBundleBooleanDefinition =
            getProcessParameterBoolBundleBooleanDefinition(rtPhaseInstance, processParameterBundle);
        attributeDescriptor = new BooleanPhaseDataAttributeDescriptor(description, userDefinedIdentifier,
            processParameterBoolBundleBooleanDefinition.getDisplayStringTrue(), processParameterBoolBundleBooleanDefinition.getDisplayStringFalse());
        break;
      case OPTION_TYPE:
        final MESParamListOfChoices0200 processParameterOptionBundleListOfChoices =
            getProcessParameterOptionBundleListOfChoices(rtPhaseInstance, processParameterBundle);
        attributeDescriptor = new OptionValuePhaseDataAttributeDescriptor(description, userDefinedIdentifier,
            processParameterOptionBundleListOfChoices.getChoiceItemsMap());
        break;
      case STRING_TYPE:
        attributeDescriptor =
            new StringPhaseDataAttributeDescriptor(description, userDefinedIdentifier);
        break;
      case PROCESS_VALUE_TYPE:
        attributeDescriptor =
            new MeasuredValuePhaseDataAttributeDescriptor(description, userDefinedIdentifier);
        break;
      case DATETIME_VALUE_TYPE:
        final MESParamIPCDTValDef0210 processParameterDateTimeBundleValueConfiguration =
            getProcessParameterDateTimeBundleValueConfiguration(rtPhaseInstance, processParameterBundle);
        attributeDescriptor =
            new DateTimePhaseDataAttributeDescriptor(description, userDefinedIdentifier,
                DateTimeValueParameterHelper0210.getDateFormat(processParameterDateTimeBundleValueConfiguration));
        break;
      default:
        throw new MESRuntimeException(UNEXPECTED_INTERNAL_BUNDLE_IDENTIFIER + processParameterBundle.getInternalIdentifier());

      }
      result.add(attributeDescriptor);
    }

    final String completionInformationLabel = getLocalizedMessage("PhaseDataTimeAndSignature_Label");
    result.add(new StringPhaseDataAttributeDescriptor(completionInformationLabel, "phaseDataTimeAndSignature"));

    return result;
  }

  /**
   * Uses a type-specific process parameter name to find the bundle's attribute data. It returns
   * that data's short description when it is not empty, and otherwise the user-defined identifier.
   * A string bundle "Batch" with an empty short description yields "Batch".
   */
  private String getProcessParameterBundleShortDescriptionLabel(final IMESRtPhase rtPhaseInstance,
      final IS88ProcessParameterBundle processParameterBundle) {

    String value;

    final RtPhaseModelGetValues0210.ParameterBundleType0210 type =
        RtPhaseModelGetValues0210.ParameterBundleType0210.fromIdentifier(processParameterBundle.getInternalIdentifier());
    switch (type) {
    case BOOLEAN_TYPE:
      value = "Boolean Value";
      break;
    case DATETIME_VALUE_TYPE:
      value = "Timestamp Value";
      break;
    case OPTION_TYPE:
      value = "Option Value";
      break;
    case PROCESS_VALUE_TYPE:
      value = "Measured Value";
      break;
    case STRING_TYPE:
      value = "String Value";
      break;
    default:
      throw new MESRuntimeException(UNEXPECTED_INTERNAL_BUNDLE_IDENTIFIER + processParameterBundle.getInternalIdentifier());
    }

    // Until now value has held the parameter name inside the bundle; from here it is replaced by
    // the label that gets returned.
    final String idWithoutUserPrefix = processParameterBundle.getInternalIdentifierOfProcessParameter(value);

    final MESParamParBundleAttr0200 processParameterData =
        rtPhaseInstance.getProcessParameterData(MESParamParBundleAttr0200.class, idWithoutUserPrefix);
    if (processParameterData != null) {
      value = StringUtils.isNotEmpty(processParameterData.getShortDescription()) ? processParameterData.getShortDescription()
          : processParameterBundle.getUserDefinedIdentifier();
    } else {
      value = processParameterBundle.getUserDefinedIdentifier();
    }

    return value;
  }

  /**
   * Reads the boolean definition stored under "Boolean options" in the bundle, rethrowing an
   * IllegalArgumentException as a MESRuntimeException.
   */
  private MESParamBoolDef0100 getProcessParameterBoolBundleBooleanDefinition(final IMESRtPhase rtPhaseInstance,
      final IS88ProcessParameterBundle processParameterBundle) {

    final MESParamBoolDef0100 result;

    try {
      final String idWithoutUserPrefix = processParameterBundle.getInternalIdentifierOfProcessParameter("Boolean options");
      result = rtPhaseInstance.getProcessParameterData(MESParamBoolDef0100.class, idWithoutUserPrefix);
    } catch (IllegalArgumentException e) {
      throw new MESRuntimeException(e);
    }

    return result;
  }

  /**
   * Reads the choice list stored under "List of options" in the bundle, wrapping an
   * IllegalArgumentException the same way.
   */
  private MESParamListOfChoices0200 getProcessParameterOptionBundleListOfChoices(final IMESRtPhase rtPhaseInstance,
      final IS88ProcessParameterBundle processParameterBundle) {

    final MESParamListOfChoices0200 result;

    try {
      final String idWithoutUserPrefix = processParameterBundle.getInternalIdentifierOfProcessParameter("List of options");
      result = rtPhaseInstance.getProcessParameterData(MESParamListOfChoices0200.class, idWithoutUserPrefix);
    } catch (IllegalArgumentException e) {
      throw new MESRuntimeException(e);
    }

    return result;
  }
  
  /**
   * Reads the date and time value configuration stored under "Value configuration", which later
   * supplies the descriptor's date format.
   */
  private MESParamIPCDTValDef0210 getProcessParameterDateTimeBundleValueConfiguration(final IMESRtPhase rtPhaseInstance,
      final IS88ProcessParameterBundle processParameterBundle) {

    final MESParamIPCDTValDef0210 result;

    try {
      final String idWithoutUserPrefix = processParameterBundle.getInternalIdentifierOfProcessParameter("Value configuration");
      result = rtPhaseInstance.getProcessParameterData(MESParamIPCDTValDef0210.class, idWithoutUserPrefix);
    } catch (IllegalArgumentException e) {
      throw new MESRuntimeException(e);
    }

    return result;
  }

  /**
   * Every message is looked up in the "PhaseGetValues0210" bundle.
   */
  private static String getLocalizedMessage(final String msgId) {
    return I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", msgId);
  }
}
