/*
 * Finds the OrderStepOutput that belongs to the order step of the weigh phase run by the given
 * executor. The executor supplies both the order step and the runtime phase. On a call with no
 * stored key, an order step with exactly one output returns that output, and no key is stored.
 * Otherwise the output whose material parameter key matches the single material parameter of the
 * current operation is chosen, and its key is stored. Once a key is stored, later calls look the
 * output up by that key, refreshing the order step first when asked.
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

public class OrderStepOutputProvider0100
{
    private final AbstractWeighPhaseBaseExecutor0500 executor;

    /**
     * Stays null while the one-output shortcut applies, so each call checks the list size again;
     * it is set only after a material parameter match.
     */
    private Long osoKey;

    public OrderStepOutputProvider0100(AbstractWeighPhaseBaseExecutor0500 executor)
    {
        this.executor = executor;
    }

    /**
     * forceUpdate refreshes the order step before its output list is read, on both the no-key path
     * and the stored-key path.
     */
    public OrderStepOutput getOrderStepOutput(boolean forceUpdate)
    {
        // Try to get the Orderstepoutput Object assigned to the phase associate with this phase executor
        OrderStepOutput osoEntry = null;

        if (osoKey == null)
        {
            // try to get it of the Orderstep. If there is a 1:1 correlation (= only one OSO per OS).
            osoEntry = getSingleOrderStepOutput(forceUpdate);

            if (osoEntry == null)
            {
                // Reached when the order step has zero or several outputs; with zero,
                // getMatchingOrderStepOutput throws instead of returning.
                IMESMaterialParameter materialParameter = getMaterialParameterForOperation();
                osoEntry = getMatchingOrderStepOutput(materialParameter);
                // getMatchingOrderStepOutput throws rather than returning null, so osoEntry is
                // never null here and the key can be stored.
                osoKey = osoEntry.getKey();
            }
        }
        else
        {
            osoEntry = getOSOFromOS(osoKey, forceUpdate);
        }

        return osoEntry;
    }

    private OrderStepOutput getMatchingOrderStepOutput(IMESMaterialParameter materialParameter)
    {
        OrderStep orderStep = getOrderStep();

        List<OrderStepOutput> orderStepOutputList = orderStep.getOrderStepOutputItems();

        if (orderStepOutputList.isEmpty())
        {
            throw new IllegalStateException("No OrderStepOutput defined for Orderstep: "
                + MESNamedUDAOrderStep.getNumber(orderStep));
        }
        // TODO: How to select an OSO
        for (OrderStepOutput curOSO : orderStepOutputList)
        {
            Long materialParameterKey = MESNamedUDAOrderStepOutput.getMaterialParameterKey(curOSO);

            // Equality on boxed values means an output with a null material parameter key never
            // matches; among duplicates the first output in list order wins.
            if (Long.valueOf(materialParameter.getKey()).equals(materialParameterKey))
            {
                return curOSO;
            }

        }

        throw new IllegalStateException("No OrderStepOutput defined for material parameter: " + materialParameter);

    }

    private IMESMaterialParameter getMaterialParameterForOperation()
    {
        IMESOperation currentOperation = executor.getRtPhase().getParent().getOperation();

        List<IMESMaterialParameter> materialParameters = new ArrayList<IMESMaterialParameter>();
        try {
            // The double cast retypes the phase list so that each element can be read as
            // IMESPhase.
            List<IMESPhase> allPhases = (List<IMESPhase>) (List) currentOperation.getAllPhases();
            for (IMESPhase imesPhase : allPhases) {
                materialParameters.addAll(imesPhase.getMaterialParameters());
            }
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }

        // Counts the parameters of every phase in the operation, not just this phase; for example,
        // two phases with one parameter each give a size of 2 and throw.
        if (materialParameters.size() != 1)
        {
            throw new IllegalStateException(
                "Exactly one output material parameter is required for an output weighing operation.");
        }

        return materialParameters.get(0);
    }

    /**
     * @param refresh
     * @return if the is only one OSO for the specified OS then it will be returned else return null.
     */
    private OrderStepOutput getSingleOrderStepOutput(boolean refresh)
    {
        OrderStep orderStep = getOrderStep();
        refreshOrderStepIfNeeded(refresh, orderStep);

        List<OrderStepOutput> orderStepOutputList = orderStep.getOrderStepOutputItems();

        if (orderStepOutputList.size() == 1)
        {
            return orderStepOutputList.get(0);
        }

        return null;
    }

    private OrderStepOutput getOSOFromOS(Long nOSO, boolean refresh)
    {
        OrderStep orderStep = getOrderStep();
        refreshOrderStepIfNeeded(refresh, orderStep);

        // Get the list and get OSO for this phase
        for (OrderStepOutput curOrderStepOutput : (Vector<OrderStepOutput>) orderStep.getOrderStepOutputItems())
        {
            // Unboxes the stored key and compares primitive longs, so equal keys match even when
            // held by different Long objects.
            if (curOrderStepOutput.getKey() == nOSO.longValue())
            {
                return curOrderStepOutput;
            }
        }

        // Thrown when the stored key is no longer among the order step's outputs, for example
        // after a refresh dropped it.
        throw new IllegalStateException("No OrderStepOutput for given key: " + nOSO);
    }

    private void refreshOrderStepIfNeeded(boolean refresh, OrderStep orderStep)
    {
        if (refresh)
        {
            try
            {
                // DatasweepException is a checked exception, so it is rethrown wrapped as
                // MESRuntimeException.
                orderStep.refresh();
            }
            catch (DatasweepException e)
            {
                throw new MESRuntimeException(e);
            }
        }
    }

    private OrderStep getOrderStep()
    {
        return executor.getOrderStep();
    }

}
