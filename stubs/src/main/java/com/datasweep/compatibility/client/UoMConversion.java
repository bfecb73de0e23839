// Stand-in for com.datasweep.compatibility.client.UoMConversion (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.math.BigDecimal;

public class UoMConversion {

    public UoMConversion(String sourceUomSymbol, String targetUomSymbol, BigDecimal factor, BigDecimal offset, Server server) {
    }
}
