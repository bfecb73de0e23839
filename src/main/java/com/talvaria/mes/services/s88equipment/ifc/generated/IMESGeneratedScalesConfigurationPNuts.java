/*
 * Declares script-facing getters and setters for a scales configuration record. Each getter takes
 * no argument, each setter takes one boxed value, and every method answers with a Response
 * wrapper. The stored attributes are capability flags, a manual flag, a lock-keys flag, serial and
 * remote connection settings, and driver, locale and protocol text.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * IsManual can be read and written here, but the matching filter interface declares no condition
 * for it.
 */
public interface IMESGeneratedScalesConfigurationPNuts extends IMESATObjectPNuts
{
	// get methods
	Response getCanAdjust();

	Response getCanCalibrate();

	Response getCanId();

	Response getCanLockKeys();
	
	Response getCanManSetDefTare();

	Response getCanNominalValue();
	
	Response getCanTare();

	Response getCanWeigh();
	
	Response getCanZero();

	/**
	 * IsManual is a flag stored apart from the capability flags and, unlike them, has no Can
	 * prefix.
	 */
	Response getIsManual();
	
	Response getLockKeys();

	Response getComPort();
	Response getRemotePort();
	
	Response getResolutionFactor();

	Response getTerminalNumber();

	Response getDriver();
	Response getLocale();
	Response getProtocol();
	Response getRemoteIP();
	

	
	// set methods
	Response setCanAdjust(Boolean canAdjust);

	Response setCanCalibrate(Boolean canCalibrate);

	Response setCanId(Boolean canId);

	Response setCanLockKeys(Boolean canLockKeys);

	Response setCanManSetDefTare(Boolean canManSetDefTare);

	Response setCanNominalValue(Boolean canNominalValue);

	Response setCanTare(Boolean canTare);

	Response setCanWeigh(Boolean canWeigh);

	Response setCanZero(Boolean canZero);

	Response setComPort(Long pComPort);

	Response setDriver(String pDriver);

	Response setIsManual(Boolean pIsManual);

	Response setLocale(String pLocale);

	Response setLockKeys(Boolean newVal);

	Response setProtocol(String pProtocol);

	Response setRemoteIP(String newVal);

	Response setRemotePort(Long newVal);

	Response setResolutionFactor(Long newVal);

	Response setTerminalNumber(Long pTerminalNumber);

}
