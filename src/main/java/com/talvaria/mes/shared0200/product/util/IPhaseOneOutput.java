package com.talvaria.mes.shared0200.product.util;

/**
 * Because there are some phases that have a single out value, we define this interface to
 * have common access to the value.<br>
 */
public interface IPhaseOneOutput<T> {

    /**
     * Return the out value of this phase.
     *
     * @return
     *         the out value of this phase.
     */
    public T getOut();

    /**
     *
     * Sets the value for out.
     *
     * @param out
     */
    public void setOut(T out);
}
