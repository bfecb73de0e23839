package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationFilter;

import java.util.List;

public interface IMESGeneratedScalesConfigurationFilter extends IMESATObjectFilter
{
	/** Get the filtered objects from the filter */
	public List<IMESScalesConfiguration> getFilteredObjects();

	/** Get filter for objects for which property canAdjust equals the specified value. */
    public IMESScalesConfigurationFilter forCanAdjustEqualTo(Boolean canAdjust) throws DatasweepException;

	/** Get filter for objects for which property canAdjust does not equal the specified value. */
    public IMESScalesConfigurationFilter forCanAdjustNotEqualTo(Boolean canAdjust) throws DatasweepException;

	/** Get filter for objects for which property canCalibrate equals the specified value. */
    public IMESScalesConfigurationFilter forCanCalibrateEqualTo(Boolean canCalibrate) throws DatasweepException;

	/** Get filter for objects for which property canCalibrate does not equal the specified value. */
    public IMESScalesConfigurationFilter forCanCalibrateNotEqualTo(Boolean canCalibrate) throws DatasweepException;

	/** Get filter for objects for which property canId equals the specified value. */
    public IMESScalesConfigurationFilter forCanIdEqualTo(Boolean canId) throws DatasweepException;

	/** Get filter for objects for which property canId does not equal the specified value. */
    public IMESScalesConfigurationFilter forCanIdNotEqualTo(Boolean canId) throws DatasweepException;

	/** Get filter for objects for which property canLockKeys equals the specified value. */
    public IMESScalesConfigurationFilter forCanLockKeysEqualTo(Boolean canLockKeys) throws DatasweepException;

	/** Get filter for objects for which property canLockKeys does not equal the specified value. */
    public IMESScalesConfigurationFilter forCanLockKeysNotEqualTo(Boolean canLockKeys) throws DatasweepException;

	/** Get filter for objects for which property canManSetDefTare equals the specified value. */
    public IMESScalesConfigurationFilter forCanManSetDefTareEqualTo(Boolean canManSetDefTare) throws DatasweepException;

	/** Get filter for objects for which property canManSetDefTare does not equal the specified value. */
    public IMESScalesConfigurationFilter forCanManSetDefTareNotEqualTo(Boolean canManSetDefTare) throws DatasweepException;

	/** Get filter for objects for which property canNominalValue equals the specified value. */
    public IMESScalesConfigurationFilter forCanNominalValueEqualTo(Boolean canNominalValue) throws DatasweepException;

	/** Get filter for objects for which property canNominalValue does not equal the specified value. */
    public IMESScalesConfigurationFilter forCanNominalValueNotEqualTo(Boolean canNominalValue) throws DatasweepException;

	/** Get filter for objects for which property canTare equals the specified value. */
    public IMESScalesConfigurationFilter forCanTareEqualTo(Boolean canTare) throws DatasweepException;

	/** Get filter for objects for which property canTare does not equal the specified value. */
    public IMESScalesConfigurationFilter forCanTareNotEqualTo(Boolean canTare) throws DatasweepException;

	/** Get filter for objects for which property canWeigh equals the specified value. */
    public IMESScalesConfigurationFilter forCanWeighEqualTo(Boolean canWeigh) throws DatasweepException;

	/** Get filter for objects for which property canWeigh does not equal the specified value. */
    public IMESScalesConfigurationFilter forCanWeighNotEqualTo(Boolean canWeigh) throws DatasweepException;

	/** Get filter for objects for which property canZero equals the specified value. */
    public IMESScalesConfigurationFilter forCanZeroEqualTo(Boolean canZero) throws DatasweepException;

	/** Get filter for objects for which property canZero does not equal the specified value. */
    public IMESScalesConfigurationFilter forCanZeroNotEqualTo(Boolean canZero) throws DatasweepException;

	/** Get filter for objects for which property comPort equals the specified value. */
    public IMESScalesConfigurationFilter forComPortEqualTo(Long comPort) throws DatasweepException;

	/** Get filter for objects for which property comPort is greater than or equal to the specified value. */
    public IMESScalesConfigurationFilter forComPortGreaterThanOrEqualTo(Long comPort) throws DatasweepException;

	/** Get filter for objects for which property comPort is less than the specified value. */
    public IMESScalesConfigurationFilter forComPortLessThan(Long comPort) throws DatasweepException;

	/** Get filter for objects for which property comPort does not equal the specified value. */
    public IMESScalesConfigurationFilter forComPortNotEqualTo(Long comPort) throws DatasweepException;

	/** Get filter for objects for which property driver contains the specified value. */
    public IMESScalesConfigurationFilter forDriverContaining(String driver) throws DatasweepException;

	/** Get filter for objects for which property driver equals the specified value. */
    public IMESScalesConfigurationFilter forDriverEqualTo(String driver) throws DatasweepException;

	/** Get filter for objects for which property driver does not equal the specified value. */
    public IMESScalesConfigurationFilter forDriverNotEqualTo(String driver) throws DatasweepException;

	/** Get filter for objects for which property driver starts with the specified value. */
    public IMESScalesConfigurationFilter forDriverStartingWith(String driver) throws DatasweepException;

	/** Get filter for objects for which property locale contains the specified value. */
    public IMESScalesConfigurationFilter forLocaleContaining(String locale) throws DatasweepException;

	/** Get filter for objects for which property locale equals the specified value. */
    public IMESScalesConfigurationFilter forLocaleEqualTo(String locale) throws DatasweepException;

	/** Get filter for objects for which property locale does not equal the specified value. */
    public IMESScalesConfigurationFilter forLocaleNotEqualTo(String locale) throws DatasweepException;

	/** Get filter for objects for which property locale starts with the specified value. */
    public IMESScalesConfigurationFilter forLocaleStartingWith(String locale) throws DatasweepException;

	/** Get filter for objects for which property lockKeys equals the specified value. */
    public IMESScalesConfigurationFilter forLockKeysEqualTo(Boolean lockKeys) throws DatasweepException;

	/** Get filter for objects for which property lockKeys does not equal the specified value. */
    public IMESScalesConfigurationFilter forLockKeysNotEqualTo(Boolean lockKeys) throws DatasweepException;

	/** Get filter for objects for which property protocol contains the specified value. */
    public IMESScalesConfigurationFilter forProtocolContaining(String protocol) throws DatasweepException;

	/** Get filter for objects for which property protocol equals the specified value. */
    public IMESScalesConfigurationFilter forProtocolEqualTo(String protocol) throws DatasweepException;

	/** Get filter for objects for which property protocol does not equal the specified value. */
    public IMESScalesConfigurationFilter forProtocolNotEqualTo(String protocol) throws DatasweepException;

	/** Get filter for objects for which property protocol starts with the specified value. */
    public IMESScalesConfigurationFilter forProtocolStartingWith(String protocol) throws DatasweepException;

	/** Get filter for objects for which property remoteIP contains the specified value. */
    public IMESScalesConfigurationFilter forRemoteIPContaining(String remoteIP) throws DatasweepException;

	/** Get filter for objects for which property remoteIP equals the specified value. */
    public IMESScalesConfigurationFilter forRemoteIPEqualTo(String remoteIP) throws DatasweepException;

	/** Get filter for objects for which property remoteIP does not equal the specified value. */
    public IMESScalesConfigurationFilter forRemoteIPNotEqualTo(String remoteIP) throws DatasweepException;

	/** Get filter for objects for which property remoteIP starts with the specified value. */
    public IMESScalesConfigurationFilter forRemoteIPStartingWith(String remoteIP) throws DatasweepException;

	/** Get filter for objects for which property remotePort equals the specified value. */
    public IMESScalesConfigurationFilter forRemotePortEqualTo(Long remotePort) throws DatasweepException;

	/** Get filter for objects for which property remotePort is greater than or equal to the specified value. */
    public IMESScalesConfigurationFilter forRemotePortGreaterThanOrEqualTo(Long remotePort) throws DatasweepException;

	/** Get filter for objects for which property remotePort is less than the specified value. */
    public IMESScalesConfigurationFilter forRemotePortLessThan(Long remotePort) throws DatasweepException;

	/** Get filter for objects for which property remotePort does not equal the specified value. */
    public IMESScalesConfigurationFilter forRemotePortNotEqualTo(Long remotePort) throws DatasweepException;

	/** Get filter for objects for which property resolutionFactor equals the specified value. */
    public IMESScalesConfigurationFilter forResolutionFactorEqualTo(Long resolutionFactor) throws DatasweepException;

	/** Get filter for objects for which property resolutionFactor is greater than or equal to the specified value. */
    public IMESScalesConfigurationFilter forResolutionFactorGreaterThanOrEqualTo(Long resolutionFactor) throws DatasweepException;

	/** Get filter for objects for which property resolutionFactor is less than the specified value. */
    public IMESScalesConfigurationFilter forResolutionFactorLessThan(Long resolutionFactor) throws DatasweepException;

	/** Get filter for objects for which property resolutionFactor does not equal the specified value. */
    public IMESScalesConfigurationFilter forResolutionFactorNotEqualTo(Long resolutionFactor) throws DatasweepException;

	/** Get filter for objects for which property terminalNumber equals the specified value. */
    public IMESScalesConfigurationFilter forTerminalNumberEqualTo(Long terminalNumber) throws DatasweepException;

	/** Get filter for objects for which property terminalNumber is greater than or equal to the specified value. */
    public IMESScalesConfigurationFilter forTerminalNumberGreaterThanOrEqualTo(Long terminalNumber) throws DatasweepException;

	/** Get filter for objects for which property terminalNumber is less than the specified value. */
    public IMESScalesConfigurationFilter forTerminalNumberLessThan(Long terminalNumber) throws DatasweepException;

	/** Get filter for objects for which property terminalNumber does not equal the specified value. */
    public IMESScalesConfigurationFilter forTerminalNumberNotEqualTo(Long terminalNumber) throws DatasweepException;

}
