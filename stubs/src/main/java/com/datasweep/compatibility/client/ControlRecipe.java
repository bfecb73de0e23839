// Stand-in for com.datasweep.compatibility.client.ControlRecipe (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ControlRecipe extends Categorical {

    public ProcessOrderItem getProcessOrderItem() {
        return null;
    }

    public MasterRecipe getMasterRecipe() {
        return null;
    }

    public java.util.Vector getOrderSteps() {
        return new java.util.Vector();
    }

    private Route route;

    private String description;

    public Route getRoute() {
        return route;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Always returns null here, whatever step is given; the platform builds an order step for that
     * route step.
     */
    public OrderStep createOrderStep(Step routeStep) {
        return null;
    }

    public void clearOrderStepCache() {
    }

    public Response remove() {
        return new Response();
    }

    public void addInitialOrderStep(OrderStep orderStep) {
    }
}
