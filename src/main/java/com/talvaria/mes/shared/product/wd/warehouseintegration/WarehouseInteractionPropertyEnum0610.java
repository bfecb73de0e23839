package com.talvaria.mes.shared.product.wd.warehouseintegration;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;

/**
 * This enum declares the keys of all phase context properties needed in the use case of warehouse interaction with the
 * corresponding accessor methods definition.
 *
 */
public enum WarehouseInteractionPropertyEnum0610 implements IWarehouseInteractionContextProperty0610 {
    /**
     * Specifies the stored runtime value of the localizedMessage the last warehouse call has raised.<br>
     * <br>
     * <b>Type</b>: String
     */
    LAST_WAREHOUSE_EXCEPTION_LOCALIZED_MESSAGE {
        
        @Override
        public String getValue(IWarehouseInteractionContextPropertyModel0610 model) {
            // The key is the constant's name, because this enum does not override toString.
            return model.getContext().getUTF8StringProperty(toString());
        }
        
        
        @Override
        public <T> void setValue(IWarehouseInteractionContextPropertyModel0610 model, T value) {
            String result = null;
            
            if (value != null) {
                // Any non-null value that is not a String throws ClassCastException here; null is
                // stored as is.
                result = (String) value;
            }
            
            model.getContext().setUTF8StringProperty(toString(), result);
        }
        
    },
    
    /**
     * Specifies the stored runtime value of the error message ID of the last warehouse call.<br>
     * <br>
     * <b>Type</b>: String
     */
    LAST_WAREHOUSE_ERROR_MESSAGE_ID {
        
        @Override
        public String getValue(IWarehouseInteractionContextPropertyModel0610 model) {
            String toReturn;
            RtPhaseContext context = model.getContext();
            String key = toString();
            
            // synchronize access to the raw properties
            synchronized (context) {
                // upgrade the raw property to a real property if it isn't upgraded yet
                if (!context.hasProperty(key)) {
                    // A raw value without a matching property is copied over once, so later reads
                    // take the property directly. The cast fails if the raw value is not a String.
                    Object property = context.getRawProperty(key);
                    if (property != null) {
                        context.setProperty(key, (String) property);
                    }
                }
                
                toReturn = (String) context.getProperty(key);
            }
            
            return toReturn;
        }
        
        
        @Override
        public <T> void setValue(IWarehouseInteractionContextPropertyModel0610 model, T value) {
            RtPhaseContext context = model.getContext();
            String key = toString();
            
            // Always set both the raw property and the property
            synchronized (context) {
                // Both are written under the same lock as getValue, so a reader never sees one
                // updated without the other. The value is not type-checked here, and a non-String
                // fails later on the cast in getValue.
                context.setRawProperty(key, value);
                context.setProperty(key, value);
            }
        }
        
    };
    
    
    /**
     * Helper method to retrieve the runtime phase context for a given phase executor instance.
     *
     * @param executor
     * @return the runtime phase context for the given phase executor instance.
     */
    RtPhaseContext getContext(IPhaseExecutorBasic executor) {
        return executor.getRtPhaseContext();
    }
    
}
