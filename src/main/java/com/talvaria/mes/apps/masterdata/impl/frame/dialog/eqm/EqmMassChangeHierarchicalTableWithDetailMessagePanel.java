package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.List;

/**
 * A panel with a hierarchical table showing the affected entities of a mass change activity
 * and a details message panel about the results of this mass change activity on the selected entities.
 */
public class EqmMassChangeHierarchicalTableWithDetailMessagePanel extends AbstractEqmMassChangeHierarchicalTableWithMessagePanel
        implements IDestructible
{
    /** Serial version UID. */
    private static final long serialVersionUID = 5280201451268578988L;

    /** Skipped details message panel preferred width. */
    private static final int EQM_MASS_CHANGE_SKIPPED_DETAILS_PANEL_WIDTH = 1300;
    
    /** Skipped details message panel preferred height. */
    private static final int EQM_MASS_CHANGE_SKIPPED_DETAILS_PANEL_HEIGHT = 100;
    
    /** Label for the message part of the dialog. */
    private static final String MSG_ID_EQM_MASS_CHANGE_SKIPPED_DETAILS_LABEL = "EqmMassChangeDetails_GroupBoxLabel";
    
    
    /**
     * Constructor with the parameters as input.
     * @param panelName The name of this panel. The panel name is primarily used to create unique names for child components.
     * @param theMassChangeResults The list with mass change results.
     * @param helpLinkId The help link id used to show the perspective dependent help.
     */
    public EqmMassChangeHierarchicalTableWithDetailMessagePanel(String panelName, List<IEqmMassChangeResult.IBaseSingleChangeResult> theMassChangeResults, String helpLinkId)
    {
        // The superclass builds the table first; the message panel is only added afterwards.
        super(panelName, theMassChangeResults, helpLinkId);
        
        // 1300 matches the table width; the details area is 100 pixels high, a third of the
        // validation variant's 300.
        addMessagePanel(EQM_MASS_CHANGE_SKIPPED_DETAILS_PANEL_WIDTH, EQM_MASS_CHANGE_SKIPPED_DETAILS_PANEL_HEIGHT, false, MSG_ID_EQM_MASS_CHANGE_SKIPPED_DETAILS_LABEL);
    }
    
    /**
     * When an entity in the table is selected, set message text to show the additional information about this entity.
     *
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void displayMessage()
    {
        // Get the current selected element.
        EqmMassChangeAffectedEntity  affectedEntityObject =
            this.massChangeAffectedEntityTableModel.getObject(massChangeAffectedEntityTable.getActualRowAt(massChangeAffectedEntityTable.getSelectedRow()));
        
        // Show additional information for the current selected entity.
        if ( messageEditorPane != null && affectedEntityObject != null )
        {
            // If there is no editor pane or no matching object, the pane keeps its previous text
            // instead of being cleared.
            messageEditorPane.setText(affectedEntityObject.getAdditionalInformation());
        }
    }
}
