package com.talvaria.mes.shared0200.product.validation;

/**
 * Interface for a Phase Data with one value of type T.
 * 
 */
public interface IOneValuePhaseData<T> {
    
    /**
     * Returns the single value of this phase data.
     * 
     * @return The single value of this phase data.
     */
    T getValue();
    
    /**
     * Set the single value of this phase data.
     * 
     * @param value New value of this phase data.
     */
    void setValue(T value);
    
}
