package com.talvaria.mes.services.wip.ifc;

/**
 * Value object parameterizing the update of the account status of an order
 */
public class UpdateAccountStatusOptions {
    /**
     * Requests that the account status is updated
     */
    public UpdateAccountStatusOptions updateAccountStatus() {
        // The setters return this so that calls can be chained. Both flags default to false, so a
        // fresh instance requests no update and excludes sample and waste.
        doUpdateAccountStatus = true;
        return this;
    }
    
    public boolean doUpdateAccountStatus() {
        return doUpdateAccountStatus;
    }

    /**
     * Sets if the provided sampled quantity or wasted quantity should be included
     * in the account quantity.
     */
    public UpdateAccountStatusOptions accountQtyIncludesSampleAndWaste(boolean inIncludeSampleAndWaste) {
        this.includeSampleAndWaste = inIncludeSampleAndWaste;
        return this;
    }

    public boolean isIncludeSampleAndWaste() {
        return includeSampleAndWaste;
    }


    private boolean doUpdateAccountStatus = false;
    private boolean includeSampleAndWaste = false;
}
