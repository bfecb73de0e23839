package com.talvaria.mes.parameter.product.wdcheckconfig;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * It is part of the generated base classes, which are used for accessing DATASWeb objects.<BR>
 * <BR>
 * This is the generated base class of DATASWeb class {@value #ATDEFINITION_NAME}
 * @see DatasweepATObject#getATDefinitionName()
 */
public class MESGeneratedParamWDCheckConfig0100 extends BulkSaveableMESATObject
{

  /**
   * Definition name read by getATDefinitionName. Static fields are not overridden, so a subclass
   * that targets another definition must override that method too; hiding this constant is not
   * enough.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamWDCheckConfig0100";

  /**
   * Returns the definition name of this class. MESRtParamWDCheckConfig0100 overrides it to return
   * "RS_RtParWDCheckConfig0100".
   */
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  /**
   * Master data based constructor.
   *
   * @param lMasterRowId
   */
  public MESGeneratedParamWDCheckConfig0100(long lMasterRowId)
  {
    super(lMasterRowId);
  }

  /**
   * Copy constructor.
   *
   * @param toCopy
   */
  public MESGeneratedParamWDCheckConfig0100(MESGeneratedParamWDCheckConfig0100 toCopy)
  {
    super(toCopy);
  }

  /**
   * ATRow based constructor.
   *
   * @param rowToUse
   */
  public MESGeneratedParamWDCheckConfig0100(ATRow rowToUse)
  {
    super(rowToUse);
  }

  /**
   * Default constructor.
   */
  public MESGeneratedParamWDCheckConfig0100()
  {
    super();
  }

  /**
   * Create a new filter instance for a specific server.<br>
   *
   * @param serverToUse the server to use for the filter
   * @return a new filter instance
   */
  public static MESParamWDCheckConfig0100Filter createFilter(Server serverToUse)
  {
    return new MESParamWDCheckConfig0100Filter(serverToUse);
  }

  /**
   * Create a new filter instance without passing a server instance, leaving the server choice to
   * the framework.<br>
   * See {@link PCContext#getServerImpl()} for details.<br>
   *
   * @return a new filter instance
   */
  public static MESParamWDCheckConfig0100Filter createFilter()
  {
    return new MESParamWDCheckConfig0100Filter();
  }

  /**
   * This is a static helper for accessing the filtered result set. It just passes its duty on
   * {@link MESATObject#getFilteredMESATObjectList(MESATObjectFilter, Class)}.
   *
   * @param filterToManage the filter used to access objects
   * @return the list of objects matching the filter
   */
  public static List<MESParamWDCheckConfig0100> getFilteredObjects(
    MESParamWDCheckConfig0100Filter filterToManage)
  {
    // Elements come back typed as MESParamWDCheckConfig0100, not as this generated base class.
    return MESATObject.getFilteredMESATObjectList(filterToManage, MESParamWDCheckConfig0100.class);
  }

  /**
   * Refreshes the object.
   *
   * @return {@code false} if the refresh failed
   */
  @Override
  public boolean refresh()
  {
    // Returns false exactly when the inherited refresh fails. This class adds no step of its own.
    if (!super.refresh())
      return false;

    return true;
  }

  /**
   * Getter for attribute {@code RS_Enabled}.
   * <p>
   * Provides read access to the attribute value. The value may be {@code null}. Please be prepared for null values.<br>
   *
   * @return Current value of the parameter enabled, may be {@code null}
   */
  public Boolean getEnabled()
  {
    // Null when the column is unset. The cast throws ClassCastException if the column holds
    // anything other than a Boolean.
    return ((Boolean) dgtATRow.getValue("RS_Enabled"));
  }

  /**
   * Setter for attribute {@code RS_Enabled}.
   * <p>
   * Provides write access to the attribute value and fires a property change event.<br>
   *
   * @param newEnabled the new value for the parameter, "null" clears the field.
   */
  public void setEnabled(Boolean newEnabled)
  {
    // The old value is read before the write so the event can carry it. Listeners must use the
    // property name "enabled", not the column name "RS_Enabled".
    Boolean oldValue = getEnabled();
    dgtATRow.setValue("RS_Enabled", newEnabled);

    pcs.firePropertyChange("enabled", oldValue, newEnabled);
  }

  /**
   * Getter for attribute {@code RS_ExceptionText}.
   * <p>
   * Provides read access to the attribute value. The value may be {@code null}. Please be prepared for null values.<br>
   *
   * @return Current value of the parameter exceptionText, may be {@code null}
   */
  public String getExceptionText()
  {
    return ((String) dgtATRow.getValue("RS_ExceptionText"));
  }

  /**
   * Setter for attribute {@code RS_ExceptionText}.
   * <p>
   * Provides write access to the attribute value and fires a property change event.<br>
   *
   * @param newExceptionText the new value for the parameter, "null" clears the field.
   */
  public void setExceptionText(String newExceptionText)
  {
    // Same pattern as setEnabled: read before write, and the event uses the property name
    // "exceptionText".
    String oldValue = getExceptionText();
    dgtATRow.setValue("RS_ExceptionText", newExceptionText);

    pcs.firePropertyChange("exceptionText", oldValue, newExceptionText);
  }

  /**
   * Getter for attribute {@code RS_RiskAssessment}.
   * <p>
   * Provides read access to the attribute value. The value may be {@code null}. Please be prepared for null values.<br>
   *
   * @return Current value of the parameter riskAssessment, may be {@code null}
   */
  public Long getRiskAssessment()
  {
    return ((Long) dgtATRow.getValue("RS_RiskAssessment"));
  }

  /**
   * Setter for attribute {@code RS_RiskAssessment}.
   * <p>
   * Provides write access to the attribute value and fires a property change event.<br>
   *
   * @param newRiskAssessment the new value for the parameter, "null" clears the field.
   */
  public void setRiskAssessment(Long newRiskAssessment)
  {
    // The event uses the property name "riskAssessment". The value is a RiskClass choice value, as
    // read by getRiskAssessmentObject.
    Long oldValue = getRiskAssessment();
    dgtATRow.setValue("RS_RiskAssessment", newRiskAssessment);

    pcs.firePropertyChange("riskAssessment", oldValue, newRiskAssessment);
  }

}
