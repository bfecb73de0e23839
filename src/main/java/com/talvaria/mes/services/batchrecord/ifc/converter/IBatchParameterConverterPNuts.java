/*
 * Offers the conversions of IBatchParameterConverter in Response-returning form. Compact,
 * material, privilege and process parameter instances become BatchParameterType data. Helper
 * methods resolve AT row references, column values, data types, criticality text and duration
 * values. Each method keeps the parameters of its typed counterpart, and results that are
 * booleans, strings, lists or BatchValueType there are declared as a Response here. The argument's
 * declared type at compile time, not its runtime class, picks among the convert overloads.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;

import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.ParameterTypeType;

public interface IBatchParameterConverterPNuts extends IDataConverterPNuts
{

  /**
   * true if the data type for the Column is a AT-Column with an reference to another AT, FALSE otherwise.
   *
   * @param paramATDefinition the AT definition.
   * @return true if the column is a reference to a AT Row, false otherwise.
   */
  public Response hasATRowReferenceConverter(ATDefinition paramATDefinition);

  /**
   * Takes a single ATRow, and the typed counterpart returns the row reference as a String.
   */
  public Response atRowReference2String(ATRow paramATRow);

  /**
   * Takes a boxed Long, so a null argument compiles, and the typed counterpart returns the
   * criticality as a String.
   */
  public Response getCriticalityAsString(Long paramLong);

  /**
   * The typed counterpart returns a String derived from the given column definition.
   */
  public Response getDataTypeForObjectReferences(ATColumnDefinition paramATColumnDefinition);

  /**
   * This is a raw List, so the compiler does not check its element types, whereas the typed
   * counterpart accepts List<? extends IS88Parameter> and returns List<BatchParameterType>.
   */
  public Response convert(List paramList);

  public Response convert(IMESMaterialParameter paramIMESMaterialParameter);

  /**
   * The boolean corresponds to activeParameter in the typed interface.
   */
  public Response convert(IMESMaterialParameter paramIMESMaterialParameter, boolean paramBoolean);

  public Response convert(IMESPrivilegeParameter paramIMESPrivilegeParameter);

  public Response convert(IMESProcessParameterInstance paramIMESProcessParameterInstance);

  public Response convert(ICompactParameter paramICompactParameter);

  /**
   * The boolean is activeParameter; per the typed interface, true restricts the result to active
   * parameters.
   */
  public Response convert(ICompactParameter paramICompactParameter, boolean paramBoolean);

  /**
   * Uses the same argument order as convertEquipmentParameter and convertPrivilegeParameter, and
   * the trailing boolean is fromOrder in the typed interface.
   */
  public Response convertCapabilityParameter(ICompactParameter paramICompactParameter,
                                             BatchParameterType paramBatchParameterType,
                                             IS88RecipeService paramIS88RecipeService, ParameterType paramParameterType,
                                             ParameterTypeType paramParameterTypeType, boolean paramBoolean);

  public Response convertEquipmentParameter(ICompactParameter paramICompactParameter,
                                            BatchParameterType paramBatchParameterType,
                                            IS88RecipeService paramIS88RecipeService, ParameterType paramParameterType,
                                            ParameterTypeType paramParameterTypeType, boolean paramBoolean);

  /**
   * Unlike the capability, equipment and privilege variants, this takes no ParameterType, only the
   * ParameterTypeType; convertProcessParameter has the same shape.
   */
  public Response convertMaterialParameter(ICompactParameter paramICompactParameter,
                                           BatchParameterType paramBatchParameterType,
                                           IS88RecipeService paramIS88RecipeService, ParameterTypeType paramParameterTypeType, boolean paramBoolean);

  public Response convertPrivilegeParameter(ICompactParameter paramICompactParameter,
                                            BatchParameterType paramBatchParameterType,
                                            IS88RecipeService paramIS88RecipeService, ParameterType paramParameterType,
                                            ParameterTypeType paramParameterTypeType, boolean paramBoolean);

  public Response convertProcessParameter(ICompactParameter paramICompactParameter,
                                          BatchParameterType paramBatchParameterType,
                                          IS88RecipeService paramIS88RecipeService, ParameterTypeType paramParameterTypeType, boolean paramBoolean);

  /**
   * The typed counterpart returns a BatchValueType built from the MESDuration.
   */
  public Response createBatchValueForDurationValue(MESDuration paramMESDuration);

  /**
   * @param paramATColumnDefinition a AT
   * @return the value of the column.
   */
  public Response getValueOfColumn(IMESProcessParameterInstance paramIMESProcessParameterInstance,
                                   ATColumnDefinition paramATColumnDefinition);

}
