/*
 * Contract the proxy calls for each decorator: isDecoratorFor gates the two decorate methods, each
 * of which receives the previous decorator's output.
 */
package com.talvaria.mes.shared.ai.decorator;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;

public interface IUIDecorator0100 {
    public boolean isDecoratorFor(Object context);
    
    public MESCellStyle decorateCellStyle(MESCellStyle cellStyle, Object context, String fieldName);
    
    public Object decorateValue(Object value, Object context, String fieldName); 
}
