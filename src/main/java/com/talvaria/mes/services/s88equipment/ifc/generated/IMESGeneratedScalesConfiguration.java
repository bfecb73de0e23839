package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Data object for one scale configuration row. It uses the same three-constant scheme per
 * property: PROP_NAME for the interface, SQL_COL_NAME with a type suffix for raw SQL, and COL_NAME
 * without that suffix. In this interface every Boolean property maps to a _Y column, every Long to
 * an _I column and every String to an _S column, so a change of property type also changes the SQL
 * column name.
 */
public interface IMESGeneratedScalesConfiguration extends IMESATObject
{
    /**
     * The name of the AT definition of the AT to which the interface corresponds.
     */
    public static final String ATDEFINITION_NAME = "X_ScalesConfiguration";

    /**
     * The name of the SQL Table used in case the interface and objects created based on it needs to be manipulated
     * using raw SQL statements.
     */
    public static final String SQL_TABLE_NAME = "AT_X_ScalesConfiguration";

    /**
     * Property name for accessing the property "canAdjust" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_canAdjust_Y
     */
    public static final String PROP_NAME_CANADJUST = "canAdjust";

    /**
     * The SQL column name (and property name) for accessing the property canAdjust_Y on this AT Interface. This can
     * only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_CANADJUST = "X_canAdjust_Y";
    /**
     * The Boolean getters return boxed values. Unboxing a null result in a boolean condition
     * throws NullPointerException, so compare with Boolean.TRUE wherever the value might be
     * absent.
     */
    public static final String COL_NAME_CANADJUST = "X_canAdjust";

    /**
     * Property name for accessing the property "canCalibrate" on this AT Interface. Note that through the interface
     * there _always_ is access to the physical table column named: X_canCalibrate_Y
     */
    public static final String PROP_NAME_CANCALIBRATE = "canCalibrate";

    /**
     * The SQL column name (and property name) for accessing the property canCalibrate_Y on this AT Interface. This can
     * only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_CANCALIBRATE = "X_canCalibrate_Y";
    /**
     * canCalibrate and canAdjust are separate flags stored in separate columns.
     */
    public static final String COL_NAME_CANCALIBRATE = "X_canCalibrate";

    /**
     * Property name for accessing the property "canId" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_canId_Y
     */
    public static final String PROP_NAME_CANID = "canId";

    /**
     * The SQL column name (and property name) for accessing the property canId_Y on this AT Interface. This can only be
     * used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_CANID = "X_canId_Y";
    /**
     * canId takes and returns Boolean and uses the _Y suffix like the other can... flags. It is a
     * flag, not an identifier.
     */
    public static final String COL_NAME_CANID = "X_canId";

    /**
     * Property name for accessing the property "canLockKeys" on this AT Interface. Note that through the interface
     * there _always_ is access to the physical table column named: X_canLockKeys_Y
     */
    public static final String PROP_NAME_CANLOCKKEYS = "canLockKeys";

    /**
     * The SQL column name (and property name) for accessing the property canLockKeys_Y on this AT Interface. This can
     * only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_CANLOCKKEYS = "X_canLockKeys_Y";
    /**
     * canLockKeys and lockKeys are distinct properties in distinct columns, X_canLockKeys_Y and
     * X_lockKeys_Y. Raw SQL must not mix them up.
     */
    public static final String COL_NAME_CANLOCKKEYS = "X_canLockKeys";

    /**
     * Property name for accessing the property "canManSetDefTare" on this AT Interface. Note that through the interface
     * there _always_ is access to the physical table column named: X_canManSetDefTare_Y
     */
    public static final String PROP_NAME_CANMANSETDEFTARE = "canManSetDefTare";

    /**
     * The SQL column name (and property name) for accessing the property canManSetDefTare_Y on this AT Interface. This
     * can only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_CANMANSETDEFTARE = "X_canManSetDefTare_Y";
    /**
     * The column name repeats the property name's abbreviation exactly, so SQL must use
     * X_canManSetDefTare_Y as written.
     */
    public static final String COL_NAME_CANMANSETDEFTARE = "X_canManSetDefTare";

    /**
     * Property name for accessing the property "canNominalValue" on this AT Interface. Note that through the interface
     * there _always_ is access to the physical table column named: X_canNominalValue_Y
     */
    public static final String PROP_NAME_CANNOMINALVALUE = "canNominalValue";

    /**
     * The SQL column name (and property name) for accessing the property canNominalValue_Y on this AT Interface. This
     * can only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_CANNOMINALVALUE = "X_canNominalValue_Y";
    /**
     * Like every Boolean property here, canNominalValue can be filtered only by equal and not
     * equal.
     */
    public static final String COL_NAME_CANNOMINALVALUE = "X_canNominalValue";

    /**
     * Property name for accessing the property "canTare" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_canTare_Y
     */
    public static final String PROP_NAME_CANTARE = "canTare";

    /**
     * The SQL column name (and property name) for accessing the property canTare_Y on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_CANTARE = "X_canTare_Y";
    /**
     * canTare, canZero and canWeigh are each separate flags with their own columns.
     */
    public static final String COL_NAME_CANTARE = "X_canTare";

    /**
     * Property name for accessing the property "canWeigh" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_canWeigh_Y
     */
    public static final String PROP_NAME_CANWEIGH = "canWeigh";

    /**
     * The SQL column name (and property name) for accessing the property canWeigh_Y on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_CANWEIGH = "X_canWeigh_Y";
    /**
     * Every can... flag follows the same pattern. Adding one means adding three constants here, a
     * getter and a setter, and an equal and a not-equal filter method.
     */
    public static final String COL_NAME_CANWEIGH = "X_canWeigh";

    /**
     * Property name for accessing the property "canZero" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_canZero_Y
     */
    public static final String PROP_NAME_CANZERO = "canZero";

    /**
     * The SQL column name (and property name) for accessing the property canZero_Y on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_CANZERO = "X_canZero_Y";
    public static final String COL_NAME_CANZERO = "X_canZero";

    /**
     * Property name for accessing the property "comPort" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_comPort_I
     */
    public static final String PROP_NAME_COMPORT = "comPort";

    /**
     * The SQL column name (and property name) for accessing the property comPort_I on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_COMPORT = "X_comPort_I";
    /**
     * comPort is a Long in an _I column. The setter signature accepts any Long, including null and
     * negative values.
     */
    public static final String COL_NAME_COMPORT = "X_comPort";

    /**
     * Property name for accessing the property "driver" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_driver_S
     */
    public static final String PROP_NAME_DRIVER = "driver";

    /**
     * The SQL column name (and property name) for accessing the property driver_S on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_DRIVER = "X_driver_S";
    /**
     * driver, protocol and locale are plain Strings in _S columns. The filter can match them by
     * substring and by prefix as well as by equality.
     */
    public static final String COL_NAME_DRIVER = "X_driver";

    /**
     * Property name for accessing the property "isManual" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_isManual_Y
     */
    public static final String COL_NAME_ISMANUAL = "X_isManual";
    /**
     * This is the property name for isManual. The suffix-free column name is the constant just
     * above it, and the raw SQL column is X_isManual_Y.
     */
    public static final String PROP_NAME_ISMANUAL = "isManual";

    /**
     * The SQL column name (and property name) for accessing the property isManual_Y on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_ISMANUAL = "X_isManual_Y";

    /**
     * Property name for accessing the property "locale" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_locale_S
     */
    public static final String PROP_NAME_LOCALE = "locale";

    /**
     * The SQL column name (and property name) for accessing the property locale_S on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_LOCALE = "X_locale_S";
    /**
     * locale is kept as a String, not a java.util.Locale, so any text can be stored and filters
     * compare it as text.
     */
    public static final String COL_NAME_LOCALE = "X_locale";

    /**
     * Property name for accessing the property "lockKeys" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_lockKeys_Y
     */
    public static final String PROP_NAME_LOCKKEYS = "lockKeys";

    /**
     * The SQL column name (and property name) for accessing the property lockKeys_Y on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_LOCKKEYS = "X_lockKeys_Y";
    public static final String COL_NAME_LOCKKEYS = "X_lockKeys";

    /**
     * Property name for accessing the property "protocol" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_protocol_S
     */
    public static final String PROP_NAME_PROTOCOL = "protocol";

    /**
     * The SQL column name (and property name) for accessing the property protocol_S on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_PROTOCOL = "X_protocol_S";
    public static final String COL_NAME_PROTOCOL = "X_protocol";

    /**
     * Property name for accessing the property "remoteIP" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_remoteIP_S
     */
    public static final String PROP_NAME_REMOTEIP = "remoteIP";

    /**
     * The SQL column name (and property name) for accessing the property remoteIP_S on this AT Interface. This can only
     * be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_REMOTEIP = "X_remoteIP_S";
    /**
     * remoteIP is a String, so its type enforces no address format and its filters compare it as
     * text.
     */
    public static final String COL_NAME_REMOTEIP = "X_remoteIP";

    /**
     * Property name for accessing the property "remotePort" on this AT Interface. Note that through the interface there
     * _always_ is access to the physical table column named: X_remotePort_I
     */
    public static final String PROP_NAME_REMOTEPORT = "remotePort";

    /**
     * The SQL column name (and property name) for accessing the property remotePort_I on this AT Interface. This can
     * only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_REMOTEPORT = "X_remotePort_I";
    /**
     * remotePort is a Long, and the type itself sets no upper or lower bound on it.
     */
    public static final String COL_NAME_REMOTEPORT = "X_remotePort";

    /**
     * Property name for accessing the property "resolutionFactor" on this AT Interface. Note that through the interface
     * there _always_ is access to the physical table column named: X_resolutionFactor_I
     */
    public static final String PROP_NAME_RESOLUTIONFACTOR = "resolutionFactor";

    /**
     * The SQL column name (and property name) for accessing the property resolutionFactor_I on this AT Interface. This
     * can only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_RESOLUTIONFACTOR = "X_resolutionFactor_I";
    /**
     * resolutionFactor is a whole-number Long in an _I column, so it cannot hold a fractional
     * factor such as 0.5.
     */
    public static final String COL_NAME_RESOLUTIONFACTOR = "X_resolutionFactor";

    /**
     * Property name for accessing the property "terminalNumber" on this AT Interface. Note that through the interface
     * there _always_ is access to the physical table column named: X_terminalNumber_I
     */
    public static final String PROP_NAME_TERMINALNUMBER = "terminalNumber";

    /**
     * The SQL column name (and property name) for accessing the property terminalNumber_I on this AT Interface. This
     * can only be used for raw SQL statements.
     */
    public static final String SQL_COL_NAME_TERMINALNUMBER = "X_terminalNumber_I";
    /**
     * terminalNumber, comPort, remotePort and resolutionFactor are the Long properties here. They
     * are the only ones whose filters offer ordering tests.
     */
    public static final String COL_NAME_TERMINALNUMBER = "X_terminalNumber";

    /**
     * Returns the value of the canAdjust property
     */
    Boolean getCanAdjust();

    /**
     * Sets the value of the canAdjust property
     */
    void setCanAdjust(Boolean canAdjust);

    /**
     * Returns the value of the canCalibrate property
     */
    Boolean getCanCalibrate();

    /**
     * Sets the value of the canCalibrate property
     */
    void setCanCalibrate(Boolean canCalibrate);

    /**
     * Returns the value of the canId property
     */
    Boolean getCanId();

    /**
     * Sets the value of the canId property
     */
    void setCanId(Boolean canId);

    /**
     * Returns the value of the canLockKeys property
     */
    Boolean getCanLockKeys();

    /**
     * Sets the value of the canLockKeys property
     */
    void setCanLockKeys(Boolean canLockKeys);

    /**
     * Returns the value of the canManSetDefTare property
     */
    Boolean getCanManSetDefTare();

    /**
     * Sets the value of the canManSetDefTare property
     */
    void setCanManSetDefTare(Boolean canManSetDefTare);

    /**
     * Returns the value of the canNominalValue property
     */
    Boolean getCanNominalValue();

    /**
     * Sets the value of the canNominalValue property
     */
    void setCanNominalValue(Boolean canNominalValue);

    /**
     * Returns the value of the canTare property
     */
    Boolean getCanTare();

    /**
     * Sets the value of the canTare property
     */
    void setCanTare(Boolean canTare);

    /**
     * Returns the value of the canWeigh property
     */
    Boolean getCanWeigh();

    /**
     * Sets the value of the canWeigh property
     */
    void setCanWeigh(Boolean canWeigh);

    /**
     * Returns the value of the canZero property
     */
    Boolean getCanZero();

    /**
     * Sets the value of the canZero property
     */
    void setCanZero(Boolean canZero);

    /**
     * Returns the value of the comPort property
     */
    Long getComPort();

    /**
     * Sets the value of the comPort property
     */
    void setComPort(Long comPort);

    /**
     * Returns the value of the driver property
     */
    String getDriver();

    /**
     * Sets the value of the driver property
     */
    void setDriver(String driver);

    /**
     * Returns the value of the isManual property
     */
    Boolean getIsManual();

    /**
     * Sets the value of the isManual property
     */
    void setIsManual(Boolean isManual);

    /**
     * Returns the value of the locale property
     */
    String getLocale();

    /**
     * Sets the value of the locale property
     */
    void setLocale(String locale);

    /**
     * Returns the value of the lockKeys property
     */
    Boolean getLockKeys();

    /**
     * Sets the value of the lockKeys property
     */
    void setLockKeys(Boolean lockKeys);

    /**
     * Returns the value of the protocol property
     */
    String getProtocol();

    /**
     * Sets the value of the protocol property
     */
    void setProtocol(String protocol);

    /**
     * Returns the value of the remoteIP property
     */
    String getRemoteIP();

    /**
     * Sets the value of the remoteIP property
     */
    void setRemoteIP(String remoteIP);

    /**
     * Returns the value of the remotePort property
     */
    Long getRemotePort();

    /**
     * Sets the value of the remotePort property
     */
    void setRemotePort(Long remotePort);

    /**
     * Returns the value of the resolutionFactor property
     */
    Long getResolutionFactor();

    /**
     * Sets the value of the resolutionFactor property
     */
    void setResolutionFactor(Long resolutionFactor);

    /**
     * Returns the value of the terminalNumber property
     */
    Long getTerminalNumber();

    /**
     * Sets the value of the terminalNumber property
     */
    void setTerminalNumber(Long terminalNumber);

}
