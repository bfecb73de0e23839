/*
 * Generic contract that exposes one value of type T through getOut and setOut.
 */
package com.talvaria.mes.shared0400.product.util;

public interface IPhaseOneOutput<T> {
    T getOut();

    void setOut(T iOut);
}
