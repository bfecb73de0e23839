package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

/**
 * A posting quantity contains measured values for quantity, upper tolerance and lower tolerance.<br>
 * The class is immutable.
 * 
 */
public class Quantity {

    /**
     * References are stored as given with no null checks. Immutability holds only as far as the
     * measured values themselves allow.
     */
    private final IMeasuredValue quantity;

    private final IMeasuredValue upperTolerance;

    private final IMeasuredValue lowerTolerance;

    /**
     * @param theQuantity
     * @param theUpperTolerance
     * @param theLowerTolerance
     */
    public Quantity(final IMeasuredValue theQuantity, final IMeasuredValue theUpperTolerance,
            final IMeasuredValue theLowerTolerance) {
        this.quantity = theQuantity;
        this.upperTolerance = theUpperTolerance;
        this.lowerTolerance = theLowerTolerance;
    }

    /**
     * @return quantity
     */
    public IMeasuredValue getQuantity() {
        return quantity;
    }

    /**
     * @return upperTolerance
     */
    public IMeasuredValue getUpperTolerance() {
        return upperTolerance;
    }

    /**
     * @return lowerTolerance
     */
    public IMeasuredValue getLowerTolerance() {
        return lowerTolerance;
    }

    @Override
    public String toString() {
        // Null parts are printed as "null".
        return String.format("[%s +%s / -%s]", this.quantity, this.upperTolerance, this.lowerTolerance);
    }
}
