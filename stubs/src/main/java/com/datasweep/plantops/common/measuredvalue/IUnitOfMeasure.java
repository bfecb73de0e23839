// Stand-in for com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.measuredvalue;

public interface IUnitOfMeasure {

    String getSymbol();

    String getFullName();

    String getType();

    String getSystem();

    IUoMConversion getUoMBaseConversions();
}
