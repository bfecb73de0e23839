/*
 * Remembers, per BOM position and per weighing type, which order step output produced a given
 * sublot. rememberOutputOfSublot routes compensator and filler inputs to their own maps. The
 * private overload then searches the input's order step outputs for the one whose produced sublot
 * infos contain the sublot. Only the first output found for a position is kept, and the getters
 * read the filler output by position or all compensator outputs.
 */
package com.talvaria.mes.services.wd.impl.replacement;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProducedSublotInfo;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.wd.ifc.IBOMPosition;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CurrentOutputOfOSIData
{
    private final Map<IBOMPosition, OrderStepOutput> fillerProducedOutputs;
    private final Map<IBOMPosition, OrderStepOutput> compensatorProducedOutputs;

    public CurrentOutputOfOSIData()
    {
        this.fillerProducedOutputs = new HashMap<IBOMPosition, OrderStepOutput>();
        this.compensatorProducedOutputs = new HashMap<IBOMPosition, OrderStepOutput>();
    }

    public void rememberOutputOfSublot(OrderStepInput osi, IMESChoiceElement weighingType, Sublot sublot)
    {
        // Other weighing types are ignored, so nothing is stored for them.
        if (EnumWeighingTypes.COMPENSATOR.equals(weighingType))
        {
            rememberOutputOfSublot(osi, sublot, compensatorProducedOutputs);
        }
        else if (EnumWeighingTypes.FILLER.equals(weighingType))
        {
            rememberOutputOfSublot(osi, sublot, fillerProducedOutputs);
        }
    }

    private void rememberOutputOfSublot(OrderStepInput osi, Sublot sublot, final Map<IBOMPosition, OrderStepOutput> outputMap)
    {
        BOMPosition bomPos = new BOMPosition(osi);
        // A stored output blocks later lookups for the same position. A stored null does not,
        // since get also returns null then and the search runs again for the next sublot.
        if (outputMap.get(bomPos) != null)
        {
            return;
        }
        OrderStepOutput osoForSublot = getOSOForSublot(osi, sublot);
        outputMap.put(bomPos, osoForSublot);
    }

    @SuppressWarnings ("unchecked")
    private OrderStepOutput getOSOForSublot(final OrderStepInput osi, final Sublot targetSublot)
    {
        // Scans every output of the input's order step in vector order and returns the first one
        // whose produced sublot info holds the target sublot.
        Vector<OrderStepOutput> allOSOForOSI = osi.getOrderStep().getOrderStepOutputItems();
        for (OrderStepOutput osoTmp : allOSOForOSI)
        {
            List<ProducedSublotInfo> producedSublotInfoItems = osoTmp.getProducedSublotInfoItems();
            // Outputs without produced sublot info are skipped rather than failing.
            if (producedSublotInfoItems != null)
            {
                for (ProducedSublotInfo producedSublotInfoItem : producedSublotInfoItems)
                {
                    // Matching uses the sublots' equals through contains.
                    if (producedSublotInfoItem.getSublots().contains(targetSublot))
                    {
                        return osoTmp;
                    }
                }
            }
        }
        // No output produced the sublot, and this null is what gets stored for the position.
        return null;
    }

    public OrderStepOutput getFillerProducedOutputs(final IBOMPosition fillerPos)
    {
        return fillerProducedOutputs.get(fillerPos);
    }

    public Collection<OrderStepOutput> getCompensatorProducedOutputs()
    {
        // Values view of the map, which can include nulls for positions whose sublot was not
        // found.
        return compensatorProducedOutputs.values();
    }

}
