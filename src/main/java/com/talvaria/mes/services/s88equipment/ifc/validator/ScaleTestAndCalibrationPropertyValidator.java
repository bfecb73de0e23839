/*
 * Checks whether a scale test-and-calibration property meets a required one, returning null when
 * it does and a detailed error result for the first mismatch it finds. validateWithResult ignores
 * requirement-type arguments and requires both values to be IMESScaleTestAndCalibrationProperty.
 * It then compares the test weights, then the testing comment, then the calibration comment, and
 * stops at the first failure. Every error goes through createErrorResult, which turns the two
 * compared values into localized strings for a private result class that is tied to one message
 * key.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibrationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ScaleTestAndCalibrationPropertyValidator
  implements IEquipmentPropertyValidator<IMESScaleTestAndCalibration>
{
  /**
   * These labels are resolved once, when the class loads, from the editor and data dictionary
   * resource bundles; an error result uses one of them to name the attribute that failed.
   */
  static final String TESTING_COMMMENT_LABEL = getLocalizedMessage("CellEditor_ScaleTestAndCalibration_TestingCommentTitle_Label");
  static final String CALIBRATION_COMMMENT_LABEL = getLocalizedMessage("CellEditor_ScaleTestAndCalibration_CalibrationCommentTitle_Label");
  static final String TEST_WEIGHT_LABEL = getLocalizedDDMessage("testWeight_Label");
  static final String NR_TEST_WEIGHTS_LABEL = getLocalizedDDMessage("nrTestWeights_Label");
  static final String VALIDATION_MSG_ID = "eqmPropertyNotMatch_ScaleTestAndCalibration_ErrorMsg";
  
  private static String getLocalizedMessage(String msgID)
  {
    return I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", msgID);
  }
  
  private static String getLocalizedDDMessage(String msgID)
  {
    return I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_MESScaleTestWeight", msgID);
  }
  
  @Override
  public EquipmentPropertyValidationResult validateWithResult(IValueMinMaxBean<IMESScaleTestAndCalibration> req, IValueMinMaxBean<IMESScaleTestAndCalibration> property)
  {
    // If either argument is an IMESEquipmentPropertyReq, validation ends with null before the type
    // checks, so such objects never raise the IllegalArgumentException below.
    if (((req instanceof IMESEquipmentPropertyReq)) || ((property instanceof IMESEquipmentPropertyReq))) {
      return null;
    }
    if (!(property instanceof IMESScaleTestAndCalibrationProperty)) {
      throw new IllegalArgumentException("Argument 'property' must be an instance of 'IMESScaleTestAndCalibrationProperty'");
    }
    if (!(req instanceof IMESScaleTestAndCalibrationProperty)) {
      throw new IllegalArgumentException("Argument 'req' must be an instance of 'IMESScaleTestAndCalibrationProperty'");
    }
    IMESScaleTestAndCalibrationProperty propertyCast = (IMESScaleTestAndCalibrationProperty)property;
    IMESScaleTestAndCalibrationProperty reqCast = (IMESScaleTestAndCalibrationProperty)req;
    
    // Test weights are checked first, so a weight mismatch hides any comment mismatch.
    EquipmentPropertyValidationResult result = areTestWeightsCompatible(propertyCast, reqCast);
    if (result != null) {
      return result;
    }
    if (!isStringCompatible(reqCast.getTestingComment(), propertyCast.getTestingComment())) {
      return createErrorResult(reqCast, propertyCast, TESTING_COMMMENT_LABEL, reqCast.getTestingComment(), propertyCast.getTestingComment());
    }
    if (!isStringCompatible(reqCast.getCalibrationComment(), propertyCast.getCalibrationComment())) {
      return createErrorResult(reqCast, propertyCast, CALIBRATION_COMMMENT_LABEL, reqCast.getCalibrationComment(), propertyCast.getCalibrationComment());
    }
    return null;
  }
  
  /**
   * A required value that StringUtils.isEmpty accepts (null or zero length) sets no constraint, so
   * any actual value passes; otherwise the two values must be equivalent under
   * StringUtilsEx.areEquivalent.
   */
  private boolean isStringCompatible(String requiredValue, String compareValue)
  {
    return (StringUtils.isEmpty(requiredValue)) || (StringUtilsEx.areEquivalent(requiredValue, compareValue));
  }
  
  /**
   * Note the argument order: the property comes first and the requirement second, the reverse of
   * createErrorResult's order.
   */
  private EquipmentPropertyValidationResult areTestWeightsCompatible(IMESScaleTestAndCalibrationProperty scaleTestAndCalibrationProperty, IMESScaleTestAndCalibrationProperty scaleTestAndCalibrationRequirement)
  {
    List<IMESScaleTestWeight> requirementTestWeights = scaleTestAndCalibrationRequirement.getTestWeights();
    int size = requirementTestWeights.size();
    if (size == 0) {
      return null;
    }
    List<IMESScaleTestWeight> propertyTestWeights = scaleTestAndCalibrationProperty.getTestWeights();
    // For example, a requirement with 3 weights against a property with 2 fails, labelled with the
    // weight count and carrying 3 and 2; extra weights on the property are ignored.
    if (size > propertyTestWeights.size()) {
      return createErrorResult(scaleTestAndCalibrationRequirement, scaleTestAndCalibrationProperty, NR_TEST_WEIGHTS_LABEL, Integer.valueOf(size), Integer.valueOf(propertyTestWeights.size()));
    }
    // Weights are compared by position, so the same weights listed in a different order fail on
    // the first index that differs.
    for (int i = 0; i < size; i++)
    {
      IMESScaleTestWeight requiredWeight = requirementTestWeights.get(i);
      IMESScaleTestWeight propertyWeight = propertyTestWeights.get(i);
      if (!requiredWeight.isEquivalent(propertyWeight)) {
        return createErrorResult(scaleTestAndCalibrationRequirement, scaleTestAndCalibrationProperty, TEST_WEIGHT_LABEL, requiredWeight
          .toExtendedDisplayString(), propertyWeight
          .toExtendedDisplayString());
      }
    }
    return null;
  }
  
  /**
   * Both compared values, whether Integer counts or display strings, pass through
   * I18nMessageUtility.getI18NValue to become the strings the result holds.
   */
  private ScaleTestAndCalibrationValidationResult createErrorResult(IMESScaleTestAndCalibrationProperty req, IMESScaleTestAndCalibrationProperty actProperty, String aNameAttribute, Object aReqAttribute, Object aPropAttribute)
  {
    return new ScaleTestAndCalibrationValidationResult(req, actProperty, aNameAttribute, I18nMessageUtility
      .getI18NValue(aReqAttribute), I18nMessageUtility.getI18NValue(aPropAttribute));
  }
  
  private static class ScaleTestAndCalibrationValidationResult
    extends AbstractDetailedEquipmentPropertyValidationResult<IMESScaleTestAndCalibrationProperty>
  {
    private ScaleTestAndCalibrationValidationResult(IMESScaleTestAndCalibrationProperty req, IMESScaleTestAndCalibrationProperty actProperty, String aNameAttribute, String aReqAttribute, String aPropAttribute)
    {
      super(req, actProperty, aNameAttribute, aReqAttribute, aPropAttribute, "eqmPropertyNotMatch_ScaleTestAndCalibration_ErrorMsg");
    }
  }
}
