/*
 * Describes one parameter to read by path, name, data type and a free-text subtype. Setters return
 * the interface for chaining.
 */
package com.talvaria.mes.dcs.ifc.data;

import com.talvaria.mes.dcs.ifc.DataTypeType;

public interface IDCSGetParameter extends IBeanInterface {
    public String getPath();

    public IDCSGetParameter setPath(String path);

    public String getName();

    public IDCSGetParameter setName(String name);

    public DataTypeType.Enum getDataType();

    public IDCSGetParameter setDataType(DataTypeType.Enum dataType);

    public String getParameterSubType();

    /**
     * Named setSubType, but it pairs with getParameterSubType above.
     */
    public IDCSGetParameter setSubType(String parameterSubType);
}
