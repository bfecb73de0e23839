/*
 * Declares an equipment property whose value is an IMESScalesConfiguration and which exposes its
 * settings as separate accessors. Capability flags and switches are boxed Boolean, port, terminal
 * and resolution factor settings are boxed Long, and driver, locale, protocol and remote address
 * are String, so each setting can hold null. Two setup methods are named for use on creation, and
 * getScalesConfiguration returns the configuration object itself.
 */
package com.talvaria.mes.services.s88equipment.ifc;

public interface IMESScalesConfigurationProperty extends IChangeHistoryCreatingEquipmentProperty<IMESScalesConfiguration> {
    Boolean getCanAdjust();

    void setCanAdjust(Boolean value);

    Boolean getCanCalibrate();

    void setCanCalibrate(Boolean value);

    Boolean getCanId();

    void setCanId(Boolean value);

    Boolean getCanLockKeys();

    void setCanLockKeys(Boolean value);

    Boolean getCanManSetDefTare();

    void setCanManSetDefTare(Boolean value);

    Boolean getCanNominalValue();

    void setCanNominalValue(Boolean value);

    Boolean getCanTare();

    void setCanTare(Boolean value);

    Boolean getCanWeigh();

    void setCanWeigh(Boolean value);

    Boolean getCanZero();

    void setCanZero(Boolean value);

    Long getComPort();

    void setComPort(Long comPort);

    String getDriver();

    void setDriver(String driver);

    Boolean getIsManual();

    void setIsManual(Boolean value);

    String getLocale();

    void setLocale(String locale);

    Boolean getLockKeys();

    void setLockKeys(Boolean value);

    String getProtocol();

    void setProtocol(String protocol);

    String getRemoteIP();

    void setRemoteIP(String remoteIP);

    Long getRemotePort();

    void setRemotePort(Long remotePort);

    Long getResolutionFactor();

    void setResolutionFactor(Long resolutionFactor);

    Long getTerminal();

    void setTerminal(Long terminal);

    void setupFeatureFlagsOnCreate();

    void setupInvisibleAttributessOnCreate();

    IMESScalesConfiguration getScalesConfiguration();

    /**
     * A class nested in an interface is implicitly public and static; this one only holds a
     * protocol name constant, and its public no-argument constructor allows instances although it
     * has no state.
     */
    public static class ScaleProtocol {
        /**
         * getProtocol returns a plain String, so comparing it with this constant needs equals
         * rather than reference comparison.
         */
        public static final String SERIAL = "Serial";

        public ScaleProtocol() {
        }
    }
}
