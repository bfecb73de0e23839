/*
 * Identifies one batch parameter by path and name, with its XML data type. It has getters only.
 */
package com.talvaria.mes.dcs.ifc.data;

import com.talvaria.mes.dcs.ifc.DataTypeType;

public interface IDCSBatchParameter extends IBeanInterface {
    String getPath();

    String getName();

    DataTypeType.Enum getDataType();
}
