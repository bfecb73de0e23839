/*
 * Adds a default of true to the Boolean parameter of the base class. Every constructor first lets
 * the base class set up the row, then fills RS_Enabled with TRUE only if it is still null.
 * getDataAsString turns the current value into a localized text.
 */
package com.talvaria.mes.commons.parameter.booltrue;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Runtime class which implements the parameter model with {@link Boolean} type, enabled by default.
 *
 *
 */
public class MESParamBooleanTrue0100 extends MESGeneratedParamBooleanTrue0100 implements IMESProcessParameterData {


    /**
     * Constructor.
     *
     * @param id of the object to instantiate
     */
    public MESParamBooleanTrue0100(long id) {
        super(id);
        // This runs after super so that getEnabled already sees the value from the id, source or
        // row, and a stored value is not overwritten.
        setDefaultValues();
    }

    /**
     * Constructor.
     *
     * @param source to copy from
     */
    public MESParamBooleanTrue0100(MESParamBooleanTrue0100 source) {
        super(source);
        setDefaultValues();
    }

    /**
     * Constructor.
     *
     * @param row to use
     */
    public MESParamBooleanTrue0100(ATRow row) {
        super(row);
        setDefaultValues();
    }

    /**
     * Default constructor.
     */
    public MESParamBooleanTrue0100() {
        super();
        setDefaultValues();
    }

    /**
     * Populates the object with the default values.
     */
    private void setDefaultValues() {
        // Only null is replaced: a row loaded with FALSE keeps FALSE, and only a row with no value
        // becomes TRUE.
        if (getEnabled() == null) {
            setEnabled(Boolean.TRUE);
        }
    }

    public String getDataAsString() {
        // Any value other than TRUE, null included, selects the Boolean_false key from the
        // ui_Common messages.
        return I18nMessageUtility.getLocalizedMessage("ui_Common",
                (Boolean.TRUE.equals(getEnabled())) ? "Boolean_true" : "Boolean_false"); //$NON-NLS-1$ //$NON-NLS-2$
    }

}
