package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;

/**
 * Typed accessors for one item of an ERP bill of materials, stored under the X_ERPBomItem
 * definition in AT_X_ERPBomItem. Each name constant must match the stored definition exactly, or
 * lookups by that name fail.
 */
public interface IMESGeneratedERPBomItem extends IMESATObject 
{

    /*
    * Definition name string
    */
    static final String ATDEFINITION_NAME = "X_ERPBomItem";

    /*
    * Table name
    */
    static final String SQL_TABLE_NAME = "AT_X_ERPBomItem";

    /*
    * Property Coproduct
    */
    static final String PROP_NAME_COPRODUCT = "coproduct";

    /**
     * The SQL column name has a suffix that COL_NAME_COPRODUCT lacks. Use this suffixed form for
     * SQL against SQL_TABLE_NAME.
     */
    static final String SQL_COL_NAME_COPRODUCT = "X_coproduct_Y";

    static final String COL_NAME_COPRODUCT = "X_coproduct";

    /*
    * Property ERP BOM Header
    */
    static final String PROP_NAME_ERPBOMHEADER = "erpBomHeader";

    /**
     * This reference ties each item to its IMESERPBomHeader. The filter's forErpBomHeaderEqualTo
     * selects all items of one header by it.
     */
    static final String SQL_COL_NAME_ERPBOMHEADER = "X_erpBomHeader_64";

    static final String COL_NAME_ERPBOMHEADER = "X_erpBomHeader";

    /*
    * Property Fixed Qty
    */
    static final String PROP_NAME_FIXEDQTY = "fixedQty";

    static final String SQL_COL_NAME_FIXEDQTY = "X_fixedQty_Y";

    static final String COL_NAME_FIXEDQTY = "X_fixedQty";

    /*
    * Property Material
    */
    static final String PROP_NAME_MATERIAL = "material";

    static final String SQL_COL_NAME_MATERIAL = "X_material_21";

    static final String COL_NAME_MATERIAL = "X_material";

    /*
    * Property Planned Quantity
    */
    static final String PROP_NAME_PLANNEDQTY = "plannedQty";

    static final String SQL_COL_NAME_PLANNEDQTY = "X_plannedQty_V";

    static final String COL_NAME_PLANNEDQTY = "X_plannedQty";

    /*
    * Property Position
    */
    static final String PROP_NAME_POSITION = "position";

    static final String SQL_COL_NAME_POSITION = "X_position_S";

    static final String COL_NAME_POSITION = "X_position";

    /*
    * Property Scrap Component
    */
    static final String PROP_NAME_SCRAPCOMPONENT = "scrapComponent";

    static final String SQL_COL_NAME_SCRAPCOMPONENT = "X_scrapComponent_V";

    static final String COL_NAME_SCRAPCOMPONENT = "X_scrapComponent";

    /*
    * Property Scrap Operation
    */
    static final String PROP_NAME_SCRAPOPERATION = "scrapOperation";

    static final String SQL_COL_NAME_SCRAPOPERATION = "X_scrapOperation_V";

    static final String COL_NAME_SCRAPOPERATION = "X_scrapOperation";

    //Methods for accessing properties Coproduct
    public Boolean getCoproduct();
    /**
     * Boolean is a wrapper, so null is possible besides true and false.
     */
    public void setCoproduct(Boolean paramCoproduct);

    //Methods for accessing properties ERP BOM Header
    public IMESERPBomHeader getErpBomHeader();
    public void setErpBomHeader(IMESERPBomHeader paramErpBomHeader);

    //Methods for accessing properties Fixed Qty
    public Boolean getFixedQty();
    public void setFixedQty(Boolean paramFixedQty);

    //Methods for accessing properties Material
    public Part getMaterial();
    public void setMaterial(Part paramMaterial);

    //Methods for accessing properties Planned Qty
    public MeasuredValue getPlannedQty();
    public void setPlannedQty(MeasuredValue paramPlannedQty);

    //Methods for accessing properties Position
    public String getPosition();
    /**
     * Position is text, not a number. Any comparison on it is textual, so "10" sorts before "9".
     */
    public void setPosition(String paramPosition);

    //Methods for accessing properties Scrap Component
    public MeasuredValue getScrapComponent();
    public void setScrapComponent(MeasuredValue paramScrapComponent);

    //Methods for accessing properties Scrap Operation
    public MeasuredValue getScrapOperation();
    public void setScrapOperation(MeasuredValue paramScrapOperation);
}
