/*
 * Maps the AT definition of a runtime recipe entity, or of a master recipe ATRow, to a recipe
 * element type name and then wraps that name in a RecipeElementTypeType. Runtime definitions use
 * the X_Rt prefixed names and master recipe definitions use the plain X_ names, while both accept
 * X_OperationRtTemplate. Any other definition throws MESRuntimeException.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRecipeElementTypeConverter;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import org.mesa.xml.b2MMLV0600.RecipeElementTypeType;

public class RecipeElementTypeConverter implements IRecipeElementTypeConverter {

  @Override
  public RecipeElementTypeType convert(IRuntimeEntity runtimeEntity) {
    String runtimeRecipeElementType = getRuntimeRecipeElementType(runtimeEntity);
    return convert(runtimeRecipeElementType);
  }

  @Override
  public String getRuntimeRecipeElementType(IRuntimeEntity runtimeEntity) {
    // Names are compared case-sensitively. For example, X_RtPhase yields Phase, while X_Phase is
    // not accepted here and throws.
    String atDefinitionName = runtimeEntity.getATDefinition().getName();
    String recipeElementType;
    if (atDefinitionName.equals("X_RtProcedure")) {
      recipeElementType = "Procedure";
    } else if (atDefinitionName.equals("X_RtUnitProcedure")) {
      recipeElementType = "UnitProcedure";
    } else if (atDefinitionName.equals("X_RtOperation")) {
      recipeElementType = "Operation";
    } else if (atDefinitionName.equals("X_OperationRtTemplate")) {
      recipeElementType = "OperationRuntimeTemplate";
    } else if (atDefinitionName.equals("X_RtPhase")) {
      recipeElementType = "Phase";
    } else {
      throw new MESRuntimeException("Not supported AT definition '" + atDefinitionName + "' for runtime recipe element type");
    }
    return recipeElementType;
  }


  @Override
  public RecipeElementTypeType convert(ATRow atRow) {
    String recipeElementType = getRecipeElementType(atRow.getATDefinition().getName());
    return convert(recipeElementType);
  }

  private String getRecipeElementType(String atDefinitionName) {
    String recipeElementType;
    // Master recipe mapping: for example, X_UnitProcedure yields UnitProcedure, while a runtime
    // name such as X_RtUnitProcedure is rejected.
    if (atDefinitionName.equals("X_Procedure")) {
      recipeElementType = "Procedure";
    } else if (atDefinitionName.equals("X_UnitProcedure")) {
      recipeElementType = "UnitProcedure";
    } else if (atDefinitionName.equals("X_Operation")) {
      recipeElementType = "Operation";
    } else if (atDefinitionName.equals("X_OperationRtTemplate")) {
      recipeElementType = "OperationRuntimeTemplate";
    } else if (atDefinitionName.equals("X_Phase")) {
      recipeElementType = "Phase";
    } else {
      throw new MESRuntimeException("Not supported AT definition '" + atDefinitionName + "' for recipe element type");
    }
    return recipeElementType;
  }

  /**
   * The argument must not be null, since equals is called on it.
   */
  public RecipeElementTypeType convert(String string) {
    RecipeElementTypeType ret = RecipeElementTypeType.Factory.newInstance();
    // OperationRuntimeTemplate is the only name not stored directly: it becomes Other, with the
    // real name kept as the other value, whereas Operation, for example, is set as the string
    // value itself.
    if (string.equals("OperationRuntimeTemplate")) {
      ret.setStringValue("Other");
      ret.setOtherValue(string);
    } else {
      ret.setStringValue(string);
    }
    return ret;
  }
}
