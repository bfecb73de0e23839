/*
 * Single shared registry that runs an ordered chain of UI decorators over grid cell styles and
 * cell values. The instance is built eagerly and starts with the background decorator followed by
 * the symbol decorator; more can be appended or inserted at a position. Each decorate method
 * passes the output of one applicable decorator as the input of the next, so list order decides
 * the final result.
 */
package com.talvaria.mes.shared.ai.decorator;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;

import java.util.ArrayList;
import java.util.List;

public class DecoratorProxy0100 {
    private static DecoratorProxy0100 instance = new DecoratorProxy0100();  
    /**
     * Order of this list is the order decorators are applied in.
     */
    private List<IUIDecorator0100> decorators = new ArrayList<IUIDecorator0100>();
    
    
    /**
     * Private constructor registering the default decorators.
     */
    private DecoratorProxy0100() {
        decorators.add(new WarningBackgroundDecorator0100());
        decorators.add(new WarningSymbolDecorator0100());
    }
    

    public static DecoratorProxy0100 getInstance() {
        return instance;
    }

    
    public void addDecorator(IUIDecorator0100 decorator) {
        decorators.add(decorator);
    }

    
    /**
     * Follows List.add(int, E): index 0 makes the decorator run first, and an index beyond the
     * list size throws IndexOutOfBoundsException.
     */
    public void addDecorator(int index, IUIDecorator0100 decorator) {
        decorators.add(index, decorator);
    }
    
    
    public MESCellStyle decorateCellStyle(MESCellStyle cellStyle, Object context, String fieldName) {
        // Decorators work on a new MESCellStyle built from the given one, not on the caller's
        // object.
        MESCellStyle result = new MESCellStyle(cellStyle);
        for (IUIDecorator0100 curDecorator : this.decorators) {        
            // Decorators whose isDecoratorFor rejects the context are skipped and leave the
            // running result as it is.
            if (curDecorator.isDecoratorFor(context)) {
                result = curDecorator.decorateCellStyle(result, context, fieldName);
            }
        }
        return result;
    }
    
    
    public Object decorateValue(Object value, Object context, String fieldName) {
        // With no applicable decorator, the original value is returned unchanged.
        Object result = value;
        for (IUIDecorator0100 curDecorator : this.decorators) {        
            if (curDecorator.isDecoratorFor(context)) {
                result = curDecorator.decorateValue(result, context, fieldName);
            }
        }
        return result;
    }

}
