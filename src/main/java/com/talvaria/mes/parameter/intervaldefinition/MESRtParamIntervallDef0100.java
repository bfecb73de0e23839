package com.talvaria.mes.parameter.intervaldefinition;

import com.datasweep.compatibility.client.ATRow;

/**
 * class of <code>RS_RtParIntervallDef0100</code>
 */
public class MESRtParamIntervallDef0100 extends MESParamIntervallDef0100 {
  /**
   * Database name of the AT definition
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParIntervallDef0100";

  @Override
  public String getATDefinitionName() {
    // This hides the inherited constant, so runtime objects report "RS_RtParIntervallDef0100"
    // instead of the parameter table.
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor
   */
  public MESRtParamIntervallDef0100(long atObjectId) {
    super(atObjectId);
  }

  /**
   * Constructor for cloning
   */
  public MESRtParamIntervallDef0100(MESParamIntervallDef0100 sourceObject) {
    // Accepts any MESParamIntervallDef0100, not only the runtime subtype.
    super(sourceObject);
  }

  /**
   * Constructor
   */
  public MESRtParamIntervallDef0100(ATRow atRow) {
    super(atRow);
  }

  /**
   * Do <b>NOT</b> use this constructor<br>
   * This constructor is <b>FOR INTERNAL USE ONLY</b>, for Serialization<br>
   * I.e. re-creation after transfer from Client to Server and vice versa
   */
  public MESRtParamIntervallDef0100() {
    super();
  }

}
