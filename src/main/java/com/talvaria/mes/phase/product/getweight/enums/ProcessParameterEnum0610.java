/*
 * Lists the get-weight phase's process parameters. Each constant carries the name the parameter is
 * looked up by and the data class it must have. getParameterData fetches a parameter from an
 * executor by that class and name, with an unchecked cast to the caller's type. getCheckKey gives
 * the key used for exception signing and is allowed only for exception-definition and
 * check-configuration parameters. isExceptionSigned asks the executor whether that key has been
 * signed.
 */
package com.talvaria.mes.phase.product.getweight.enums;

import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.mveditable.MESParamMVEdit0100;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.parameter.product.gwoperationmode.MESParamGWeightOpMode0500;
import com.talvaria.mes.parameter.product.gwweighingmethod.MESParamGWeighMethod0510;
import com.talvaria.mes.parameter.product.tolerancedefinition.MESParamTolDefinition0100;
import com.talvaria.mes.parameter.product.wdcheckconfig.MESParamWDCheckConfig0100;
import com.talvaria.mes.phase.product.getweight.IParameterDesciptor0610;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.shared.product.wd.AbstractWeighPhaseBaseExecutor0610;

import java.util.Objects;

/**
 * Enumeration of all existing process parameters.
 */
public enum ProcessParameterEnum0610 implements IParameterDesciptor0610 {
  /**
   * The first argument is the lookup name and the second the required data class.
   */
  InstructionText("Instruction", MESParamPlainInstr0100.class),
  IdentifiedEquipmentEntity("Identified equipment entity", MESParamEqObject0200.class),

  OperationMode("Operation mode", MESParamGWeightOpMode0500.class),
  WeighingMethod("Weighing method", MESParamGWeighMethod0510.class),

  ToleranceCheckConfiguration("Tolerance check configuration", MESParamWDCheckConfig0100.class),
  ToleranceDefinition("Tolerance definition", MESParamTolDefinition0100.class),
  DefaultTare("Default tare", MESParamMVEdit0100.class),

  // checkboxes and misc
  Labeling("Labeling", MESParamBoolean0100.class),
  ScaleTestMode("Scale test mode", MESParamBoolean0100.class),

  ExceptionSelectOfflineScale("Confirm manual zeroing", MESParamExceptionDef0300.class),
  ExceptionEnterOfflineTare("Use offline tare", MESParamExceptionDef0300.class),
  ExceptionOverrideDefaultTare("Override default tare", MESParamExceptionDef0300.class),
  ExceptionEnterWeightManually("Enter weight manually", MESParamExceptionDef0300.class),
  ExceptionSkipWeighing("Skip weighing", MESParamExceptionDef0300.class),
  ExceptionReprintLabel("Reprint label", MESParamExceptionDef0300.class),
  ExceptionPhaseInconsistent("Skip weighing", MESParamExceptionDef0300.class),
  /**
   * Overrides the key, so signing checks use a fixed key instead of the constant's name, and the
   * class check in assertIsException is skipped.
   */
  ExceptionConfirmScaleLoadManually("Confirm scale load manually", MESParamExceptionDef0300.class) {
    @Override
    public String getCheckKey() {
      return "CONFIRM_SCALE_LOAD_MANUALLY";
    }
  };

  private final String parameterName;
  private final Class<? extends IMESProcessParameterData> parameterDataClass;

  /**
   * Constructor.
   *
   * @param name The parameter name.
   * @param clazz The parameter data class.
   */
  ProcessParameterEnum0610(final String name,
                           final Class<? extends IMESProcessParameterData> clazz) {
    parameterName = name;
    parameterDataClass = clazz;
  }

  @Override
  public String getParameterName() {
    return parameterName;
  }

  @Override
  public Class<? extends IMESProcessParameterData> getParameterDataClass() {
    return parameterDataClass;
  }

  @Override
  public String getCheckKey() {
    // Throws UnsupportedOperationException for other parameters, for example DefaultTare with
    // MESParamMVEdit0100.
    assertIsException();
    return name();
  }

  private void assertIsException() {
    // Exception definitions and check configurations both accept a key, so
    // ToleranceCheckConfiguration returns "ToleranceCheckConfiguration".
    if (!Objects.equals(MESParamExceptionDef0300.class, parameterDataClass) &&
        !Objects.equals(MESParamWDCheckConfig0100.class, parameterDataClass)) {
      throw new UnsupportedOperationException("Unsupported parameter data class: "
          + parameterDataClass.getName());
    }
  }

  /**
   * The unchecked cast means a caller who picks the wrong T fails only where the result is used as
   * that type.
   */
  public <T extends IMESProcessParameterData> T getParameterData(
      AbstractWeighPhaseBaseExecutor0610 executor) {
    return (T) executor.getProcessParameterData(parameterDataClass, parameterName);
  }

  /**
   * Throws for every constant whose getCheckKey throws, such as InstructionText.
   */
  public boolean isExceptionSigned(AbstractWeighPhaseBaseExecutor0610 executor) {
    return executor.isExceptionSigned(getCheckKey());
  }
}
