package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoManagerEx;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.TransitionConditionEditor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.SFCEditorUtility;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.TransitionInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.impl.view.AbstractVertexDoubleClickedListener;
import com.talvaria.mes.apps.recipeeditor.impl.view.IVertexDoubleClickedListener;
import com.talvaria.mes.apps.recipeeditor.impl.view.VertexDoubleClickedMonitor;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.SFCPopupComponentFactory;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.SFCPopupComponentFactoryReadOnly;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.ViewportOnInfiniteScreen;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.popup.IPopupComponentFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JViewport;
import javax.swing.RepaintManager;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;

/**
 * Tab panel that shows one SFC diagram inside a viewport. It owns the graph, its listeners and the
 * popup factory until destruct() releases them.
 */
@SuppressFBWarnings(value="SE_BAD_FIELD_STORE", justification="Check only makes sense for serialization packages")
public class SFCEditorDiagramPane extends SFCEditorTabPanel implements IHelpURLProvider {
  private static final long serialVersionUID = 1L;
  private static final Log LOGGER = LogFactory.getLog(SFCEditorDiagramPane.class);
  private ISFCEditorDiagram diagram;
  private ISFCGraph graph;
  private ViewportOnInfiniteScreen viewport;
  private VertexDoubleClickedMonitor vertexDoubleClickedMonitor = new VertexDoubleClickedMonitor();
  private PropertyChangeListener graphEditModeChangeListener;
  private IPopupComponentFactory popupComponentFactory;
  private RDEditorInstance editor;
  
  public static final String BB_MARKER = "_BB";
  public static final String COMPONENT_VIEW_MARKER = "_CompView";
  public static final String FALLBACK_MARKER = "_Fallback";

  public SFCEditorDiagramPane(ISFCEditorDiagram theDiagram, ISFCGraph theGraph, RDEditorInstance theEditor) {
    super(new GridLayout(1, 1));
    
    this.editor = theEditor;
    this.diagram = theDiagram;
    this.graph = theGraph;
    this.viewport = new ViewportOnInfiniteScreen();
    add(this.viewport);
    this.viewport.setView(this.graph.toJGraph());
    
    // Undone by removeEditorInstanceFromComponent in destruct().
    theEditor.storeEditorInstanceInComponent(this);
    
    setFocusable(false);
    // The popup factory follows the perspective's read-only flag, while the background color
    // follows graph.isReadOnly().
    boolean readOnly = theEditor.getCurrentPerspective().isReadOnly();
    this.installListeners();
    this.popupComponentFactory = readOnly ? new SFCPopupComponentFactoryReadOnly(graph, theEditor) : new SFCPopupComponentFactory(graph, this.getRecipeElementContainer(), theEditor);
    theGraph.setPopupComponentFactory(this.popupComponentFactory);
    
    theGraph.fitGraphInActualSizeToViewPort();
    
    this.updateGraphBackgroundColor();
    
    // register the graph so that its tool tips are shown
    ToolTipManager.sharedInstance().registerComponent(graph.toJGraph());
    
    this.updateGraphNameForMarathon();
  }

  private void installListeners() {
    this.vertexDoubleClickedMonitor.attachToGraph(graph);
    this.vertexDoubleClickedMonitor.addListener(new AbstractVertexDoubleClickedListener() {
      
      @Override
      public void stepDoubleClicked(ISFCGraph theGraph, ISFCStep step, MouseEvent event, boolean isSlowDoubleClick) {
        // Only regular steps can be renamed here, and only by a slow double-click without a
        // modifier key.
        if (step.isRegular() && isSlowDoubleClick && !VertexDoubleClickedMonitor.wasModifierKeyPressed(event)) {
          event.consume();
          renameNonBranchingPoint(step);
        }
      }
      
      @Override
      public void transitionDoubleClicked(ISFCGraph theGraph, ISFCTransition transition, MouseEvent event, boolean isSlowDoubleClick) {
        // Double-clicks with a modifier key are left unconsumed for other listeners.
        if (VertexDoubleClickedMonitor.wasModifierKeyPressed(event)) {
          return;
        }
        
        event.consume();
        // A fast double-click opens the condition editor; a slow one starts inline renaming.
        if (isSlowDoubleClick == false) {
          editTransitionCondition(transition);
        }
        else {
          renameNonBranchingPoint(transition);
        }
      }
    });
    
    class GraphEditModePropertyChangeListener implements PropertyChangeListener {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        updateGraphBackgroundColor();
      }
    }
    // Kept in a field so uninstallListeners() can remove the same instance.
    graphEditModeChangeListener = new GraphEditModePropertyChangeListener();
    graph.addPropertyChangeListener("editMode", graphEditModeChangeListener);
  }
  
  private void uninstallListeners() {
    vertexDoubleClickedMonitor.detachFromGraph();
    vertexDoubleClickedMonitor.removeAllListeners();
    graph.removePropertyChangeListener("editMode", graphEditModeChangeListener);
    graphEditModeChangeListener = null;
  }

  /**
   * Four UI keys: building block vs. other structure, read-only vs. editable. This method also
   * runs on every "editMode" change. UIManager returns null for a missing key.
   */
  private void updateGraphBackgroundColor() {
    boolean isBB = getRecipeStructureModel().getStructureType() == RecipeStructureType.BUILDING_BLOCK;
    boolean readOnly = graph.isReadOnly();

    Color color;
    if (isBB) {
      if (readOnly) {
        color = UIManager.getColor("RA.MESEditorTabbedPane.customBB.readOnly.graphBackground");
      }
      else {
        color = UIManager.getColor("RA.SFCEditorTabbedPane.customBB.graphBackground");
      }
    } else {
      if (readOnly) {
        color = UIManager.getColor("RA.MESEditorTabbedPane.standardMR.readOnly.graphBackground");
      }
      else {
        color = UIManager.getColor("RA.SFCEditorTabbedPane.standardMR.graphBackground");
      }
    }
    getGraph().setBackground(color);
  }

  public JViewport getViewport() {
    return viewport;
  }

  /**
   * Renders all root cells at screen scale into an image of their bounds plus inset on every side.
   * For example, 200x100 bounds with inset 10 give a 220x120 image. A null bg gives a transparent
   * ARGB image. Returns null when there are no cell bounds.
   */
  public BufferedImage getImage(Color bg, int inset) {
    Object[] roots = getGraph().getRoots();
    Rectangle2D bounds = getGraph().getCellBounds(roots);
    if (bounds == null) {
      return null;
    } else {
      getGraph().toScreen(bounds);
      BufferedImage bi =
        new BufferedImage((int) bounds.getWidth() + 2 * inset, (int) bounds.getHeight() + 2 * inset,
                          (bg != null) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = bi.createGraphics();
      if (bg != null) {
        g.setColor(bg);
        g.fillRect(0, 0, bi.getWidth(), bi.getHeight());
      } else {
        // CLEAR makes every pixel fully transparent. SrcOver is then restored so the graph blends
        // normally over that transparent background.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0));
        g.fillRect(0, 0, bi.getWidth(), bi.getHeight());
        g.setComposite(AlphaComposite.SrcOver);
      }
      // Shifts drawing so the top-left of the cell bounds lands at (inset, inset). For example,
      // bounds x = 50 with inset = 10 gives dx = -40.
      int dx = (int) (-bounds.getX() + inset);
      int dy = (int) (-bounds.getY() + inset);
      g.translate(dx, dy);

      // Double buffering is switched off only for this paint call, so the graph draws straight
      // into the image's Graphics.
      boolean dblBuffered = isDoubleBuffered();
      RepaintManager r = RepaintManager.currentManager(this);
      r.setDoubleBufferingEnabled(false);

      getGraph().paint(g);
      r.setDoubleBufferingEnabled(dblBuffered);
      return bi;
    }
  }
  
  public UndoManagerEx getUndoManager() {
    // A null diagram means the pane was destructed.
    if (diagram == null) {
      return null;
    }
    else {
      return diagram.getUndoManager();
    }
  }

  @Override
  public final JGraph getGraph() {
    return graph.toJGraph();
  }
  
  public final ISFCEditorDiagram getDiagram() {
    return diagram;
  }
  
  @Override
  public String getTitle() {
    return getDiagram().getTitle();
  }
  
  public final IRecipeElementContainer getRecipeElementContainer() {
    return getDiagram().getRecipeElementContainer();
  }

  public boolean isComponentView() {
    return getDiagram().isComponentView();
  }

  @Override
  public IRecipeStructureModel getRecipeStructureModel() {
    return getDiagram().getRecipeStructureModel();
  }
  
  public void updateTitle() {
    int tpn = getTabPageNr();
    // -1 means the pane is not in a tabbed pane, so only the graph name is refreshed.
    if (tpn != -1) {
      String title = getTitle();
      getTabbedPane().setTitleAt(tpn, title);
    }
    
    updateGraphNameForMarathon();
  }
  
  /**
   * Example: name "Mix" and revision "3" give "Mix[3]/SFCGraph". The name also changes when
   * updateTitle() runs.
   */
  private void updateGraphNameForMarathon() {
    IS88File file = getDiagram().getFile();
    String graphName = file.getRecipeStructureName() + "[" + file.getRevision() + "]" + "/SFCGraph";
    getGraph().setName(graphName);
  }
  
  public void addVertexDoubleClickedListener(IVertexDoubleClickedListener listener) {
    vertexDoubleClickedMonitor.addListener(listener);
  }

  public void removeVertexDoubleClickedListener(IVertexDoubleClickedListener listener) {
    vertexDoubleClickedMonitor.removeListener(listener);
  }
  
  private void renameNonBranchingPoint(ISFCNonBranchingPoint nonBranchingPoint) { 
     // start the inline editing of the given step or transition
     getGraph().startEditingAtCell(nonBranchingPoint);
  }
  
  private void editTransitionCondition(ISFCTransition transition) {
    // The condition editor never opens for control recipes.
    if (getRecipeStructureModel().isControlRecipe()) {
      return;
    }
    // The container must also be an IRecipeElement, otherwise this cast throws.
    TransitionInRecipeStructure tir = new TransitionInRecipeStructure(transition, (IRecipeElement)getRecipeElementContainer());
    TransitionConditionEditor.editCondition(tir, this, editor);
  }
  
  @Override
  public SFCEditorTabPanelManager.TabPanelSubType getPaneType() {
    // Always BB, whatever the structure type.
    return SFCEditorTabPanelManager.TabPanelSubType.BB;
  }

  @Override
  public IS88File getFile() {
    return getDiagram().getFile();
  }
  
  /**
   * Tries to identify the type of the selected element and return the online help
   * URL matching to this element type.
   */
  @Override
  public String getHelpURL() {
    IRecipeElementContainer container = getRecipeElementContainer();
    return determineHelpURLForRecipeElement(graph, container);
  }
  
  /**
   * Determines and returns the URL of the help page of the concrete selected SFC element or, in case
   * of empty selection, the default help page of the current hierarchy level.<br>
   * The help page link ID is dependent on the current hierarchy level, the type of selected element and
   * the graphViewType. Additionally, in case of a recipe building block, after the element specific part
   * of the link ID, the postfix "_BB" is appended to the link ID.<br>
   * 
   * @param sfcGraph the SFC graph whose selection is evaluated
   * @param container the recipe element container shown in the graph
   * @return URL of online help page
   */
  private String determineHelpURLForRecipeElement(ISFCGraph sfcGraph, IRecipeElementContainer container) {
    // determine the hierarchy level of the current container
    IRecipeElementContainer.GraphViewType graphViewType = container.getGraphViewType();
    HierarchyLevel level = null;
    // Only component view and SFC view get a help URL; every other view type returns null. The
    // link ID is built as element part, then "_BB", then "_CompView". For example, a transition
    // selected in a building block's SFC view gives "Transition_BB".
    switch (graphViewType) {
      case TOP_COMPONENT_VIEW:
        // the component level is the level of the selected state element in component view
        level = container.getLevelOfContainedElements();
        break;
      case SFC_VIEW:
        // the hierarchy level of the SFC elements in an SFC view is the level above the container's level
        level = container.getLevelOfContainedElements().getLevelAbove();
        break;
      default:
        return null; // we don't need a help URL here 
    }
    
    // get the message ID for the selected object on that level
    StringBuilder linkIDBuilder = new StringBuilder();
    // Null both when nothing is selected and when several cells are selected.
    Object selObj = sfcGraph.getSingleSelectedCell();
    if (selObj != null) {
      // determine the short name of the selected type of element ...
      addMessageIDForSelectedObject(linkIDBuilder, selObj, container.getLevelOfContainedElements(), sfcGraph.getModel());
    }
    else {
      // ... or determine the message ID for the fall-back page of the current hierarchy level
      LOGGER.info("multiple objects or nothing selected ==> display default help of hierarchy level <" + level + ">");
      addFallbackMsgIDForHierarchyLevelWhenNothingIsSelected(linkIDBuilder, level);
    }
    
    // append structure type specific help link ID suffix
    appendStructureTypeSpecificHelpLinkIdSuffix(linkIDBuilder, container.getRecipeStructureModel().getStructureType());
    
    // add specific marker string which identifies the component (e.g. if clicking on the state element in the component view)
    if (graphViewType == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW) {
      linkIDBuilder.append(COMPONENT_VIEW_MARKER);
    }
    
    return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, linkIDBuilder.toString());
  }
  
  /**
   * Appends a short string identifying the type of the selected object to the message ID.
   * @param selObj the selected object (must not be {@code null})
   * @param graphModel the current SFC graph model
   */
  private void addMessageIDForSelectedObject(StringBuilder messageID, final Object selObj, final HierarchyLevel levelOfSelectedStep, final ISFCGraphModel graphModel) {
    if (selObj instanceof ISFCStep) {
      LOGGER.info("step selected");
      addMessageIDForSelectedStep(messageID, (ISFCStep) selObj, levelOfSelectedStep);
    }
    else if (selObj instanceof ISFCTransition) {
      LOGGER.info("transition selected");
      messageID.append("Transition");
    }
    else if (selObj instanceof ISFCSelectionBranchingPoint) {
      LOGGER.info("selection branch selected");
      messageID.append("SelectionBranch");
    }
    else if (selObj instanceof ISFCSimultaneousBranchingPoint) {
      LOGGER.info("simultaneous branch selected");
      messageID.append("SimultaneousBranch");
    }
    else if (selObj instanceof ISFCEdge) {
      // Edges that close a loop map to "Loop"; all other edges map to "Link".
      if (GraphUtil.isLoopEdge(graphModel, selObj)) {
        LOGGER.info("loop selected");
        messageID.append("Loop");
      }
      else {
        LOGGER.info("link selected");
        messageID.append("Link");
      }
    }
    else {
      // don't know the type of the selected object, maybe it is a button of the SFC toolbox ... 
      LOGGER.info("No specific online help for selected object <" + selObj + ">");
    }
  }

  /**
   * A regular step gives "<Level>_Selected". Call, start and end steps give
   * "<Type>StepNextTo<Level>_Selected".
   */
  private void addMessageIDForSelectedStep(StringBuilder messageID, ISFCStep step, HierarchyLevel levelOfStep) {
    if (step.isRegular()) {
      // regular step
      messageID.append(levelOfStep.nameCamelCase());
    }
    else {
      // call step, start step or end step
      messageID.append(step.getType().nameCamelCase());
      messageID.append("StepNextTo");
      messageID.append(levelOfStep.nameCamelCase());
    }
    messageID.append("_Selected");
  }
  
  /**
   * For example, for a level "Operation" this gives "Operation_Fallback".
   */
  private void addFallbackMsgIDForHierarchyLevelWhenNothingIsSelected(StringBuilder messageID, HierarchyLevel level) {
    messageID.append(level.nameCamelCase());
    messageID.append(FALLBACK_MARKER);
  }
  
  /**
   * Shared so other code builds the same building-block suffix.
   */
  public static void appendStructureTypeSpecificHelpLinkIdSuffix(StringBuilder helpLinkId, final RecipeStructureType structureType) {
    if (structureType == RecipeStructureType.BUILDING_BLOCK) {
      helpLinkId.append(BB_MARKER);
    }
  }
  
  /**
   * True once destruct() has cleared diagram.
   */
  public boolean wasDestructed() {
    return diagram == null;
  }
  
  @Override
  public void destruct() {
    // Runs only once, because later calls see diagram == null. The tooltip unregistration uses
    // getGraph() and the listener removal uses graph, so both must come before graph is nulled.
    // diagram is cleared last, so wasDestructed() stays false until everything else is released.
    if (wasDestructed() == false) {
      ToolTipManager.sharedInstance().unregisterComponent(getGraph());
      
      uninstallListeners();
      remove(viewport);
      viewport.setView(null);
      viewport = null;
      popupComponentFactory.destruct();
      graph.destruct();
      graph = null;
      editor.removeEditorInstanceFromComponent(this);
      editor = null;
      diagram = null;
    }
  }
  
  @Override
  public String toString() {
    // make it easy to identify the diagram when debugging
    return diagram.getName();
  }
  
  /**
   * Returns the parent tab panel, which is not necessarily a diagram pane. A missing parent is
   * only logged and null is returned. Also returns null when the graph is neither an ISFCGraph nor
   * an IGraphBase.
   */
  public static SFCEditorTabPanel getDiagramOfGraph(JGraph graph) {
    // graph is the JGraph component inside a viewport which is a child of the tab panel
    SFCEditorTabPanel parentTabPanel = SFCEditorUtility.getParentTabPanel(graph);
    if (parentTabPanel == null) {
      LOGGER.error("Invalid configuration of SFC graph: no parent tab panel found.");
    }
    if (!(graph instanceof ISFCGraph) && !(graph instanceof IGraphBase)) {
      LOGGER.error("Invalid configuration of SFC graph: wrong graph type.");
      return null;
    }
    return parentTabPanel;
  }
  
}
