package com.talvaria.mes.commons.parameter.order;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Represents business object class <b>MESParamOrder0100</b>.
 */
@SuppressWarnings("all")
public class MESParamOrder0100 extends com.talvaria.mes.commons.parameter.order.MESGeneratedParamOrder0100 implements IMESProcessParameterData {

    /**
     * Constructor for the ATRow with the given id.
     *
     * @param lAttributeTableRowId ATRow id
     */
    public MESParamOrder0100(long lAttributeTableRowId) {
        super(lAttributeTableRowId);
    }

    /**
     * Copy constructor.
     *
     * @param source instance to copy from
     */
    public MESParamOrder0100(com.talvaria.mes.commons.parameter.order.MESParamOrder0100 source) {
        super(source);
    }

    /**
     * Creates the instance from an ATRow.
     *
     * @param row ATRow from which to create the instance
     */
    public MESParamOrder0100(ATRow row) {
        super(row);
    }

    /**
     * Default constructor.
     */
    public MESParamOrder0100() {
        super();
    }

    /**
     * The process parameter data is exactly the identifier, with no formatting. It is null when no
     * identifier was set.
     */
    public String getDataAsString() {
        return getIdentifier();
    }
}
