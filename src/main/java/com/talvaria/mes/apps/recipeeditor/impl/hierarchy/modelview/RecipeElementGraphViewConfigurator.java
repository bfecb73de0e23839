/*
 * Configures the SFC graph views that show recipe elements: a cell change checker on the model,
 * the vertex configuration (fonts, colors, icons and selection borders for the current
 * perspective), one shared group configuration, a vertex value provider, renderer configurators
 * and decorators. The static currentPerspective drives all vertex styling, and setPerspective
 * pushes the same value into CapabilitiesVertexRendererConfigurator and
 * VertexRendererConfiguratorForSFCTransition so all three agree. applyPerspectiveToAllGraphViews
 * switches the perspective only while restyling existing views, then puts the previous one back.
 * The nested installer classes place parameter buttons, placeholder labels and markers at fixed
 * pixel positions on regular steps.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.modelview;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.CellChangeChecker;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.ApprovedDecoratorRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.CapabilitiesDecoratorRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.CapabilityButtonRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.DefaultParameterButtonDecoratorRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.DummyButtonRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.EquipmentButtonRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.MaterialButtonRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.PrivilegeButtonRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.ProcessParameterButtonRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.TransitionDecoratorRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.VerificationDecoratorRenderer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.DefaultSFCVertexValueProvider;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGroupConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCVertexConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.AbstractDecoratorRenderer;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.geom.Dimension2D;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

import org.jgraph.graph.GraphConstants;

/**
 * Static-only helper; every method works on the graph view it is given plus the shared perspective
 * state below.
 */
public class RecipeElementGraphViewConfigurator {

    /**
     * Decorator ids come from the camel-case names of the parameter types; the same id is used as
     * the label id when a type is not supported by the structure type.
     */
    public static final String DECORATOR_ID_PARAMETER = ParameterType.PROCESS.nameCamelCase();
    public static final String DECORATOR_ID_MATERIAL = ParameterType.MATERIAL.nameCamelCase();
    public static final String DECORATOR_ID_PRIVILEGE = ParameterType.PRIVILEGE.nameCamelCase();
    public static final String DECORATOR_ID_EQUIPMENT = ParameterType.EQUIPMENT.nameCamelCase();
    public static final String DECORATOR_ID_CAPABILITY = ParameterType.CAPABILITY.nameCamelCase();
    /**
     * Also used as the label text when the step level is not above phase and no transition
     * decorator is installed.
     */
    private static final String DECORATOR_ID_TRANSITION = "Transition";

    /** The resource key of the regular step image */
    public static final String STEP_REGULAR_IMAGE_NAME = "StepRegular";

    /** The font used for the step identifiers */
    public static final Font STEP_FONT = GraphConstants.DEFAULTFONT.deriveFont(22f);
    /** The font used for the transition identifiers and conditions and lock state */
    private static final Font TRANSITION_FONT = STEP_FONT.deriveFont(17f);

    /** How much space between border and icon */
    public static final int SHRINK_SELECTIONBORDER_STEP_TOP = 5;
    /**
     * The four step values form one Insets applied to every step type; the right and bottom values
     * also shift the capabilities marker in from the step's lower right corner.
     */
    public static final int SHRINK_SELECTIONBORDER_STEP_LEFT = 5;
    public static final int SHRINK_SELECTIONBORDER_STEP_BOTTOM = 5;
    public static final int SHRINK_SELECTIONBORDER_STEP_RIGHT = 5;
    /**
     * Selection border insets for transitions, kept separate from the step insets so the two can
     * differ.
     */
    private static final int SHRINK_SELECTIONBORDER_TRANSITION_TOP = 5;
    private static final int SHRINK_SELECTIONBORDER_TRANSITION_LEFT = 5;
    private static final int SHRINK_SELECTIONBORDER_TRANSITION_BOTTOM = 5;
    private static final int SHRINK_SELECTIONBORDER_TRANSITION_RIGHT = 5;
    /** The line width of the selection border */
    public static final float SELECTIONBORDER_WIDTH = UIManager.getInt("RA.Graph.SelectedElement.border.thickness");

    /** The position of the parameter decorator buttons of regular steps (container versions) */
    private static final int POSITION_TOP = 7;
    /**
     * Y of the bottom button row; the material OUT button, the bottom container label, the
     * equipment label and the read-only markers all sit on it.
     */
    public static final int POSITION_BOTTOM = 61;
    /**
     * The left-hand buttons are 33 pixels apart: 8, 41 and 74.
     */
    private static final int POSITION_X_MATERIAL_BUTTON = 8;
    private static final int POSITION_X_CONTAINER_BUTTON = 41;
    private static final int POSITION_X_EQUIPMENT_BUTTON = 74;

    /**
     * The position of the parameter decorator buttons of regular step cells (process element
     * versions)
     */
    public static final int POSITION_X_PRIVILEGE_BUTTON = 226;
    /**
     * The right-hand buttons keep the same 33 pixel spacing: 226, 259 and 292.
     */
    public static final int POSITION_X_CAPABILITY_BUTTON = 259;
    public static final int POSITION_X_PARAM_BUTTON = 292;

    /** The position of the transition button */
    private static final int POSITION_X_TRANSITION_BUTTON = 150;

    /** The perspective that is currently applied to the vertices */
    private static RDPerspective currentPerspective;
    static {
        // Sets the recipe perspective at class load so the two renderer configurators have a
        // perspective before any view is configured.
        setPerspective(RDPerspective.RECIPE_PERSPECTIVE);
    }

    /**
     * Not instantiable; only the static methods are used.
     */
    private RecipeElementGraphViewConfigurator() {}

    /** Configures the model, vertices, groups, renderers and decorators of the given graph view. */
    public static void configureGraphViewOfElement(ISFCGraphView graphView, RecipeStructureType recipeStructureType, HierarchyLevel levelOfSteps) {
        // The order matters: the vertex configuration is set before the decorators because the
        // read-only and capabilities markers read the regular step size from it to place
        // themselves.
        configureModelOfElement(graphView, recipeStructureType, levelOfSteps);
        configureVertexConfiguration(graphView);
        configureGroupConfiguration(graphView);
        installVertexValueProvider(graphView, levelOfSteps);
        installVertexRendererConfigurators(graphView, levelOfSteps);
        installDecorators(graphView, recipeStructureType, levelOfSteps);
    }

    /**
     * The checker is built from the model itself plus the structure type and step level of this
     * element.
     */
    private static void configureModelOfElement(ISFCGraphView graphView, RecipeStructureType recipeStructureType, HierarchyLevel levelOfSteps) {
        ISFCGraphModel model = graphView.getModel();
        model.setCellChangeChecker(new CellChangeChecker(model, recipeStructureType, levelOfSteps));
    }

    /**
     * Reads the builder's current vertex configuration, restyles it in place for the current
     * perspective and hands it back to the builder.
     */
    private static void configureVertexConfiguration(ISFCGraphView graphView) {
        final ISFCVertexConfiguration vertexConfiguration = graphView.getGraphBuilder().getVertexConfiguration();
        configureVertexConfiguration(vertexConfiguration);
        graphView.getGraphBuilder().setVertexConfiguration(vertexConfiguration, true);
    }

    /**
     * FieldHolder is only initialized when first touched, so the group configuration and its
     * UIManager color are created on the first call here.
     */
    private static void configureGroupConfiguration(ISFCGraphView graphView) {
        // all graph views share the same group configuration
        graphView.getGraphBuilder().setGroupConfiguration(FieldHolder.GROUP_CONFIGURATION);
    }

    /**
     * Every value except the text color is overwritten on each call; when the perspective yields
     * no text color, the configuration keeps the color it already had.
     */
    private static void configureVertexConfiguration(ISFCVertexConfiguration vertexConfiguration) {
        final Color vertexTextColor = RDPerspectiveTraits.getVertexTextColor(currentPerspective);
        if (vertexTextColor != null) {
            vertexConfiguration.setTextColor(vertexTextColor);
        }
        vertexConfiguration.setFont(STEP_FONT);
        vertexConfiguration.setFontForTransitions(TRANSITION_FONT);
        vertexConfiguration.setBackgroundColor(Color.LIGHT_GRAY);
        vertexConfiguration.setGradientColor(Color.WHITE);

        // One Insets instance is shared by all step types.
        final Insets insetsForSteps = new Insets(SHRINK_SELECTIONBORDER_STEP_TOP, SHRINK_SELECTIONBORDER_STEP_LEFT,
                SHRINK_SELECTIONBORDER_STEP_BOTTOM, SHRINK_SELECTIONBORDER_STEP_RIGHT);
        // Each step type gets its own perspective-specific icon but the same border insets and
        // border width.
        for (final StepType stepType : StepType.values()) {
            vertexConfiguration.setIconForSteps(stepType, determineImageIconForStepType(stepType));
            vertexConfiguration.setSelectionBorderForSteps(stepType, insetsForSteps);
            vertexConfiguration.setSelectionBorderWidthForSteps(stepType, SELECTIONBORDER_WIDTH);
        }
        // The transition icon comes from the transition renderer configurator so both use the same
        // image for the perspective.
        vertexConfiguration.setIconForTransitions(VertexRendererConfiguratorForSFCTransition.getDefaultImageIconForPerspective(currentPerspective));
        vertexConfiguration.setSelectionBorderForTransitions(new Insets(SHRINK_SELECTIONBORDER_TRANSITION_TOP, SHRINK_SELECTIONBORDER_TRANSITION_LEFT,
                SHRINK_SELECTIONBORDER_TRANSITION_BOTTOM, SHRINK_SELECTIONBORDER_TRANSITION_RIGHT));
        vertexConfiguration.setSelectionBorderWidthForTransitions(SELECTIONBORDER_WIDTH);

        // When the perspective hides transition tool tips, no provider is set and the
        // configuration keeps whatever provider it already holds.
        if (RDPerspectiveTraits.showToolTipForTransitions(currentPerspective)) {
            vertexConfiguration.setToolTipProviderForTransitions(ToolTipTextProviderForSFCTransition.INSTANCE);
        }
    }

    /**
     * Builds the base image name from the step type, e.g. a camel-case name of "Regular" gives
     * "StepRegular", the value of STEP_REGULAR_IMAGE_NAME, before the perspective suffix is added.
     */
    private static ImageIcon determineImageIconForStepType(StepType stepType) {
        return determineImageIconForCurrentPerspective("Step" + stepType.nameCamelCase());
    }

    private static ImageIcon determineImageIconForCurrentPerspective(String baseImageName) {
        return getImageIconForPerspective(baseImageName, currentPerspective);
    }

    /**
     * The resource key is the base name followed by the perspective's image suffix, so each
     * perspective can have its own icon set.
     */
    private static ImageIcon getImageIconForPerspective(String baseImageName, RDPerspective perspective) {
        return SFCEditorResources.getImage(baseImageName + perspective.getImageSuffix());
    }

    private static void installVertexValueProvider(ISFCGraphView graphView, HierarchyLevel levelOfSteps) {
        // On recipe level the builder keeps its existing value provider.
        if (levelOfSteps == HierarchyLevel.RECIPE) {
            // no vertex value provider on recipe level
            return;
        }

        final String localizedNameOfStepLevel = HierarchyLevelAndStructureTypeTraits.getLocalizedName(levelOfSteps,
                HierarchyLevelHelper.LetterCase.TITLE_CASE);
        // The provider gets the level's localized name in title case.
        final DefaultSFCVertexValueProvider vertexValueProvider = new DefaultSFCVertexValueProvider(localizedNameOfStepLevel, 64);
        graphView.getGraphBuilder().setVertexValueProvider(vertexValueProvider);
    }

    private static void installVertexRendererConfigurators(ISFCGraphView graphView, HierarchyLevel levelOfSteps) {
        // With no perspective no renderer configurators are added at all.
        if (currentPerspective == null) {
            return;
        }
        // A new capabilities configurator per view, only on levels where capabilities can be
        // assigned; the transition configurator below is one shared instance.
        if (HierarchyLevelAndStructureTypeTraits.areCapabilitiesAssignableToRecipeElementsOnLevel(levelOfSteps)) {
            graphView.addVertexRendererConfigurator(new CapabilitiesVertexRendererConfigurator(), ISFCRegularStep.class);
        }

        graphView.addVertexRendererConfigurator(VertexRendererConfiguratorForSFCTransition.INSTANCE, ISFCTransition.class);
    }

    private static void installDecorators(ISFCGraphView graphView, RecipeStructureType recipeStructureType, HierarchyLevel levelOfSteps) {
        // RDPerspectiveTraits picks the installer for this structure type and level; it may be a
        // DefaultRecipeElementGraphViewDecoratorInstaller or another subclass.
        RDPerspectiveTraits.createDecoratorInstaller(recipeStructureType, levelOfSteps).installDecorators(graphView);
    }

    /**
     * Updates the static perspective here and in both renderer configurators; it affects views
     * only when they are configured or restyled afterwards.
     */
    public static void setPerspective(RDPerspective newPerspective) {
        currentPerspective = newPerspective;
        CapabilitiesVertexRendererConfigurator.setPerspective(currentPerspective);
        VertexRendererConfiguratorForSFCTransition.setPerspective(currentPerspective);
    }

    /** Creates a new vertex configuration configured for the current perspective. */
    public static ISFCVertexConfiguration getSFCVertexConfiguration() {
        // Returns a fresh configuration not attached to any graph view, styled for the perspective
        // active at call time.
        ISFCVertexConfiguration vertexConfiguration = ObjectFactory.getInstance()
                .createObject(ISFCVertexConfiguration.class);
        configureVertexConfiguration(vertexConfiguration);
        return vertexConfiguration;
    }

    /**
     * Applies the given RDPerspective to all graph views.
     *
     * @param recipeStructureModel
     *            the recipeStructureModel
     * @param perspective
     *            the perspective
     */
    public static void applyPerspectiveToAllGraphViews(IRecipeStructureModel recipeStructureModel, RDPerspective perspective) {
        // The previous perspective is restored in the finally block, so the global perspective is
        // unchanged after the call even if restyling one element throws.
        final RDPerspective previousPerspective = currentPerspective;
        setPerspective(perspective);
        try {
            // Only the vertex configurations are redone; decorators and renderer configurators
            // already on the views stay as installed. Black-box elements are skipped.
            for (IRecipeElement anyRecipeElement : (List<IRecipeElement>) (List) recipeStructureModel.getAllElements()) {
                if (!anyRecipeElement.isBlackBox()) {
                    configureVertexConfiguration(anyRecipeElement.getGraphView());
                }
            }
        } finally {
            setPerspective(previousPerspective);
        }
    }

    /** Installs the decorators on the regular steps */
    public static class DefaultRecipeElementGraphViewDecoratorInstaller extends AbstractRecipeElementGraphViewDecoratorInstaller {

        /**
         * Decides, per parameter type, whether a button or only a label is shown.
         */
        private final RecipeStructureType recipeStructureType;

        public DefaultRecipeElementGraphViewDecoratorInstaller(RecipeStructureType theRecipeStructureType, HierarchyLevel theLevelOfSteps) {
            super(theLevelOfSteps);
            this.recipeStructureType = theRecipeStructureType;
        }

        @Override
        public void installDecorators(ISFCGraphView graphView) {
            // Each parameter slot ends up with either a working button or a placeholder label at
            // the same position, so the step layout stays the same whatever the structure type
            // supports.
            addProcessParameterButtonRenderer(graphView, recipeStructureType);
            addMaterialButtonRenderer(graphView, recipeStructureType);
            addPrivilegeButtonRenderer(graphView, recipeStructureType);
            addEquipmentButtonRenderer(graphView, recipeStructureType, levelOfSteps);
            addCapabilityButtonRenderer(graphView, recipeStructureType);
            addTransitionButtonRenderer(graphView, levelOfSteps);
            // The container slots always get labels, never buttons, at top and bottom.
            addLabel(graphView, POSITION_X_CONTAINER_BUTTON, POSITION_TOP, "Container");
            addLabel(graphView, POSITION_X_CONTAINER_BUTTON, POSITION_BOTTOM, "Container");
            addLabel(graphView, POSITION_X_EQUIPMENT_BUTTON, POSITION_BOTTOM, "Equipment");
            addReadOnlyMarkers(graphView);
            // The capabilities marker is installed clickable here.
            addCapabilitiesMarker(graphView, true);
        }

        private static void addProcessParameterButtonRenderer(ISFCGraphView graphView, RecipeStructureType recipeStructureType) {
            Point position = new Point(POSITION_X_PARAM_BUTTON, POSITION_TOP);
            DefaultParameterButtonDecoratorRenderer rndr = new ProcessParameterButtonRenderer();
            addParameterButtonRenderer(graphView, DECORATOR_ID_PARAMETER, position, rndr, recipeStructureType);
        }

        /**
         * Two material buttons share one id: the IN button on the top row and the OUT button on
         * the bottom row, at the same x.
         */
        private static void addMaterialButtonRenderer(ISFCGraphView graphView, RecipeStructureType recipeStructureType) {
            String id = DECORATOR_ID_MATERIAL;
            addParameterButtonRenderer(graphView, id, new Point(POSITION_X_MATERIAL_BUTTON, POSITION_TOP),
                    new MaterialButtonRenderer(ParameterType.ParameterSubType.IN), recipeStructureType);
            addParameterButtonRenderer(graphView, id, new Point(POSITION_X_MATERIAL_BUTTON, POSITION_BOTTOM),
                    new MaterialButtonRenderer(ParameterType.ParameterSubType.OUT), recipeStructureType);
        }

        private static void addPrivilegeButtonRenderer(ISFCGraphView graphView, RecipeStructureType recipeStructureType) {
            Point position = new Point(POSITION_X_PRIVILEGE_BUTTON, POSITION_TOP);
            DefaultParameterButtonDecoratorRenderer rndr = new PrivilegeButtonRenderer();
            addParameterButtonRenderer(graphView, DECORATOR_ID_PRIVILEGE, position, rndr, recipeStructureType);
        }

        private static void addCapabilityButtonRenderer(ISFCGraphView graphView, RecipeStructureType recipeStructureType) {
            Point position = new Point(POSITION_X_CAPABILITY_BUTTON, POSITION_TOP);
            DefaultParameterButtonDecoratorRenderer rndr = new CapabilityButtonRenderer();
            addParameterButtonRenderer(graphView, DECORATOR_ID_CAPABILITY, position, rndr, recipeStructureType);
        }

        private static void addEquipmentButtonRenderer(ISFCGraphView graphView, RecipeStructureType recipeStructureType, HierarchyLevel levelOfSteps) {
            Point position = new Point(POSITION_X_EQUIPMENT_BUTTON, POSITION_TOP);
            // Unlike the other buttons, the equipment renderer also receives the step level.
            DefaultParameterButtonDecoratorRenderer rndr = new EquipmentButtonRenderer(levelOfSteps);
            addParameterButtonRenderer(graphView, DECORATOR_ID_EQUIPMENT, position, rndr, recipeStructureType);
        }

        private static void addTransitionButtonRenderer(ISFCGraphView graphView, HierarchyLevel levelOfSteps) {
            Point position = new Point(POSITION_X_TRANSITION_BUTTON, POSITION_TOP);
            TransitionDecoratorRenderer decoratorRenderer = new TransitionDecoratorRenderer();
            // A real transition decorator only for steps above phase level; at phase or below a
            // label takes its place.
            if (levelOfSteps.isAbove(HierarchyLevel.PHASE)) {
                graphView.addDecorator(DECORATOR_ID_TRANSITION, position, decoratorRenderer.getSize(), decoratorRenderer, ISFCRegularStep.class);
            } else {
                // no transition decorator
                addLabel(graphView, position.x, position.y, DECORATOR_ID_TRANSITION);
            }
        }

        private static void addParameterButtonRenderer(ISFCGraphView graphView, String idParameter, Point position,
                DefaultParameterButtonDecoratorRenderer parameterDecoratorRenderer, RecipeStructureType recipeStructureType) {
            // The button is shown only when the structure type supports the renderer's parameter
            // type; otherwise a label with the parameter id is added at the same position.
            boolean showParamDecorator = HierarchyLevelAndStructureTypeTraits.isParameterTypeSupportedByStructureType(
                    parameterDecoratorRenderer.getParameterType(), recipeStructureType);
            if (showParamDecorator) {
                graphView.addDecorator(idParameter, position, parameterDecoratorRenderer.getSize(), parameterDecoratorRenderer, ISFCRegularStep.class);
            } else {
                // no param button decorator
                addLabel(graphView, position.x, position.y, idParameter);
            }
        }

        private static void addLabel(ISFCGraphView graphView, final int xPos, final int yPos, final String labelId) {
            final Point labelPos = new Point(xPos, yPos);
            DummyButtonRenderer labelRenderer = new DummyButtonRenderer(labelId);

            // The "(Dummy)" suffix keeps a label's decorator id apart from the button id it
            // replaces, e.g. "Material(Dummy)" instead of "Material".
            graphView.addDecorator(labelId + "(Dummy)", labelPos, labelRenderer.getSize(), labelRenderer, ISFCRegularStep.class);
        }

        private static void addReadOnlyMarkers(ISFCGraphView graphView) {
            final ApprovedDecoratorRenderer approvedRenderer = new ApprovedDecoratorRenderer();
            // A marker is added only when its renderer has an icon.
            if (approvedRenderer.getMarkerIcon() != null) {
                int vertexWidth = (int) graphView.getGraphBuilder().getVertexConfiguration().getSizeOfSteps(StepType.REGULAR).getWidth();

                // Centered horizontally on the regular step: with a step width of 320 and a marker
                // width of 40, x is (320 - 40) / 2 = 140; integer division rounds down.
                graphView.addDecorator("approvedMarker", new Point((vertexWidth - approvedRenderer.getWidth()) / 2, POSITION_BOTTOM),
                        approvedRenderer.getSize(), approvedRenderer, ISFCRegularStep.class);
            }

            final VerificationDecoratorRenderer verificationRenderer = new VerificationDecoratorRenderer();
            if (verificationRenderer.getMarkerIcon() != null) {
                int vertexWidth = (int) graphView.getGraphBuilder().getVertexConfiguration().getSizeOfSteps(StepType.REGULAR).getWidth();

                graphView.addDecorator("verficationMarker", new Point((vertexWidth - verificationRenderer.getWidth()) / 2, POSITION_BOTTOM),
                        verificationRenderer.getSize(), 1, verificationRenderer, ISFCRegularStep.class);
            }
        }
    }

    /** Base class for the decorator installers of recipe element graph views */
    public static abstract class AbstractRecipeElementGraphViewDecoratorInstaller implements IRecipeElementGraphViewDecoratorInstaller {

        /**
         * Extra pixels kept between the capabilities marker and the step's selection border.
         */
        private static final int ADDITIONAL_GAP = 2;
        /**
         * The step level is shared by subclasses to decide which decorators apply.
         */
        protected final HierarchyLevel levelOfSteps;

        protected AbstractRecipeElementGraphViewDecoratorInstaller(HierarchyLevel theLevelOfSteps) {
            this.levelOfSteps = theLevelOfSteps;
        }

        /**
         * In case of capabilities the 'capable' state is shown with a button decorator. This marker
         * is placed bottom right.
         *
         * @param graphView
         *            the graphView to install the marker
         * @param clickable
         *            whether the marker is clickable
         */
        protected void addCapabilitiesMarker(ISFCGraphView graphView, boolean clickable) {
            // Nothing is added on levels where capabilities cannot be assigned.
            if (HierarchyLevelAndStructureTypeTraits.areCapabilitiesAssignableToRecipeElementsOnLevel(levelOfSteps)) {
                AbstractDecoratorRenderer renderer = new CapabilitiesDecoratorRenderer(clickable);
                ISFCVertexConfiguration vertexConfiguration = graphView.getGraphBuilder().getVertexConfiguration();
                Dimension2D sizeRegularSteps = vertexConfiguration.getSizeOfSteps(StepType.REGULAR);
                int decoratorWidth = (int) sizeRegularSteps.getWidth();
                int decoratorHeight = (int) sizeRegularSteps.getHeight();

                // Offsets from the step's lower right corner: a 320 by 100 step gives x = 320 - 5
                // - 140 - 2 = 173 and y = 100 - 5 - 24 - 2 = 69.
                int posX = decoratorWidth - SHRINK_SELECTIONBORDER_STEP_RIGHT - 140 - ADDITIONAL_GAP;
                int posY = decoratorHeight - SHRINK_SELECTIONBORDER_STEP_BOTTOM - 24 - ADDITIONAL_GAP;
                graphView.addDecorator("capabilitiesMarker", new Point(posX, posY), renderer.getSize(),
                        renderer, ISFCRegularStep.class);
            }
        }
    }

    /**
     * Holder class so the shared group configuration is created lazily, on first access, with the
     * class initialization the JVM performs.
     */
    private static final class FieldHolder {
        private static final ISFCGroupConfiguration GROUP_CONFIGURATION = ObjectFactory.getInstance()
                .createObject(ISFCGroupConfiguration.class);

        static {
            // The background color is read from UIManager once, when the holder is initialized.
            GROUP_CONFIGURATION.setBackgroundColor(UIManager.getColor("RA.MESEditorTabbedPane.customBB.readOnly.graphBackground"));
        }
    }

    protected static final String DECORATOR_COUNT_NOTINITIALIZED_MSGID = "Decorator_EmptyCount";

}
