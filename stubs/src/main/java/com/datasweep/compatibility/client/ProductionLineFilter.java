// Stand-in for com.datasweep.compatibility.client.ProductionLineFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ProductionLineFilter implements Filter {

    public ProductionLineFilter forNameEqualTo(String name) {
        return this;
    }
}
