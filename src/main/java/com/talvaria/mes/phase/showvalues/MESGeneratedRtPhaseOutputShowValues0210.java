package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The MES generated base implementation for a real time phase output. 
 */
public abstract class MESGeneratedRtPhaseOutputShowValues0210 extends MESRtPhaseOutput {
  
  /** The AT definition. */
  protected static final String ATDEFINITION_NAME = "RS_PhOutShowValues0210";

  /**
   * Returns the name of the AT definition.
   * 
   * @return The AT definition name
   */
  public String getATDefinitionName() {
    // Filters for this class use the same AT definition name, so the two constants must stay
    // equal.
    return ATDEFINITION_NAME;
  }

  /**
   * Instantiates a new real time phase output implementation
   * 
   * @param key
   *          key of type long.
   */
  public MESGeneratedRtPhaseOutputShowValues0210(long key) {
    super(key);
  }

  /**
   * Instantiates a new real time phase output implementation.
   * 
   * @param source
   *          source object
   */
  public MESGeneratedRtPhaseOutputShowValues0210(MESGeneratedRtPhaseOutputShowValues0210 source) {
    super(source);
  }

  /**
   * Instantiates a new real time phase output implementation.
   * 
   * @param baseATRow
   *          baseATRow
   */
  public MESGeneratedRtPhaseOutputShowValues0210(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Instantiates a new real time phase output implementation
   */
  public MESGeneratedRtPhaseOutputShowValues0210() {
    
  }

  /**
   * Only delegates to the base class. It is kept as an override point, and the non-generated
   * subclass hooks into prepareATRowForSave instead.
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * get outputValuesSerializ.
   * 
   * @return outputValuesSerializ.
   */
  public byte[] getOutputValuesSerializ() {
    // The cast assumes the column holds a byte array. Any other stored type fails here with a
    // ClassCastException.
    return (byte[]) dgtATRow.getValue("RS_outputValuesSerializ");
  }

  /**
   * set outputValuesSerializ.
   * 
   * @param value
   *          outputValuesSerializ.
   */
  public void setOutputValuesSerializ(byte[] value) {
    // The previous value is read before it is overwritten so that listeners receive both the old
    // and new bytes.
    byte[] temp = getOutputValuesSerializ();
    dgtATRow.setValue("RS_outputValuesSerializ", value);
    pcs.firePropertyChange("outputValuesSerializ", temp, value);
  }

  @Override
  protected Response prepareATRowForSave() {
    return super.prepareATRowForSave();
  }

  /** The output descriptors of this class. */
  private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS;

  /**
   * Static initializer for this class.
   */
  static {
    List<IBuildingBlockOutputDescriptor> aList = new ArrayList<IBuildingBlockOutputDescriptor>();

    // The descriptor is created by reflection, so the argument types (String, String, Class) must
    // match a constructor of the registered implementation.
    IBuildingBlockOutputDescriptor aDescriptor = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance()
            .createObject(
                IBuildingBlockOutputDescriptor.class,
                new Class[] { String.class, String.class, Class.class },
                new Object[] { "outputValuesSerializ", "Output values",
                    byte[].class });
    aList.add(aDescriptor);
    

    // The list is filled once here and is only handed out through an unmodifiable view.
    OUTPUT_DESCRIPTORS = aList;

  }
  
  /**
   * Gets an unmodifiable list of the output descriptors of this class.
   * 
   * @return An unmodifiable list of the output descriptors of this class.
   */
  public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
    // The static list is wrapped on every call so that callers cannot change what all instances
    // share.
    return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
  }
  
  @Override
  public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
    // The subclass overrides this with descriptors built from the phase, so this static list only
    // applies where that override is absent.
    return getOutputDescriptorsOfClass();
  }

}
