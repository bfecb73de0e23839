/*
 * Resolves which output of the executor's order step a weighing phase writes to.
 * getOrderStepOutput first takes the step's only output when there is exactly one. Otherwise it
 * pools the material parameters of every phase of the parent operation, requires exactly one, and
 * picks the output whose material parameter key equals that parameter's key. Only this second path
 * stores the key; later calls then look the output up by key in the step's current list,
 * optionally after refreshing the step. Missing outputs and wrong parameter counts raise
 * IllegalStateException, and DatasweepException is wrapped in MESRuntimeException.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This class encapsulates the logic for getting the OrderStepOutput object and determining the output material parameter.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class OrderStepOutputProvider0610 {
    // Source of the order step and of the runtime phase whose operation supplies the material
    // parameters; every lookup asks it for the order step again.
    private final AbstractWeighPhaseBaseExecutor0610 executor;
    // Key of the OrderStepOutput once it has been determined via the output material parameter, so that later calls use the same output
    private Long osoKey;


    public OrderStepOutputProvider0610(AbstractWeighPhaseBaseExecutor0610 theExecutor) {
        executor = theExecutor;
    }

    public OrderStepOutput getOrderStepOutput(boolean refresh) {
        OrderStepOutput oso;
        // The key stays null while the step has exactly one output, so that case is evaluated
        // again on every call rather than cached.
        if (osoKey == null) {
            oso = getSingleOrderStepOutput(refresh);
            if (oso == null) {
                // Reached with zero or several outputs; the parameter lookup runs first, so a
                // wrong parameter count is reported before an empty output list.
                oso = getMatchingOrderStepOutput(getMaterialParameterForOperation());
                osoKey = oso.getKey();
            }
        } else {
            // The output was determined before, look it up by its key
            oso = getOSOFromOS(osoKey, refresh);
        }
        return oso;
    }

    private OrderStepOutput getMatchingOrderStepOutput(final IMESMaterialParameter matParam) {
        OrderStep os = getOrderStep();
        List allOSOs = os.getOrderStepOutputItems();
        if (allOSOs.isEmpty()) {
            throw new IllegalStateException("No OrderStepOutput defined for Orderstep: " + MESNamedUDAOrderStep.getNumber(os));
        }

        for (Object allOSO1 : allOSOs) {
            OrderStepOutput allOSO = (OrderStepOutput) allOSO1;
            // The key is boxed so that outputs without a material parameter key (null) simply fail
            // to match instead of breaking the comparison.
            if (Long.valueOf(matParam.getKey()).equals(MESNamedUDAOrderStepOutput.getMaterialParameterKey(allOSO))) {
                return allOSO;
            }
        }
        throw new IllegalStateException("No OrderStepOutput defined for material parameter: " + matParam);
    }

    private IMESMaterialParameter getMaterialParameterForOperation() {
        final IMESOperation operation = executor.getRtPhase().getParent().getOperation();
        // Exactly one material parameter must be defined over all phases of the operation
        List<IMESMaterialParameter> allOutputDefParams = new ArrayList<IMESMaterialParameter>();
        try {
            // The double cast only adapts the untyped list from getAllPhases; parameters of all
            // phases are pooled, so two phases with one parameter each give two and fail the check
            // below.
            for (IMESPhase phase : (List<IMESPhase>) (List) operation.getAllPhases()) {
                allOutputDefParams.addAll(phase.getMaterialParameters());
            }
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
        if (allOutputDefParams.size() != 1) {
            throw new IllegalStateException("Exactly one output material parameter is required for an output weighing operation.");
        }
        return allOutputDefParams.get(0);
    }

    private OrderStepOutput getSingleOrderStepOutput(boolean refresh) {
        OrderStep os = getOrderStep();
        refreshOrderStepIfNeeded(refresh, os);
        List allOSOs = os.getOrderStepOutputItems();
        // Zero and several outputs both give null, which tells the caller to fall back to the
        // parameter match.
        if (allOSOs.size() == 1) {
            return (OrderStepOutput) allOSOs.get(0);
        }
        return null;
    }

    private OrderStepOutput getOSOFromOS(final Long key, boolean refresh) {
        OrderStep step = getOrderStep();
        refreshOrderStepIfNeeded(refresh, step);
        Vector items = step.getOrderStepOutputItems();
        for (Object item1 : items) {
            OrderStepOutput item = (OrderStepOutput) item1;
            if (item.getKey() == key) {
                return item;
            }
        }
        throw new IllegalStateException("No OrderStepOutput for given key: " + key);
    }

    private void refreshOrderStepIfNeeded(boolean refresh, final OrderStep step) {
        if (refresh) {
            try {
                // Reloads the step so the output list reflects the stored state; without refresh
                // the step's current list is used as is.
                step.refresh();
            } catch (DatasweepException e) {
                throw new MESRuntimeException(e);
            }
        }
    }

    private OrderStep getOrderStep() {
        return executor.getOrderStep();
    }
}
