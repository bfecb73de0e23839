package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

/**
 * The user-modifyable implementation for a real time phase data.
 * 
 */
public class MESRtPhaseDataShowValues0210 extends MESGeneratedRtPhaseDataShowValues0210 implements IMESRtPhaseData {

  /** The amount of data supported individually by this implementation. */
  private static final int SUPPORTED_DATA_COUNT = 12;

  /** The data reference label. */
  public static final String DATA_REFERENCE_LABEL_PROPERTY_NAME = "dataReferenceLabel";

  /**
   * Instantiates a new real time phase data implementation part 1
   * 
   * @param key
   *          key of type long.
   */
  public MESRtPhaseDataShowValues0210(long key) {
    super(key);
  }

  /**
   * Instantiates a new real time phase data implementation part 1.
   * 
   * @param source
   *          source object
   */
  public MESRtPhaseDataShowValues0210(MESRtPhaseDataShowValues0210 source) {
    super(source);
  }

  /**
   * Instantiates a new real time phase data implementation part 1.
   * 
   * @param baseATRow
   *          baseATRow
   */
  public MESRtPhaseDataShowValues0210(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Instantiates a new real timne phase data implementation part 1.
   */
  public MESRtPhaseDataShowValues0210() {
  }

  /**
   * For internal use only: Data setter for a given data value.
   * 
   * @param value
   *          set data value
   @param index
       set the data value index field.
   */
  public void setValue(String value, int index) {
    // The empty suffix targets the base column, for example RS_value4, which is what retrieveValue
    // reads.
    setField(value, index, "");
  }

  /**
   * For internal use only: Data setter for a given data value displaystring.
   * 
   * @param value
   *          set data value
   @param index
       set the data value index field.
   */
  public void setValueDisplayString(String value, int index) {
    setField(value, index, "displaystring");
  }

  /**
   * For internal use only: Data setter for a given data value identifier.
   * 
   * @param identifier
   *          set data identifier
   @param index
       set the data identifier index field.
   */
  public void setValueIdentifier(String identifier, int index) {
    setField(identifier, index, "identifier");
  }

  /**
   * For internal use only: Data setter for a given data value label.
   * 
   * @param label
   *          set data label
   @param index
       set the data label index field.
   */
  public void setValueLabel(String label, int index) {
    setField(label, index, "label");
  }

  /**
   * For internal use only: Data setter for a given data value type.
   * 
   * @param type
   *          set data type
   @param index
       set the data type index field.
   */
  public void setValueType(String type, int index) {
    setField(type, index, "type");
  }

  /**
   * This is shared by all setters. For index 3 with suffix "label" it writes column RS_value3label
   * and fires property "value3label", which is the column name without "RS_".
   */
  private void setField(String type, int index, String suffix) {
    // Only indexes 1 to 12 are valid. 0, negative values and 13 or higher are rejected before any
    // column name is built.
    if (index < 1 || index > SUPPORTED_DATA_COUNT) {
      throw new MESRuntimeException(
              "Invalid data index " + index + "! Up to " + SUPPORTED_DATA_COUNT + " data columns supported.");
    }
    String fieldName = "RS_value" + index + suffix;
    String oldFieldName = "value" + index + suffix;
    // The old value is decoded before the write, so the property change event carries decoded
    // strings on both sides.
    String oldType = StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue(fieldName));
    // Values are stored DB-encoded and decoded on read, so the column must be written only through
    // this path.
    dgtATRow.setValue(fieldName, StringUtilsEx.encodeStringForDB(type));
    pcs.firePropertyChange(oldFieldName, oldType, type);
  }

  /**
   * Reads the data value stored at the given index.
   * 
   * @param index
   *          the data value index field.
   * @return the decoded data value
   */
  public String retrieveValue(int index) {
    // This uses the same 1 to 12 range as setField, so every readable index is also writable.
    if (index < 1 || index > SUPPORTED_DATA_COUNT) {
      throw new MESRuntimeException(
              "Invalid data index " + index + "! Up to " + SUPPORTED_DATA_COUNT + " data columns supported.");
    }
    String columnName = "RS_value" + index;
    // This reads only the suffix-less value column. Display string, identifier, label and type are
    // written but have no getter here.
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue(columnName));
  }

}
