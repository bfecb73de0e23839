/*
 * Wraps one row of the RS_ParamTwoRangeLimit0200 definition and exposes its four limit columns as
 * BigDecimal properties. Each getter reads a MeasuredValue from the shared dgtATRow and returns
 * only its number. Each setter wraps the number in a MeasuredValue with an empty unit string,
 * writes it back to the same row and fires a change event through pcs. Saving goes through
 * prepareATRowForSave and Save, which here only hand off to the superclass.
 */
package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;

/**
 * This code reflects an Aveva MES AT Definition.
 */
public abstract class MESGeneratedParamTwoRangeLimit0200 extends BulkSaveableMESATObject
{

  /**
   * getATDefinitionName reads this field. A subclass that declares its own field of the same name
   * must also override that method, because static fields are not looked up polymorphically.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamTwoRangeLimit0200";
  
  @Override
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  public MESGeneratedParamTwoRangeLimit0200(final long id)
  {
    super(id);
  }


  public MESGeneratedParamTwoRangeLimit0200(final MESGeneratedParamTwoRangeLimit0200 source)
  {
    super(source);
  }


  public MESGeneratedParamTwoRangeLimit0200(final ATRow baseATRow)
  {
    super(baseATRow);
  }


  public MESGeneratedParamTwoRangeLimit0200()
  {
    super();
  }


  /**
   * Adds nothing to the superclass refresh; the four limits need no cached state because each
   * getter reads the row directly.
   */
  @Override
  protected void synchronizeAfterATRowRefresh()
  {
    super.synchronizeAfterATRowRefresh();
  }


  /**
   * Returns null when the column holds no MeasuredValue; otherwise returns the numeric part and
   * drops any unit.
   */
  public BigDecimal getLLLimit()
  {
    final MeasuredValue mv = (MeasuredValue) dgtATRow.getValue("RS_LLLimit");
    return (mv == null) ? null : mv.getValue();
  }


  /**
   * Reads the old value before writing so the event carries both values, for example null then 5
   * when the first limit is set. Passing null clears the column rather than storing a
   * MeasuredValue that holds no number.
   */
  public void setLLLimit(final BigDecimal newVal)
  {
    final BigDecimal oldValue = getLLLimit();
    final MeasuredValue mv = (newVal == null) ? null : MeasuredValueUtilities.createMV(newVal, "");
    dgtATRow.setValue("RS_LLLimit", mv);
    // Listeners must match the property name "lLLimit" exactly; it is spelled differently from the
    // column name.
    this.pcs.firePropertyChange("lLLimit", oldValue, newVal);
  }


  public BigDecimal getLLimit()
  {
    final MeasuredValue mv = (MeasuredValue) dgtATRow.getValue("RS_LLimit");
    return (mv == null) ? null : mv.getValue();
  }


  /**
   * Same steps as setLLimit's neighbours: wrap with an empty unit, write to RS_LLimit, then fire
   * "lLimit".
   */
  public void setLLimit(final BigDecimal newVal)
  {
    final BigDecimal oldValue = getLLimit();
    final MeasuredValue mv = (newVal == null) ? null : MeasuredValueUtilities.createMV(newVal, "");
    dgtATRow.setValue("RS_LLimit", mv);
    this.pcs.firePropertyChange("lLimit", oldValue, newVal);
  }


  public BigDecimal getHLimit()
  {
    final MeasuredValue mv = (MeasuredValue) dgtATRow.getValue("RS_HLimit");
    return (mv == null) ? null : mv.getValue();
  }


  /**
   * Writes RS_HLimit and fires "hLimit"; null clears the column.
   */
  public void setHLimit(final BigDecimal newVal)
  {
    final BigDecimal oldValue = getHLimit();
    final MeasuredValue mv = (newVal == null) ? null : MeasuredValueUtilities.createMV(newVal, "");
    dgtATRow.setValue("RS_HLimit", mv);
    this.pcs.firePropertyChange("hLimit", oldValue, newVal);
  }


  public BigDecimal getHHLimit()
  {
    final MeasuredValue mv = (MeasuredValue) dgtATRow.getValue("RS_HHLimit");
    return (mv == null) ? null : mv.getValue();
  }


  /**
   * Writes RS_HHLimit and fires "hHLimit"; null clears the column.
   */
  public void setHHLimit(final BigDecimal newVal)
  {
    final BigDecimal oldValue = getHHLimit();
    final MeasuredValue mv = (newVal == null) ? null : MeasuredValueUtilities.createMV(newVal, "");
    dgtATRow.setValue("RS_HHLimit", mv);
    this.pcs.firePropertyChange("hHLimit", oldValue, newVal);
  }


  /**
   * Adds no preparation of its own and returns the superclass response unchanged, whether or not
   * this is a bulk save.
   */
  @Override
  public Response prepareATRowForSave(final boolean isBulkSave)
  {
    Response retVal = super.prepareATRowForSave(isBulkSave);

    return retVal;
  }


  /**
   * Declared final so no subclass can alter the save path. The capitalised name matches the
   * superclass signature, which is why the naming warning is suppressed.
   */
  @Override
  @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
  public final void Save(final Time transactionTime, final String comment, final AccessPrivilege overridePriv) throws DatasweepException
  {
    super.Save(transactionTime, comment, overridePriv);
  }

}
