package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.IDynamicRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;

/**
 * The user-modifyable base implementation for a real time phase output.
 * 
 */
public class MESRtPhaseOutputShowValues0210 extends MESGeneratedRtPhaseOutputShowValues0210
        implements IDynamicRtPhaseOutput {

  /** The HashMap with the actual output values. */
  private Map<String, Object> outputMap;

  /**
   * Instantiates a new real time phase output implementation part 1
   * 
   * @param key
   *          key of type long.
   */
  public MESRtPhaseOutputShowValues0210(long key) {
    super(key);
  }

  /**
   * Instantiates a new real time phase output implementation part 1.
   * 
   * @param source
   *          source object
   */
  public MESRtPhaseOutputShowValues0210(MESRtPhaseOutputShowValues0210 source) {
    super(source);
  }

  /**
   * Instantiates a new real time phase output implementation part 1.
   * 
   * @param baseATRow
   *          baseATRow
   */
  public MESRtPhaseOutputShowValues0210(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Instantiates a new real timne phase output implementation part 1.
   */
  public MESRtPhaseOutputShowValues0210() {
  }

  /**
   * Sets a specific r/m/w output value. This method is for internal use only! <br>
   * The implementation sets the output value based on its own implementation. It might be necessary to modify the code
   * if dynamic generated outputs or dynamic generated values are used.
   * 
   * @param outputName
   *          Identifies the specific output value to set.
   * @param value
   *          The value to set.
   */
  public void setOutputValue( final String outputName, final Object value ) {
    // The map is created lazily. Once it exists, prepareATRowForSave serializes it into the row.
    // Restore previously stored values first, so saving does not drop them.
    restoreOutputMap();
    if (null == outputMap) {
      outputMap = new HashMap<String, Object>();
    }
    // A repeated name replaces the earlier value. Null values are stored as-is by HashMap.
    outputMap.put(outputName, value);
  }

  /**
   * Accesses a specific r/m/w output value. This method is for internal use only! <br>
   * The implementation gets the value based on its own implementation. It should reflect the setOutputValue method and
   * might have to be modified, if dynamic generated outputs or dynamic generated values are used.
   * <p>
   * In case a value was set previously on the object instance, the method returns this value. If no value has been set
   * on the instance and the instance was (re)loaded from the database, the method will try to deserialize the binary
   * data stored in the AT row to restore the last saved values. If this fails, NULL is returned.
   * 
   * @param outputName
   *          Identifies the specific output value to get.
   * @return The found output value or NULL if it cannot be accessed.
   */
  public Object getOutputValue( final String outputName ) {

    // Retrieve the value map from the underlying datagate row.
    // ==> could be null if no map has been set and the row was not retrieved from DB.
    restoreOutputMap();

    // Now return the/a value from the map
    return (null == outputMap) ? null : outputMap.get(outputName);
  }

  private void restoreOutputMap() {
    if (null == outputMap) {
      // Try to restore it first.
      final byte[] serializedBytes = getOutputValuesSerializ();
      // Values already set in memory take precedence. Stored bytes are read only while no map
      // exists, and if no bytes are stored the map stays null and is retried on the next call.
      if (null != serializedBytes) {
        // The unchecked cast relies on the bytes having been written by prepareATRowForSave from a
        // HashMap<String, Object>.
        outputMap = (Map<String, Object>) SerializationUtils.deserialize(serializedBytes);
      }
    }
  }

  /**
   * This builds five descriptors per bundle in a fixed order, with numbering starting at 1. For
   * example, two bundles give ten descriptors, five numbered 1 and five numbered 2, and an empty
   * bundle list gives an empty result.
   */
  public List<IBuildingBlockOutputDescriptor> getDynamicOutputDescriptors(IMESPhase phase) {
    List<IBuildingBlockOutputDescriptor> outputDescrList = new ArrayList<IBuildingBlockOutputDescriptor>();
    List<IS88ProcessParameterBundle> processParameterBundleList = phase.getDynamicProcessParameterBundlesList();
    String paramIdentifierPart = null;
    int paramNumber = 0;
    for (IS88ProcessParameterBundle ppBundle : processParameterBundleList) {
      paramNumber++;
      outputDescrList.add(createOutputDescriptorFromProcessParameterBundle(ppBundle, paramNumber,
              "Average"));
      outputDescrList.add(createOutputDescriptorFromProcessParameterBundle(ppBundle, paramNumber,
              "Minimum"));
      outputDescrList.add(createOutputDescriptorFromProcessParameterBundle(ppBundle, paramNumber,
              "Maximum"));
      outputDescrList.add(createOutputDescriptorFromProcessParameterBundle(ppBundle, paramNumber,
              "Sum"));
      outputDescrList.add(createOutputDescriptorFromProcessParameterBundle(ppBundle, paramNumber,
              "Standard deviation"));
    }
    return outputDescrList;
  }

  @Override
  public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
    // Descriptors depend on the parent phase's bundles rather than the static generated list, so a
    // parent must be set.
    return getDynamicOutputDescriptors(getParent().getPhase());
  }

  @Override
  protected Response prepareATRowForSave() {
    // Values are serialized before the base save so the row carries the current map. If the map
    // was never set or loaded, the column is left unchanged.
    if (null != outputMap) {
      // Update the serialized values in the underlying data gate row.
      setOutputValuesSerializ(SerializationUtils.serialize((HashMap<String, Object>) outputMap));
    }
  
    return super.prepareATRowForSave();
  }

  // =======================================================================================================================
  // // helper methods

  /**
   * Helper method to create the actual parameter bundle descriptor.
   * 
   * @param ppBundle
   *          the ProcessParameterBundle.
   * @param paramNumber
   *          the parameter number to be used in name and label.
   * @param postfix
   *          the postfix (displaytext).
   * @return the read ProcessParameterBundleDescriptor.
   */
  private IBuildingBlockOutputDescriptor createOutputDescriptorFromProcessParameterBundle(
          IS88ProcessParameterBundle ppBundle, int paramNumber, String postfix) {
    // The identifier (User defined Identifier) and the Label from the user. Used to ensure the namespace.
    final String identifier = ppBundle.getUserDefinedIdentifier();
    // The key is built from the bundle's position while the label uses the user identifier, so
    // reordering bundles changes the keys of stored outputs.
    String name = RtPhaseOutputNameHelper0210.createOutputKey(paramNumber, postfix);
    String label = RtPhaseOutputNameHelper0210.createOutputName(identifier, postfix);
    // MeasuredValue is always used as data type.
    return ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
            new Class[] { String.class, String.class, Class.class }, new Object[] { name, label, MeasuredValue.class });
  }
}
