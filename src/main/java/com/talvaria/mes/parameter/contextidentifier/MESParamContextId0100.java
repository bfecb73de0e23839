package com.talvaria.mes.parameter.contextidentifier;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * Process parameter class with only an identification string as data.
 */
public class MESParamContextId0100 extends MESGeneratedParamContextId0100 implements IMESProcessParameterData {

    /**
     * Create an object for the given ATRow key.
     *
     * @param atRowKey ATRow key.
     */
    public MESParamContextId0100(long atRowKey) {
        super(atRowKey);
    }

    /**
     * Create a new MESParamContextId0100 out of a given other MESParamContextId0100.
     *
     * @param other MESParamContextId0100 which provides the same field values.
     */
    public MESParamContextId0100(MESParamContextId0100 other) {
        super(other);
    }

    /**
     * Create an object based on an existing ATRow.
     *
     * @param baseATRow base ATRow.
     */
    public MESParamContextId0100(ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Create a new empty object.
     */
    public MESParamContextId0100() {
        super();
    }

    /**
     * A null or empty identifier gives an empty string. Any other value gets a trailing semicolon,
     * so "A1" becomes "A1;".
     */
    public String getDataAsString() {
        String retVal = StringUtils.EMPTY;
        String contextIdentifier = getContextIdentifier();
        if (StringUtils.isNotEmpty(contextIdentifier)) {
            retVal = contextIdentifier + ";";
        }
        return retVal;
    }
}
