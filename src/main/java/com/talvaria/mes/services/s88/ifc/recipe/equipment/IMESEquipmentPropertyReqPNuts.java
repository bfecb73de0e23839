/*
 * Declares script-facing counterparts of the equipment property requirement queries and
 * operations; each method declared here returns a Response rather than a plain value, so callers
 * read the outcome from that wrapper.
 */
package com.talvaria.mes.services.s88.ifc.recipe.equipment;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.generated.IMESGeneratedEquipmentPropertyReqPNuts;

/**
 * EquipmentPropertyReq PNuts API
 */
public interface IMESEquipmentPropertyReqPNuts extends IMESGeneratedEquipmentPropertyReqPNuts
{
   /**
    * Pairs with getEquipmentRuleExpression; check this first to learn whether a rule expression is
    * set.
    */
   public Response hasEquipmentRuleExpression();

   public Response isConditionalRule();

   public Response isFlexibleRule();

   public Response isMemberOfParentPropertyTypes();

   public Response isPropertyRelated();

   public Response isRuleRelated();

   public Response getActualType();

   public Response getType();

   public Response getEquipmentRuleExpression();

   public Response getPropertyReqTypeAsValue();

   public Response getTechnicalTypeAsValue();

   public Response getDescription();

   public Response getIdentifier();

   public Response getShortDescription();

   public Response getUIRepresentation();

   public Response cleanup();

   /**
    * The only setter declared here; it takes the container directly and reports through the
    * Response.
    */
   public Response setEquipmentRuleExpression(InputExpressionContainer equipmentRuleExpression);
}
