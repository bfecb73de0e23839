package com.talvaria.mes.commons.parameter.measuredvalue;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.Locale;

/**
 * Stores and retrieves the parameter value from the MES persistency.
 * Parameter type must represent a persistent value of Measured Value type.
 */
public class MESParamMeasuredValue0100 extends MESGeneratedParamMeasuredValue0100
    implements IMESProcessParameterData {

    /**
     * Creates a new object with the given AT-ID.
     *
     * @param id
     *          AT-ID
     */
    public MESParamMeasuredValue0100(long id) {
        super(id);
    }

    /**
     * Creates a new object with the same AT-ID and the same AT row as the given object.
     *
     * @param mo
     *          object to clone
     */
    public MESParamMeasuredValue0100(MESParamMeasuredValue0100 mo) {
        super(mo);
    }

    /**
     * Creates a new object for the given {@link ATRow}.
     *
     * @param atRow
     *          AT row for initialization
     */
    public MESParamMeasuredValue0100(ATRow atRow) {
        super(atRow);
    }

    /**
     * Creates a new (empty) version of this MES object.
     */
    public MESParamMeasuredValue0100() {
        super();
    }

    @Override
    public String getDataAsString()
    {
        MeasuredValue pValue = getValue();
        // This never returns null; an unset value gives "". The text uses the JVM default locale,
        // so details such as the decimal separator depend on the host.
        return pValue == null ? "" : pValue.toString(Locale.getDefault());
    }
}
