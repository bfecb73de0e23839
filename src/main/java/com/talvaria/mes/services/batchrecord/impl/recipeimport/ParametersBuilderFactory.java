/*
 * Chooses the import builder for a B2MML batch parameter from its parameter type.
 * getS88ParameterType maps the B2MML type string, and for "Other" its other value, to an S88
 * ParameterType. createCompactParameterBuilder throws when no mapping exists and otherwise returns
 * the builder for that type, passing the shared reference map only to the material builder. The
 * private constructor keeps the class from being instantiated.
 */
package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.batchrecord.ifc.IParameterImportBuilder;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.ParameterTypeType;

public class ParametersBuilderFactory
{
  private static final Log LOGGER = LogFactory.getLog(AbstractImportBuilder.class);

  private ParametersBuilderFactory()
  {
  }

  /**
   * Because getS88ParameterType yields only the five constants handled below or null, the trailing
   * null is not reached by that path; it satisfies the return requirement of a switch without
   * default.
   */
  static IParameterImportBuilder createCompactParameterBuilder(BatchParameterType originParam, ICompactRecipeEntityTreeNode compactEntity, Map<String, IMESMaterialParameter> matParamRefs2MatParams, ICompactCheckMessagesPool messagePool)
    throws ParametersBuilderFactory.ParametersBuilderFactoryException
  {
    ParameterTypeType parameterType = originParam.getParameterType();
    ParameterType s88ParameterType = getS88ParameterType(parameterType);
    // An unmappable type has already been logged by getS88ParameterType and here becomes an
    // exception for the caller.
    if (s88ParameterType == null) {
      throw new ParametersBuilderFactoryException("The batch parameter has an unknown type: " + parameterType);
    }
    switch (s88ParameterType) {
    case PRIVILEGE:
      return new PrivilegeParameterImportBuilder(messagePool, compactEntity);
    case CAPABILITY:
      return new CapabilityParameterImportBuilder(messagePool, compactEntity);
    case EQUIPMENT:
      return new EquipmentParameterImportBuilder(messagePool, compactEntity);
    case MATERIAL:
      return new MaterialParameterImportBuilder(matParamRefs2MatParams, messagePool, compactEntity);
    case PROCESS:
      return new ProcessParameterImportBuilder(messagePool, compactEntity);
    }

    return null;
  }

  /**
   * "ProcessParameter" maps to PROCESS, while "ProcessInput" and "ProcessOutput" map to MATERIAL.
   * For "Other", the other value is compared with the names of PRIVILEGE, CAPABILITY and
   * EQUIPMENT, and with the material usage types TRANSFER and UNDEFINED, which both map to
   * MATERIAL. Comparisons are exact and case-sensitive, and a null string throws
   * NullPointerException from equals.
   */
  private static ParameterType getS88ParameterType(ParameterTypeType bmlParameterType)
  {
    ParameterType result = null;
    String bmlParameterTypeString = bmlParameterType.getStringValue();
    if (bmlParameterTypeString.equals("ProcessParameter")) {
      result = ParameterType.PROCESS;
    } else if (bmlParameterTypeString.equals("ProcessInput")) {
      result = ParameterType.MATERIAL;
    } else if (bmlParameterTypeString.equals("ProcessOutput")) {
      result = ParameterType.MATERIAL;
    } else if (bmlParameterTypeString.equals("Other")) {
      String otherValue = bmlParameterType.getOtherValue();
      if (otherValue.equals(ParameterType.PRIVILEGE.toString()))
        result = ParameterType.PRIVILEGE;
      else if (otherValue.equals(ParameterType.CAPABILITY.toString()))
        result = ParameterType.CAPABILITY;
      else if (otherValue.equals(ParameterType.EQUIPMENT.toString()))
        result = ParameterType.EQUIPMENT;
      else if (otherValue.equals(IMESMaterialParameter.TYPE.TRANSFER.toString()))
        result = ParameterType.MATERIAL;
      else if (otherValue.equals(IMESMaterialParameter.TYPE.UNDEFINED.toString()))
        result = ParameterType.MATERIAL;
      else {
        // Unknown values only log a warning and leave the result null for the caller to reject.
        LOGGER.warn("Unknown other value " + otherValue + "in BML parameter type");
      }
    }
    else {
      LOGGER.warn("Unknown parameter type " + bmlParameterTypeString + "in BML parameter type");
    }

    return result;
  }

  /**
   * Thrown only by createCompactParameterBuilder when the parameter type cannot be mapped; it
   * carries just a message.
   */
  static class ParametersBuilderFactoryException extends MESException
  {
    private static final long serialVersionUID = 1L;

    ParametersBuilderFactoryException(String exceptionMessage)
    {
      super(exceptionMessage);
    }
  }
}
