/*
 * Reuses all behaviour of the list-of-choices parameter but reports RS_RtParListOfChoices0200 as
 * its table name.
 */
package com.talvaria.mes.commons.parameter.listofchoices;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamListOfChoices0200  extends MESParamListOfChoices0200 {

  /**
   * Static fields are hidden, not overridden, so code that reads the parent constant directly
   * still gets the parent name; only getATDefinitionName returns this one.
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParListOfChoices0200";


  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }


  public MESRtParamListOfChoices0200(long rowID) {
    super(rowID);
  }


  public MESRtParamListOfChoices0200(MESParamListOfChoices0200 atRw) {
    super(atRw);
  }


  public MESRtParamListOfChoices0200(ATRow atRw) {
    super(atRw);
  }


  public MESRtParamListOfChoices0200() {
    super();
  }
}
