package com.talvaria.mes.parameter.product.consumpttype;

import com.datasweep.compatibility.client.ATRow;

/**
 * MES defined code <br> <br>
 *
 */
public class MESRtParamConsumptType0200 extends MESParamConsumptType0200 {
    protected static final String ATDEFINITION_NAME = "RS_RtParConsumptType0200";

    /**
     * Makes runtime rows report RS_RtParConsumptType0200. The hidden static constant alone would
     * not change what inherited code sees.
     */
    @Override
    public String getATDefinitionName() {
        return MESRtParamConsumptType0200.ATDEFINITION_NAME;
    }

    /**
     * Initialize a new object.
     * @param anATRowId ATRowId of the underlying ATRow
     */
    public MESRtParamConsumptType0200(long anATRowId) {
        // The parent constructor already applies the FALSE default for a null RS_AutoConsume.
        super(anATRowId);
    }

    /**
     * Initialize a new object.
     * @param anRtConsumptType rtConsumptType object exists
     */
    public MESRtParamConsumptType0200(MESParamConsumptType0200 anRtConsumptType) {
        // Accepts any MESParamConsumptType0200, not only a runtime one.
        super(anRtConsumptType);
    }

    /**
     * Initialize a new object.
     * @param aRow ATRow of the underlying ATRow
     */
    public MESRtParamConsumptType0200(ATRow aRow) {
        super(aRow);
    }

    /**
     * Initialize a new object.
     */
    public MESRtParamConsumptType0200() {
        super();
    }
}
