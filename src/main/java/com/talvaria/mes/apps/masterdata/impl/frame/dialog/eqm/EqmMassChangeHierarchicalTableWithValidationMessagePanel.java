package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.List;

/**
 * A panel with a hierarchical table showing the affected entities of a mass change activity
 * and a details message panel about the validation results of this mass change activity on the selected entities.
 */
public class EqmMassChangeHierarchicalTableWithValidationMessagePanel extends AbstractEqmMassChangeHierarchicalTableWithMessagePanel
        implements IDestructible
{
    /** Serial version UID. */
    private static final long serialVersionUID = 5280201451268578988L;
    
    /** EqmMassChangeProcessWithErrorDetailsMessagePanel preferred width. */
    private static final int EQM_MASS_CHANGE_PROCESSED_WITH_ERRORS_DETAILS_PANEL_WIDTH = 1300;

    /** EqmMassChangeProcessWithErrorDetailsMessagePanel preferred height. */
    private static final int EQM_MASS_CHANGE_PROCESSED_WITH_ERRORS_DETAILS_PANEL_HEIGHT = 300;

    /** Label for the message part of the dialog. */
    private static final String MSG_ID_EQM_MASS_CHANGE_ERROR_DETAILS_LABEL = "EqmMassChangeErrorDetails_GroupBoxLabel";
    
    
    /**
     * Constructor with the parameters as input.
     * @param panelName The name of this panel. The panel name is primarily used to create unique names for child components.
     * @param theMassChangeResults The list with mass change results.
     * @param helpLinkId The help link id used to show the perspective dependent help.
     */
    public EqmMassChangeHierarchicalTableWithValidationMessagePanel(String panelName, List<IEqmMassChangeResult.IBaseSingleChangeResult> theMassChangeResults, String helpLinkId)
    {
        // The superclass builds the table first; the message panel is only added afterwards.
        super(panelName, theMassChangeResults, helpLinkId);
        
        // 1300 matches the table width; the area is 300 pixels high, three times the detail
        // variant, to fit validation messages.
        addMessagePanel(EQM_MASS_CHANGE_PROCESSED_WITH_ERRORS_DETAILS_PANEL_WIDTH, EQM_MASS_CHANGE_PROCESSED_WITH_ERRORS_DETAILS_PANEL_HEIGHT, true, MSG_ID_EQM_MASS_CHANGE_ERROR_DETAILS_LABEL);
    }
    
    /**
     * When an entity in the table is selected, set message to show the validation messages caused by this mass change.
     *
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void displayMessage()
    {
        // Get the current selected element.
        EqmMassChangeAffectedEntity affectedEntityObject =
            this.massChangeAffectedEntityTableModel.getObject(massChangeAffectedEntityTable.getActualRowAt(massChangeAffectedEntityTable.getSelectedRow()));
        
        // Show validation-errors for the current selected entity.
        if ( messageEditorPane != null && affectedEntityObject != null )
        {
            // The selected view row is mapped to the model row first, so that after sorting the
            // shown messages still belong to the selected entity.
            messageEditorPane.setText(affectedEntityObject.getValidationMessage());
        }
    }
}
