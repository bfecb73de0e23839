package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

/**
 * This decorator renderer shows a verification marker (icon + tooltip) when an element is derived from a building-block
 * in "Verification" state.
 */
public class VerificationDecoratorRenderer extends AbstractMarkerIconDecoratorRenderer {

    private static final long serialVersionUID = -6245898159310058300L;

    /**
     * Constructor that sets the icon and tooltip.
     */
    public VerificationDecoratorRenderer() {

        super(ReadOnlyDecoratorRendererHelper.POSTFIX_ICON_VERIFICATION, ReadOnlyDecoratorRendererHelper.MSG_ID_VERIFICATION_TOOLTIP);
    }

    @Override
    protected boolean showMarkerForElement(final IRecipeElement recipeElement) {

        // The check lives in ApprovedDecoratorRenderer and is reused here with the VERIFICATION
        // status.
        return ApprovedDecoratorRenderer.hasRecipeElementBeenDerivedFromCBBWithRequiredStatus(recipeElement, BuildingBlockStatus.VERIFICATION);
    }
}
