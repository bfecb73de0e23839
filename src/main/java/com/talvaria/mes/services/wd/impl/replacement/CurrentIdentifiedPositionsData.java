/*
 * Records which BOM positions of order step inputs were identified, keyed by position string
 * through BOMPosition. Every identified input lands in the general position map. Filler inputs are
 * also kept in a filler map, and a compensator input only sets a flag. Queries then ask whether a
 * given position, of any type, was identified.
 */
package com.talvaria.mes.services.wd.impl.replacement;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.wd.ifc.IBOMPosition;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CurrentIdentifiedPositionsData
{
    private final Map<IBOMPosition, Boolean> fillerPositionsIdentified;
    private boolean compensatorPositionIdentified;
    private final Map<IBOMPosition, Boolean> positionsIdentified;

    public CurrentIdentifiedPositionsData()
    {
        fillerPositionsIdentified = new HashMap<IBOMPosition, Boolean>();
        compensatorPositionIdentified = false;
        positionsIdentified = new HashMap<IBOMPosition, Boolean>();
    }

    public void addIdentifiedPosition(OrderStepInput osi, IMESChoiceElement weighingType)
    {
        final BOMPosition bomPosition = new BOMPosition(osi);

        if (EnumWeighingTypes.COMPENSATOR.equals(weighingType))
        {
            compensatorPositionIdentified = true;
        }
        else if (EnumWeighingTypes.FILLER.equals(weighingType))
        {
            fillerPositionsIdentified.put(bomPosition, Boolean.TRUE);
        }
        // Runs for every weighing type, including ones that are neither compensator nor filler, so
        // isPositionIdentified sees all of them.
        positionsIdentified.put(bomPosition, Boolean.TRUE);
    }

    public boolean isPositionIdentified(final IBOMPosition position)
    {
        // Values are only ever Boolean.TRUE, so a non-null lookup means the position was added.
        if (positionsIdentified.get(position) != null)
        {
            return true;
        }
        return false;
    }

    public boolean isCompensatorPositionIdentified()
    {
        return compensatorPositionIdentified;
    }

    public Set<IBOMPosition> getIdentifiedFillerPositions()
    {
        // Key-set view of the filler map, which tracks later additions.
        return fillerPositionsIdentified.keySet();
    }

}
