/*
 * Marks the scale load checker used for weights; it adds no methods.
 */
package com.talvaria.mes.phase.product.getweight.checker;

public interface IScalesValueWeightChecker0610
    extends IScalesValueChecker0610 {

}
