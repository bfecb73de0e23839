package com.talvaria.mes.parameter.product.consumpttype;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * MES defined code <br> <br>
 *
 */
public class MESParamConsumptType0200 extends MESGeneratedParamConsumptType0200 implements IMESProcessParameterData{
    /**
     * Initialize a new object.
     * @param anATRowId ATRowId of the underlying ATRow
     */
    public MESParamConsumptType0200(long anATRowId) {
        super(anATRowId);
        // Runs after the row is attached, so the default is checked against the stored value.
        // Every constructor does the same.
        setDefaultValues();
    }

    /**
     * Initialize a new object.
     * @param aConsumptType consumptType object exists
     */
    public MESParamConsumptType0200(MESParamConsumptType0200 aConsumptType) {
        super(aConsumptType);
        setDefaultValues();
    }

    /**
     * Initialize a new object.
     * @param aRow ATRow of the underlying ATRow
     */
    public MESParamConsumptType0200(ATRow aRow) {
        super(aRow);
        setDefaultValues();
    }

    /**
     * Initialize a new object.
     */
    public MESParamConsumptType0200() {
        super();
        setDefaultValues();
    }

    /**
     * Sets default values.
     */
    private void setDefaultValues() {
        // Only null is replaced; a stored TRUE or FALSE is kept. The default is set on the row but
        // not saved here.
        if (getAutoConsume() == null) {
            setAutoConsume(Boolean.FALSE);
        }
    }

    /**
     * {@inheritDoc}
     * @see com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData#getDataAsString()
     */
    @Override
    public String getDataAsString() {
        // Null and FALSE both show as Boolean_false; only TRUE shows Boolean_true. Both are looked
        // up in the ui_Common bundle.
        return I18nMessageUtility.getLocalizedMessage("ui_Common", Boolean.TRUE.equals(getAutoConsume()) ? "Boolean_true" : "Boolean_false");
    }
}
