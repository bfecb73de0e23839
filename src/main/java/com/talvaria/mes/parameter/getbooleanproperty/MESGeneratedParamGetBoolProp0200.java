package com.talvaria.mes.parameter.getbooleanproperty;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Code generated - manual changes will be overwritten
 */
public abstract class MESGeneratedParamGetBoolProp0200 extends BulkSaveableMESATObject
{

  /**
   * Must match the name in MESGeneratedParamGetBoolProp0200Filter so that loaded objects and
   * queries refer to the same AT. A static field cannot be overridden, so
   * MESRtParamGetBoolProp0200 declares its own constant.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamGetBoolProp0200";

  @Override
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  /**
  * Constructor to instantiate an existing AutomationObject providing its objCode.
  *
  * @param objCode ObjCode of the AutomationObject to load
  */
  public MESGeneratedParamGetBoolProp0200(long objCode)
  {
    super(objCode);
  }

  /**
  * Constructor to instantiate a new AutomationObject based on an default existing one
  *
  * @param  o AutomationObject to be used as a default
  */
  public MESGeneratedParamGetBoolProp0200(MESGeneratedParamGetBoolProp0200 o)
  {
    super(o);
  }

  /**
  * Constructor to instantiate an existing AutomationObject based on the provided ATRow.
  *
  * @param row ATRow which defines the data of this MESAutomationObject
  */
  public MESGeneratedParamGetBoolProp0200(ATRow row)
  {
    super(row);
  }

  /**
  * Constructor to instantiate a new AutomationObject
  *
  */
  public MESGeneratedParamGetBoolProp0200()
  {
    super();
  }

  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    super.synchronizeAfterATRowRefresh();
  }

  @Override
  public Response prepareATRowForSave(boolean isMultiSave)
  {
    return super.prepareATRowForSave(isMultiSave);
  }

  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public final void Save(Time timestamp, String comment, AccessPrivilege access) throws DatasweepException
  {
    super.Save(timestamp, comment, access);
  }


  /**
  * Gets the value of the Property property
  *
  */
   public String getProperty()
   {
    // The column name "RS_Property" must stay identical in the setter and in the filter's property
    // methods.
    return (java.lang.String)dgtATRow.getValue("RS_Property");
   }

  /**
  * Changes the value of the Property property
  *
  * @param oValue of type String
  */
  public void setProperty(String oValue)
  {
    /* Remember old value */
    String oldProperty = getProperty();
    /* Set ATRow value */
    dgtATRow.setValue("RS_Property", oValue);
    /* Fire event with old value and new value (this) */
    pcs.firePropertyChange("property", oldProperty, oValue);
  }

}
