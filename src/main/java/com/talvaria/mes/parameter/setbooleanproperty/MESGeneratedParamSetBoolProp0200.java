/*
 * Wraps one row of the RS_ParamSetBoolProp0200 definition as an object with three typed columns:
 * RS_Property as String, RS_Value as Boolean and RS_Source as Long. Each getter reads its column
 * straight from dgtATRow with a cast. Each setter first reads the old value, then writes the new
 * one, then fires a change on pcs under the lower-case property name, so listeners get both
 * values. Refresh, save preparation and Save pass straight to BulkSaveableMESATObject.
 */
package com.talvaria.mes.parameter.setbooleanproperty;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

// ________________ Generated code ________________________
public abstract class MESGeneratedParamSetBoolProp0200 extends BulkSaveableMESATObject
{

  /**
   * Holds the same text that getATDefinitionName returns; MESRtParamSetBoolProp0200 replaces both
   * to bind its rows elsewhere.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamSetBoolProp0200";

  public String getATDefinitionName()
  {
    return "RS_ParamSetBoolProp0200";
  }

  public MESGeneratedParamSetBoolProp0200(long pkid)
  {
    super(pkid);
  }

  public MESGeneratedParamSetBoolProp0200(MESGeneratedParamSetBoolProp0200 other)
  {
    super(other);
  }

  public MESGeneratedParamSetBoolProp0200(ATRow dgtATRow)
  {
    super(dgtATRow);
  }

  public MESGeneratedParamSetBoolProp0200()
  {
    super();
  }

  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    super.synchronizeAfterATRowRefresh();
  }

  public String getProperty()
  {
    // A null column gives null, but a column holding any other type throws ClassCastException at
    // this cast.
    return (String) dgtATRow.getValue("RS_Property");
  }

  public void setProperty(String property)
  {
    // Read before the write, since afterwards the row already holds the new value and the event
    // would carry it twice.
    String oldProperty = getProperty();
    dgtATRow.setValue("RS_Property", property);
    pcs.firePropertyChange("property", oldProperty, property);
  }

  public Boolean getValue()
  {
    return (Boolean) dgtATRow.getValue("RS_Value");
  }

  public void setValue(Boolean value)
  {
    Boolean oldValue = getValue();
    dgtATRow.setValue("RS_Value", value);
    pcs.firePropertyChange("value", oldValue, value);
  }

  public Long getSource()
  {
    return (Long) dgtATRow.getValue("RS_Source");
  }

  public void setSource(Long source)
  {
    Long oldSource = getSource();
    dgtATRow.setValue("RS_Source", source);
    pcs.firePropertyChange("source", oldSource, source);
  }

  @Override
  public Response prepareATRowForSave(boolean isBulkSave)
  {
    return super.prepareATRowForSave(isBulkSave);
  }

  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public final void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException
  {
    super.Save(time, comment, accessPrivilege);
  }
}
