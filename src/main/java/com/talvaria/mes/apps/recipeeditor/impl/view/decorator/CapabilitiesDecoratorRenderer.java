/*
 * Shows a recipe element's capability parameters as a strip of icons on a decorator banner 140 by
 * 24 pixels wide and high. getIconInformations reads the element's CAPABILITY parameters and wraps
 * each one whose capability has a base icon in a CapabilityIconUIInformation, keeping the order in
 * which the element returns them. The constructor turns on an unlimited icon count and the marker
 * popup for icons that do not fit. When the renderer was built clickable, clicking an icon opens
 * the parameter table dialog for that one capability.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorViewAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCAllParametersDialogs;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;

import org.jgraph.JGraph;

public class CapabilitiesDecoratorRenderer extends AbstractMultipleIconsDecoratorRenderer {

    private static final long serialVersionUID = 9191403648892495545L;

    public static final int IMAGE_WIDTH = 140;
    public static final int IMAGE_HEIGHT = 24;

    private static final boolean ICON_FOR_DISPENSE_FLAG = false;

    private final boolean isClickable;

    public CapabilitiesDecoratorRenderer(final boolean clickable) {

        // Passes the fixed banner size to the base renderer; the two further arguments are handed
        // on as they stand.
        super(IMAGE_WIDTH, IMAGE_HEIGHT, 4, 3);
        // Every icon built by this renderer copies this flag, so one renderer yields either only
        // clickable or only passive icons.
        isClickable = clickable;
        setUnlimitedNumberOfIcons();
        setShowMoreIconsMarkerPopup(true);
        setOpaque();
    }

    @Override
    public List<IIconUIInformation> getIconInformations(final IRecipeElement recipeElement) {

        final List<IIconUIInformation> iconInformations = new ArrayList<>();
        // Raw cast: the list is treated as capability parameters, so an element returning another
        // parameter class here fails with a ClassCastException in the loop below, not at this
        // line.
        final List<ICapabilityParameter> cParameters = (List) recipeElement.getParameters(ParameterType.CAPABILITY);
        for (final ICapabilityParameter cParameter : cParameters) {
            // Parameters whose capability has no image are dropped, so an element with
            // capabilities but no icons gives an empty list.
            if (CapabilityIconUIInformation.hasImage(cParameter)) {
                iconInformations.add(new CapabilityIconUIInformation(cParameter, isClickable));
            }
        }
        return iconInformations;
    }

    private static class DispenseIconUIInformation extends SimpleIconUIInformation {

        private static final String IDENTIFIER = I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_MESOperation", "isWeighAndDispense_Label");
        private static final String ICON_NAME = "Capability_Dispense";

        public DispenseIconUIInformation() {

            super(IDENTIFIER, ICON_NAME);
        }

        @Override
        public boolean isClickable() {

            return true;
        }

        @Override
        public void clicked(final DecoratorMouseEvent mouseEvent) {

            ((SFCEditorViewAction.SFCEditorViewPropertyPaneAction) RDEditorInstance.getRDEditorInstance(mouseEvent.getJGraph()).getKit().getAction("togglePropertyPaneEntity")).showDockingFrameAndSelectProperty("isWeighAndDispense");
        }

        @Override
        public String toString() {

            return "(Dispense)";
        }
    }

    private static class CapabilityIconUIInformation extends SimpleIconUIInformation {

        private final ICapabilityParameter capabilityParameter;
        private final boolean isClickable;

        /**
         * Builds the tooltip from the capability's localized identifier and the image from its
         * base icon name, both read once at construction.
         */
        public CapabilityIconUIInformation(final ICapabilityParameter capabilityParam, final boolean clickable) {

            capabilityParameter = capabilityParam;
            isClickable = clickable;
            final IRecipeEntityCapability capability = capabilityParameter.getCapability();
            setToolTip(capability.getLocalizedIdentifier());
            setImage(getImage(capability));
        }

        /**
         * Resolves the image through the inherited static getImage(String) by the capability's
         * base icon name; it may return null when no icon exists.
         */
        private static ImageIcon getImage(final IRecipeEntityCapability capability) {

            return getImage(capability.getBaseIconName());
        }

        /**
         * Uses the same lookup as the constructor, so the icon is looked up twice for each shown
         * parameter, once here and once when the entry is built.
         */
        public static boolean hasImage(final ICapabilityParameter capabilityParameter) {

            return getImage(capabilityParameter.getCapability()) != null;
        }

        @Override
        public boolean isClickable() {

            return isClickable && capabilityParameter != null;
        }

        @Override
        public void clicked(final DecoratorMouseEvent mouseEvent) {

            // Repeats the isClickable test, so a click delivered without asking isClickable first
            // still does nothing for a passive icon.
            if (isClickable && capabilityParameter != null) {
                final JGraph jGraph = mouseEvent.getJGraph();
                // The decorated cell is cast to ISFCStep, so this only works for decorators placed
                // on SFC steps.
                final IRecipeElement recipeElement = SFCEditorUtility.getRecipeElement(jGraph, (ISFCStep) mouseEvent.getDecoratedCell());
                final RDEditorInstance rdeInstance = RDEditorInstance.getRDEditorInstance(jGraph);
                // Passes only this capability parameter, wrapped in a one-element list, together
                // with the element it belongs to.
                SFCAllParametersDialogs.showParameterTableDialog(recipeElement, Collections.singletonList(capabilityParameter), rdeInstance);
            }
        }

        @Override
        public String toString() {

            return capabilityParameter.getInternalIdentifier();
        }
    }
}
