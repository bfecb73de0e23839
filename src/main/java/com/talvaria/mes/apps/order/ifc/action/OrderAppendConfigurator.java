/*
 * Gives the reference assignment dialog a save-button label, read as the localized SaveButton
 * message from the ui_Common bundle.
 */
package com.talvaria.mes.apps.order.ifc.action;

import com.talvaria.mes.clientfw.pmc.ifc.view.activities.filter.IReferenceAssignmentDialogConfigurator;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

public class OrderAppendConfigurator implements IReferenceAssignmentDialogConfigurator {

    public String getSaveButtonLabel() {
        return I18nMessageUtility.getLocalizedMessage("ui_Common", "SaveButton"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
