package com.talvaria.mes.parameter.intervaldefinition;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * class of <code>RS_ParamIntervallDef0100</code>
 */
public class MESParamIntervallDef0100 extends MESGeneratedParamIntervallDef0100 implements IMESProcessParameterData {
  /**
   * Constructor
   */
  public MESParamIntervallDef0100(long atObjectId) {
    super(atObjectId);
  }

  /**
   * Constructor for cloning
   */
  public MESParamIntervallDef0100(MESParamIntervallDef0100 sourceObject) {
    super(sourceObject);
  }

  /**
   * Constructor
   */
  public MESParamIntervallDef0100(ATRow atRow) {
    super(atRow);
  }

  /**
   * Do <b>NOT</b> use this constructor<br>
   * This constructor is <b>FOR INTERNAL USE ONLY</b>, for Serialization<br>
   * I.e. re-creation after transfer from Client to Server and vice versa
   */
  public MESParamIntervallDef0100() {
    super();
  }

  @Override
  public String getDataAsString() {
    String separator = "; ";
    String delayCountAsString = getCountAsString(getDelayCount());
    String cycleCountAsString = getCountAsString(getCycleCount());

    // Delay count comes first and cycle count second, joined by "; ". For example, delay 5 and
    // cycle 10 give "5; 10".
    return delayCountAsString + separator + cycleCountAsString;
  }

  private String getCountAsString(Long countAsLong) {
    // A null count becomes an empty string, so the separator always stays. Both null gives "; ".
    return (countAsLong == null ? "" : countAsLong.toString()); //NOSONAR
  }
}
