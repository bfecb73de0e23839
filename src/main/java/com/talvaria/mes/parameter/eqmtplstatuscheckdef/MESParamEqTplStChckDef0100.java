package com.talvaria.mes.parameter.eqmtplstatuscheckdef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentEntityFSMConstants;

/**
 * This is the access class for equipment template status check definitions.
 */

public class MESParamEqTplStChckDef0100
    extends MESGeneratedParamEqTplStChckDef0100
    implements IMESProcessParameterData
{
  /**
   * Holds the default values for a few fields in its constants; they are initialized on first use
   * of the holder.
   */
  private static class FieldHolder
  {
    /**
     * High is the risk class used when no risk assessment is stored.
     */
    private static final Long DEFAULT_RISK_CLASS = IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue();
    private static final String DEFAULT_MIN_ENTITY_STATUS_FOR_USAGE = S88EquipmentEntityFSMConstants
        .getDefaultMinStatus4Usage().getName();
  }

  /**
   * Constructor
   * 
   * @param key
   *          the key in the general table
   */
  public MESParamEqTplStChckDef0100(final long key)
  {
    super(key);
    setDefaultValues();
  }

  /**
   * copy constructor
   * 
   * @param source
   *          Source object
   */
  public MESParamEqTplStChckDef0100(final MESParamEqTplStChckDef0100 source)
  {
    super(source);
    setDefaultValues();
  }

  /**
   * Constructor
   * 
   * @param baseATRow
   *          the base at-row
   */
  public MESParamEqTplStChckDef0100(final ATRow baseATRow)
  {
    super(baseATRow);
    setDefaultValues();
  }

  /**
   * Constructor
   */
  public MESParamEqTplStChckDef0100()
  {
    super();
    setDefaultValues();
  }

  /**
   * Fills only columns that are still null, so values loaded from a row or copied from a source
   * are kept. Each default set here goes through a setter and fires a change event.
   */
  private void setDefaultValues()
  {
    // use null as trigger
    if (getRiskAssessment() == null)
    {
      setRiskAssessment(FieldHolder.DEFAULT_RISK_CLASS);
    }
    if (getExceptionText() == null)
    {
      // An empty string rather than null, so exception text read after construction is never null.
      setExceptionText("");
    }
    if (getMinTplEntityStatus() == null)
    {
      setMinTplEntityStatus(FieldHolder.DEFAULT_MIN_ENTITY_STATUS_FOR_USAGE);
    }
  }

  /***
   * Returns the current data of this entity as a simplified text, that can goes inside an exception
   * record.
   * 
   * @return data as text
   */
  public String getDataAsString()
  {
    // The status name is localized against the s88EquipmentEntityStatus relationship.
    final String localizedMinimalStatus = getLocalizedMinimalStatus(this.getMinTplEntityStatus(),
        "s88EquipmentEntityStatus");
    final String s = IMESExceptionRecord.RiskClass.toLocalizedString(this.getRiskAssessment());
    // The result has the form "<localized minimal status>; <localized risk class>", and both parts
    // come from the stored column values.
    return localizedMinimalStatus + "; " + s;
  }

  private String getLocalizedMinimalStatus(final String minStatusName, final String fsmRelationShipName)
  {
    return (FSMConfigHelper.getLocalizedStatusString(minStatusName, (short) 231,
        fsmRelationShipName));
  }

}
