/*
 * Concrete list-of-choices parameter whose choice text is never null: the getter turns a missing
 * value into an empty string, and both the parameter data string and the parsed map read through
 * it.
 */
package com.talvaria.mes.commons.parameter.listofchoices;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESLineItemHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MESParamListOfChoices0200  extends MESGeneratedParamListOfChoices0200 implements IMESProcessParameterData {

  public MESParamListOfChoices0200(long rowID) {
    super(rowID);
  }

  public MESParamListOfChoices0200(MESParamListOfChoices0200 atRw) {
    super(atRw);
  }

  public MESParamListOfChoices0200(ATRow atRw) {
    super(atRw);
  }

  public MESParamListOfChoices0200() {
    super();
  }

  /**
   * Gives the parameter value as the raw choice-items text, empty when unset.
   */
  public String getDataAsString() {
    return getChoiceItems();
  }

  @Override
  public String getChoiceItems() {
    return StringUtils.defaultString(super.getChoiceItems());
  }

  public Map<String, String> getChoiceItemsMap() {
    return MESLineItemHelper.parseChoiceItems(getChoiceItems());
  }

}
