package com.talvaria.mes.tools.phases.impl.util;

/**
 * Special {@link Runnable}-like interface, that defines a run-method, which also returns a value.
 *
 * @param <T> specifies the type of the argument and of the return value
 */
public interface RunnableWithReturn<T> {

    /**
     * Implementation for the to run code, which should return some value
     * @param input the input value
     *
     * @return a value of type <T>
     */
    T run(T input);
}
