package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItemFilter;

import java.util.List;

/**
 * Query conditions for ERP BOM items. Each condition returns the filter type, so calls can be
 * chained before getFilteredObjects.
 */
public interface IMESGeneratedERPBomItemFilter extends IMESATObjectFilter 
{

    /**
     * Returns the list of objects after the internal DS filter has executed.
     */
    List<IMESERPBomItem> getFilteredObjects();

    /*
    * Methods for accessing properties Coproduct
    */
    IMESERPBomItemFilter forCoproductEqualTo(Boolean paramCoproduct) throws DatasweepException;

    /**
     * Every condition declares DatasweepException, so each call in a chain must be handled, not
     * just the final read.
     */
    IMESERPBomItemFilter forCoproductNotEqualTo(Boolean paramCoproduct) throws DatasweepException;

    /*
    * Methods for accessing properties ERP BOM Header
    */
    IMESERPBomItemFilter forErpBomHeaderEqualTo(IMESERPBomHeader paramErpBomHeader) throws DatasweepException;

    IMESERPBomItemFilter forErpBomHeaderNotEqualTo(IMESERPBomHeader paramErpBomHeader) throws DatasweepException;

    /*
    * Methods for accessing properties Fixed Qty
    */
    IMESERPBomItemFilter forFixedQtyEqualTo(Boolean paramFixedQty) throws DatasweepException;

    IMESERPBomItemFilter forFixedQtyNotEqualTo(Boolean paramFixedQty) throws DatasweepException;

    /*
    * Methods for accessing properties Material
    */
    IMESERPBomItemFilter forMaterialEqualTo(Part paramMaterial) throws DatasweepException;

    IMESERPBomItemFilter forMaterialNotEqualTo(Part paramMaterial) throws DatasweepException;

    /*
    * Methods for accessing properties Planned Qty
    */
    IMESERPBomItemFilter forPlannedQtyEqualTo(MeasuredValue paramPlannedQty) throws DatasweepException;

    /**
     * MeasuredValue properties offer only equal and not-equal; there is no range condition on
     * quantities.
     */
    IMESERPBomItemFilter forPlannedQtyNotEqualTo(MeasuredValue paramPlannedQty) throws DatasweepException;

    /*
    * Methods for accessing properties Position
    */
    IMESERPBomItemFilter forPositionEqualTo(String paramPosition) throws DatasweepException;

    IMESERPBomItemFilter forPositionNotEqualTo(String paramPosition) throws DatasweepException;

    /**
     * Position is the only property here with prefix and substring matching. All others offer
     * equality only.
     */
    IMESERPBomItemFilter forPositionStartingWith(String paramPosition) throws DatasweepException;

    IMESERPBomItemFilter forPositionContaining(String paramPosition) throws DatasweepException;

    /*
    * Methods for accessing properties Scrap Component
    */
    IMESERPBomItemFilter forScrapComponentEqualTo(MeasuredValue paramScrapComponent) throws DatasweepException;

    IMESERPBomItemFilter forScrapComponentNotEqualTo(MeasuredValue paramScrapComponent) throws DatasweepException;

    /*
    * Methods for accessing properties Scrap Operation
    */
    IMESERPBomItemFilter forScrapOperationEqualTo(MeasuredValue paramScrapOperation) throws DatasweepException;

    IMESERPBomItemFilter forScrapOperationNotEqualTo(MeasuredValue paramScrapOperation) throws DatasweepException;
}
