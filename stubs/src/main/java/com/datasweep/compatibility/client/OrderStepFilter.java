// Stand-in for com.datasweep.compatibility.client.OrderStepFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class OrderStepFilter implements Filter {

    public OrderStepFilter forControlRecipeKeyEqualTo(long controlRecipeKey) {
        return this;
    }

    public OrderStepFilter forUdaEqualTo(String udaName, Object value) {
        return this;
    }
}
