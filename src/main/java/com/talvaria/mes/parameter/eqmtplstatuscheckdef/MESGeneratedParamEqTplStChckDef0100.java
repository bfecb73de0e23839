/*
 * Wraps one row of the RS_ParamEqTplStChckDef0100 table and exposes its three columns as typed
 * properties. Each getter reads the row held in dgtATRow and casts the value. Each setter writes
 * that row and then notifies listeners through pcs. Refresh, save preparation and saving are
 * handed straight to BulkSaveableMESATObject, so the row lifecycle is governed there.
 */
package com.talvaria.mes.parameter.eqmtplstatuscheckdef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamEqTplStChckDef0100
    extends BulkSaveableMESATObject
{

  /**
   * Subclasses that keep their rows in another table hide this constant and override
   * getATDefinitionName, as MESRtParamEqTplStChckDef0100 does with RS_RtParEqTplStChckDef0100.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamEqTplStChckDef0100";

  /**
   * @return the name of the ATDefinition
   */
  @SuppressWarnings("HiddenField")
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor
   * 
   * @param key
   *          the key in the general table
   */
  public MESGeneratedParamEqTplStChckDef0100(final long key)
  {
    super(key);
  }

  /**
   * copy constructor
   * 
   * @param source
   *          Source object
   */
  public MESGeneratedParamEqTplStChckDef0100(final MESGeneratedParamEqTplStChckDef0100 source)
  {
    super(source);
  }

  /**
   * Constructor
   * 
   * @param baseATRow
   *          the base at-row
   */
  public MESGeneratedParamEqTplStChckDef0100(final ATRow baseATRow)
  {
    super(baseATRow);
  }

  /**
   * Constructor
   */
  public MESGeneratedParamEqTplStChckDef0100()
  {
    super();
  }

  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    super.synchronizeAfterATRowRefresh();
  }

  public String getMinTplEntityStatus()
  {
    // The cast throws ClassCastException if the column holds something other than a String, while
    // a null column value comes back as null.
    return (String) dgtATRow.getValue("RS_MinTplEntityStatus");
  }

  public void setMinTplEntityStatus(final String value)
  {
    // The old value is read before the write so that the change event carries both the previous
    // and the new value; reading it afterwards would report the new value twice.
    String minTplEntityStatus = getMinTplEntityStatus();
    dgtATRow.setValue("RS_MinTplEntityStatus", value);
    pcs.firePropertyChange("minTplEntityStatus", minTplEntityStatus, value);
  }

  public Long getRiskAssessment()
  {
    // Same pattern as the string getters, but the column must hold a Long for the cast to succeed.
    return (Long) dgtATRow.getValue("RS_RiskAssessment");
  }

  public void setRiskAssessment(final Long value)
  {
    Long riskAssessment = getRiskAssessment();
    dgtATRow.setValue("RS_RiskAssessment", value);
    pcs.firePropertyChange("riskAssessment", riskAssessment, value);
  }

  public String getExceptionText()
  {
    return (String) dgtATRow.getValue("RS_ExceptionText");
  }

  public void setExceptionText(final String value)
  {
    String exceptionText = getExceptionText();
    dgtATRow.setValue("RS_ExceptionText", value);
    pcs.firePropertyChange("exceptionText", exceptionText, value);
  }

  @Override
  public Response prepareATRowForSave(final boolean isBulkSave)
  {
    return super.prepareATRowForSave(isBulkSave);
  }

  /**
   * Declared final, so no subclass can change how saving works; the capitalized name follows the
   * inherited method, which is why the naming warning is suppressed.
   */
  @SuppressFBWarnings(value = { "NM_METHOD_NAMING_CONVENTION" }, justification = "super class")
  @Override
  public final void Save(final Time savetime, final String comment, final AccessPrivilege accessPrivilege)
      throws DatasweepException
  {
    super.Save(savetime, comment, accessPrivilege);
  }
}
