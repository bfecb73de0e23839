package com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedFileListener;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedGraphListener;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedRecipeStructureModelListener;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IFocusedSFCGraphListener;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IWorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorDiagramPane;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTabbedPane;

import org.jgraph.JGraph;

/**
 * Singleton that tracks the last permanent focus owner that belongs to a recipe file in the SFC
 * editor work area. It passes each change to four handlers: file, recipe structure model, graph
 * and SFC graph. Listeners registered here are notified through those handlers.
 */
public class WorkAreaFocusManager implements IDestructible {

    /**
     * Bound property of KeyboardFocusManager. Unlike the transient focus owner, it does not change
     * for temporary focus loss such as an open popup.
     */
    private static final String PERMANENT_FOCUS_OWNER_PROPERTY = "permanentFocusOwner";
    private static WorkAreaFocusManager instance = null;

    /**
     * This is captured once, at construction. If the current keyboard focus manager is replaced
     * later, this instance keeps listening to the one it started with.
     */
    private KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    private PropertyChangeListener permanentFocusOwnerChangeListener;

    private final MESPropertyChangeSupport pcs = new MESPropertyChangeSupport(this);

    private Component focusedComponentInWorkArea;
    private final FocusedRecipeDesignerFileChangeHandler focusedFileChangeHandler = new FocusedRecipeDesignerFileChangeHandler(this);
    private final FocusedRecipeStructureModelChangeHandler focusedRecipeStructureChangeHandler = new FocusedRecipeStructureModelChangeHandler();
    private final FocusedGraphChangeHandler focusedGraphChangeHandler = new FocusedGraphChangeHandler();
    private final FocusedSFCGraphChangeHandler focusedSFCGraphChangeHandler = new FocusedSFCGraphChangeHandler();

    /**
     * @return the singleton instance.
     */
    public static WorkAreaFocusManager getInstance() {
        // Lazy creation. Constructing the instance registers a listener on the keyboard focus
        // manager, so the first call starts focus tracking.
        if (null == instance) {
            instance = new WorkAreaFocusManager();
        }

        return instance;
    }

    /**
     * Creates the WorkAreaFocusManager instance
     */
    private WorkAreaFocusManager() {
        init();
    }

    /**
     * Sets necessary listener.
     */
    private void init() {
        permanentFocusOwnerChangeListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent e) {
                observePermanentFocusOwnerChange(e);
            }
        };

        focusManager.addPropertyChangeListener(PERMANENT_FOCUS_OWNER_PROPERTY, permanentFocusOwnerChangeListener);
    }

    private void observePermanentFocusOwnerChange(PropertyChangeEvent e) {
        Object newValue = e.getNewValue();

        // A null new value means focus left to no component, for example another application.
        // Nothing is updated and nothing is re-fired.
        if (!(newValue instanceof Component)) {
            return;
        }

        Component component = (Component) newValue;
        IRecipeDesignerFile newFocusedFile = SFCEditorUtility.getFile(component);

        // Only components inside a recipe file move the work-area focus. Focus going elsewhere,
        // such as a dialog, keeps the last work-area component and what was derived from it.
        if (newFocusedFile != null) {
            // The component belongs to a file that is already destructed, so focus is cleared
            // rather than pointing into a dead file.
            if (newFocusedFile.wasDestructed()) {
                component = null;
            }

            setFocusedComponentInWorkArea(component);
        }

        // The raw event is re-fired for every focus change, including ones outside the work area.
        // This happens after the handlers have fired, which is why handler listeners run first.
        pcs.firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue());
    }

    /**
     * Sets (and fires) a change to the focused component.
     * @param newFocusedComponentInWorkArea the new focused component
     */
    public void setFocusedComponentInWorkArea(Component newFocusedComponentInWorkArea) {
        // Identity check. Refocusing the same component updates and fires nothing.
        if (ObjectUtilsEx.isSame(focusedComponentInWorkArea, newFocusedComponentInWorkArea)) {
            return;
        }

        focusedComponentInWorkArea = newFocusedComponentInWorkArea;
        focusedFileChangeHandler.observeChangeOfFocusedComponentInFile(focusedComponentInWorkArea);
        focusedRecipeStructureChangeHandler.observeChangeOfFocusedComponentInFile(focusedComponentInWorkArea);
        focusedGraphChangeHandler.observeChangeOfFocusedComponentInFile(focusedComponentInWorkArea);
        focusedSFCGraphChangeHandler.observeChangeOfFocusedComponentInFile(focusedComponentInWorkArea);

        // fire the last change AFTER updating all handlers, so that a callback of one listener on a handler
        // can get the current values of the other handlers
        focusedFileChangeHandler.fireEventsForLastFocusChange();
        focusedRecipeStructureChangeHandler.fireEventsForLastFocusChange();
        focusedGraphChangeHandler.fireEventsForLastFocusChange();
        focusedSFCGraphChangeHandler.fireEventsForLastFocusChange();
    }

    /**
     * @return point to the component in "SFC Editor work area" o which last permanent focus owner is set
     */
    public Component getFocusedComponentInWorkArea() {
        return focusedComponentInWorkArea;
    }

    /**
     * @return recipe file for last set permanent focus owner if the last set permanent focus owner corresponds to file,
     * null otherwise.
     */
    public IRecipeDesignerFile getFocusedFile() {
        return focusedFileChangeHandler.getFocusedFile();
    }

    /**
     * @return recipe file if the focused file is an S88 file, null otherwise.
     */
    public IS88File getFocusedS88File() {
        IRecipeDesignerFile file = getFocusedFile();
        // Null when no file is focused or the focused file is of another kind.
        return file instanceof IS88File ? (IS88File) file : null;
    }

    /**
     * @return recipe file if the focused file is an bulk change file, null otherwise.
     */
    public IBulkChangeFile getFocusedBulkChangeFile() {
        IRecipeDesignerFile file = getFocusedFile();
        // Null when no file is focused or the focused file is of another kind.
        return file instanceof IBulkChangeFile ? (IBulkChangeFile) file : null;
    }

    /**
     * @return the GraphEditor graph, which owner or one of child is last permanent focus owner if the last permanent focus
     * owner corresponds to the graph, null otherwise.
     */
    public IGraphBase getFocusedGraph() {
        return focusedGraphChangeHandler.getFocusedGraph();
    }

    /**
     * @return the recipe structure model, which corresponds to the focused component,
     * null otherwise.
     */
    public IRecipeStructureModel getFocusedRecipeStructureModel() {
        return focusedRecipeStructureChangeHandler.getFocusedRecipeStructureModel();
    }

    /**
     * @return the SFC graph, which owner or one of child is last permanent focus owner if the last permanent focus
     * owner corresponds to the SFC graph, null otherwise.
     */
    public ISFCGraph getFocusedSFCGraph() {
        return focusedSFCGraphChangeHandler.getFocusedSFCGraph();
    }

    /**
     * @return One in focused file open SFC graph (may be not the active, focused one). If there is no open diagrams
     * in focused file null will be returned.
     */
    public ISFCGraph getSomeSFCGraphInFocusedFile() {
        SFCEditorDiagramPane someDiagramPaneInFocusedFile = getSomeDiagramPaneInFocusedFile();
        // The diagram pane graph is cast to ISFCGraph, so every diagram pane is expected to hold
        // an SFC graph.
        return someDiagramPaneInFocusedFile != null ? (ISFCGraph) someDiagramPaneInFocusedFile.getGraph() : null;
    }

    /**
     * @return The parent diagram pane which tab is the last permanent focus owner tab, null otherwise.
     */
    public SFCEditorDiagramPane getFocusedSFCDiagramPane() {
        // The focused SFC graph is cast to JGraph to find its enclosing diagram pane.
        return SFCEditorUtility.getParentDiagramPane((JGraph) getFocusedSFCGraph());
    }

    /**
     * @return One in focused file open diagram pane. If there is no open diagram panes null will be returned.
     */
    public SFCEditorDiagramPane getSomeDiagramPaneInFocusedFile() {
        // if focused node is part of some open diagram - return that diagram
        SFCEditorDiagramPane focusedDiagramPane = getFocusedSFCDiagramPane();
        if (focusedDiagramPane != null) {
            return focusedDiagramPane;
        }

        // if focused node is not part of diagram, look through the tabs of the focused tab panel and return the
        // first diagram pane, if such exist.
        SFCEditorTabPanel tabPanel = getFocusedTabPanel();
        if (tabPanel != null) {
            JTabbedPane tabbedPane = tabPanel.getTabbedPane();
            // Scans tabs in tab order and returns the first diagram pane, not necessarily the
            // selected tab. Every tab component is cast to SFCEditorTabPanel, so the tabbed pane
            // must hold only such panels.
            for (int i = 0; i < tabbedPane.getTabCount(); i++) {
                SFCEditorTabPanel t = (SFCEditorTabPanel) tabbedPane.getComponentAt(i);
                if (t instanceof SFCEditorDiagramPane) {
                    return (SFCEditorDiagramPane) t;
                }
            }
        }

        // no open diagram pane found
        return null;
    }

    /**
     * @return The parent tab panel of the focused component in the work area, null otherwise.
     */
    public SFCEditorTabPanel getFocusedTabPanel() {
        // Derived from the last work-area component, not from the current focus owner, so it stays
        // set while focus is outside the work area.
        return SFCEditorUtility.getParentTabPanel(getFocusedComponentInWorkArea());
    }

    /**
     * @return The diagram shown in focused diagram pane. If such does not exist returns null.
     */
    public ISFCEditorDiagram getFocusedDiagram() {
        SFCEditorDiagramPane focusedDiagramPane = getFocusedSFCDiagramPane();
        return focusedDiagramPane != null ? focusedDiagramPane.getDiagram() : null;
    }

    /**
     * @return The diagram shown in some open diagram pane in focused file. If such does not exist returns null.
     */
    public ISFCEditorDiagram getSomeSFCDiagramInFocusedFile() {
        SFCEditorDiagramPane someDiagramPane = getSomeDiagramPaneInFocusedFile();
        return someDiagramPane != null ? someDiagramPane.getDiagram() : null;
    }

    /**
     * @return the attached recipe element container available on the tab of the focused graph. Null if such does not
     * exist.
     */
    public IRecipeElementContainer getFocusedRecipeElementContainer() {
        SFCEditorDiagramPane focusedDiagramPane = getFocusedSFCDiagramPane();
        return focusedDiagramPane != null ? focusedDiagramPane.getRecipeElementContainer() : null;
    }

    /**
     * Returns null when no SFC graph is focused or when the single selected cell is not of type
     * clazz. The unchecked cast is guarded by the isInstance test.
     */
    private <T extends ISFCElement> T getSelectedSFCElementInFocusedSFCGraph(Class<T> clazz) {
        ISFCGraph focusedGraph = getFocusedSFCGraph();

        if (focusedGraph != null) {
            Object selectedElement = focusedGraph.getSingleSelectedCell();
            if (clazz.isInstance(selectedElement)) {
                return (T) selectedElement;
            }
        }

        return null;
    }

    /**
     * @return The step or group selected in graph which is currently focused. If no SFC element (Step or Group) is
     * selected returns null.
     */
    public ISFCStepOrGroup getSelectedStepOrGroupInFocusedSFCGraph() {
        return getSelectedSFCElementInFocusedSFCGraph(ISFCStepOrGroup.class);
    }

    /**
     * @return The step selected in graph which is currently focused. If no step is selected returns null.
     */
    public ISFCStep getSelectedStepInFocusedGraph() {
        return getSelectedSFCElementInFocusedSFCGraph(ISFCStep.class);
    }

    /**
     * @return true if in the focused graph is nothing selected, false otherwise
     */
    public boolean isEmptySelectionInFocusedGraph() {
        ISFCGraph graph = getFocusedSFCGraph();

        // No focused SFC graph counts as an empty selection.
        return graph == null || graph.getSelectedCells().isEmpty();
    }

    /**
     * @return The group selected in graph which is currently focused. If no group is selected returns null.
     */
    public ISFCGroup getSelectedGroupInFocusedSFCGraph() {
        return getSelectedSFCElementInFocusedSFCGraph(ISFCGroup.class);
    }

    /**
     * @return Recipe element selected in graph, which corresponds to the selected step in graph.
     */
    public IRecipeElement getSelectedRecipeElementInFocusedGraph() {
        IRecipeElementContainer recipeElementContainer = getFocusedRecipeElementContainer();
        ISFCStep step = getSelectedStepInFocusedGraph();

        // Both a focused diagram pane with its container and a selected step are needed. Otherwise
        // the result is null.
        return recipeElementContainer != null && step != null ? recipeElementContainer.getAttachedRecipeElement(step) : null;
    }

    /**
     * @return Recipe element group selected in graph, which corresponds to the selected group in graph.
     */
    public IRecipeElementGroup getSelectedRecipeElementGroupInFocusedGraph() {
        ISFCGroup group = getSelectedGroupInFocusedSFCGraph();

        return group != null ? getFocusedRecipeElementContainer().getAttachedRecipeElementGroup(group) : null;
    }

    /**
     * Adds a property change listener
     *
     * @param pcl PropertyChangeListener
     */
    public void addPermanentFocusOwnerChangeListener(PropertyChangeListener pcl) {
        pcs.addPropertyChangeListener(pcl);
    }

    /**
     * Removes a property change listener
     *
     * @param pcl PropertyChangeListener
     */
    public void removePermanentFocusOwnerChangeListener(PropertyChangeListener pcl) {
        pcs.removePropertyChangeListener(pcl);
    }

    /**
     * Adds change listener for the focused file. This listener will be fired BEFORE permanent focus owner property
     * change listener added with {@link #addPermanentFocusOwnerChangeListener(PropertyChangeListener)}.
     *
     * @param l a focused file listener to be added
     */
    public void addFocusedFileListener(IFocusedFileListener l) {
        focusedFileChangeHandler.addFocusedFileListener(l);
    }

    /**
     * Removes change listener for the focused file, added with {@link #addFocusedFileListener(IFocusedFileListener)}.
     *
     * @param l a focused file listener to be removed
     */
    public void removeFocusedFileListener(IFocusedFileListener l) {
        focusedFileChangeHandler.removeFocusedFileListener(l);
    }

    /**
     * Adds change listener for the focused graph. This listener will be fired BEFORE permanent focus owner property
     * change listener added with {@link #addPermanentFocusOwnerChangeListener(PropertyChangeListener)}.
     *
     * @param l a focused graph listener to be added
     */
    public void addFocusedGraphListener(IFocusedGraphListener l) {
        focusedGraphChangeHandler.addFocusedGraphListener(l);
    }

    /**
     * Removes change listener for the focused graph, added with {@link #addFocusedGraphListener(IFocusedGraphListener)}.
     *
     * @param l a focused graph listener to be removed
     */
    public void removeFocusedGraphListener(IFocusedGraphListener l) {
        focusedGraphChangeHandler.removeFocusedGraphListener(l);
    }

    /**
     * Adds change listener for the focused SFC graph. This listener will be fired BEFORE permanent focus owner property
     * change listener added with {@link #addPermanentFocusOwnerChangeListener(PropertyChangeListener)}.
     *
     * @param l a focused SFC graph listener to be added
     */
    public void addFocusedSFCGraphListener(IFocusedSFCGraphListener l) {
        focusedSFCGraphChangeHandler.addFocusedGraphListener(l);
    }

    /**
     * Removes a property change listener for focused SFC graph, added with
     * {@link #addFocusedSFCGraphListener(IFocusedSFCGraphListener)}.
     *
     * @param l a focused SFC graph listener to be removed
     */
    public void removeFocusedSFCGraphListener(IFocusedSFCGraphListener l) {
        focusedSFCGraphChangeHandler.removeFocusedGraphListener(l);
    }

    /**
     * Add a property change listener for the recipe structure model. This listener will be fired BEFORE
     * permanent focus owner property change listener added with
     * {@link #addPermanentFocusOwnerChangeListener(PropertyChangeListener)}.
     *
     * @param l a listener to be added
     */
    public void addFocusedRecipeStructureModelListener(IFocusedRecipeStructureModelListener l) {
        focusedRecipeStructureChangeHandler.addFocusedRecipeStructureModelListener(l);
    }

    /**
     * Removes a property change listener for the recipe structure model, added with
     * {@link #addFocusedRecipeStructureModelListener(IFocusedRecipeStructureModelListener)}.
     *
     * @param l a listener to be removed
     */
    public void removeFocusedRecipeStructureModelListener(IFocusedRecipeStructureModelListener l) {
        focusedRecipeStructureChangeHandler.removeFocusedRecipeStructureModelListener(l);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#destruct()
     */
    @Override
    public void destruct() {
        // Clearing first routes a null focus through the setter, so handler listeners hear the
        // loss before clear() below removes them. Swapping the order would drop that notification.
        if (focusedComponentInWorkArea != null) {
            clearFocusedComponentInWorkArea();
        }

        // A null focusManager is the destructed marker read by wasDestructed(). destruct()
        // therefore must not run twice, since the second call would dereference null.
        focusManager.removePropertyChangeListener(PERMANENT_FOCUS_OWNER_PROPERTY, permanentFocusOwnerChangeListener);
        permanentFocusOwnerChangeListener = null;
        focusManager = null;

        pcs.removeAllPropertyChangeListeners();

        focusedFileChangeHandler.clear();
        focusedRecipeStructureChangeHandler.clear();
        focusedGraphChangeHandler.clear();
        focusedSFCGraphChangeHandler.clear();
    }

    /**
     * Sets currently focused component to null. Is a package internal method, called from {@link #destruct()}.
     */
    final void clearFocusedComponentInWorkArea() {
        // Goes through the setter so the identity check and all handler events apply as for any
        // other focus change.
        setFocusedComponentInWorkArea(null);
    }

    /**
     * @return true if the permanent focus owner property change listener was already dettached, false otherwise
     */
    public boolean wasDestructed() {
        // True only after destruct() has run on this instance.
        return focusManager == null;
    }

    /**
     * Shutdown invokes the destruct method of this class and deletes the singleton reference.
     * After this call, the destruct method must not be called.
     */
    public static void shutdown() {
        // Must follow a getInstance call and run only once. A second call finds instance null. A
        // later getInstance builds a fresh instance and registers a new focus listener.
        instance.destruct();
        instance = null;
    }

    /**
     * Stateless adapter. Each call goes to the current singleton, so a call after shutdown()
     * creates a new instance.
     */
    public static class WorkAreaFocusManagerImpl implements IWorkAreaFocusManager {

        public Component getFocusedComponentInWorkArea() {
            return getInstance().getFocusedComponentInWorkArea();
        }

        @Override
        public IRecipeDesignerFile getFocusedFile() {
            return getInstance().getFocusedFile();
        }

        /* (non-Javadoc)
         * @see com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IWorkAreaFocusManager#getFocusedS88File()
         */
        @Override
        public IS88File getFocusedS88File() {
            return getInstance().getFocusedS88File();
        }

        /* (non-Javadoc)
         * @see com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IWorkAreaFocusManager#getFocusedBulkChangeFile()
         */
        @Override
        public IBulkChangeFile getFocusedBulkChangeFile() {
            return getInstance().getFocusedBulkChangeFile();
        }
    }
}
