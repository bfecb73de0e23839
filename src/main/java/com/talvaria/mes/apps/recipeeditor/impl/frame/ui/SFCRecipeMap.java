/*
 * Shows a vertical stack of pan-and-zoom thumbnails, one per hierarchy level from procedure down
 * to operation, that trace the recipe hierarchy around the graph being edited. setObservedGraph
 * finds the graph's recipe element container and updates each thumbnail in one of three ways. It
 * can show the edited graph itself (active, red border, panning on), or show the nearest ancestor
 * diagram on its level with the step leading downward marked (grey border). Otherwise it disables
 * the thumbnail. One shared mouse handler turns single clicks into upward navigation and double
 * clicks on a step into downward navigation through the diagram browser.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.clientfw.commons.ifc.layout.LinearLayoutManager;
import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.panzoom.PanAndZoomComponentBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class SFCRecipeMap extends JPanel implements IDestructible, IHelpURLProvider {
    private static final long serialVersionUID = 8665438688454296872L;

    /**
     * Base help link id; getHelpURL appends "_Fallback" or "_BB" to it depending on the observed
     * structure model.
     */
    private static final String HELP_ID = "RecipeMap";

    /**
     * Border color of the one component that shows the graph open in the tab editor.
     */
    public static final Color BORDER_COLOR_ACTIVE = Color.RED;

    /**
     * Border color of enabled components that mirror an ancestor diagram rather than the edited
     * graph.
     */
    public static final Color BORDER_COLOR_ENABLED_INACTIVE = new Color(134,134,134);

    private static final Dimension PREFERRED_SIZE_PAN_AND_ZOOM = new Dimension(200,150);
    
    /**
     * Receives every navigation request made by MouseHandler; it is taken from the editor instance
     * at construction.
     */
    private SFCEditorTabPanelBrowser diagramBrowser;

    /**
     * Holds one component per hierarchy level, procedure first, filled by setupUI; destruct clears
     * it and then sets it to null.
     */
    private List<SFCPanAndZoomComponent> panAndZoomComponents = new ArrayList<SFCPanAndZoomComponent>();

    /**
     * The recipe element container which gets currently observed.
     */
    private IRecipeElementContainer observedRecipeElementContainer;

    /**
     * A single listener is shared by the graphs of all components; when this field is null, the
     * map counts as destructed.
     */
    private MouseHandler mouseHandler = new MouseHandler();

    public SFCRecipeMap(RDEditorInstance editor) {
        super();
        this.diagramBrowser = editor.getDiagramBrowser();
        setupUI();
    }

    private void setupUI() {
        setLayout(new LinearLayoutManager(LinearLayoutManager.Orientation.VERTICAL));
        // Steps from PROCEDURE down one level at a time while still at or above OPERATION, so each
        // level in that range gets one component, added top to bottom.
        for (HierarchyLevel level = HierarchyLevel.PROCEDURE; level.isAboveOrEqual(HierarchyLevel.OPERATION); level = level.getLevelBelow()) {
            SFCPanAndZoomComponent component = new SFCPanAndZoomComponent(level);
            panAndZoomComponents.add(component);
            initPanAndZoomComponent(component);
        }
    }

    private void initPanAndZoomComponent(SFCPanAndZoomComponent panAndZoom) {
        panAndZoom.setPreferredSize(PREFERRED_SIZE_PAN_AND_ZOOM);
        add(panAndZoom);
        // The listener is added to the underlying JGraph, so the event source that MouseHandler
        // casts and maps back to its component is this JGraph object.
        panAndZoom.getDisplayGraph().toJGraph().addMouseListener(mouseHandler);
    }

    private List<SFCPanAndZoomComponent> getPanAndZoomComponents() {
        return panAndZoomComponents;
    }

    /**
     * Sets the graph whose diagram content is observed by this recipe map.
     * By default the recipe map observes nothing.
     */
    public void setObservedGraph(ISFCGraph newObservedGraph) {
        // A null graph and a graph without a resolvable container both lead to the branch that
        // disables every component.
        IRecipeElementContainer container = newObservedGraph != null ? SFCEditorUtility.getRecipeElementContainer(newObservedGraph.toJGraph()) : null;
        this.observedRecipeElementContainer = container;
        if (container == null) {
            //do not observe anything
            for (SFCPanAndZoomComponent component : getPanAndZoomComponents()) {
                disablePanAndZoomComponent(component);
            }
        } else {
            for (SFCPanAndZoomComponent component : getPanAndZoomComponents()) {
                // A component of level L shows diagrams whose steps lie on the level below L, so
                // it shows the edited graph exactly when that level equals the level of the
                // container's elements.
                HierarchyLevel levelBelow = component.getLevelOfObservedGraphs().getLevelBelow();
                if (levelBelow == container.getLevelOfContainedElements()) {
                    //observe the graph that is displayed in the tab editor
                    component.setObservedGraph(newObservedGraph);
                    enablePanAndZoomComponent(component, true);
                } else {
                    //search for the closest ancestor container on the given level
                    IRecipeElementContainer ancestorContainerWithStepsOnLevel = container.getAncestorContainerWithStepsOnLevel(levelBelow);
                    if (ancestorContainerWithStepsOnLevel != null) {
                        // The component gets the ancestor's layout cache, not a graph, so it
                        // mirrors that ancestor's diagram.
                        component.setObservedGraphLayoutCache(ancestorContainerWithStepsOnLevel.getGraphView().toGraphLayoutCache());
                        // On the lowest level there is no level further down, so no step is
                        // marked.
                        if (!levelBelow.isLowestLevel()) {
                            // The ancestor one level further down is a recipe element; its step in
                            // the parent is the step in the shown diagram that leads toward the
                            // edited graph, and that step becomes the marked cell.
                            IRecipeElement ancestorContainerWithStepsOnLevel1 = (IRecipeElement) container.getAncestorContainerWithStepsOnLevel(levelBelow.getLevelBelow());
                            if (ancestorContainerWithStepsOnLevel1 != null) {
                                component.setMarkedCell(ancestorContainerWithStepsOnLevel1.getStepInParent());
                            }
                        }
                        // Ancestor views are shown with the grey border but without panning and
                        // zooming.
                        enablePanAndZoomComponent(component, false);
                    } else {
                        disablePanAndZoomComponent(component);
                    }
                }
            }
        }
    }
    
    private void enablePanAndZoomComponent(SFCPanAndZoomComponent panAndZoomComponent, boolean isActive) {
        // Only the component showing the edited graph can be panned and zoomed.
        panAndZoomComponent.setPanningAndZoomingEnabled(isActive);
        if (isActive) {
            panAndZoomComponent.setBorderColorForEnabledState(BORDER_COLOR_ACTIVE);
        } else {
            panAndZoomComponent.setBorderColorForEnabledState(BORDER_COLOR_ENABLED_INACTIVE);
        }
        // The component is enabled only after the border color for the enabled state has been set.
        panAndZoomComponent.setEnabled(true);
    }

    private void disablePanAndZoomComponent(SFCPanAndZoomComponent panAndZoomComponent) {
        // Clearing the observed graph drops the mirrored diagram, so a disabled component keeps no
        // stale content.
        panAndZoomComponent.setEnabled(false);
        panAndZoomComponent.setObservedGraph(null);
    }

    public IRecipeElementContainer getObservedRecipeElementContainer() {
        return observedRecipeElementContainer;
    }

    public IRecipeStructureModel getObservedRecipeStructureModel() {
        // Returns null while nothing is observed, which getHelpURL maps to the fallback link.
        return observedRecipeElementContainer != null ? observedRecipeElementContainer.getRecipeStructureModel() : null;
    }

    /**
     * Gets the ancestor element container of the {@link #getObservedRecipeElementContainer() observed container}.
     * The ancestor container (or the container itself) is nearest to the given level for which containers
     * with steps exist. It is possible, that no container of the hierachy can be found and null is returned.
     */
    public IRecipeElementContainer getAncestorOfObservedElementContainerWithStepsOnLevel(HierarchyLevel levelOfSteps) {
        IRecipeElementContainer observedRecipeElementContainer = getObservedRecipeElementContainer();
        // MouseHandler calls this with the level below a clicked component's level to find the
        // container that component shows.
        return observedRecipeElementContainer != null ? observedRecipeElementContainer.getAncestorContainerWithStepsOnLevel(levelOfSteps) : null;
    }

    //implementation of IHelpURLProvider ---->

    @Override
    public String getHelpURL() {
        String helpLinkId;
        IRecipeStructureModel observedRecipeStructureModel = getObservedRecipeStructureModel();
        if (observedRecipeStructureModel == null) {
            // Example: with HELP_ID "RecipeMap", no observed model gives "RecipeMap_Fallback", a
            // building block gives "RecipeMap_BB", and any other structure type gives "RecipeMap".
            helpLinkId = HELP_ID+"_Fallback";
        } else if (observedRecipeStructureModel.getStructureType() == RecipeStructureType.BUILDING_BLOCK) {
            helpLinkId = HELP_ID+"_BB";
        } else {
            helpLinkId = HELP_ID;
        }
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
    }

    //implementation of IDestructible ---->
    @Override
    public void destruct() {
        // A second call does nothing, because after the first call mouseHandler is null and
        // wasDestructed returns true.
        if (!wasDestructed()) {
            this.mouseHandler = null;
            this.observedRecipeElementContainer = null;
            this.panAndZoomComponents.clear();
            this.panAndZoomComponents = null;
            this.diagramBrowser = null;
        }
    }

    @Override
    public boolean wasDestructed() {
        return mouseHandler == null;
    }
    
    /**
     * MouseAdaptorForClickCount tells single clicks from double clicks and calls the matching
     * method below.
     */
    private class MouseHandler extends MouseAdaptorForClickCount {

        @Override
        public void mouseSingleClicked(MouseEvent e) {
            // The target is chosen from the level of the clicked component, not from the cell
            // under the mouse.
            IRecipeElementContainer elementContainerAtMousePosition = getElementContainerAtMousePosition(e);
            if (elementContainerAtMousePosition != null) {
               navigateUp(e, elementContainerAtMousePosition);
            }
        }

        private IRecipeElementContainer getElementContainerAtMousePosition(MouseEvent e) {
            // Maps the clicked display graph back to its owning component to learn which level it
            // shows.
            SFCPanAndZoomComponent panAndZoomComponent = (SFCPanAndZoomComponent) PanAndZoomComponentBase.getPanAndZoomComponentOfDisplayGraph((IGraphBase) e.getSource());
            HierarchyLevel levelBelow = panAndZoomComponent.getLevelOfObservedGraphs().getLevelBelow();       
            return getAncestorOfObservedElementContainerWithStepsOnLevel(levelBelow);
        }
        
        private void navigateUp(MouseEvent e, IRecipeElementContainer toElementContainer) {
            // A click on the component that already shows the observed container does nothing and
            // leaves the event unconsumed.
            if (ObjectUtilsEx.isSame(toElementContainer, getObservedRecipeElementContainer())) {
                return;
            }
            boolean controlDown = e.isControlDown();
            // The state of the Control key is passed on to the browser together with the target
            // container.
            diagramBrowser.showRecipeElementContainer(toElementContainer, SFCEditorTabPanelManager.TabPanelSubType.BB, controlDown);
            // The event is consumed only when navigation actually happens.
            e.consume();
        }

        @Override
        public void mouseDoubleClicked(MouseEvent e) {
            IRecipeElementContainer elementContainerAtMousePosition = getElementContainerAtMousePosition(e);
            if (elementContainerAtMousePosition != null) {
                navigateDown(e, elementContainerAtMousePosition);
            }
        }

        /**
         * Opens the diagram of the step under the mouse within the container that the component
         * shows; a double click on anything other than a step is ignored and not consumed.
         */
        private void navigateDown(MouseEvent e, IRecipeElementContainer toElementContainer) {
            IGraphBase source = (IGraphBase)e.getSource();
            Point point = e.getPoint();
            // The hit test uses the mouse point, which is in the coordinates of the clicked graph.
            Object firstCellForLocation = source.toJGraph().getFirstCellForLocation(point.x, point.y);
            if (firstCellForLocation instanceof ISFCStep) {
                ISFCStep step = (ISFCStep)firstCellForLocation;
                boolean controlDown = e.isControlDown();             
                diagramBrowser.showStepDiagramPane(step,toElementContainer, controlDown);                
                e.consume();
            }
        }
        
    }

}
