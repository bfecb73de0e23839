/*
 * A single getter supplies the label text for a dialog's save button.
 */
package com.talvaria.mes.clientfw.pmc.ifc.view.activities.filter;

public interface IReferenceAssignmentDialogConfigurator {

    public String getSaveButtonLabel();

}
