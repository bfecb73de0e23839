package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;

/**
 * Mirror of IMESGeneratedERPBomItem in which getters and setters all return a Response, so even a
 * setter yields a result to check.
 */
public interface IMESGeneratedERPBomItemPNuts extends IMESATObjectPNuts 
{

    /*
    * Methods for reading the properties
    */
    Response getPlannedQty();


    /**
     * Getters are listed in a different order than setters. Order in an interface has no effect.
     */
    Response getScrapComponent();


    Response getScrapOperation();


    Response getMaterial();


    Response getErpBomHeader();


    Response getCoproduct();


    Response getFixedQty();


    Response getPosition();

    /*
    * Methods for accessing properties Coproduct
    */
    Response setCoproduct(Boolean paramCoproduct);

    /*
    * Methods for accessing properties ERP BOM Header
    */
    Response setErpBomHeader(IMESERPBomHeader paramErpBomHeader);

    /*
    * Methods for accessing properties Fixed Qty
    */
    Response setFixedQty(Boolean paramFixedQty);

    /*
    * Methods for accessing properties Material
    */
    Response setMaterial(Part paramMaterial);

    /*
    * Methods for accessing properties Planned Qty
    */
    Response setPlannedQty(MeasuredValue paramPlannedQty);

    /*
    * Methods for accessing properties Position
    */
    Response setPosition(String paramPosition);

    /*
    * Methods for accessing properties Scrap Component
    */
    Response setScrapComponent(MeasuredValue paramScrapComponent);

    /*
    * Methods for accessing properties Scrap Operation
    */
    Response setScrapOperation(MeasuredValue paramScrapOperation);
}
