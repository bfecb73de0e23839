package com.talvaria.mes.clientfw.docking.impl.settings;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.docking.ifc.settings.EnumLayoutSettingsType;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESAppLayoutSettings;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESAppLayoutSettingsFilter;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESApplicationLayoutSettingsService;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * <p><b>MES Web Applicator Client</b></p>
 *
 * Implementation of the application layout settings service.
 * 
 */
public class MESApplicationLayoutSettingsService implements IMESApplicationLayoutSettingsService {
    /**
     * Logger
     */
    private static final Log LOGGER = LogFactory.getLog(MESApplicationLayoutSettingsService.class);

    /**
     * Looks up the stored layout settings for the given user, client type, perspective and settings type.
     * 
     * @return the first matching settings, or null if none exist
     */
    private IMESAppLayoutSettings getSettingsForSession(final User forUser, final PharmaSuiteClientType forClientType, final String perspectiveID,
            final EnumLayoutSettingsType forSettingsType) {
        // The identifier is used only in log messages; the query below uses the raw arguments. A
        // null user fails here, before any query runs.
        final String sessionId = this.buildIdentifier(forUser, forClientType, perspectiveID);
        LOGGER.debug("Looking for application layout settings for " + sessionId);
        final IMESAppLayoutSettingsFilter filter = (IMESAppLayoutSettingsFilter) ServiceFactory.newMESObject(IMESAppLayoutSettingsFilter.class);
        // The settings type is stored as the enum constant's name, so renaming a constant stops
        // existing rows from matching.
        filter.forSessionEqualTo(forUser, forClientType.getChoiceElement(), perspectiveID, forSettingsType.name());
        final List<IMESAppLayoutSettings> filtered = filter.getFilteredObjects();

        // Duplicates are tolerated: zero matches return null; one or more return the first row,
        // with a warning logged when there are several.
        switch (filtered.size()) {
        case 0:
            LOGGER.debug("No application layout setting found for" + sessionId);
            return null;
        case 1:
            LOGGER.debug("Application layout setting found for" + sessionId);
            break;
        default:
            LOGGER.warn("More than one application layout setting found for" + sessionId);
            break;
        }
        // return first element
        return filtered.get(0);
    }

    /**
     * Creates new (unsaved) layout settings for the given user, client type, perspective and settings type.
     */
    private IMESAppLayoutSettings createSettingsForSession(final User forUser, final PharmaSuiteClientType forClientType, final String perspectiveID,
            final EnumLayoutSettingsType forSettingsType) {
        final String sessionId = this.buildIdentifier(forUser, forClientType, perspectiveID);
        // The new object is only filled in, not saved; nothing is stored until the caller saves
        // it.
        final IMESAppLayoutSettings layoutSettings = (IMESAppLayoutSettings) ServiceFactory.newMESObject(IMESAppLayoutSettings.class);
        layoutSettings.setUser(forUser);
        layoutSettings.setClientType(forClientType.getChoiceElement());
        layoutSettings.setClientPerspective(perspectiveID);
        layoutSettings.setSettingsType(forSettingsType.name());
        LOGGER.debug("Created for application layout settings for " + sessionId);
        return layoutSettings;
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.clientfw.docking.ifc.settings.IMESApplicationLayoutSettingsService#getOrCreateSettingsForSession(
     * com.datasweep.compatibility.client.User, com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType, java.lang.String)
     */
    public IMESAppLayoutSettings getOrCreateSettingsForSession(final User forUser, final PharmaSuiteClientType forClientType,
            final String perspectiveID, final EnumLayoutSettingsType forSettingsType) {
        // Never returns null. The result is either a stored row or a new unsaved object with empty
        // settings data.
        IMESAppLayoutSettings result = this.getSettingsForSession(forUser, forClientType, perspectiveID, forSettingsType);
        if (result == null) {
            result = this.createSettingsForSession(forUser, forClientType, perspectiveID, forSettingsType);
        }
        return result;
    }

    /**
     * Builds a unique identifier for this user session, client type and perspective.
     * 
     * @param forUser
     *            user we build the identifier for
     * @param forClientType
     *            client type we build the identifier for
     * @param perspectiveID
     *            the perspective we build the identifier for
     * @return unique identifier for user, client type and perspective.
     */
    private String buildIdentifier(final User forUser, final PharmaSuiteClientType forClientType, final String perspectiveID) {
        final StringBuilder result = new StringBuilder();
        result.append("(");
        result.append(forUser.getName());
        result.append(" / ");
        result.append(forClientType.getChoiceElement().getMeaning());
        result.append(" / ");
        // A null perspective becomes an empty string, e.g. user "op1" with no perspective gives
        // "(op1 / <meaning> / )".
        result.append(StringUtils.defaultString(perspectiveID));
        result.append(")");
        return result.toString();
    }

}
