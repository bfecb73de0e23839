/*
 * Shows a building block template as a symbol with its name as main text and a localized revision
 * label in the bottom-right corner. The background icon and text color are taken from the SFC
 * vertex configuration that the graph editor uses for regular steps. If no configuration is set,
 * the base class defaults are used instead. The configuration is stored before createUI runs, so
 * both overrides see the final value.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview.RecipeElementGraphViewConfigurator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCVertexConfiguration;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * This is the real building block representation component. It takes advantage of the building block symbol as it is
 * used in the Graph Editor for the SFC model.
 */
class BuildingBlockElementComponent extends AbstractBuildingBlockElementComponent {

    private static final long serialVersionUID = 1L;

    private static final String BB_REVISION_LABEL = "BulkChange_BuildingBlock_Revision_Label";

    /**
     * Always true here, so the shared vertex configuration is fetched; the false branch would
     * leave the base class visuals in place.
     */
    private static final boolean USE_REAL_CONFIGURATION = true;

    private final ISFCVertexConfiguration vertexConfiguration;

    BuildingBlockElementComponent(final IBuildingBlockTemplate buildingBlock, final String baseName) {
        super(baseName);

        // With a null template, the main and bottom-right texts are not set at all.
        if (buildingBlock != null) {
            setMainText(buildingBlock.getName());

            final String revision;
            if (buildingBlock.getRevision() != null) {
                // The revision is passed as the single argument of the localized message pattern.
                revision = SFCEditorResources.getInstance().getLocalizedMessage(BB_REVISION_LABEL,
                        new Object[] { buildingBlock.getRevision() });
            } else {
                // An empty string rather than null when the template has no revision.
                revision = "";
            }
            setBottomRightText(revision);
        }

        // Must be assigned before createUI so the icon and color overrides below return the
        // configured values.
        vertexConfiguration = USE_REAL_CONFIGURATION ? RecipeElementGraphViewConfigurator.getSFCVertexConfiguration()
                : null;
        createUI();
    }

    @Override
    protected ImageIcon getBackgroundImage() {
        if (vertexConfiguration != null) {
            // The same icon as a regular step in the SFC graph, so the symbol matches the editor's
            // look.
            return vertexConfiguration.getIconForSteps(StepType.REGULAR);
        } else {
            return super.getBackgroundImage();
        }
    }

    @Override
    protected Color getTextColor() {
        if (vertexConfiguration != null) {
            return vertexConfiguration.getTextColor();
        } else {
            return super.getTextColor();
        }
    }
}
