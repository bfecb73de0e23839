/*
 * Context-data record built on the generated base class, whose constructors all forward to the
 * superclass; it adds a MESDuration view over the duration column, which is held as a Long.
 */
package com.talvaria.mes.services.commons.impl.contextdata;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextData;
import com.talvaria.mes.services.commons.impl.contextdata.generated.MESGeneratedContextData;

@SuppressWarnings("serial")
public class MESContextData extends MESGeneratedContextData implements IMESContextData {

  public MESContextData(long key) {
    super(key);
  }

  public MESContextData(MESContextData object) {
    super(object);
  }

  public MESContextData(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESContextData() {
    super();
  }

  @Override
  public MESDuration getDurationAsDurationValue() {
    Long durationValue = getDurationValue();
    return durationValue != null ? MESDuration.fromLong(durationValue) : null;
  }

  @Override
  public void setDurationAsDurationValue(MESDuration durationValue) {
    // Inverse of the getter above: a null duration clears the column, so a set followed by a get
    // returns either null or the value rebuilt by MESDuration.fromLong.
    setDurationValue(durationValue != null ? MESDuration.toLong(durationValue) : null);

  }

}
