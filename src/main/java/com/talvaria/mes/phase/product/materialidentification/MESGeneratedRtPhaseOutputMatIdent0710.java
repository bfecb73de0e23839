package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generated class for a process data object of type {@link MESRtPhaseOutputMatIdent0710}. WARNING: This file might be changed by a code
 * generator. Do not make changes unless you know what you're doing.
 */
public abstract class MESGeneratedRtPhaseOutputMatIdent0710 extends MESRtPhaseOutput {
  /** The name of the attribute table used to store the members of this class in the database. */
  protected static final String ATDEFINITION_NAME = "RS_PhOutMatIdent0710";

  //~ Methods ------------------------------------------------------------------------------------

  /** @see MESRtPhaseOutputMatIdent0710#getATDefinitionName() */
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor.
   *
   * @param key The key used to find the attribute table row for this object.
   */
  public MESGeneratedRtPhaseOutputMatIdent0710(final long key) {
    super(key);
  }

  /**
   * Constructor. This constructor creates a new row in the attribute table and copies all values from the copyFrom object to it.
   *
   * @param copyFrom The object, from which the values are copied.
   */
  public MESGeneratedRtPhaseOutputMatIdent0710(final MESGeneratedRtPhaseOutputMatIdent0710 copyFrom) {
    super(copyFrom);
  }

  /**
   * Constructor. Wraps the given <code>ATRow</code>.
   *
   * @param wrapATRow Wraps the given <code>ATRow</code>. Must not be <code>null</code>!
   */
  public MESGeneratedRtPhaseOutputMatIdent0710(final ATRow wrapATRow) {
    super(wrapATRow);
  }

  /** Default constructor. */
  public MESGeneratedRtPhaseOutputMatIdent0710() {
    super();
  }

  /** @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#synchronizeAfterATRowRefresh() */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * The result of the execution
   *
   * @return The value for attribute "Result".
   */
  public String getResult() {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_Result"));
  }

  /**
   * Setter for attribute "<b>Result</b>".
   * <p>
   * The result of the execution
   *
   * @param value The value for attribute "Result".
   */
  public void setResult(final String value) {
    String oldValue = getResult();
    dgtATRow.setValue("RS_Result", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("result", oldValue, value);
  }

  /** @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#prepareATRowForSave() */
  @Override
  protected Response prepareATRowForSave() {
    Response response = super.prepareATRowForSave();

    return response;
  }

  //~ Fields -------------------------------------------------------------------------------------

  /**
   * The descriptors for the output parameters.
   *
   * @generated
   */
  private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();

  static {
    IBuildingBlockOutputDescriptor desc = (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance()
                                                       .createObject(IBuildingBlockOutputDescriptor.class,
        new Class[] { String.class, String.class, Class.class }, new Object[] { "Result", "Result", String.class });
    OUTPUT_DESCRIPTORS.add(desc);
  }

  //~ Methods ------------------------------------------------------------------------------------

  /**
   * Getter for the underlying static collection for the output descriptors.
   *
   * @return Output descriptors
   */
  public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
    return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
  }

  /**
   * Getter for the underlying collection for the output descriptors.
   *
   * @return Output descriptors
   */
  public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
    return getOutputDescriptorsOfClass();
  }
}
