/*
 * Defines a usage index header record backed by an AT definition and its table. Persisted
 * properties are named three ways: property name, column name and SQL column name. Typed getters
 * and setters cover the last update time (Time), the using structure key (Long), and the using
 * structure name, status, type and version (String).
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

@SuppressWarnings({"checkstyle:FinalClass", "checkstyle:AbbreviationAsWordInName", "checkstyle:InterfaceIsType"})
public interface IMESGeneratedUsageIdxHeader extends IMESATObject {

    @SuppressWarnings({"javadoc", "PMD.ExcessiveClassLength"})
    String ATDEFINITION_NAME = "X_UsageIdxHeader";

    String SQL_TABLE_NAME = "AT_X_UsageIdxHeader";


    String PROP_NAME_LASTUPDATETIME = "lastUpdateTime";

    // This time column has only a UTC SQL column constant, ending in _u, while the key and text
    // columns end in _I and _S. No plain SQL column constant is declared for this property.
    String SQL_COL_NAME_LASTUPDATETIME_UTC = "X_LastUpdateTime_u";

    String COL_NAME_LASTUPDATETIME = "X_LastUpdateTime";

    // These two columns have only a COL_NAME constant. No property name, SQL column name or
    // accessor is declared for them in this interface.
    String COL_NAME_USSTRSTATUSCATEGORYASL = "X_UsStrStatusCategoryAsL";

    String COL_NAME_USINGSTRUCTUREAPCOOBJ = "X_UsingStructureAPCoObj";

    String PROP_NAME_USINGSTRUCTUREKEY = "usingStructureKey";

    // The Long property's SQL column carries the _I suffix, as do the header key columns of the
    // work-center entry definition.
    String SQL_COL_NAME_USINGSTRUCTUREKEY = "X_UsingStructureKey_I";

    String COL_NAME_USINGSTRUCTUREKEY = "X_UsingStructureKey";

    String PROP_NAME_USINGSTRUCTURENAME = "usingStructureName";

    String SQL_COL_NAME_USINGSTRUCTURENAME = "X_UsingStructureName_S";

    String COL_NAME_USINGSTRUCTURENAME = "X_UsingStructureName";

    String PROP_NAME_USINGSTRUCTURESTATUS = "usingStructureStatus";

    String SQL_COL_NAME_USINGSTRUCTURESTATUS = "X_UsingStructureStatus_S";

    String COL_NAME_USINGSTRUCTURESTATUS = "X_UsingStructureStatus";

    String PROP_NAME_USINGSTRUCTURETYPE = "usingStructureType";

    String SQL_COL_NAME_USINGSTRUCTURETYPE = "X_UsingStructureType_S";

    String COL_NAME_USINGSTRUCTURETYPE = "X_UsingStructureType";

    String PROP_NAME_USINGSTRUCTUREVERSION = "usingStructureVersion";

    String SQL_COL_NAME_USINGSTRUCTUREVERSION = "X_UsingStructureVersion_S";

    String COL_NAME_USINGSTRUCTUREVERSION = "X_UsingStructureVersion";

    // ========= LastUpdateTime =========

    Time getLastUpdateTime();

    // Takes the Time type from com.datasweep.compatibility.ui, the same type the header filters
    // compare against.
    void setLastUpdateTime(Time p_value);


    // ========= UsingStructureKey =========

    Long getUsingStructureKey();

    void setUsingStructureKey(Long p_value);


    // ========= UsingStructureName =========

    String getUsingStructureName();

    void setUsingStructureName(String p_value);


    // ========= UsingStructureStatus =========

    String getUsingStructureStatus();

    void setUsingStructureStatus(String p_value);


    // ========= UsingStructureType =========

    String getUsingStructureType();

    void setUsingStructureType(String p_value);


    // ========= UsingStructureVersion =========

    String getUsingStructureVersion();

    void setUsingStructureVersion(String p_value);


}
