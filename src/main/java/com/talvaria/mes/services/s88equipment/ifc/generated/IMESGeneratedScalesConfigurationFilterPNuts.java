/*
 * Declares a script-facing query filter over scales configuration records. Each for... method adds
 * one condition on a single stored attribute, and getFilteredObjects returns the records that
 * match. Flag attributes take equal or not-equal tests. Numeric attributes also get a
 * greater-or-equal and a less-than bound. Text attributes also get contains and starts-with
 * matches. Every method returns a Response wrapper rather than the filter itself, so conditions
 * are added one call at a time instead of being chained.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * The object-filter methods inherited from the parent interface are available on this filter as
 * well.
 */
public interface IMESGeneratedScalesConfigurationFilterPNuts extends IMESATObjectFilterPNuts 
{
	/**
	 * The capability flags from here through CanZero each take a boxed Boolean, and each flag has
	 * only an equal test and a not-equal test.
	 */
	Response forCanAdjustEqualTo(Boolean isCanAdjust);

	Response forCanAdjustNotEqualTo(Boolean isCanAdjust);

	Response forCanCalibrateEqualTo(Boolean isCanCalibrate);

	Response forCanCalibrateNotEqualTo(Boolean isCanCalibrate);

	Response forCanIdEqualTo(Boolean isCanId);

	Response forCanIdNotEqualTo(Boolean isCanId);

	Response forCanLockKeysEqualTo(Boolean isCanLockKeys);

	Response forCanLockKeysNotEqualTo(Boolean isCanLockKeys);

	Response forCanManSetDefTareEqualTo(Boolean isCanManSetDefTare);

	Response forCanManSetDefTareNotEqualTo(Boolean isCanManSetDefTare);

	Response forCanNominalValueEqualTo(Boolean isCanNominalValue);

	Response forCanNominalValueNotEqualTo(Boolean isCanNominalValue);

	Response forCanTareEqualTo(Boolean isCanTare);

	Response forCanTareNotEqualTo(Boolean isCanTare);

	Response forCanWeighEqualTo(Boolean isCanWeigh);

	Response forCanWeighNotEqualTo(Boolean isCanWeigh);

	Response forCanZeroEqualTo(Boolean isCanZero);

	Response forCanZeroNotEqualTo(Boolean isCanZero);

	/**
	 * Each numeric attribute has a lower bound named or-equal and an upper bound named less-than.
	 * For example, a lower bound of 1 combined with an upper bound of 5 describes ports 1 through
	 * 4, if both conditions apply together.
	 */
	Response forComPortEqualTo(Long aComPort);

	Response forComPortGreaterThanOrEqualTo(Long aComPort);

	Response forComPortLessThan(Long aComPort);

	Response forComPortNotEqualTo(Long aComPort);

	/**
	 * Containing matches the value anywhere in the text, while StartingWith matches only a prefix.
	 */
	Response forDriverContaining(String aDriver);

	Response forDriverEqualTo(String aDriver);

	Response forDriverNotEqualTo(String aDriver);

	Response forDriverStartingWith(String aDriver);

	Response forLocaleContaining(String aLocale);

	Response forLocaleEqualTo(String aLocale);

	Response forLocaleNotEqualTo(String aLocale);

	Response forLocaleStartingWith(String aLocale);

	/**
	 * LockKeys is a separate attribute from the CanLockKeys capability flag above, and each has
	 * its own pair of conditions.
	 */
	Response forLockKeysEqualTo(Boolean aIsLockKeys);

	Response forLockKeysNotEqualTo(Boolean aIsLockKeys);

	Response forProtocolContaining(String aProtocol);

	Response forProtocolEqualTo(String aProtocol);

	Response forProtocolNotEqualTo(String aProtocol);

	Response forProtocolStartingWith(String aProtocol);

	Response forRemoteIPContaining(String aRemoteIP);

	Response forRemoteIPEqualTo(String aRemoteIP);

	Response forRemoteIPNotEqualTo(String aRemoteIP);

	Response forRemoteIPStartingWith(String aRemoteIP);

	Response forRemotePortEqualTo(Long aRemotePort);

	Response forRemotePortGreaterThanOrEqualTo(Long aRemotePort);

	Response forRemotePortLessThan(Long aRemotePort);

	Response forRemotePortNotEqualTo(Long aRemotePort);

	Response forResolutionFactorEqualTo(Long aResolutionFactor);

	Response forResolutionFactorGreaterThanOrEqualTo(Long aResolutionFactor);

	Response forResolutionFactorLessThan(Long aResolutionFactor);

	Response forResolutionFactorNotEqualTo(Long aResolutionFactor);

	Response forTerminalNumberEqualTo(Long aTerminalNumber);

	Response forTerminalNumberGreaterThanOrEqualTo(Long aTerminalNumber);

	Response forTerminalNumberLessThan(Long aTerminalNumber);

	Response forTerminalNumberNotEqualTo(Long aTerminalNumber);

	/**
	 * Returns the records matching the conditions added through the for... methods, wrapped in a
	 * Response.
	 */
	Response getFilteredObjects();

}
