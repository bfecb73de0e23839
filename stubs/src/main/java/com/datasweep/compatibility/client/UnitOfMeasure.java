// Stand-in for com.datasweep.compatibility.client.UnitOfMeasure (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUoMConversion;

import java.math.BigDecimal;

/**
 * No field is ever set here, so the getters give null. getUoMConversion returns null, while
 * createUoMConversion builds a new UoMConversion.
 */
public class UnitOfMeasure extends Categorical implements IUnitOfMeasure {

    private String symbol;
    private String fullName;
    private String type;
    private String system;
    private IUoMConversion uoMBaseConversions;

    public String getSymbol() {
        return symbol;
    }

    public String getFullName() {
        return fullName;
    }

    public String getType() {
        return type;
    }

    public String getSystem() {
        return system;
    }

    public IUoMConversion getUoMBaseConversions() {
        return uoMBaseConversions;
    }

    public UoMConversion getUoMConversion() {
        return null;
    }

    public UoMConversion createUoMConversion(final IUnitOfMeasure targetUoM, final BigDecimal factor,
            final BigDecimal offset) {
        return new UoMConversion(this, targetUoM, factor, offset);
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }
}
