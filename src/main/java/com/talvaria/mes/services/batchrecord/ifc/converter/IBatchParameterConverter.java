package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;

import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600.ParameterTypeType;

/**
 * Converts recipe and order parameters of every kind into BatchParameterType. The string constants
 * give parameter type names, a choice list and its value name, and material parameter column and
 * attribute names. Several names are spelled PARAMTER, so searches for the correct spelling will
 * miss them. The type names differ in case, "PRIVILEGE" against "ProcessParameter", so compare
 * them with exact case. The converters below take a partly built BatchParameterType and return
 * one; callers should keep using the returned value.
 */
public interface IBatchParameterConverter extends IDataConverter
{
  /**
   * The name of the parameterType ProcessParameter
   */
  public static final String  PARAM_TYPE_PROCESS_PARAMETER                               = "ProcessParameter";

  /**
   * The name of the ChoiceList for the type ProcessParameterCriticality
   */
  public static final String  PROCESS_PARAMTER_CRITICALITY_CHOICE_LIST_NAME              = "ProcessParameterCriticality";

  /**
   * The name of the value ProcessParameterCriticalityValue
   */
  public static final String  PROCESS_PARAMTER_CRITICALITY_VALUE                         = "ProcessParameterCriticalityValue";

  /**
   * The name of the parameterType ProcessInput
   */
  public static final String  PARAM_TYPE_PROCESS_INPUT                                   = "ProcessInput";

  /**
   * The name of the parameterType ProcessOutput
   */
  public static final String  PARAM_TYPE_PROCESS_OUTPUT                                  = "ProcessOutput";

  /**
   * The name of the parameterType Transfer
   */
  public static final String  PARAM_TYPE_TRANSFER                                        = "Transfer";

  /**
   * The name of the parameterType Undefined.
   */
  public static final String  PARAM_TYPE_UNDEFINED                                       = "Undefined";

  /**
   * The name of the parameterType PRIVILEGE
   */
  public static final String  PARAM_TYPE_PRIVILEGE                                       = "PRIVILEGE";

  /**
   * The name of the value InputExpression
   */
  public static final String  OTHER_VALUE_INPUT_EXPRESSION                               = "InputExpression";

  /**
   * The name of the column QuantityFixed
   */
  public final static String  MATERIAL_PARAMETER_QUANTITY_FIXED                          = "QuantityFixed";

  /**
   * The name of the material parameter reference
   */
  public final static String  MATERIAL_PARAMETER_REFERENCE                               = "materialParameterReference";

  /**
   * The name of the column PlannedQuantity
   */
  public final static String  MATERIAL_PARAMETER_PLANNED_QUANTITY                        = "PlannedQuantity";

  /**
   * The name of the column PlannedPotency
   */
  public final static String  MATERIAL_PARAMETER_PLANNED_POTENCY                         = "PlannedPotency";

  /**
   * The name of the column LowerToleranceAbsolute
   */
  public final static String  MATERIAL_PARAMETER_LOWER_TOLERANCE_ABSOLUTE                = "LowerToleranceAbsolute";

  /**
   * The name of the column LowerToleranceRelative
   */
  public final static String  MATERIAL_PARAMETER_LOWER_TOLERANCE_RELATIVE                = "LowerToleranceRelative";

  /**
   * The name of the column UpperToleranceAbsolute
   */
  public final static String  MATERIAL_PARAMETER_UPPER_TOLERANCE_ABSOLUTE                = "UpperToleranceAbsolute";

  /**
   * The name of the column UpperToleranceRelative
   */
  public final static String  MATERIAL_PARAMETER_UPPER_TOLERANCE_RELATIVE                = "UpperToleranceRelative";

  /**
   * The constant of the attribute target weight.
   */
  public final static String  MATERIAL_PARAMETER_TARGET_WEIGHT                           = "TargetWeight";

  /**
   * The constant of the attribute lower tolerance for the target weight.
   */
  public final static String  MATERIAL_PARAMETER_TARGET_WEIGHT_LOWER_TOLERANCE_ABSOLUTE = "TargetWeightLowerToleranceAbsolute";

  /**
   * The constant of the attribute lower tolerance relative for the target weight.
   */
  public final static String  MATERIAL_PARAMETER_TARGET_WEIGHT_LOWER_TOLERANCE_RELATIVE = "TargetWeightLowerToleranceRelative";

  /**
   * The constant of the attribute upper tolerance for the target weight.
   */
  public final static String  MATERIAL_PARAMETER_TARGET_WEIGHT_UPPER_TOLERANCE_ABSOLUTE = "TargetWeightUpperToleranceAbsolute";

  /**
   * The constant of the attribute upper tolerance relative for the target weight.
   */
  public final static String  MATERIAL_PARAMETER_TARGET_WEIGHT_UPPER_TOLERANCE_RELATIVE = "TargetWeightUpperToleranceRelative";

  /**
   * @param activeParameter only active parameters will be returned if true.
   * @return a instance of BatchParameterType from the given compactParameter. If parameter is from type rt parameter list BatchParameterType is not fill
   * full. But with enough information to build UpdateProcessParameterType[] in Scheduling.
   */
  public BatchParameterType convert(final ICompactParameter compactParameter,
      final boolean activeParameter);

  /**
   * @param compactParameter parameter to be converted.
   * @return a instance of BatchParameterType from the given compactParameter. If parameter is from type rt parameter list BatchParameterType is not fill
   * full. But with enough information to build UpdateProcessParameterType[] in Scheduling.
   */
  public BatchParameterType convert(final ICompactParameter compactParameter);

  /**
   * true if the data type for the Column is a AT-Column with an reference to another AT, FALSE otherwise.
   *
   * @param atDefinition the AT definition.
   * @return true if the column is a reference to a AT Row, false otherwise.
   */
  public boolean hasATRowReferenceConverter(final ATDefinition atDefinition);

  /**
   * Per-kind conversion step for equipment parameters. The equipment, privilege and capability
   * steps share this argument order: parameter, target, service, ParameterType, ParameterTypeType,
   * fromOrder.
   */
  public BatchParameterType convertEquipmentParameter(final ICompactParameter cmppar,
      final BatchParameterType batchParameterType,
      final IS88RecipeService s88RecipeService,
      final ParameterType parameterType,
      final ParameterTypeType parTypeType,
      final boolean fromOrder);

  /**
   * Privilege step, same argument order as the equipment step.
   */
  public BatchParameterType convertPrivilegeParameter(final ICompactParameter cmppar,
      final BatchParameterType batchParameterType,
      final IS88RecipeService s88RecipeService,
      final ParameterType parameterType,
      final ParameterTypeType parTypeType,
      final boolean fromOrder);

  /**
   * Capability step, same argument order as the equipment step.
   */
  public BatchParameterType convertCapabilityParameter(final ICompactParameter cmppar,
      final BatchParameterType batchParameterType,
      final IS88RecipeService s88RecipeService,
      final ParameterType parameterType,
      final ParameterTypeType parTypeType,
      final boolean fromOrder);

  /**
   * Unlike the equipment, privilege and capability steps, the material and process steps take no
   * ParameterType, only the ParameterTypeType tt. back is the BatchParameterType being filled.
   */
  public BatchParameterType convertMaterialParameter(final ICompactParameter cmppar,
      final BatchParameterType back,
      final IS88RecipeService s88RecipeService,
      final ParameterTypeType tt,
      final boolean fromOrder);

  /**
   * Process parameter step, same arguments as the material step.
   */
  public BatchParameterType convertProcessParameter(final ICompactParameter cmppar,
      final BatchParameterType back,
      final IS88RecipeService s88RecipeService,
      final ParameterTypeType tt,
      final boolean fromOrder);

  /**
   * Builds a BatchValueType from a duration value.
   */
  public BatchValueType createBatchValueForDurationValue(final MESDuration durationValue);

  /**
   * Renders an AT row reference as a string.
   */
  public String atRowReference2String(final ATRow atRow);

  /**
   * Gives the data type name for a column that refers to objects.
   */
  public String getDataTypeForObjectReferences(final ATColumnDefinition columnDefinition);

  /**
   * Java picks among these convert overloads by the declared type at compile time. A variable
   * typed as IS88Parameter therefore does not reach the privilege, material or process overloads.
   */
  public BatchParameterType convert(final IMESPrivilegeParameter privilegeParameter);

  public BatchParameterType convert(final IMESMaterialParameter materialParameter);

  /**
   * activeParameter means the same as in the ICompactParameter overload: if true, only active
   * parameters are returned.
   */
  public BatchParameterType convert(final IMESMaterialParameter materialParameter,
      final boolean activeParameter);

  public BatchParameterType convert(final IMESProcessParameterInstance processParameterInstance);

  /**
   * The wildcard lets a list of any IS88Parameter subtype be passed. It is the batch form of the
   * single-parameter overloads.
   */
  public List<BatchParameterType> convert(final List<? extends IS88Parameter> parameterList);

  /**
   * The criticality is a boxed Long, so a null value can be passed in.
   */
  public String getCriticalityAsString(final Long criticality);

  /**
   * @param columnDefinition a AT
   * @return the value of the column.
   */
  public BatchValueType getValueOfColumn(final IMESProcessParameterInstance procParam,
      final ATColumnDefinition columnDefinition);
}
