package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;

/**
 * Holds the same conditions as IMESGeneratedERPBomItemFilter, but each returns a Response instead
 * of the filter and declares no checked exception.
 */
public interface IMESGeneratedERPBomItemFilterPNuts extends IMESATObjectFilterPNuts 
{

    /**
     * Returns a list of results after the filter object has executed its filtering.
     *
     * @return Response - List of filtered artifacts.
     */
    Response getFilteredObjects();

    /*
    * Methods for accessing properties Coproduct
    */
    Response forCoproductEqualTo(Boolean paramCoproduct);

    /**
     * With no exception declared, callers must inspect each returned Response themselves.
     */
    Response forCoproductNotEqualTo(Boolean paramCoproduct);

    /*
    * Methods for accessing properties ERP BOM Header
    */
    Response forErpBomHeaderEqualTo(IMESERPBomHeader paramErpBomHeader);

    Response forErpBomHeaderNotEqualTo(IMESERPBomHeader paramErpBomHeader);

    /*
    * Methods for accessing properties Fixed Qty
    */
    Response forFixedQtyEqualTo(Boolean paramFixedQty);

    Response forFixedQtyNotEqualTo(Boolean paramFixedQty);

    /*
    * Methods for accessing properties Material
    */
    Response forMaterialEqualTo(Part paramMaterial);

    Response forMaterialNotEqualTo(Part paramMaterial);

    /*
    * Methods for accessing properties Planned Qty
    */
    Response forPlannedQtyEqualTo(MeasuredValue paramPlannedQty);

    Response forPlannedQtyNotEqualTo(MeasuredValue paramPlannedQty);

    /*
    * Methods for accessing properties Position
    */
    Response forPositionEqualTo(String paramPosition);

    Response forPositionNotEqualTo(String paramPosition);

    /**
     * As in the typed filter, only position has prefix and substring matching.
     */
    Response forPositionStartingWith(String paramPosition);

    Response forPositionContaining(String paramPosition);

    /*
    * Methods for accessing properties Scrap Component
    */
    Response forScrapComponentEqualTo(MeasuredValue paramScrapComponent);

    Response forScrapComponentNotEqualTo(MeasuredValue paramScrapComponent);

    /*
    * Methods for accessing properties Scrap Operation
    */
    Response forScrapOperationEqualTo(MeasuredValue paramScrapOperation);

    Response forScrapOperationNotEqualTo(MeasuredValue paramScrapOperation);
}
