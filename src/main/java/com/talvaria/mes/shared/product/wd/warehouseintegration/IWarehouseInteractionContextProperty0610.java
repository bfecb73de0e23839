package com.talvaria.mes.shared.product.wd.warehouseintegration;

/**
 * This interface declares methods to access properties on warehouse interaction context.
 *
 */
public interface IWarehouseInteractionContextProperty0610 {
    
    /**
     * Gets the value of the context property.
     *
     * @param model
     * @param <T>
     * @return the value of the context property.
     */
    public <T> T getValue(IWarehouseInteractionContextPropertyModel0610 model);
    
    /**
     * Sets the value of the context property.
     *
     * @param model
     * @param value
     * @param <T>
     */
    public <T> void setValue(IWarehouseInteractionContextPropertyModel0610 model, T value);
    
}
