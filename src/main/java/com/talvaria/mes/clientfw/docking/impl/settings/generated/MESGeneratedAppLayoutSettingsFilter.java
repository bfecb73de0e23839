package com.talvaria.mes.clientfw.docking.impl.settings.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESAppLayoutSettings;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESAppLayoutSettingsFilter;
import com.talvaria.mes.clientfw.docking.ifc.settings.generated.IMESGeneratedAppLayoutSettingsFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * MES Web Applicator Client
 * @pom.persistent-class is-filter="true" generate="false"
 */
public abstract class MESGeneratedAppLayoutSettingsFilter extends MESATObjectFilter implements IMESGeneratedAppLayoutSettingsFilter {
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
    /**
     * Must equal MESGeneratedAppLayoutSettings.getATDefinitionName().
     */
    protected static final String ATDEFINITION_NAME = "X_AppLayoutSettings";

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter#MESATObjectFilter(com.datasweep.compatibility.client.Server, java.lang.String)
     */
    public MESGeneratedAppLayoutSettingsFilter(final Server server) {
        // Every filter is bound to the X_AppLayoutSettings table; only the server varies.
        super(server, ATDEFINITION_NAME);
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter#MESATObjectFilter()
     */
    public MESGeneratedAppLayoutSettingsFilter() {
        // The no-argument form binds to the server held in PCContext.
        this(PCContext.getServerImpl());
    }

    /**
     * Method defined to return the objects that match the filter.
     */
    public List<IMESAppLayoutSettings> getFilteredObjects() {
        // Each matching row is returned as an IMESAppLayoutSettings instance.
        return MESATObject.getFilteredMESATObjectList(this, IMESAppLayoutSettings.class);
    }

    /**
     * Filter on the clientPerspective attribute (string column 'X_clientPerspective') containing the specified value.
     * <p>
     * This corresponds to a <code>LIKE</code> type search on the column specified by <code>'%value%'</code>. This search type will not use any index there may be defined on those columns, and can therefore become slow if used on large
     * attribute tables.
     */

    public IMESAppLayoutSettingsFilter forClientPerspectiveContaining(final String value) throws DatasweepException {
        // The result is cast to IMESAppLayoutSettingsFilter. This class does not implement that
        // interface itself, so the cast relies on the concrete subclass, e.g.
        // MESAppLayoutSettingsFilter. The same applies to every criterion method here.
        return (IMESAppLayoutSettingsFilter) this.forColumnNameContaining("X_clientPerspective", value);
    }

    /**
     * Filter on the clientPerspective attribute (string column 'X_clientPerspective') equal to the specified value.
     * <p>
     * This corresponds to a <code>=</code> type search on the column.
     */

    public IMESAppLayoutSettingsFilter forClientPerspectiveEqualTo(final String value) throws DatasweepException {
        // forSessionEqualTo uses this exact match. A null perspective is passed through unchanged.
        return (IMESAppLayoutSettingsFilter) this.forColumnNameEqualTo("X_clientPerspective", value);
    }

    /**
     * Filter on the clientPerspective attribute (string column 'X_clientPerspective') not equal to the specified value.
     * <p>
     * This corresponds to a <code>&lt;&gt;</code> type search on the column.
     */

    public IMESAppLayoutSettingsFilter forClientPerspectiveNotEqualTo(final String value) throws DatasweepException {
        return (IMESAppLayoutSettingsFilter) this.forColumnNameNotEqualTo("X_clientPerspective", value);
    }

    /**
     * Filter on the clientPerspective attribute (string column 'X_clientPerspective') starting with the specified value.
     * <p>
     * This corresponds to a <code>LIKE</code> type search on the column specified by <code>'value%'</code>. This search type can use any index there may be defined on the column.
     */

    public IMESAppLayoutSettingsFilter forClientPerspectiveStartingWith(final String value) throws DatasweepException {
        return (IMESAppLayoutSettingsFilter) this.forColumnNameStartingWith("X_clientPerspective", value);
    }

    /**
     * Filter on the clientType attribute (long column 'X_clientType') equal to the specified value.
     * <p>
     * This corresponds to a <code>=</code> type search on the column.
     */

    public IMESAppLayoutSettingsFilter forClientTypeEqualTo(final Long value) throws DatasweepException {
        // Compares the stored Long, so pass IMESChoiceElement.getValue(), not the meaning.
        return (IMESAppLayoutSettingsFilter) this.forColumnNameEqualTo("X_clientType", value);
    }

    /**
     * Filter on the clientType attribute (long column 'X_clientType') greater than or equal to the specified value.
     * <p>
     * This corresponds to a <code>&gt;=</code> type search on the column.
     */

    public IMESAppLayoutSettingsFilter forClientTypeGreaterThanOrEqualTo(final Long value) throws DatasweepException {
        // Combined with forClientTypeLessThan this gives a half-open range, e.g. 10 and 20 select
        // the values 10 through 19, provided the criteria are combined with AND.
        return (IMESAppLayoutSettingsFilter) this.forColumnNameGreaterThanOrEqualTo("X_clientType", value);
    }

    /**
     * Filter on the clientType attribute (long column 'X_clientType') less than the specified value.
     * <p>
     * This corresponds to a <code>&lt;</code> type search on the column.
     */

    public IMESAppLayoutSettingsFilter forClientTypeLessThan(final Long value) throws DatasweepException {
        // The bound itself is excluded: a limit of 20 keeps only values below 20.
        return (IMESAppLayoutSettingsFilter) this.forColumnNameLessThan("X_clientType", value);
    }

    /**
     * Filter on the clientType attribute (long column 'X_clientType') not equal to the specified value.
     * <p>
     * This corresponds to a <code>&lt;&gt;</code> type search on the column.
     */

    public IMESAppLayoutSettingsFilter forClientTypeNotEqualTo(final Long value) throws DatasweepException {
        return (IMESAppLayoutSettingsFilter) this.forColumnNameNotEqualTo("X_clientType", value);
    }

    /**
     * Filter on the settingsData attribute (binary column 'X_settingsData') equal to the specified value.
     * <p>
     * This corresponds to a <code>=</code> type search on the column.
     */

    public IMESAppLayoutSettingsFilter forSettingsDataEqualTo(final byte[] value) throws DatasweepException {
        // Compares the whole binary column against the given array.
        return (IMESAppLayoutSettingsFilter) this.forColumnNameEqualTo("X_settingsData", value);
    }

    /**
     * Filter on the settingsData attribute (binary column 'X_settingsData') not equal to the specified value.
     * <p>
     * This corresponds to a <code>&lt;&gt;</code> type search on the column.
     */

    public IMESAppLayoutSettingsFilter forSettingsDataNotEqualTo(final byte[] value) throws DatasweepException {
        return (IMESAppLayoutSettingsFilter) this.forColumnNameNotEqualTo("X_settingsData", value);
    }

    /**
     * Filter on the settingsType attribute (string column 'X_settingsType') containing the specified value.
     * <p>
     * This corresponds to a <code>LIKE</code> type search on the column specified by <code>'%value%'</code>. This search type will not use any index there may be defined on those columns, and can therefore become slow if used on large
     * attribute tables.
     */

    public IMESAppLayoutSettingsFilter forSettingsTypeContaining(final String value) throws DatasweepException {
        return (IMESAppLayoutSettingsFilter) this.forColumnNameContaining("X_settingsType", value);
    }

    /**
     * Filter on the settingsType attribute (string column 'X_settingsType') equal to the specified value.
     * <p>
     * This corresponds to a <code>=</code> type search on the column.
     */

    public IMESAppLayoutSettingsFilter forSettingsTypeEqualTo(final String value) throws DatasweepException {
        // Settings types are stored as enum constant names, so pass EnumLayoutSettingsType.name().
        return (IMESAppLayoutSettingsFilter) this.forColumnNameEqualTo("X_settingsType", value);
    }

    /**
     * Filter on the settingsType attribute (string column 'X_settingsType') not equal to the specified value.
     * <p>
     * This corresponds to a <code>&lt;&gt;</code> type search on the column.
     */

    public IMESAppLayoutSettingsFilter forSettingsTypeNotEqualTo(final String value) throws DatasweepException {
        // Settings types are stored as enum constant names, so pass EnumLayoutSettingsType.name().
        return (IMESAppLayoutSettingsFilter) this.forColumnNameNotEqualTo("X_settingsType", value);
    }

    /**
     * Filter on the settingsType attribute (string column 'X_settingsType') starting with the specified value.
     * <p>
     * This corresponds to a <code>LIKE</code> type search on the column specified by <code>'value%'</code>. This search type can use any index there may be defined on the column.
     */

    public IMESAppLayoutSettingsFilter forSettingsTypeStartingWith(final String value) throws DatasweepException {
        return (IMESAppLayoutSettingsFilter) this.forColumnNameStartingWith("X_settingsType", value);
    }

    /**
     * Filter on the user object reference attribute (numeric reference column 'X_user') equal to the specified value.
     */

    public IMESAppLayoutSettingsFilter forUserEqualTo(final User value) throws DatasweepException {
        // Matches on the reference column X_user, the same column used for sorting and for the
        // user name sub filter.
        return (IMESAppLayoutSettingsFilter) this.forColumnNameEqualTo("X_user", value);
    }

    /**
     * Filter on the user object reference attribute (numeric reference column 'X_user') not equal to the specified value.
     */

    public IMESAppLayoutSettingsFilter forUserNotEqualTo(final User value) throws DatasweepException {
        // Matches on the reference column X_user; rows referring to any other user are kept.
        return (IMESAppLayoutSettingsFilter) this.forColumnNameNotEqualTo("X_user", value);
    }

}
