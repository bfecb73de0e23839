/*
 * Builds the two-column information header of a phase: a localized title on the left and, on the
 * right, either a formatted identifier and short description or a "not set" message. The short
 * overload makes the panel with the wider second column, removes the confirm panel from its layout
 * and adds the title. The long overload calls it first and then fills the second column. The model
 * is read only for its status, which picks the panel's look and decides whether a missing
 * description is reported.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.phasemvc.AbstractPhaseModel0100;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

public class PhasePanelHelper {

    /**
    * This method creates a panel, which contains:<br>
    * /---------------------------------------------------------------------------------------------------------------\<br>
    * |infoLabelText |PhaseViewHelper0100.formatIdentifierAndShortDescription(identifier, version, shortDescription) |<br>
    * \---------------------------------------------------------------------------------------------------------------/
    */
    public static JPanel createInfoPanel( String msgPack,
                                          String keyInfoLabelText,
                                          String keyShortDescriptionNotSet,
                                          String identifier,
                                          String version,
                                          String shortDescription,
                                          String msgIDSuffix,
                                          AbstractPhaseModel0100 model,
                                          String panelName ) {

        // This overload already sets the name, the confirm-free two-column layout and the info label.
        JPanel panel = PhasePanelHelper.createInfoPanel( msgPack, keyInfoLabelText, model, panelName );

        //If short description of resource is set, add it to related panel column.
        if( StringUtils.isNotEmpty( shortDescription ) ) {
            // Identifier, version, short description and message suffix are combined by
            // PhaseViewHelper0100 into a single line. The label wraps at the middle plus right
            // column width, which spans the wider second column.
            JLabel labelShortDescriptionKey =
                    PhaseSwingHelper
                            .createMultiLineLabel( PhaseViewHelper0100
                                                           .formatIdentifierAndShortDescription( msgPack,
                                                                                                 identifier,
                                                                                                 version,
                                                                                                 shortDescription,
                                                                                                 msgIDSuffix ),
                                                   panel,
                                                   PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH );
            panel.add( labelShortDescriptionKey, PhaseColumnLayout.Column.SECOND_COLUMN );
        } else { //At least show info that there is no short description set.
            // In preview status a missing description adds nothing, so the second column stays
            // empty.
            if( !IPhaseExecutor.Status.PREVIEW.equals( model.getStatus() ) ) {
                JLabel labelShortDescriptionKey =
                        PhaseSwingHelper
                                .createMultiLineLabel( I18nMessageUtility
                                                               .getLocalizedMessage( msgPack, keyShortDescriptionNotSet ),
                                                       panel,
                                                       PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
                                                               + PhaseColumnLayout.RIGHT_COLUMN_WIDTH );
                panel.add( labelShortDescriptionKey, PhaseColumnLayout.Column.SECOND_COLUMN );
            }
        }
        // Sets the same name as the overload did, so the name does not change.
        panel.setName( panelName );
        return panel;
    }

    public static JPanel createInfoPanel( String msgPack,
                                          String keyInfoLabelText,
                                          AbstractPhaseModel0100 model,
                                          String panelName ) {

        //Start with two panels for the columns.
        // - One for label
        // - One for data.
        JPanel panel =
                PhaseSwingHelper.createPanel( PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN, model.getStatus() );
        panel.setName( panelName );

        //Remove confirm column in info panel.
        PhaseColumnLayout layout = (PhaseColumnLayout)panel.getLayout();
        // The layout stops placing its confirm panel, so only the title and data columns take
        // space. The panel is for display and has nothing to confirm.
        layout.removeLayoutComponent( layout.getConfirmPanel() );

        // The title wraps at 200 pixels, the same label width used in the first column of the
        // override panels.
        JLabel labelTitle =
                PhaseSwingHelper.createMultiLineLabel( I18nMessageUtility
                                                               .getLocalizedMessage( msgPack, keyInfoLabelText ), panel,
                                                       200 );
        // The title always goes in the first column. Callers of this overload add any data to the
        // second column themselves.
        panel.add( labelTitle, PhaseColumnLayout.Column.FIRST_COLUMN );

        return panel;
    }
}
