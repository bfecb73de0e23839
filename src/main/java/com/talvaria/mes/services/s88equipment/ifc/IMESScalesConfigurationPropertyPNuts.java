/*
 * Response-returning form of IMESScalesConfigurationProperty, extending the PNuts change history
 * property interface. Every getter and setter of the plain interface is repeated with the same
 * Boolean, Long and String parameter types, together with the two setup methods and
 * getScalesConfiguration. Setters and setup methods return a Response instead of void, and the
 * getters are grouped by type rather than paired with their setters.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;

public interface IMESScalesConfigurationPropertyPNuts extends IChangeHistoryCreatingEquipmentPropertyPNuts {

    Response getScalesConfiguration();

    Response getCanAdjust();

    Response getCanCalibrate();

    Response getCanId();

    Response getCanLockKeys();

    Response getCanManSetDefTare();

    Response getCanNominalValue();

    Response getCanTare();

    Response getCanWeigh();

    Response getCanZero();

    Response getIsManual();

    Response getLockKeys();

    Response getComPort();

    Response getRemotePort();

    Response getResolutionFactor();

    Response getTerminal();

    Response getDriver();

    Response getLocale();

    Response getProtocol();

    Response getRemoteIP();

    /**
     * Setters keep the boxed parameter types of the plain interface, so null remains a valid
     * argument at the type level.
     */
    Response setCanAdjust(Boolean value);

    Response setCanCalibrate(Boolean value);

    Response setCanId(Boolean value);

    Response setCanLockKeys(Boolean value);

    Response setCanManSetDefTare(Boolean value);

    Response setCanNominalValue(Boolean value);

    Response setCanTare(Boolean value);

    Response setCanWeigh(Boolean value);

    Response setCanZero(Boolean value);

    Response setComPort(Long comPort);

    Response setDriver(String driver);

    Response setIsManual(Boolean value);

    Response setLocale(String locale);

    Response setLockKeys(Boolean value);

    Response setProtocol(String protocol);

    Response setRemoteIP(String remoteIP);

    Response setRemotePort(Long remotePort);

    Response setResolutionFactor(Long resolutionFactor);

    Response setTerminal(Long terminal);

    Response setupFeatureFlagsOnCreate();

    Response setupInvisibleAttributessOnCreate();

}
