/*
 * Renders a tolerance parameter row as localized display text: getDataAsString reads the low and
 * high tolerance columns, turns each into display text, and fills them into the
 * "Tolerances_Format" message of this class's message pack. A null column is shown as a localized
 * not-applicable text instead of a measured value.
 */
package com.talvaria.mes.parameter.product.tctolerancedefinition;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Class representing MESParamTcTolDef0100 functionality
 */
public class MESParamTcTolDef0100 extends MESGeneratedParamTcTolDef0100 implements IMESProcessParameterData {

    // region Variables

    private static final String MSG_PACK_PEC_UI = "pec_UIMessage";
    private static final String NOT_APPLICABLE_MSG_ID = "notApplicable_Message";

    /**
     * Built from MESParamTcTolDef0100.class rather than getClass(), so subclass instances such as
     * the runtime variant still read this class's message pack.
     */
    private static final String MSGPACK = "DataDictionary_Default_" + MESParamTcTolDef0100.class.getSimpleName();

    // endregion

    // region Constructors

    public MESParamTcTolDef0100(long dgtATRowId) {
        super(dgtATRowId);
    }

    public MESParamTcTolDef0100(MESParamTcTolDef0100 original) {
        super(original);
    }

    public MESParamTcTolDef0100(ATRow atRowParam) {
        super(atRowParam);
    }

    public MESParamTcTolDef0100() {
        super();
    }

    // endregion

    // region Methods

    @Override
    public String getDataAsString() {
        // Each bound is converted on its own, so a row with only a low tolerance set shows that
        // value first and the not-applicable text second.
        String lowTolerance = toDisplayString(getLowTolerance());
        String highTolerance = toDisplayString(getHighTolerance());

        return I18nMessageUtility.getLocalizedMessage(MSGPACK, "Tolerances_Format", new Object[] { lowTolerance, highTolerance });
    }

    // endregion

    // region Help Methods

    private String toDisplayString(MeasuredValue value) {
        return value == null ? getNotApplicableMessage() : MeasuredValueUtilities.toDisplayString(value);
    }

    private String getNotApplicableMessage() {
        return I18nMessageUtility.getLocalizedMessage(MSG_PACK_PEC_UI, NOT_APPLICABLE_MSG_ID);
    }

    // endregion

}
