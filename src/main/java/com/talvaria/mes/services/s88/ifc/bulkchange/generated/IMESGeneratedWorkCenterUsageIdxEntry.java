/*
 * Defines a work-center usage index entry with two Long properties, headerKey and workCenterKey.
 * Each property is named by a property, column and SQL column constant and exposed through a
 * getter and a setter.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

@SuppressWarnings({"checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType", "PMD"})
public interface IMESGeneratedWorkCenterUsageIdxEntry extends IMESATObject {

    @SuppressWarnings({"javadoc", "PMD.ExcessiveClassLength"})
    String ATDEFINITION_NAME = "X_WorkCenterUsageIdxEntry";

    String SQL_TABLE_NAME = "AT_X_WorkCenterUsageIdxEntry";


    String PROP_NAME_HEADERKEY = "headerKey";

    String SQL_COL_NAME_HEADERKEY = "X_HeaderKey_I";

    String COL_NAME_HEADERKEY = "X_HeaderKey";

    String PROP_NAME_WORKCENTERKEY = "workCenterKey";

    String SQL_COL_NAME_WORKCENTERKEY = "X_WorkCenterKey_I";

    String COL_NAME_WORKCENTERKEY = "X_WorkCenterKey";

    // ========= HeaderKey =========

    Long getHeaderKey();

    void setHeaderKey(Long p_value);


    // ========= WorkCenterKey =========

    Long getWorkCenterKey();

    void setWorkCenterKey(Long p_value);


}
