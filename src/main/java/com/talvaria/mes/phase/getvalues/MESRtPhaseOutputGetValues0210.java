/*
 * Supplies the outputs of a Get Values phase. A fixed phaseDataReference output is registered once
 * in the shared static list. Per-bundle outputs are built from the phase's dynamic bundles. A
 * bundle at 1-based position i maps to property names formed from "attr", i and a type suffix.
 * These are looked up with getOutputDescriptor and copied with display names derived from the
 * bundle's user-defined identifier. getPhaseDataReference links the parent to
 * GetValuesDataProvider0210.
 */
package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataReference;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.IDynamicRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.ArrayList;
import java.util.List;

public class MESRtPhaseOutputGetValues0210 extends MESGeneratedRtPhaseOutputGetValues0210 implements IDynamicRtPhaseOutput {

  /**
   * Joined with the 1-based bundle position and a type suffix, for example "attr2MVValue" for a
   * measured value in position 2.
   */
  private static final String OUTPUT_PROPERTY_NAME_PREFIX = "attr";

  static {
    // statically add the phase attributes to the static output descriptor list
    final IBuildingBlockOutputDescriptor phaseDataReferenceOutputDescriptor =
        createOutputDescriptorForPhaseDataReference("phaseDataReference");
    // Runs once when the class loads and adds to the inherited static OUTPUT_DESCRIPTORS, so the
    // entry is shared by every instance rather than added per object.
    OUTPUT_DESCRIPTORS.add(phaseDataReferenceOutputDescriptor);
  }

  /**
   * Constructor which sets database key
   * <code>key</code>. If <code>key</code> is 0, no associated database record
   * exists, otherwise the record with the given key is accessed in the database
   * upon initialization.
   */
  public MESRtPhaseOutputGetValues0210(long key){
    super(key);
  }

  /**
   * Copy constructor. Instance are not initialized with the same instance
   * context as the given object.
   */
  public MESRtPhaseOutputGetValues0210(MESRtPhaseOutputGetValues0210 source) {
    super(source);
  }

  /**
   * Affinity constructor. This constructor is used from outside the business
   * Object to derive subclass instances from the superclass.
   */
  public MESRtPhaseOutputGetValues0210(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Creates new MESRtPhaseOutputGetValues0210
   */
  public MESRtPhaseOutputGetValues0210() {
    super();
  }

  public PhaseDataReference getPhaseDataReference() {
    // Built fresh on each call from getParent(), naming GetValuesDataProvider0210 as the provider
    // of the referenced data.
    return new PhaseDataReference(getParent(), GetValuesDataProvider0210.class);
  }

  @Override
  public List<IBuildingBlockOutputDescriptor> getDynamicOutputDescriptors(final IMESPhase s88Phase) {
    final List<IBuildingBlockOutputDescriptor> result = new ArrayList<>();
    int i = 0;
    final List<IS88ProcessParameterBundle> dynamicProcessParameterBundlesList = s88Phase.getDynamicProcessParameterBundlesList();
    for (IS88ProcessParameterBundle parameterBundle : dynamicProcessParameterBundlesList) {
      // Incremented before use, so positions start at 1. This matches the numbering in the data
      // provider's column names.
      i++;
      result.addAll(createOutputDescriptorFromProcessParameterBundle(parameterBundle, i));
    }
    final IBuildingBlockOutputDescriptor phaseDataReferenceOutputDescriptor =
        createOutputDescriptorForPhaseDataReference("phaseDataReference");
    // Appended after all bundle outputs under the same name as the statically registered one.
    result.add(phaseDataReferenceOutputDescriptor);
    return result;
  }

  /**
   * The bundle's user-defined identifier forms the display names. The type decides which helper
   * builds the list, and an unknown type throws MESRuntimeException.
   */
  private List<IBuildingBlockOutputDescriptor> createOutputDescriptorFromProcessParameterBundle(
      final IS88ProcessParameterBundle processParameterBundle, final int index) {

    // the user defined identifier is used as prefix
    final String dynamicOutputDescriptionName = processParameterBundle.getUserDefinedIdentifier();

    List<IBuildingBlockOutputDescriptor> lst;
    final RtPhaseModelGetValues0210.ParameterBundleType0210 parameterBundleType =
        RtPhaseModelGetValues0210.ParameterBundleType0210.fromIdentifier(processParameterBundle.getInternalIdentifier());

    switch (parameterBundleType) {
    case BOOLEAN_TYPE:
      lst = createBooleanOutputDescriptorFromProcessParameterBundle(dynamicOutputDescriptionName, index);
      break;
    case OPTION_TYPE:
      lst = createOptionOutputDescriptorFromProcessParameterBundle(dynamicOutputDescriptionName, index);
      break;
    case STRING_TYPE:
      lst = createTextOutputDescriptorFromProcessParameterBundle(dynamicOutputDescriptionName, index);
      break;
    case PROCESS_VALUE_TYPE:
      lst = createProcessValueOutputDescriptorFromProcessParameterBundle(dynamicOutputDescriptionName, index);
      break;
    case DATETIME_VALUE_TYPE:
      lst = createDateTimeValueOutputDescriptorFromProcessParameterBundle(dynamicOutputDescriptionName, index);
      break;
    default:
      throw new MESRuntimeException("unexpected internal bundle identifier " + processParameterBundle.getInternalIdentifier());

    }

    return lst;
  }

  private List<IBuildingBlockOutputDescriptor> createBooleanOutputDescriptorFromProcessParameterBundle(
      final String dynamicOutputDescriptionName, final int index) {
    final List<IBuildingBlockOutputDescriptor> result = new ArrayList<>();
    IBuildingBlockOutputDescriptor buildingBlockOutputDescriptor;

    // Each name has to resolve through getOutputDescriptor, since the result is used right away.
    buildingBlockOutputDescriptor = getOutputDescriptor(OUTPUT_PROPERTY_NAME_PREFIX + index + "BooleanValue");
    // For a bundle "Temp" in position 2, this yields "attr2BooleanValue" shown as "Temp Option
    // key", followed by "attr2BooleanDValue" shown as "Temp Option text".
    buildingBlockOutputDescriptor = buildingBlockOutputDescriptor.createCopyWithDisplayName(dynamicOutputDescriptionName + " Option key");
    result.add(buildingBlockOutputDescriptor);
    buildingBlockOutputDescriptor = getOutputDescriptor(OUTPUT_PROPERTY_NAME_PREFIX + index + "BooleanDValue");
    buildingBlockOutputDescriptor =
        buildingBlockOutputDescriptor.createCopyWithDisplayName(dynamicOutputDescriptionName + " Option text");
    result.add(buildingBlockOutputDescriptor);

    return result;
  }

  private List<IBuildingBlockOutputDescriptor> createOptionOutputDescriptorFromProcessParameterBundle(
      final String dynamicOutputDescriptionName, final int index) {
    final List<IBuildingBlockOutputDescriptor> result = new ArrayList<>();
    IBuildingBlockOutputDescriptor buildingBlockOutputDescriptor;

    // Uses the same display suffixes as the boolean case, but with ChoiceValue and ChoiceDValue
    // property names.
    buildingBlockOutputDescriptor = getOutputDescriptor(OUTPUT_PROPERTY_NAME_PREFIX + index + "ChoiceValue");
    buildingBlockOutputDescriptor =
        buildingBlockOutputDescriptor.createCopyWithDisplayName(dynamicOutputDescriptionName + " Option key");
    result.add(buildingBlockOutputDescriptor);
    buildingBlockOutputDescriptor = getOutputDescriptor(OUTPUT_PROPERTY_NAME_PREFIX + index + "ChoiceDValue");
    buildingBlockOutputDescriptor =
        buildingBlockOutputDescriptor.createCopyWithDisplayName(dynamicOutputDescriptionName + " Option text");
    result.add(buildingBlockOutputDescriptor);

    return result;
  }

  private List<IBuildingBlockOutputDescriptor> createTextOutputDescriptorFromProcessParameterBundle(
      final String dynamicOutputDescriptionName, final int index) {
    final List<IBuildingBlockOutputDescriptor> result = new ArrayList<>();
    IBuildingBlockOutputDescriptor buildingBlockOutputDescriptor;

    // A string bundle has a single value output with no separate display text.
    buildingBlockOutputDescriptor = getOutputDescriptor(OUTPUT_PROPERTY_NAME_PREFIX + index + "StringValue");
    buildingBlockOutputDescriptor = buildingBlockOutputDescriptor.createCopyWithDisplayName(dynamicOutputDescriptionName + " Value");
    result.add(buildingBlockOutputDescriptor);

    return result;
  }

  private List<IBuildingBlockOutputDescriptor> createProcessValueOutputDescriptorFromProcessParameterBundle(
      final String dynamicOutputDescriptionName, final int index) {
    final List<IBuildingBlockOutputDescriptor> result = new ArrayList<>();
    IBuildingBlockOutputDescriptor buildingBlockOutputDescriptor;

    buildingBlockOutputDescriptor = getOutputDescriptor(OUTPUT_PROPERTY_NAME_PREFIX + index + "MVValue");
    buildingBlockOutputDescriptor =
        buildingBlockOutputDescriptor.createCopyWithDisplayName(dynamicOutputDescriptionName + " Value");
    result.add(buildingBlockOutputDescriptor);
    // Paired with the value, so a measured value is published as a number plus its unit of
    // measure, for example "Temp Unit of measure".
    buildingBlockOutputDescriptor = getOutputDescriptor(OUTPUT_PROPERTY_NAME_PREFIX + index + "MVUoM");
    buildingBlockOutputDescriptor =
        buildingBlockOutputDescriptor.createCopyWithDisplayName(dynamicOutputDescriptionName + " Unit of measure");
    result.add(buildingBlockOutputDescriptor);

    return result;
  }
  
  private List<IBuildingBlockOutputDescriptor> createDateTimeValueOutputDescriptorFromProcessParameterBundle(
      final String dynamicOutputDescriptionName, final int index) {
    final List<IBuildingBlockOutputDescriptor> result = new ArrayList<>();
    IBuildingBlockOutputDescriptor buildingBlockOutputDescriptor;

    // Publishes both a timestamp object and a timestamp string for the same bundle position.
    buildingBlockOutputDescriptor = getOutputDescriptor(OUTPUT_PROPERTY_NAME_PREFIX + index + "DateTimeValue");
    buildingBlockOutputDescriptor =
        buildingBlockOutputDescriptor.createCopyWithDisplayName(dynamicOutputDescriptionName + " Timestamp object");
    result.add(buildingBlockOutputDescriptor);
    buildingBlockOutputDescriptor = getOutputDescriptor(OUTPUT_PROPERTY_NAME_PREFIX + index + "DateTimeDValue");
    buildingBlockOutputDescriptor =
        buildingBlockOutputDescriptor.createCopyWithDisplayName(dynamicOutputDescriptionName + " Timestamp string");
    result.add(buildingBlockOutputDescriptor);

    return result;
  }
}
