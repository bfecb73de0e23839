/*
 * Converts a signed action into a b2MML SignedActionType that points back at the runtime recipe
 * element it was recorded on. Identifier, timestamp and external reference come from converter
 * services. The recipe element type is derived from the element's AT definition name.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataReferenceConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDateTimeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IIdentifierConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISignedActionConverter;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.model.SignedActionFastBeanModel;

import org.mesa.xml.b2MMLV0600AllExtensions.SignedActionType;

public class SignedActionConverter implements ISignedActionConverter {

  /**
   * All three converter services are fetched once at class loading and shared by every instance.
   */
  private static final IDateTimeConverter DATETIME_CONVERTER_SVC = ServiceFactory.getService(IDateTimeConverter.class);
  private static final IDataReferenceConverter DATAREFERENCE_CONVERTER_SRV = ServiceFactory.getService(IDataReferenceConverter.class);
  private static final IIdentifierConverter IDENTIFIER_CONVERTER_SVC = ServiceFactory.getService(IIdentifierConverter.class);

  @Override
  public SignedActionType convert(SignedActionFastBeanModel signedAction, IRuntimeEntity referencedRuntimeRecipeElement) {
    final SignedActionType ret = SignedActionType.Factory.newInstance();
    ret.setEntryID(IDENTIFIER_CONVERTER_SVC.convert(signedAction));
    ret.setRecipeElementType(getRecipeElementType(referencedRuntimeRecipeElement));
    ret.setDescription(signedAction.getDescription());
    ret.setTimeStamp(DATETIME_CONVERTER_SVC.convert(signedAction.getCreationTime()));
    // The external reference stores only the string value of the data reference built for the
    // referenced element, with null passed as the second argument.
    ret.addNewExternalReference()
        .setStringValue(DATAREFERENCE_CONVERTER_SRV.convert(referencedRuntimeRecipeElement, null).getStringValue());
    return ret;
  }

  private String getRecipeElementType(IRuntimeEntity runtimeEntity) {
    String recipeElementType;
    String atDefinitionName = runtimeEntity.getATDefinition().getName();
    // Same mapping as the runtime mapping in RecipeElementTypeConverter, but returned as a plain
    // string, so OperationRuntimeTemplate is stored unchanged. For example, X_RtOperation yields
    // Operation, and an unknown name throws MESRuntimeException.
    switch (atDefinitionName) {
    case "X_RtProcedure":
      recipeElementType = "Procedure";
      break;
    case "X_RtUnitProcedure":
      recipeElementType = "UnitProcedure";
      break;
    case "X_RtOperation":
      recipeElementType = "Operation";
      break;
    case "X_OperationRtTemplate":
      recipeElementType = "OperationRuntimeTemplate";
      break;
    case "X_RtPhase":
      recipeElementType = "Phase";
      break;
    default:
      throw new MESRuntimeException("Unsupported type for signed action reference: " + atDefinitionName);
    }
    return recipeElementType;
  }

}
