package com.talvaria.mes.parameter.product.wdcheckconfig;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * It is part of the generated base classes, which are used for accessing DATASWeb objects.<BR>
 *<BR>
 * This is the generated filter base class of DATASWeb class {@value #ATDEFINITION_NAME}. <BR>
 *
 * @see ATRowFilter
 *
 */

public class MESGeneratedParamWDCheckConfig0100Filter extends ATRowFilter
{

  /** Version number for serialization of class instances. */
  private static final long serialVersionUID = 1L;

  /**
   * Private, so subclasses cannot see it. Subclasses pass their own definition name through the
   * protected constructor.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamWDCheckConfig0100";

  /** Default constructor for a given server.<br> */
  public MESGeneratedParamWDCheckConfig0100Filter(Server serverToUse)
  {
    super(serverToUse, ATDEFINITION_NAME);
  }

  /** Default constructor for the default server.<br> */
  public MESGeneratedParamWDCheckConfig0100Filter()
  {
    // The server is taken from PCContext once, when the filter is constructed, not again at query
    // time.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Constructor for subclasses filtering another AT definition with the same structure.
   *
   * @param serverToUse
   * @param atDefinitionNameToUse
   */
  protected MESGeneratedParamWDCheckConfig0100Filter(Server serverToUse, String atDefinitionNameToUse)
  {
    // Lets a subclass reuse every column filter method against another definition. That definition
    // must use the same column names: RS_Enabled, RS_ExceptionText and RS_RiskAssessment.
    super(serverToUse, atDefinitionNameToUse);
  }

  /**
   * This is a helper for direct access to the filtered result set. It just pass its duty on
   * {@link MESATObject#getFilteredMESATObjectList(MESATObjectFilter, Class)}.
   *
   * @return the list of objects matching the filter
   */
  public List<MESParamWDCheckConfig0100> getFilteredObjects()
  {
    // The element class is MESParamWDCheckConfig0100 here; the runtime filter overrides this
    // method to build MESRtParamWDCheckConfig0100.
    return MESATObject.getFilteredMESATObjectList(this, MESParamWDCheckConfig0100.class);
  }

  /**
   * Filter method for attribute {@code RS_Enabled}: equal to the given value.
   * <p>
   *
   * @param valueToCheck The value to check for
   * @return {@code this} instance to enable fluid filter definition
   */
  public MESGeneratedParamWDCheckConfig0100Filter forEnabledEqualTo(Boolean valueToCheck)
                                                      throws DatasweepException
  {
    // The cast always holds: the result is this filter, as the generated base type. Conditions
    // added by successive calls collect on the same filter.
    return (MESGeneratedParamWDCheckConfig0100Filter)
               forColumnNameEqualTo("RS_Enabled", valueToCheck);


  }

  /**
   * Filter method for attribute {@code RS_Enabled}: not equal to the given value.
   * <p>
   *
   * @param valueToCheck The value to check for
   * @return {@code this} instance to enable fluid filter definition
   */
  public MESGeneratedParamWDCheckConfig0100Filter forEnabledNotEqualTo(Boolean valueToCheck)
                                                         throws DatasweepException
  {
    // Same cast as forEnabledEqualTo.
    return (MESGeneratedParamWDCheckConfig0100Filter)
               forColumnNameNotEqualTo("RS_Enabled", valueToCheck);


  }

  /**
   * Filter method for attribute {@code RS_ExceptionText}: equal to the given value.
   * <p>
   *
   * @param valueToCheck The value to check for
   * @return {@code this} instance to enable fluid filter definition
   */
  public MESGeneratedParamWDCheckConfig0100Filter forExceptionTextEqualTo(String valueToCheck)
                                                          throws DatasweepException
  {
    return (MESGeneratedParamWDCheckConfig0100Filter)
               forColumnNameEqualTo("RS_ExceptionText", valueToCheck);


  }

  /**
   * Filter method for attribute {@code RS_ExceptionText}: not equal to the given value.
   * <p>
   *
   * @param valueToCheck The value to check for
   * @return {@code this} instance to enable fluid filter definition
   */
  public MESGeneratedParamWDCheckConfig0100Filter forExceptionTextNotEqualTo(String valueToCheck)
                                                             throws DatasweepException
  {
    return (MESGeneratedParamWDCheckConfig0100Filter)
               forColumnNameNotEqualTo("RS_ExceptionText", valueToCheck);


  }

  /**
   * Filter method for attribute {@code RS_ExceptionText}: containing the given value.
   * <p>
   *
   * @param valueToCheck The value to check for
   * @return {@code this} instance to enable fluid filter definition
   */
  public MESGeneratedParamWDCheckConfig0100Filter forExceptionTextContaining(String valueToCheck)
                                                             throws DatasweepException
  {
    // Containing and starting-with conditions exist only for RS_ExceptionText, the only String
    // column.
    return (MESGeneratedParamWDCheckConfig0100Filter)
               forColumnNameContaining("RS_ExceptionText", valueToCheck);


  }

  /**
   * Filter method for attribute {@code RS_ExceptionText}: starting with the given value.
   * <p>
   *
   * @param valueToCheck The value to check for
   * @return {@code this} instance to enable fluid filter definition
   */
  public MESGeneratedParamWDCheckConfig0100Filter forExceptionTextStartingWith(String valueToCheck)
                                                               throws DatasweepException
  {
    return (MESGeneratedParamWDCheckConfig0100Filter)
               forColumnNameStartingWith("RS_ExceptionText", valueToCheck);


  }

  /**
   * Filter method for attribute {@code RS_RiskAssessment}: equal to the given value.
   * <p>
   *
   * @param valueToCheck The value to check for
   * @return {@code this} instance to enable fluid filter definition
   */
  public MESGeneratedParamWDCheckConfig0100Filter forRiskAssessmentEqualTo(Long valueToCheck)
                                                           throws DatasweepException
  {
    // Compares against the stored choice value, the Long, not the RiskClass object.
    return (MESGeneratedParamWDCheckConfig0100Filter)
               forColumnNameEqualTo("RS_RiskAssessment", valueToCheck);


  }

  /**
   * Filter method for attribute {@code RS_RiskAssessment}: not equal to the given value.
   * <p>
   *
   * @param valueToCheck The value to check for
   * @return {@code this} instance to enable fluid filter definition
   */
  public MESGeneratedParamWDCheckConfig0100Filter forRiskAssessmentNotEqualTo(Long valueToCheck)
                                                              throws DatasweepException
  {
    return (MESGeneratedParamWDCheckConfig0100Filter)
               forColumnNameNotEqualTo("RS_RiskAssessment", valueToCheck);


  }

}
