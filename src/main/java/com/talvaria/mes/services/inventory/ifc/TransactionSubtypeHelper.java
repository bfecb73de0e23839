package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;

public class TransactionSubtypeHelper {

    /**
     * Determine whether the material component of the related production order item (formula item / routing item) is
     * assigned to an UDA which denotes the components usage type as "production" or not.
     *
     * @param orderStep the related order step
     * @return true if usage type equals production
     */
    public static boolean isInProduction(OrderStep orderStep) {
        // The usage type is read from the process order item behind the order step (formula or
        // routing item), not from the step itself.
        IMESChoiceElement usageType = MESNamedUDAProcessOrderItem.getUsageType(ProcessOrderHelper.getProcessOrderItemOfOrderStep(orderStep));

        return EnumRecipeUsageType.isProduction(usageType);
    }

    /**
     * Get the transaction subtype to be used in case of material consumption. If materials are not booked for production
     * order, the transaction subtype {@link TransactionSubtype#COST_CENTER} will be used. If materials are booked for
     * order step, transaction subtype {@link TransactionSubtype#CONSUMPTION_INPUT_MATERIAL} will be used.
     *
     * @return the gts consumption transaction subtype
     */
    public static TransactionSubtype getMaterialConsumptionTransactionSubtype(OrderStepInput orderStepInput) {
        // Any usage type other than production falls back to the cost center subtype.
        TransactionSubtype transactionSubtype = isInProduction(orderStepInput.getOrderStep()) ? TransactionSubtype.CONSUMPTION_INPUT_MATERIAL : TransactionSubtype.COST_CENTER;
        return transactionSubtype;
    }

}
