package com.talvaria.mes.commons.parameter.bool;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Runtime class which implements the parameter model with {@link Boolean} type.
 *
 *
 */
public class MESParamBoolean0100 extends MESGeneratedParamBoolean0100 implements IMESProcessParameterData {


    /**
     * Constructor.
     *
     * @param id of the object to instantiate
     */
    public MESParamBoolean0100(long id) {
        super(id);
        // Runs after super, so a row loaded by id keeps its stored value. Only a missing value is
        // filled in.
        setDefaultValues();
    }

    /**
     * Constructor.
     *
     * @param source to copy from
     */
    public MESParamBoolean0100(MESParamBoolean0100 source) {
        super(source);
        setDefaultValues();
    }

    /**
     * Constructor.
     *
     * @param row to use
     */
    public MESParamBoolean0100(ATRow row) {
        super(row);
        setDefaultValues();
    }

    /**
     * Default constructor.
     */
    public MESParamBoolean0100() {
        super();
        setDefaultValues();
    }

    /**
     * Populates the object with the default values.
     */
    private void setDefaultValues() {
        // Only null is replaced, so a stored TRUE or FALSE survives. setEnabled also fires a
        // change from null to FALSE.
        if (getEnabled() == null) {
            setEnabled(Boolean.FALSE);
        }
    }

    public String getDataAsString() {
        // Null is shown as false, matching the default. The text comes from the ui_Common bundle.
        return I18nMessageUtility.getLocalizedMessage("ui_Common",
                (Boolean.TRUE.equals(getEnabled())) ? "Boolean_true" : "Boolean_false"); //$NON-NLS-1$ //$NON-NLS-2$
    }

}
