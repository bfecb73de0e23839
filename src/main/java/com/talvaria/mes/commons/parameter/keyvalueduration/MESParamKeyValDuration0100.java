/*
 * Implements the parameter-data interface for a row that pairs a text key with a duration, so the
 * row can be shown as one string. The constructors pass straight to the generated base, and
 * getDataAsString builds its text from that base's getters.
 */
package com.talvaria.mes.commons.parameter.keyvalueduration;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamKeyValDuration0100 extends MESGeneratedParamKeyValDuration0100 implements IMESProcessParameterData {


  /* ----------------------------------------------------------------------- */
  /* constructors */

  /** Constructor to find by  primary key. */
  public MESParamKeyValDuration0100(long primaryKey) {
    super(primaryKey);
  }

  /** Copy constructor. */
  public MESParamKeyValDuration0100(MESParamKeyValDuration0100 original) {
    super(original);
  }

  /** Constructor for wrapping existing {@link ATRow}s. */
  public MESParamKeyValDuration0100(ATRow atRow) {
    super(atRow);
  }

  /** Default constructor for creating new instances. */
  public MESParamKeyValDuration0100() {
    super();
  }


  /* ----------------------------------------------------------------------- */
  // IMESProcessParameterData implementation

  public String getDataAsString() {
    final StringBuilder sb = new StringBuilder();
    // Read once, since getDataValue builds a new MESDuration from the stored Long and returns null
    // when the column is empty.
    final MESDuration mesDuration = getDataValue();
    // A null key becomes empty via defaultString and a null duration adds nothing, so a row with
    // both unset yields "; ".
    sb.append(StringUtils.defaultString(getDataKey()))
      .append("; ")
      .append(mesDuration != null ? mesDuration.toString() : "");
    return sb.toString();
  }

}
