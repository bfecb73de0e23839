package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

/**
 * Renders a marker icon for recipe elements derived from a building block with approved status.
 */
public class ApprovedDecoratorRenderer extends AbstractMarkerIconDecoratorRenderer {

    private static final long serialVersionUID = -2343542194412313530L;

    public ApprovedDecoratorRenderer() {
        super("ApprovedBB_16", "BuildingBlockDecoratorApprovedMarker_ToolTip");
    }

    /**
     * @return true if this decorator shall be shown for the recipe element, false otherwise
     */
    @Override
    protected boolean showMarkerForElement(final IRecipeElement recipeElement) {
        // The marker is shown only for elements derived from a building block whose status is
        // APPROVED.
        return hasRecipeElementBeenDerivedFromCBBWithRequiredStatus(recipeElement, BuildingBlockStatus.APPROVED);
    }
}
