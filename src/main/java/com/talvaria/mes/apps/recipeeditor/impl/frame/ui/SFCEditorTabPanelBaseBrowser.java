package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.jidesoft.swing.JideTabbedPane;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc.MFCPanel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.SFCEditorBrowsingHistory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanelManager.TabPanelSubType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeStructureUpdateSupport;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;

/**
 * Base for showing recipe element diagrams in tab pages. All instances share the singleton
 * SFCEditorTabPanelManager, which maps each container to at most one open panel per subtype.
 */
abstract class SFCEditorTabPanelBaseBrowser
  implements IDestructible
{
  private static final Log LOGGER = LogFactory.getLog(SFCEditorTabPanelBaseBrowser.class);

  protected static final int NO_TAB_PAGE = -1;
  private RDEditorInstance editor = null;
  /**
   * Taken from the singleton at construction. After destructTabPanelManager, a browser built later
   * gets a fresh, empty manager.
   */
  private SFCEditorTabPanelManager tabPanelManager = SFCEditorTabPanelManager.getTabPanelManager();


  protected SFCEditorTabPanelBaseBrowser(RDEditorInstance theEditor)
  {
    editor = theEditor;
  }

  /**
   * Get existing diagram pane for recipe element.
   * Note: TabPage for the diagram pane may not be open.
   *
   * @param recipeElement
   *            recipe element
   * @return diagram pane for the recipe element or <null> if no diagram is assigned
   */
  private SFCEditorDiagramPane getDiagramPane(IRecipeElement recipeElement)
  {
    return (SFCEditorDiagramPane) tabPanelManager.getTabPanel(recipeElement, TabPanelSubType.BB);
  }

  /**
   * Get a tab panel of the respective pane type for a recipe element container.
   *
   * @param recipeElementContainer
   *            a recipe element container
   * @param subType
   *            tab panel subtype we need
   * @return tab panel
   */
  protected SFCEditorTabPanel getTabPanel(IRecipeElementContainer recipeElementContainer, TabPanelSubType subType)
  {
    return tabPanelManager.getTabPanel(recipeElementContainer, subType);
  }

  /**
   * Returns the diagram pane assigned to the recipe element container of the given diagram.
   * @param forDiagram A diagram used to identify the diagram pane.
   */
  protected SFCEditorDiagramPane getDiagramPane(ISFCEditorDiagram forDiagram)
  {
    return tabPanelManager.getDiagramPane(forDiagram);
  }

  private void assignDiagramPane(SFCEditorDiagramPane theDiagramPane)
  {
    tabPanelManager.assignDiagramPane(theDiagramPane);
  }

  private void deassignDiagramPane(SFCEditorDiagramPane theDiagramPane)
  {
    tabPanelManager.deassignDiagramPane(theDiagramPane);
  }

  /**
   * Add a diagram pane to the history.
   * @param diagramPane a diagram pane
   */
  protected void addToHistory(SFCEditorDiagramPane diagramPane)
  {
    if (diagramPane != null)
    {
      getHistory(diagramPane).add(diagramPane);
    }
  }

  /**
   * Returns the Browsing history of the file the diagram pane is related to.
   * @param diagramPane a diagram pane
   */
  protected SFCEditorBrowsingHistory getHistory(SFCEditorDiagramPane diagramPane)
  {
    IS88File file = diagramPane.getFile();
    return editor.getModel().getBrowsingHistory(file);
  }

  /**
   * Registers a diagram pane used in SFC viewing browsing.
   * @param diagramPane A diagram pane.
   */
  protected abstract void registerDiagramPane(SFCEditorDiagramPane diagramPane);

  /**
   * The focused SFC pane is the reference pane: a new page goes into its tabbed pane, or its page
   * is the one replaced. If nothing is focused, any pane of the focused file is used. Returns
   * null, without opening anything, if neither exists.
   */
  private SFCEditorDiagramPane getDiagramPaneForStep(ISFCStep step,
                                                     IRecipeElementContainer parentElementContainer,
                                                     boolean newTabPage)
  {
    SFCEditorDiagramPane refDiagramPane = WorkAreaFocusManager.getInstance().getFocusedSFCDiagramPane();
    if (refDiagramPane == null)
    {
      LOGGER.warn("No focused SFC graph");
      refDiagramPane = WorkAreaFocusManager.getInstance().getSomeDiagramPaneInFocusedFile();
      if (refDiagramPane == null)
      {
        LOGGER.error("No SFC graph at all!");
        return null;
      }
    }
    SFCEditorDiagramPane forwardDiagramPane;

    if (newTabPage)
    {
      forwardDiagramPane = addNewPageForDiagramPane(step, parentElementContainer, refDiagramPane);
    }
    else
    {
      forwardDiagramPane = replacePageByDiagramPane(step, parentElementContainer, refDiagramPane);
    }
    return forwardDiagramPane;
  }

  /**
   * Only a recipe element that is not a black box gets a diagram here. Other containers and black
   * boxes yield null.
   */
  protected SFCEditorDiagramPane getDiagramPaneForRecipeElementContainer(IRecipeElementContainer recipeElementContainer, boolean newTabPage)
  {
    SFCEditorDiagramPane forwardDiagramPane = null;
    if (recipeElementContainer instanceof IRecipeElement)
    {
      IRecipeElement forwardRecipeElement = (IRecipeElement) recipeElementContainer;

      if (!forwardRecipeElement.isBlackBox())
      {
        forwardDiagramPane = getDiagramPaneForStep(forwardRecipeElement.getStepInParent(),
                                                   forwardRecipeElement.getParent(),
                                                   newTabPage);
      }
    }
    return forwardDiagramPane;
  }

  protected SFCEditorDiagramPane addDiagramPaneForRecipeSubstructure(IRecipeStructureModel recipeSubstructureModel,
                                                                     IS88File file,
                                                                     JideTabbedPane toTabbedPane)
  {
    ISFCEditorDiagram targetDiagram = editor.getModel().createRootElementDiagram(file,
                                                                                 recipeSubstructureModel,
                                                                                 false,
                                                                                 editor);
    SFCEditorDiagramPane pane = createDiagramPane(targetDiagram);
    // NO_TAB_PAGE makes addPageForExistingTabPanel append a new tab instead of overwriting one.
    addPageForExistingTabPanel(toTabbedPane, pane, NO_TAB_PAGE);
    return pane;
  }

  protected abstract void installBrowserActions(SFCEditorDiagramPane diagramPane);

  protected abstract void uninstallBrowserActions(SFCEditorDiagramPane diagramPane);

  /**
   * Replaces an existing tab page by another tab panel.
   * @param predecessorTabPanel Tab page to be replaced.
   * @param newTabPanel New tab panel to happear on the tab page.
   */
  protected abstract void replacePageByTabPanel(SFCEditorTabPanel predecessorTabPanel, SFCEditorTabPanel newTabPanel);

  /**
   * Registers a diagram for the respective file.
   * @param parentFile The file the diagram is associated with.
   * @param newDiagram The new diagram to be registered.
   */
  private void registerDiagram(IS88File parentFile, ISFCEditorDiagram newDiagram)
  {
    editor.getModel().addDiagram(newDiagram, parentFile);
  }

  /**
   * Ads a tab page for an already existing tab panel.
   * @param newTabPanel Tab panel already existing.
   * @param predecessorTabPanel A predecessor used to find the <code>JTabbedPane</code> associated.
   */
  private void addNewPageForExistingTabPanel(SFCEditorTabPanel newTabPanel,
                                             SFCEditorTabPanel predecessorTabPanel)
  {
    JideTabbedPane tabbedPane = predecessorTabPanel.getTabbedPane();
    addPageForExistingTabPanel(tabbedPane, newTabPanel, NO_TAB_PAGE);
  }

  /**
   * Ads a new tab page for an not previously opened diagram pane.
   * @return An opened diagram pane.
   */
  private SFCEditorDiagramPane addNewPageForNewDiagramPane(ISFCStep activeStepInPredecessor,
                                                           IRecipeElementContainer parentRecipeElementContainer,
                                                           SFCEditorDiagramPane predecessorDiagramPane)
  {
    IS88File file = predecessorDiagramPane.getDiagram().getFile();
    SFCEditorDiagramPane newDiagramPane = createChildDiagramPane(file,
                                                parentRecipeElementContainer,
                                                activeStepInPredecessor);
    // createChildDiagramPane returns null for a missing element in a read-only file. In that case
    // no tab is added and no diagram is registered.
    if (newDiagramPane != null)
    {
      addNewPageForExistingTabPanel(newDiagramPane, predecessorDiagramPane);
      registerDiagram(file, newDiagramPane.getDiagram());
    }
    return newDiagramPane;
  }

  protected SFCEditorDiagramPane addNewPageForDiagramPane(ISFCStep activeStepInPredecessor,
                                                          IRecipeElementContainer parentRecipeElementContainer,
                                                          SFCEditorDiagramPane predecessorDiagramPane)
  {
    // The child is looked up through the parent container, as in replacePageByDiagramPane.
    IRecipeElement attachedChildElement = (parentRecipeElementContainer != null)
      ? parentRecipeElementContainer.getAttachedRecipeElement(activeStepInPredecessor) : null;
    SFCEditorDiagramPane diagramPane = getDiagramPane(attachedChildElement);
    if (diagramPane == null)
    {
      return addNewPageForNewDiagramPane(activeStepInPredecessor,
                                         parentRecipeElementContainer,
                                         predecessorDiagramPane);
    }
    addNewPageForExistingTabPanel(diagramPane, predecessorDiagramPane);
    return diagramPane;
  }

  /**
   * Adds a tab panel on a specific tab page in a tab container.
   * @param tabbedPane Tab container used to add a tab page..
   * @param newTabPanel Tab panel.
   * @param tabPageNr Tab page nr. <code>NO_TAB_PAGE</code> means that a new tab page has to be created.
   */
  protected void addPageForExistingTabPanel(JideTabbedPane tabbedPane,
                                            SFCEditorTabPanel newTabPanel,
                                            int tabPageNr)
  {
    String title = newTabPanel.getTitle();
    // The panel is bound to the tabbed pane before it is placed, so its getTabPageNr calls below
    // and in selectPageOfTabPanel refer to this container.
    newTabPanel.setTabbedPane(tabbedPane);
    if (tabPageNr == NO_TAB_PAGE)
    {
      tabbedPane.addTab(title, newTabPanel);
    }
    else
    {
      // Overwrites an existing page in place. The title index is read back from the panel after
      // placement rather than reused from tabPageNr.
      tabbedPane.setComponentAt(tabPageNr, newTabPanel);
      tabbedPane.setTitleAt(newTabPanel.getTabPageNr(), title);
    }
    selectPageOfTabPanel(tabbedPane, newTabPanel);
  }

  private void replacePageByExistingTabPanel(SFCEditorTabPanel newTabPanel,
                                             SFCEditorTabPanel predecessorTabPanel)
  {
    JideTabbedPane tabbedPane = predecessorTabPanel.getTabbedPane();
    int tabPageNr = predecessorTabPanel.getTabPageNr();
    addPageForExistingTabPanel(tabbedPane, newTabPanel, tabPageNr);
  }

  private SFCEditorDiagramPane replacePageByNewDiagramPane(ISFCStep activeStepInPredecessor,
                                                           IRecipeElementContainer parentRecipeElementContainer,
                                                           SFCEditorDiagramPane predecessorDiagramPane)
  {
    IS88File file = predecessorDiagramPane.getDiagram().getFile();
    SFCEditorDiagramPane newDiagramPane = createChildDiagramPane(file,
                                                parentRecipeElementContainer,
                                                activeStepInPredecessor);
    if (newDiagramPane == null)
    {
      return null;
    }

    // The viewport is read from the predecessor before its page is taken over. The new graph is
    // fitted to that rectangle, so it opens at the size of the page it replaces.
    Rectangle viewPortRect = ((ISFCGraph) predecessorDiagramPane.getGraph()).getViewPortRectangle();
    ((ISFCGraph) newDiagramPane.getGraph()).fitGraphInActualSizeToViewPort(viewPortRect);
    replacePageByExistingTabPanel(newDiagramPane, predecessorDiagramPane);
    // The diagram is registered with the file only after its pane is placed. A null pane above
    // returns early, and nothing is registered.
    registerDiagram(file, newDiagramPane.getDiagram());
    return newDiagramPane;
  }

  protected SFCEditorDiagramPane replacePageByDiagramPane(ISFCStep activeStepInPredecessor,
                                                          IRecipeElementContainer parentRecipeElementContainer,
                                                          SFCEditorDiagramPane predecessorDiagramPane)
  {
    IRecipeElement attachedChildElement = (parentRecipeElementContainer != null)
      ? parentRecipeElementContainer.getAttachedRecipeElement(activeStepInPredecessor) : null;
    SFCEditorDiagramPane diagramPane = getDiagramPane(attachedChildElement);
    if (diagramPane == null)
    {
      return replacePageByNewDiagramPane(activeStepInPredecessor,
                                         parentRecipeElementContainer,
                                         predecessorDiagramPane);
    }
    replacePageByExistingTabPanel(diagramPane, predecessorDiagramPane);
    return diagramPane;
  }

  /**
   * Makes a tab panel active for a respective tab.
   * It also requests for focus on the tab panel respective diagram panel.
   *
   * @param tabbedPane Tabbed container holding all diagram panels.
   * @param tabPanel Tab panel.
   */
  protected void selectPageOfTabPanel(JTabbedPane tabbedPane, final SFCEditorTabPanel tabPanel)
  {
    // The tab is selected at once, but focus is requested later. If the focus request is refused,
    // WorkAreaFocusManager is told directly, so its focused-pane queries still return this graph.
    tabbedPane.setSelectedIndex(tabPanel.getTabPageNr());
    // Request the focus later, after the pending synchronous changes have been processed
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        JGraph graph = tabPanel.getGraph();
        if (graph != null)
        {
          boolean focusRequestAccepted = graph.requestFocusInWindow();
          if (!focusRequestAccepted)
          {
            LOGGER.debug("requestFocusInWindow failed -> forcing update in WorkAreaFocusManager");
            WorkAreaFocusManager.getInstance().setFocusedComponentInWorkArea(graph);
          }
        }
      }
    });
  }

  /**
   * A top-component view counts as root. Any other container is cast to IRecipeElement, so it must
   * be one.
   */
  private static boolean isRoot(IRecipeElementContainer recipeElementContainer)
  {
    boolean isRoot = recipeElementContainer.getGraphViewType()
          == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW;
    if (!isRoot)
    {
      isRoot = ((IRecipeElement) recipeElementContainer).isRootElement();
    }
    return isRoot;
  }

  /**
   * Shows a diagram for a given recipe element. If there is an existing diagram pane assigned to
   * this recipe element, this diagram pane is made visible, otherwise a new diagram pane is
   * created.
   *
   * @param recipeElementContainer
   *            A recipe element whose contents are to be shown.
   * @param newTabPage
   *            Creates new tab page if this diagram pane is not shown.
   */
  protected SFCEditorDiagramPane showRecipeElementContainerInDiagramPane(IRecipeElementContainer recipeElementContainer,
                                                                   boolean newTabPage)
  {
    SFCEditorDiagramPane shownPane = null;
    // Root: an existing pane is brought up per the mode, and one is created only if that fails.
    // Non-root: the request is routed through the step in its parent, which walks up the parent
    // chain.
    if (isRoot(recipeElementContainer))
    {
      ShowTabPageMode showMode = newTabPage ? ShowTabPageMode.NEW_PAGE_IF_NOT_OPEN : ShowTabPageMode.REPLACE_CURRENT_PAGE_IF_NOT_OPEN;
      shownPane = showDiagramPane(recipeElementContainer, TabPanelSubType.BB, showMode);
      if (shownPane == null)
      {
        shownPane = getDiagramPaneForRecipeElementContainer(recipeElementContainer,
                                                            newTabPage);
      }
    }
    else
    {
      IRecipeElement recipeElement = (IRecipeElement) recipeElementContainer;
      IRecipeElementContainer parentContainer = recipeElement.getParent();
      ISFCStep stepInParent = recipeElement.getStepInParent();
      shownPane = showDiagramPaneOfStep(stepInParent, parentContainer, newTabPage);
    }
    return shownPane;
  } //showRecipeElementContainerInDiagramPane

  /**
   * Shows a diagram pane with for a respective parent container and step within that diagram.
   *
   * @param step
   *          A step
   *
   * @param parentElementContainer
   *          A parent container, that contains this step.
   *
   * @param newTabPage
   *          Creates new tab page if this diagram pane is not shown.
   */
  protected SFCEditorDiagramPane showDiagramPaneOfStep(ISFCStep step,
                                                 IRecipeElementContainer parentElementContainer,
                                                 boolean newTabPage)
  {
    // A white box is needed when the contained elements are at the LOWEST level, or when the
    // attached child is missing or a black box. Then the step is shown selected inside its
    // parent's diagram instead of opening a child diagram.
    final boolean whiteBoxNeeded;
    HierarchyLevel levelOfContainedElements = parentElementContainer.getLevelOfContainedElements();
    IRecipeElement attachedChild = parentElementContainer.getAttachedRecipeElement(step);
    if (levelOfContainedElements != HierarchyLevel.LOWEST)
    {
      if (attachedChild != null && !attachedChild.isBlackBox())
      {
        whiteBoxNeeded = false;
      }
      else
      {
        whiteBoxNeeded = true;
      }
    }
    else
    {
      whiteBoxNeeded = true;
    }

    SFCEditorDiagramPane shownPane = null;
    if (whiteBoxNeeded)
    {
      // Recursion climbs parents until a root container is reached. A null at any level aborts the
      // whole call with null.
      if (isRoot(parentElementContainer))
      {
        shownPane = showRecipeElementContainerInDiagramPane(parentElementContainer,
                                                            newTabPage);
        if (shownPane == null)
        {
          return null;
        }
      }
      else
      {
        IRecipeElement recipeElement = (IRecipeElement) parentElementContainer;
        parentElementContainer = recipeElement.getParent();
        ISFCStep stepInParent = recipeElement.getStepInParent();
        shownPane = showDiagramPaneOfStep(stepInParent, parentElementContainer, newTabPage);
        if (shownPane == null)
        {
          return null;
        }
      }

      JGraph diagramGraph = shownPane.getGraph();
      // The step is scrolled into view and selected in the pane that shows its parent.
      diagramGraph.scrollCellToVisible(step);
      diagramGraph.setSelectionCell(step);

    }
    else
    {
      // Otherwise the child's own diagram is shown. A new pane is created only when no panel is
      // assigned or it could not be made visible.
      ShowTabPageMode showMode = newTabPage ? ShowTabPageMode.NEW_PAGE_IF_NOT_OPEN : ShowTabPageMode.REPLACE_CURRENT_PAGE_IF_NOT_OPEN;
      shownPane = showDiagramPane(attachedChild, TabPanelSubType.BB, showMode);
      if (shownPane == null)
      {
        shownPane = getDiagramPaneForStep(step, parentElementContainer, newTabPage);
      }
    }

    return shownPane;
  } // showDiagramPaneOfStep


  /**
   * Makes that a tab panel is visible (i.e. bringToFront + set focus). If the respective tab page is
   * not showing, one can configure, that either a new tab page is created and displayed or that the
   * currently displayed tab page is replaced accordingly.
   *
   * @param tabPanelToMakeVisible
   *          The tab panel which should be made visible.
   *
   * @param showTabPageMode
   *          What should happen if the respective tab page is not showing.
   */
  protected SFCEditorTabPanel showTabPanel(SFCEditorTabPanel tabPanelToMakeVisible,
                                           ShowTabPageMode showTabPageMode)
  {
    // Every null return tells the caller to fall back to looking up or creating the pane itself.
    if (tabPanelToMakeVisible == null)
    {
      return null; // This will force the called lookup algorithm to be called
    }

    JideTabbedPane tabbedPane = tabPanelToMakeVisible.getTabbedPane();
    // A panel that already has a tab page is only selected, whatever the mode.
    boolean quickShowing = (tabPanelToMakeVisible.getTabPageNr() != NO_TAB_PAGE);

    if (!quickShowing)
    {
      // BRING_TO_FRONT_IF_OPEN never opens a page. A closed panel yields null.
      if (showTabPageMode == ShowTabPageMode.BRING_TO_FRONT_IF_OPEN)
      {
        return null; // This will force the called lookup algorithm to be called
      }
      else if (showTabPageMode == ShowTabPageMode.NEW_PAGE_IF_NOT_OPEN)
      {
        addPageForExistingTabPanel(tabbedPane, tabPanelToMakeVisible, NO_TAB_PAGE);
      }
      else if (showTabPageMode == ShowTabPageMode.REPLACE_CURRENT_PAGE_IF_NOT_OPEN)
      {
        // The page to replace is taken in this order: the focused SFC pane, then the focused tab
        // panel if it has the same pane type, then any diagram pane in the focused file.
        SFCEditorTabPanel referenceDiagramPane = WorkAreaFocusManager.getInstance().getFocusedSFCDiagramPane();
        if (referenceDiagramPane == null)
        {
          referenceDiagramPane = WorkAreaFocusManager.getInstance().getFocusedTabPanel();
          if (referenceDiagramPane == null)
          {
            return null; // This will force the called lookup algorithm to be called
          }
          else if (tabPanelToMakeVisible.getPaneType() != referenceDiagramPane.getPaneType())
          {
            referenceDiagramPane = WorkAreaFocusManager.getInstance().getSomeDiagramPaneInFocusedFile();
            if (referenceDiagramPane == null)
            {
              return null; // This will force the called lookup algorithm to be called
            }
          }
        }
        replacePageByTabPanel(referenceDiagramPane, tabPanelToMakeVisible);
      }
      else
      {
        return null; // This will force the called lookup algorithm to be called
      }
    }

    selectPageOfTabPanel(tabbedPane, tabPanelToMakeVisible);

    return tabPanelToMakeVisible;
  } // showTabPanel


  /**
   * Makes that a diagram pane of a respective type for a given parent container is visible (i.e.
   * bringToFront + set focus). If the respective tab page is not showing, one can configure, that
   * either a new tab page is created and displayed or that the currently displayed tab page is
   * replaced accordingly.
   *
   * @param recipeElementContainer
   *          The parent container for which diagram should be made visible.
   *
   * @param subType
   *          The tab panel subtype.
   *
   * @param showTabPageMode
   *          What should happen if the respective tab page is not showing.
   *
   * @return The diagram pane that was made visible, or null.
   */
  protected SFCEditorDiagramPane showDiagramPane(IRecipeElementContainer recipeElementContainer,
                                              TabPanelSubType subType,
                                              ShowTabPageMode showTabPageMode)
  {
    SFCEditorDiagramPane shownDiagramPane =
      (SFCEditorDiagramPane) getTabPanel(recipeElementContainer, subType);
    return (SFCEditorDiagramPane) showTabPanel(shownDiagramPane, showTabPageMode);
  }


  /**
   * Throws for a component view, because no step can be created there. The white box element must
   * already be the pane's recipe element container.
   */
  private void createInitialGraphInNewDiagramPane(final SFCEditorDiagramPane newDiagramPane,
                                                  IRecipeStructureModel recipeStructureModel)
  {
    if (newDiagramPane.isComponentView())
    {
      throw new IllegalArgumentException("Cannot create step in component view");
    }
    final ISFCStep newStep =
      recipeStructureModel.createInitialSFCGraph((IRecipeElement) newDiagramPane.getRecipeElementContainer(),
                                                 true, null);
    final ISFCGraph graph = (ISFCGraph) newDiagramPane.getGraph();
    // The top-center point of the start step is captured now, in model coordinates, for the
    // deferred scroll below.
    Rectangle2D startStepBounds = graph.getCellBoundsInModelCoords(SFCGraphUtil.getStartStep(graph.getModel()));
    final Point2DImmutable centerTopOfStartStep =
      new Point2DImmutable(startStepBounds.getCenterX(), startStepBounds.getMinY());
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        // That point is placed at the horizontal middle of the viewport, 10 px from the top. A
        // viewport 800 wide gives screen point (400, 10). This runs after pending changes, as in
        // selectPageOfTabPanel.
        int viewCenterX = graph.getViewPortRectangle().width / 2;
        graph.scrollPointInModelToPositionOnScreen(centerTopOfStartStep, new Point(viewCenterX, 10));
        graph.toJGraph().setSelectionCell(newStep);
      }
    });
  }

  /**
   * Creates a new diagram pane for the recipe element attached to the given step of the parent
   * container, or for the root element if no parent container is given.
   *
   * @param file
   *          The file the parent element is associated with.
   *
   * @param parentRecipeElementContainer
   *          A parent recipe element (may be <code>null</code> for file root or root container).
   *
   * @param step
   *          A step in the parent recipe element. If parent recipe element is <code>null</code>, this
   *          parameter is not used.
   *
   * @return The new diagram pane, if it could be created. Otherwise, <code>null</code>.
   */
  private SFCEditorDiagramPane createChildDiagramPane(IS88File file,
                                           IRecipeElementContainer parentRecipeElementContainer,
                                           ISFCStep step)
  {
    IRecipeStructureModel recipeStructureModel = file.getRecipeStructureModel();
    IRecipeElement newRootElement;
    if (parentRecipeElementContainer == null)
    {
      newRootElement = recipeStructureModel.getRootElement();
    }
    else
    {
      newRootElement = parentRecipeElementContainer.getAttachedRecipeElement(step);
    }
    // A dummy element means nothing real is attached to the step yet. It must then be created,
    // which a read-only file does not allow.
    final boolean noExistingElement = RecipeStructureUpdateSupport.isDummyElement(newRootElement);
    // A missing element cannot be created in a read-only file
    if (noExistingElement && file.isReadOnly())
    {
      return null;
    }

    SFCEditorDiagramPane newDiagramPane;
    // Creating the white box element, its diagram and its initial graph happen inside one complex
    // update. The finally block ends the update even if a step throws.
    recipeStructureModel.beginComplexUpdate();
    try
    {
      if (noExistingElement)
      {
        newRootElement =
          recipeStructureModel.createWhiteBoxElementForStep(step, parentRecipeElementContainer);
      }
      ISFCEditorDiagram newDiagram =
        editor.getModel().createRootElementDiagram(file, newRootElement, false, editor);
      newDiagramPane = createDiagramPane(newDiagram);

      if (noExistingElement)
      {
        createInitialGraphInNewDiagramPane(newDiagramPane, recipeStructureModel);
      }
      return newDiagramPane;
    }
    finally
    {
      recipeStructureModel.endComplexUpdate();
    }
  } //createChildDiagramPane

  /**
   * Create a new diagram pane and register it in the browser.
   */
  protected SFCEditorDiagramPane createDiagramPane(ISFCEditorDiagram forDiagram)
  {
    // The editor's factory must be an SFCEditorFactory, or this cast fails.
    SFCEditorFactory sFC_EditorFactoryImpl = (SFCEditorFactory) editor.getFactory();

    SFCEditorDiagramPane newDiagramPane = sFC_EditorFactoryImpl.createDiagramPane(forDiagram);
    // The pane is registered and given its actions before it is assigned in the manager. The
    // assignment is ignored if the container already has a BB panel.
    registerDiagramPane(newDiagramPane);
    installBrowserActions(newDiagramPane);

    assignDiagramPane(newDiagramPane);
    return newDiagramPane;
  } // createDiagramPane

  public void removeDiagramPane(ISFCEditorDiagram forDiagram)
  {
    removeDiagramPane(getDiagramPane(forDiagram));
  }

  public void removeDiagramPane(SFCEditorDiagramPane diagramPane)
  {
    // Teardown runs in reverse: actions are removed, then the pane is closed, unmapped and
    // destructed last.
    uninstallBrowserActions(diagramPane);
    diagramPane.close(true);
    deassignDiagramPane(diagramPane);
    diagramPane.destruct();
  }

  public void removeMFCPanel(IRecipeStructureModel forRSM)
  {
    removeMFCPanel(getTabPanel(forRSM, TabPanelSubType.MFC));
  }

  public void removeMFCPanel(SFCEditorTabPanel mfcTabPanel)
  {
    // A null panel, such as when no MFC panel exists for the model, is ignored.
    if (mfcTabPanel != null)
    {
      mfcTabPanel.close(true);
      tabPanelManager.deassignMFCPanel((MFCPanel)mfcTabPanel);
      mfcTabPanel.destruct();
    }
  }

  /**
   * A null editor marks this browser as destructed, so a second call does nothing. This also
   * destroys the shared manager singleton, not just this browser's reference to it.
   */
  public void destruct()
  {
    if (!wasDestructed())
    {
      editor = null;
      tabPanelManager = null;
      SFCEditorTabPanelManager.destructTabPanelManager();
    }
  }

  public boolean wasDestructed()
  {
    return editor == null;
  }

  /**
   * Controls what showTabPanel does with a panel that has no open tab page. An already open page
   * is always just selected.
   */
  protected enum ShowTabPageMode
  {
    NEW_PAGE_IF_NOT_OPEN, REPLACE_CURRENT_PAGE_IF_NOT_OPEN, BRING_TO_FRONT_IF_OPEN
  }
}
