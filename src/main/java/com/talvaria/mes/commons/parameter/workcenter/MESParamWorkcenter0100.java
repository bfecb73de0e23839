/*
 * Adapts the workcenter parameter row to IMESProcessParameterData. Its string data is the
 * identifier, with null turned into an empty string, and the identifier is resolved to a
 * WorkCenter by name through PCContext.
 */
package com.talvaria.mes.commons.parameter.workcenter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * Entry class for Workcenter parameter used in S88 execution.
 */
public class MESParamWorkcenter0100 extends MESGeneratedParamWorkcenter0100 implements IMESProcessParameterData {

  public MESParamWorkcenter0100(long key) {
    super(key);
  }

  public MESParamWorkcenter0100(MESParamWorkcenter0100 source) {
    super(source);
  }

  public MESParamWorkcenter0100(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESParamWorkcenter0100() {
    super();
  }

  @Override
  public String getIdentifier() {
    String identifier = super.getIdentifier();
    if (identifier != null) {
      return identifier;
    } else {
      return "";
    }
  }

  public String getDataAsString() {
    return getIdentifier();
  }

  public WorkCenter getWorkCenter() {
    // Reads the raw value from the parent rather than the overridden getter. StringUtils.isEmpty
    // catches both null and "", so no lookup runs without a name and the method returns null
    // instead.
    String identifier = super.getIdentifier();
    if (StringUtils.isEmpty(identifier)) {
      return null;
    }

    return PCContext.getFunctions().getWorkCenterByName(identifier);
  }
}
