/*
 * Declares conversion of OrderStep entities, with an IMESControlRecipe, into SegmentResponseType,
 * either as a collection or one at a time.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.Collection;

import org.mesa.xml.b2MMLV0600.SegmentResponseType;

public interface ISegmentResponseConverter extends IDataConverter {
    Collection<SegmentResponseType> convert(final Collection<OrderStep> orderSteps,
                                                         IMESControlRecipe mesControlRecipe);

    /**
     * Single-step form; the parameter is named orderSteps yet holds one OrderStep.
     */
    SegmentResponseType convert(final OrderStep orderSteps,
                                                         IMESControlRecipe mesControlRecipe);
}
