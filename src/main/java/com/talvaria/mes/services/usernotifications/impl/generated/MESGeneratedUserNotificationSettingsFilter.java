/*
 * Builds queries over rows of the "X_UserNotificationSettings" AT definition. Each for... method
 * pairs one X_-prefixed column with a comparison and hands both to the matching forColumnName...
 * method of MESATObjectFilter. It casts the result to IMESUserNotificationSettingsFilter, so
 * callers keep the interface type. getFilteredObjects turns the configured filter into a list of
 * IMESUserNotificationSettings through MESATObject. The column names must match those that
 * MESGeneratedUserNotificationSettings reads and writes.
 */
package com.talvaria.mes.services.usernotifications.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationSettings;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationSettingsFilter;
import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotificationSettingsFilter;

import java.util.List;

/**
 * Filter for MES user notification settings.
 */
public abstract class MESGeneratedUserNotificationSettingsFilter extends MESATObjectFilter implements
        IMESGeneratedUserNotificationSettingsFilter {

    /**
     * The value is fixed for serialization compatibility. "hiding" is suppressed because a
     * superclass declares the same field name.
     */
    @SuppressWarnings("hiding")
    private static final long serialVersionUID = 1L;

    /**
     * This goes to the superclass constructor to tie the filter to the definition named by
     * MESGeneratedUserNotificationSettings.getATDefinitionName.
     */
    protected static final String ATDEFINITION_NAME = "X_UserNotificationSettings";

    /*
     * Constructors
     */

    public MESGeneratedUserNotificationSettingsFilter(Server datasweepServer) {
        super(datasweepServer, ATDEFINITION_NAME);
    }

    /**
     * The server is resolved from PCContext once, when the filter is built.
     */
    public MESGeneratedUserNotificationSettingsFilter() {
        this(PCContext.getServerImpl());
    }

    /*
     * Public methods
     */
    @Override
    public List<IMESUserNotificationSettings> getFilteredObjects() {
        // The class argument types the returned list as IMESUserNotificationSettings.
        return MESATObject.getFilteredMESATObjectList(this, IMESUserNotificationSettings.class);
    }

    @Override
    public IMESUserNotificationSettingsFilter forDeviceIdentifierContaining(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameContaining(
                "X_deviceIdentifier", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forDeviceIdentifierEqualTo(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameEqualTo(
                "X_deviceIdentifier", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forDeviceIdentifierNotEqualTo(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameNotEqualTo(
                "X_deviceIdentifier", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forDeviceIdentifierStartingWith(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameStartingWith(
                "X_deviceIdentifier", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forHideMarkerEqualTo(Boolean value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameEqualTo(
                "X_hideMarker", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forHideMarkerNotEqualTo(Boolean value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameNotEqualTo(
                "X_hideMarker", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forIdentifierContaining(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameContaining(
                "X_identifier", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forIdentifierEqualTo(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameEqualTo(
                "X_identifier", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forIdentifierNotEqualTo(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameNotEqualTo(
                "X_identifier", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forIdentifierStartingWith(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameStartingWith(
                "X_identifier", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forOrderNameContaining(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameContaining(
                "X_orderName", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forOrderNameEqualTo(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameEqualTo(
                "X_orderName", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forOrderNameNotEqualTo(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameNotEqualTo(
                "X_orderName", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forOrderNameStartingWith(String value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameStartingWith(
                "X_orderName", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forPinnedEqualTo(Boolean value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameEqualTo(
                "X_pinned", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forPinnedNotEqualTo(Boolean value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameNotEqualTo(
                "X_pinned", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forReadMarkerEqualTo(Boolean value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameEqualTo(
                "X_readMarker", value);
    }

    @Override
    public IMESUserNotificationSettingsFilter forReadMarkerNotEqualTo(Boolean value) throws DatasweepException {
        return (IMESUserNotificationSettingsFilter) forColumnNameNotEqualTo(
                "X_readMarker", value);
    }

}
