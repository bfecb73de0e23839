package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.view.AbstractRecipeElementVertexRendererConfigurator;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorImageIconBundle;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.ImageIcon;

import org.jgraph.graph.VertexRenderer;

/**
 * Provides the logic for configuring capability icons of cells in sfc graphs.
 */
public class CapabilitiesVertexRendererConfigurator extends AbstractRecipeElementVertexRendererConfigurator {
    /**
     * Bundle with images for each capability in all perspectives.
     */
    private static final Map<RDPerspective, MESEditorImageIconBundle<CapabilityIconKey>> ICON_BUNDLE_FOR_PERSPECTIVE =
        new EnumMap<>(RDPerspective.class);

    /**
     * Perspective which present in image name during search of image resource.
     */
    private static RDPerspective currentPerspective = RDPerspective.RECIPE_PERSPECTIVE;

    /** {@inheritDoc} */
    @Override
    protected void configure(
        final VertexRenderer vertexRenderer, final IRecipeElement recipeElement, final boolean isCellSelected,
        final boolean isCellFocused, final boolean isPreviewMode) {

        // A null element leaves the renderer untouched.
        if (recipeElement == null) {
            return;
        }

        ImageIcon result = null;
        // The double cast is unchecked, so every CAPABILITY parameter must be an
        // ICapabilityParameter. Parameters are tried in list order and the first one that has an
        // icon wins.
        for (final ICapabilityParameter parameter: (List<ICapabilityParameter>) (List) recipeElement
            .getParameters(ParameterType.CAPABILITY)) {
            result = getImageIcon(recipeElement, parameter.getCapability(), currentPerspective);
            if (result != null) {
                break;
            }
        }

        // If no parameter has an icon, the renderer keeps whatever icon it already had.
        if (result != null) {
            vertexRenderer.setIcon(result);
        }
    }

    /**
     * Retrieves icon for capability for particular perspective.
     * @param perspective
     *            the perspective.
     * @param recipeElement
     *            the capability icon retrieved for recipe element.
     * @param capability
     *            the capability which icon is retrieved.
     * @return icon retrieved or {@code null} if no icon was found for particular perspective.
     */
    private static ImageIcon getImageIcon(
        final IRecipeElement recipeElement, final IRecipeEntityCapability capability,
        final RDPerspective perspective) {
        // Each perspective's bundle is built on first use and then reused from the static map, so
        // it is never reloaded.
        MESEditorImageIconBundle<CapabilityIconKey> bundle = ICON_BUNDLE_FOR_PERSPECTIVE.get(perspective);
        if (bundle == null) {
            bundle = fetchIconBundle(perspective);
            ICON_BUNDLE_FOR_PERSPECTIVE.put(perspective, bundle);
        }

        final String capabilityRelatedContext = RDPerspectiveTraits.getCapabilityRelatedContext(recipeElement,
            perspective);

        // A freshly built key finds an icon only if it equals one of the keys the bundle was built
        // with. That depends on CapabilityIconKey equality.
        return bundle.getIconFor(new CapabilityIconKey(capability, capabilityRelatedContext));
    }

    /**
     * Loads the capability icon resources for a perspective.
     * @param perspective
     *            the perspective.
     * @return the icon bundle.
     */
    private static MESEditorImageIconBundle<CapabilityIconKey> fetchIconBundle(final RDPerspective perspective) {

        return MESEditorImageIconBundle.create(
            buildAllPerspectiveRelatedCapabilityIconKeys(perspective), SFCEditorResources.getInstance(),
            new MESEditorImageIconBundle.IImageNameForKeyProvider<CapabilityIconKey>() {

                /** {@inheritDoc} */
                @Override
                public String getImageNameForKey(final CapabilityIconKey capabilityKey) {
                    return getCapabilityImageName(capabilityKey);
                }
            });
    }

    /**
     * Creates all capability keys used to load capability icons.
     * @param perspective
     *            the perspective.
     * @return capability icon keys.
     */
    private static List<CapabilityIconKey> buildAllPerspectiveRelatedCapabilityIconKeys(
        final RDPerspective perspective) {
        final List<IRecipeEntityCapability> allCapability = getAllPerspectiveRelatedCapabilitiesWithIcons();
        final String[] allCapabilityContexts = RDPerspectiveTraits.getAllCapabilityRelatedContexts(perspective);

        // Every capability is paired with every context. For example, 2 capabilities and 3
        // contexts give 6 keys.
        final List<CapabilityIconKey> result = new ArrayList<>();
        for (final IRecipeEntityCapability capability: allCapability) {
            for (final String context: allCapabilityContexts) {
                result.add(new CapabilityIconKey(capability, context));
            }
        }

        return result;
    }

    /**
     * Returns all capabilities with associated icons.
     * @return the capabilities.
     */
    private static List<IRecipeEntityCapability> getAllPerspectiveRelatedCapabilitiesWithIcons() {
        final IS88RecipeService service = ServiceFactory.getService(IS88RecipeService.class);

        final IRecipeEntityCapability eventCapability = service.getCapabilityByID(CapabilityID.EVENT_TRIGGERED);
        final IRecipeEntityCapability serverRunCapability = service.getCapabilityByID(CapabilityID.SERVER_RUN);

        // Only these two capabilities get bundle keys, so any other capability never receives an
        // icon.
        return Arrays.asList(eventCapability, serverRunCapability);
    }

    /**
     * Retrieves name of icon resource which corresponds to particular node.
     * @param key
     *            the image source key.
     * @return the image name.
     */
    private static String getCapabilityImageName(final CapabilityIconKey key) {
        final String resource = key.getCapability().getInternalIdentifier();
        // The name is "StepRegular_", then the internal identifier, then the context with no
        // separator. For example, identifier "A" and context "B" give "StepRegular_AB".
        final StringBuilder capabilityImageNameSb = new StringBuilder("StepRegular");
        capabilityImageNameSb.append("_").append(resource);
        capabilityImageNameSb.append(key.getAdditionalContext());

        return capabilityImageNameSb.toString();
    }

    /**
     * Sets current perspective.
     * @param perspective
     *            the new perspective.
     */
    public static void setPerspective(final RDPerspective perspective) {
        // This is static, so it switches the icon set for every configurator. A bundle for a new
        // perspective is built on the next configure call.
        currentPerspective = perspective;
    }

    /**
     * The Class CapabilityIconKey.
     */
    private static class CapabilityIconKey {

        /** The capability. */
        private final IRecipeEntityCapability capability;

        /** The additional context. */
        private final String additionalContext;

        /**
         * @param theCapability
         *            the capability theCapability.
         * @param theAdditionalContext
         *            the additional context.
         */
        public CapabilityIconKey(final IRecipeEntityCapability theCapability, final String theAdditionalContext) {
            capability = theCapability;
            additionalContext = theAdditionalContext;
        }

        /** {@inheritDoc} */
        @Override
        public int hashCode() {
            // Hash and equality both use both fields, so lookup keys match the bundle's keys. This
            // relies on the capability's own equals and hashCode.
            return Objects.hash(capability, additionalContext);
        }

        /** {@inheritDoc} */
        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // An exact class match is required, so any subclass instance is never equal to a
            // CapabilityIconKey.
            if (getClass() != obj.getClass()) {
                return false;
            }
            final CapabilityIconKey other = (CapabilityIconKey)obj;
            return Objects.equals(capability, other.capability)
                && Objects.equals(additionalContext, other.additionalContext);
        }

        /** @return the capability */
        public IRecipeEntityCapability getCapability() {
            return capability;
        }

        /** @return the additionalContext */
        public String getAdditionalContext() {
            return additionalContext;
        }
    }
}
