/*
 * Queries stored layout settings records. The constructor sets a fixed result order, and
 * forSessionEqualTo narrows the query to one exact user, client type, perspective and settings
 * type combination. The service calls forSessionEqualTo and then getFilteredObjects on the same
 * instance, so the criteria must be added before the objects are fetched. forUserNameContaining
 * instead matches users by partial name through a sub filter on the user reference.
 */
package com.talvaria.mes.clientfw.docking.impl.settings;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.UserFilter;
import com.talvaria.mes.clientfw.docking.ifc.settings.IMESAppLayoutSettingsFilter;
import com.talvaria.mes.clientfw.docking.impl.settings.generated.MESGeneratedAppLayoutSettingsFilter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * 
 * <p><b>MES Web Applicator Client</b></p>
 *
 * Dynamic Layout Manager, main app layout settings filter.
 * 
 */
public class MESAppLayoutSettingsFilter extends MESGeneratedAppLayoutSettingsFilter implements IMESAppLayoutSettingsFilter {

	private static final long serialVersionUID = 1L;

	/**
     * @see com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter#MESATObjectFilter()
     */
    public MESAppLayoutSettingsFilter() {
        super();
        // The order columns are added in this sequence with the same sort argument, so results are
        // grouped by user first, then client type, perspective and settings type.
        this.addOrderATColumnBy("X_user", (short) 1);
        this.addOrderATColumnBy("X_clientType", (short) 1);
        this.addOrderATColumnBy("X_clientPerspective", (short) 1);
        this.addOrderATColumnBy("X_settingsType", (short) 1);
    }

    /*
     * (non-Javadoc)
     * @see com.talvaria.mes.clientfw.docking.ifc.settings.IMESAppLayoutSettingsFilter#forSessionEqualTo(
     * com.datasweep.compatibility.client.User, com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement, java.lang.String, java.lang.String)
     */
    @Override
    public void forSessionEqualTo(final User forUser, final IMESChoiceElement forClientType, final String forPerspective,
            final String forSettingsType) {
        // Datasweep checked exceptions from any of the four criteria are rethrown as the unchecked
        // MESRuntimeException, with the cause kept.
        try {
            this.forUserEqualTo(forUser);
            // The column stores the choice element's numeric value, matching what setClientType
            // writes. A null forClientType throws NullPointerException here, which is not wrapped.
            this.forClientTypeEqualTo(forClientType.getValue());
            this.forClientPerspectiveEqualTo(forPerspective);
            // This is an exact string match; the service passes the enum constant's name.
            this.forSettingsTypeEqualTo(forSettingsType);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when adding filter criteria to application layout settings filter", e);
        }
    }

    /**
     * Restricts the filter to settings whose user name contains the given text, using a user sub filter.
     * 
     * @param forUserName
     *            the text the user name has to contain
     */
    public void forUserNameContaining(final String forUserName) {
        final UserFilter userFilter = PCContext.getFunctions().createUserFilter();
        userFilter.forUserNameContaining(forUserName);
        // The match on the user name is done through the separate user filter against the X_user
        // reference column, not through direct equality on a User object.
        this.addSearchForSubFilter("X_user", (short) 7, (short) 2, null, (short) 2, userFilter);
    }

}
