package com.talvaria.mes.clientfw.grapheditor.ifc.model.building;

import java.util.Map;

/**
 * Instances of this interface store configuration data of a cell such as the font or colors, which are 
 * required to initially create a graph editor cell.  
 * Additional attributes can be set besides the predefined properties of vertex or edge configurations.
 * 
 * @see IVertexConfiguration
 * @see IEdgeConfiguration
 * 
 */
public interface ICellConfiguration {

    /**
     * Extra attributes beyond the predefined font and color properties, applied when a cell is
     * created.
     */
    void addAdditionalAttribute(String key, Object value);
    void removeAdditionalAttribute(String key);
    Map<String, Object> getAdditionalAttributes();

    /** 
     * @return a copy of this configuration instance
     */
    ICellConfiguration copy();
}
