/*
 * Sorts aborted order step inputs by weighing type. Compensator inputs go into a list, and a flag
 * is set once any of them is added; filler inputs go into a map keyed by BOM position. Inputs of
 * any other weighing type are dropped without effect. Callers fill the object through
 * addAbortedPosition and then read the flag, the list or the filler positions.
 */
package com.talvaria.mes.services.wd.impl.replacement;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.wd.ifc.IBOMPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CurrentAbortedPositionsData
{
    private boolean compensatorPositionAborted;
    /**
     * Keeps every compensator input in call order, duplicates included.
     */
    private final List<OrderStepInput> compensatorAbortedInputs;
    private final Map<IBOMPosition, OrderStepInput> fillerPositionsAborted;

    public CurrentAbortedPositionsData()
    {
        this.compensatorPositionAborted = false;
        this.compensatorAbortedInputs = new ArrayList<OrderStepInput>();
        this.fillerPositionsAborted = new HashMap<IBOMPosition, OrderStepInput>();
    }

    public void addAbortedPosition(OrderStepInput osi, IMESChoiceElement weighingType)
    {
        final BOMPosition bomPosition = new BOMPosition(osi);

        if (EnumWeighingTypes.COMPENSATOR.equals(weighingType))
        {
            compensatorPositionAborted = true;
            compensatorAbortedInputs.add(osi);
        }
        else if (EnumWeighingTypes.FILLER.equals(weighingType))
        {
            // A second filler input with the same position string replaces the first, because
            // BOMPosition equality uses only the position.
            fillerPositionsAborted.put(bomPosition, osi);
        }
    }

    public boolean isCompensatorPositionAborted()
    {
        return compensatorPositionAborted;
    }

    public List<OrderStepInput> getCompensatorAbortedInputs()
    {
        return compensatorAbortedInputs;
    }

    /**
     * Returns the map's key-set view, so the set reflects later additions.
     */
    public Set<IBOMPosition> getFillerPositionsAborted()
    {
        return fillerPositionsAborted.keySet();
    }

    /**
     * Looks up the input by position and returns null when that position was not aborted as
     * filler.
     */
    public OrderStepInput getFillerPositionsAborted(final IBOMPosition fillerPos)
    {
        return fillerPositionsAborted.get(fillerPos);
    }

}
