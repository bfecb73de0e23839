package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.jidesoft.swing.JideTabbedPane;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoManagerEx;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.impl.view.AbstractVertexDoubleClickedListener;
import com.talvaria.mes.clientfw.commons.ifc.action.IActionWithStateUpdate;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.serialization.SFCGraphModelWriter;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;

/**
 * Class which enables the user to browse through open tab pages in contrast to 1 window for each SFC diagram which shows
 * a selected unit procedure / operation at the detail level.
 */
public class SFCEditorTabPanelBrowser extends SFCEditorTabPanelBaseBrowser 
{
	
	/** to prevent Sonar complaint */
	private static final long serialVersionUID = 3238751019790080055L;
	private static final Log LOGGER = LogFactory.getLog(SFCEditorTabPanelBrowser.class);
	/**
	 * Key under which a JGraph is stored as an action value. Actions without a fixed tab panel use
	 * it to find their panel, and the save action uses it to find the graph it writes.
	 */
	public static final String ACTION_GRAPH_KEY = "JGraph";
	
	/**
	 * Constructor
	 */
	protected SFCEditorTabPanelBrowser(final RDEditorInstance theEditor) 
	{
		super(theEditor);
	}

	
	/**
	 * register the browser listener at the given diagram pane
	 */
	@Override
	protected void registerDiagramPane(final SFCEditorDiagramPane diagramPane)
	{
		// in browser view react on double click of a step and show the corresponding diagram pane
		diagramPane.addVertexDoubleClickedListener(new SFCEditorBrowserListener(diagramPane));
	}
	
	
	/**
	 * show tab page with diagram pane for the given diagram or with detail SFC diagram of selected step of current
	 * diagram (if step is attached to an operation)
	 */
	public void addDiagramPaneToTabbedPane(final JideTabbedPane tabbedPane, final ISFCEditorDiagram forDiagram)
	{
		SFCEditorDiagramPane diagramPane = getDiagramPane(forDiagram);
		
		// The flag must be taken before createDiagramPane below, because afterwards the pane is
		// never null and a freshly created pane would look like one that already has a page.
		final boolean newTab = diagramPane == null;
		if (diagramPane == null)
		{
			diagramPane = createDiagramPane(forDiagram);
		}
		
		addPaneToTabbedPane(tabbedPane, diagramPane, newTab);
		
		// Only root diagrams enter the navigation history from here; detail diagrams are added by
		// the show methods that open them.
		if (diagramPane.getDiagram().isRootDiagram())
		{
			addToHistory(diagramPane);
		}
	}
	
	
	/**
	 * add existing tab panel to tab pane
	 */
	public void addPaneToTabbedPane(final JideTabbedPane tabbedPane, final SFCEditorTabPanel tabPanel, final boolean newTab)
	{
		// A page number of -1 marks a pane without a page. For a new pane the number is not
		// queried at all. Such a pane gets a page added; a pane that already has a page only has
		// it selected.
		final int pageNrOfDiagramPane = newTab ? -1 : tabPanel.getTabPageNr();
		if (pageNrOfDiagramPane == -1)
		{
			addPageForExistingTabPanel(tabbedPane, tabPanel, -1);
		}
		else
		{
			selectPageOfTabPanel(tabbedPane, tabPanel);
		}
	}
	
	
	/**
	 * update title (name) of tab page for given diagram
	 */
	public void updateTitleOfDiagramPane(final ISFCEditorDiagram forDiagram)
	{
		getDiagramPane(forDiagram).updateTitle();
	}
	

	/**
	 * Show tab panel for the given recipe element container and select sfcElement (which is contained in the
	 * given recipeElementContainer).
	 * 
	 * @param recipeElementContainer
	 * @param sfcElement can be <code>null</code>, if not <code>null</code> it must be contained in recipeElementContainer
	 */
	public void showDiagramPaneAndHighlightSFCElement(final IRecipeElementContainer recipeElementContainer,
	                                                  final ISFCElement sfcElement,
	                                                  final boolean newTabPage)
	{
		// A null element is passed on as an empty list, so the pane is still shown.
		showDiagramPaneAndHighlightSFCElements(recipeElementContainer,
		                                       sfcElement != null ? Collections.singletonList(sfcElement) :
		                                                            Collections.<ISFCElement>emptyList(),
		                                       newTabPage);
	}
	

	/**
	 * Show tab panel for the given recipe recipeElementContainer and select sfcElements (which are contained in the
	 * given recipeElementContainer).
	 * 
	 * @param recipeElementContainer
	 * @param sfcElements elements to select; they must be contained in recipeElementContainer
	 */
	public void showDiagramPaneAndHighlightSFCElements(final IRecipeElementContainer recipeElementContainer,
	                                                   final Collection<? extends ISFCElement> sfcElements,
	                                                   final boolean newTabPage)
	{
		final SFCEditorDiagramPane pane = showDiagramPane(recipeElementContainer, newTabPage);
		// Without a suitable pane there is nothing to select, so the elements are ignored.
		if (pane == null)
		{
			return;
		}
		
		// The same array is first scrolled into view and then set as the selection. A null
		// sfcElement was turned into an empty list by the caller.
		final Object[] cells = sfcElements.toArray();
		((ISFCGraph) pane.getGraph()).makeCellsVisible(cells);
		pane.getGraph().setSelectionCells(cells);
	}
	

	/**
	 * show tab panel for the given recipe element container
	 * 
	 * @param recipeElementContainer
	 * @param newTabPage if <code>true</code> a new tab page is shown (if necessary), otherwise the active tab page is
	 *    replaced by the page of the given recipe element container
	 * @return shown diagram or <code>null</code>, if there exists no suitable diagram pane for the given recipeElementContainer
	 */
	public SFCEditorDiagramPane showDiagramPane(final IRecipeElementContainer recipeElementContainer, final boolean newTabPage)
	{
		final SFCEditorDiagramPane pane = showRecipeElementContainerInDiagramPane(recipeElementContainer, newTabPage);
		if (pane == null)
		{
			return null;
		}
		
		// Only panes that were actually shown are added to the history.
		addToHistory(pane);
		
		return pane;
	}
	

	/**
	 * show tab panel for the given SFC step (contained in given parentRecipeElementContainer) or the parent diagram pane,
	 * if no detail SFC diagram can be shown for the given SFC step 
	 * 
	 * @param step selected step of given parentRecipeElementContainer
	 * @param newTabPage if <code>true</code> a new tab page is shown (if necessary), otherwise the active tab page is
	 *    replaced by the page of the given recipe element container
	 * @return shown diagram pane
	 */
	public SFCEditorDiagramPane showStepDiagramPane(final ISFCStep step, final IRecipeElementContainer parentRecipeElementContainer, final boolean newTabPage)
	{
		final SFCEditorDiagramPane pane = showDiagramPaneOfStep(step, parentRecipeElementContainer, newTabPage);
		addToHistory(pane);
		
		return pane;
	}

	
	/**
	 * show tab panel for the given recipe element container
	 * 
	 * @param recipeElementContainer
	 * @param subType tab panel sub type, e.g. BB substructure (this type is not shown in tab title)
	 * @param newTabPage if <code>true</code> a new tab page is shown (if necessary), otherwise the active tab page is
	 *    replaced by the page of the given recipe element container
	 */
	public void showRecipeElementContainer(final IRecipeElementContainer recipeElementContainer,
										   final SFCEditorTabPanelManager.TabPanelSubType subType,
										   final boolean newTabPage)
	{
		// An already existing panel of the requested sub type is reused; otherwise a pane is
		// looked up or created for the container.
		SFCEditorDiagramPane tabPanel = (SFCEditorDiagramPane) getTabPanel(recipeElementContainer, subType);
		if (tabPanel == null)
		{
			tabPanel = getDiagramPaneForRecipeElementContainer(recipeElementContainer, newTabPage);
		}
		// The history receives the pane returned by showTabPanel. newTabPage picks between opening
		// a new page and replacing the current page when the container is not open yet.
		addToHistory((SFCEditorDiagramPane) showTabPanel(tabPanel, newTabPage?ShowTabPageMode.NEW_PAGE_IF_NOT_OPEN:ShowTabPageMode.REPLACE_CURRENT_PAGE_IF_NOT_OPEN));
	}
	

	/**
	 * show tab panel for the given recipe substructure; a new tab page is shown if it is not open yet
	 * 
	 * @param recipeSubstructureModel
	 * @param s88File
	 */
	public void showRecipeSubstructure(final IRecipeStructureModel recipeSubstructureModel,
	                                   final IS88File s88File)
	{
		SFCEditorDiagramPane diagramPane = (SFCEditorDiagramPane) getTabPanel(recipeSubstructureModel,
		                                                                      SFCEditorTabPanelManager.TabPanelSubType.BB);
		
		if (diagramPane == null)
		{
			// A new substructure page goes into the tabbed pane of the focused diagram pane. A
			// focused SFC diagram pane must exist at this point, since it is dereferenced
			// directly.
			final SFCEditorDiagramPane focusedDiagramPane = WorkAreaFocusManager.getInstance().getFocusedSFCDiagramPane();
			diagramPane = addDiagramPaneForRecipeSubstructure(recipeSubstructureModel,
			                                                  s88File,
			                                                  focusedDiagramPane.getTabbedPane());
		}
		
		addToHistory((SFCEditorDiagramPane) showTabPanel(diagramPane,
		                                                 ShowTabPageMode.NEW_PAGE_IF_NOT_OPEN));
	}
	
	
	@Override
	protected void replacePageByTabPanel(final SFCEditorTabPanel diagramPane,
			final SFCEditorTabPanel nextDiagramPane)
	{
		final JideTabbedPane tabbedPane = diagramPane.getTabbedPane();
		// The page number of the pane being left is taken first, so the next pane's new page can
		// be inserted at that same position. This replaces the current page instead of appending
		// one.
		final int tabPageNr = diagramPane.getTabPageNr();
		
		final int nextDiagramPaneTabPageNr = nextDiagramPane.getTabPageNr(); 
		// If the next pane already has a page, it is only selected, and the page of the current
		// pane stays open.
		if (nextDiagramPaneTabPageNr == -1)
		{
			addPageForExistingTabPanel(tabbedPane, nextDiagramPane, tabPageNr);
		}
		else
		{
			selectPageOfTabPanel(tabbedPane, nextDiagramPane);
		}
	}
	
	
	/**
	 * @see SFCEditorDiagramGoBackAction
	 * @see SFCEditorDiagramGoForwardAction
	 * @see SFCEditorDiagramGoToParentAction
	 * @see SFCEditorTabPanelCloseTabPageAction
	 * @see SFCEditorSaveSFCGraphToFileAction
	 * @see SFCEditorDiagramPaneAction
	 */
	public Action createGoBackAction()
	{
		// The pane is null, so this action resolves its pane at run time and can be shared by a
		// menu bar or tool bar.
		return new SFCEditorDiagramGoBackAction(null);
	}
	
	
	/**
	 * return navigate back action for given diagram pane
	 */
	private Action getGoBackAction(final SFCEditorDiagramPane theDiagramPane)
	{
		return new SFCEditorDiagramGoBackAction(theDiagramPane);
	}
	
	
	/**
	 * return navigate forward action
	 */
	protected Action createGoForwardAction()
	{
		return new SFCEditorDiagramGoForwardAction(null);
	}
	
	
	/**
	 * @see #createGoForwardAction()
	 */
	protected Action getGoForwardAction(final SFCEditorDiagramPane theDiagramPane)
	{
		return new SFCEditorDiagramGoForwardAction(theDiagramPane);
	}
	
	
	/**
	 * return navigate up action
	 */
	public Action createGoUpAction()
	{
		return new SFCEditorDiagramGoToParentAction(null);
	}
	
	
	/**
	 * @see #createGoUpAction()
	 */
	protected Action getGoUpAction(final SFCEditorDiagramPane theDiagramPane)
	{
		return new SFCEditorDiagramGoToParentAction(theDiagramPane);
	}
	
	
	/**
	 * return close tab page action
	 */
	public Action createCloseTabPageAction()
	{
		return new SFCEditorTabPanelCloseTabPageAction(null);
	}
	
	
	/**
	 * @see #createCloseTabPageAction()
	 */
	private Action getCloseTabPageAction(final SFCEditorDiagramPane theDiagramPane)
	{
		return new SFCEditorTabPanelCloseTabPageAction(theDiagramPane);
	}
	
	
	/**
	 * Method creates a save graph to file action.
	 */
	public Action createSaveSFCGraphToFileAction()
	{
		return new SFCEditorSaveSFCGraphToFileAction(null);
	}
	
	
	/**
	 * return change tab page action
	 */
	private Action getChangeTabAction(final SFCEditorDiagramPane theDiagramPane, final boolean toRight)
	{
		return new SFCEditorDiagramPaneChangeTabAction(theDiagramPane, toRight);
	}
	
	
	/**
	 * Each call creates a new listener instance.
	 */
	protected IRecipeStructureChangeListener getUndoRedoListener()
	{
		return new ShowTabPageOfUndoAction();
	}
	

	/**
	 * Each call creates a new listener instance.
	 */
	protected IRecipeStructureChangeListener getDeleteElementListener() 
	{
		return new HideTabPageForDeleteAction();
	}
	
	
	/**
	 * install SFC editor specific actions for given SFCEditorDiagramPane 
	 */
	@Override
	protected void installBrowserActions(final SFCEditorDiagramPane diagramPane) 
	{
		final JGraph graph = diagramPane.getGraph();
		// Each action is bound to this pane, not to null, so it acts on this graph's pane without
		// a lookup through ACTION_GRAPH_KEY.
		ActionUtil.addActionToInputAndActionMap(getGoBackAction(diagramPane), graph);
		ActionUtil.addActionToInputAndActionMap(getGoForwardAction(diagramPane), graph);
		ActionUtil.addActionToInputAndActionMap(getGoUpAction(diagramPane), graph);
		ActionUtil.addActionToInputAndActionMap(getCloseTabPageAction(diagramPane), graph);
		ActionUtil.addActionToInputAndActionMap(getChangeTabAction(diagramPane, false), graph);
		ActionUtil.addActionToInputAndActionMap(getChangeTabAction(diagramPane, true), graph);
	}
	

	/**
	 * uninstall SFC editor specific actions for given SFCEditorDiagramPane 
	 */
	@Override
	protected void uninstallBrowserActions(final SFCEditorDiagramPane diagramPane)
	{
		final JGraph graph = diagramPane.getGraph();
		// Removal goes by action ID, so these IDs must stay the ones used by the actions installed
		// in installBrowserActions.
		ActionUtil.removeActionFromInputAndActionMap(SFCEditorDiagramGoBackAction.ID, graph);
		ActionUtil.removeActionFromInputAndActionMap(SFCEditorDiagramGoForwardAction.ID, graph);
		ActionUtil.removeActionFromInputAndActionMap(SFCEditorDiagramGoToParentAction.ID, graph);
		ActionUtil.removeActionFromInputAndActionMap(SFCEditorTabPanelCloseTabPageAction.ID, graph);
		ActionUtil.removeActionFromInputAndActionMap(SFCEditorDiagramPaneChangeTabAction.ID_LEFT, graph);
		ActionUtil.removeActionFromInputAndActionMap(SFCEditorDiagramPaneChangeTabAction.ID_RIGHT, graph);
	}
	
	
	/**
	 * Action which navigates back in diagram pane history
	 */
	private class SFCEditorDiagramGoBackAction  extends SFCEditorDiagramPaneAction implements IActionWithStateUpdate
	{
		public static final String ID = "GoBack";
		
		/** is needed to prevent Sonar complain */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Constructor
		 * 
		 * @param theDiagramPane diagram pane to which action is attached to; can be <code>null</code>, then this action can be used
		 *   to create re-useable actions (e.g. for menu bar or tool bar)
		 */
		public SFCEditorDiagramGoBackAction(final SFCEditorDiagramPane theDiagramPane)
		{
			super(ID, theDiagramPane);
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			final SFCEditorDiagramPane diagramPane = getDiagramPane();
			
			// The history belongs to the pane being navigated. next(false) steps back and
			// next(true) steps forward. A null result means there is no entry in that direction,
			// and nothing changes.
			final SFCEditorTabPanel nextDiagramPane = getHistory(diagramPane).next(false);
			if (nextDiagramPane != null)
			{
				replacePageByTabPanel(diagramPane, nextDiagramPane);
			}
		}
		
		
		@Override
		public boolean isEnabled()
		{
			return super.isEnabled() && canActionBePerformed();
		}
		
		
		/**
		 * test if action can be/is performed
		 */
		private boolean canActionBePerformed()
		{
			final SFCEditorDiagramPane diagramPane = getDiagramPane();
			if (diagramPane == null)
			{
				return false;
			}
			
			// Enabled only when the history of this pane has an entry to go back to.
			return getHistory(diagramPane).hasNext(false);
		}
		
		
		@Override
		public void updateState()
		{
			setEnabled(canActionBePerformed());
		}
	}
	
	
	/**
	 * Action which navigates to the diagram pane of the parent container
	 */
	private class SFCEditorDiagramGoToParentAction  extends SFCEditorDiagramPaneAction implements IActionWithStateUpdate
	{
		public static final String ID = "GoToParent";
		
		/** is needed to prevent Sonar complain */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Constructor
		 * 
		 * @param theDiagramPane diagram pane to which action is attached to; can be <code>null</code>, then this action can be used
		 *   to create re-useable actions (e.g. for menu bar or tool bar)
		 */
		public SFCEditorDiagramGoToParentAction(final SFCEditorDiagramPane theDiagramPane)
		{
			super(ID, theDiagramPane);
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			final SFCEditorDiagramPane diagramPane = getDiagramPane();
			
			final SFCEditorDiagramPane parentDiagramPane = replacePageByParentDiagramPane(diagramPane);
			addToHistory(parentDiagramPane);
		}
		
		
		/**
		 * show tab page of container of recipe element to which the given diagram pane is attached
		 */
		private SFCEditorDiagramPane replacePageByParentDiagramPane(final SFCEditorDiagramPane childDiagramPane)
		{
			SFCEditorDiagramPane parentDiagramPane;
			final IRecipeElementContainer container = childDiagramPane.getRecipeElementContainer().getContainer();
			// A container without a parent has no parent diagram; the result is then null.
			if (container != null)
			{
				parentDiagramPane = showRecipeElementContainerInDiagramPane(container, false);
			}
			else
			{
				parentDiagramPane = null;
			}

			return parentDiagramPane;
		}
		
		
		@Override
		public boolean isEnabled()
		{
			return super.isEnabled() && canActionBePerformed();
		}
		
		
		/**
		 * test if action can be/is performed
		 */
		private boolean canActionBePerformed()
		{
			final SFCEditorDiagramPane diagramPane = getDiagramPane();
			if (diagramPane == null)
			{
				return false;
			}
			
			IRecipeElementContainer container = diagramPane.getRecipeElementContainer().getContainer();
			
			/* going up from the detail level to a top component view container is only possible if the root level
			 * shows the component view */
			if (container != null && container.getGraphViewType() == IRecipeElementContainer.GraphViewType.TOP_COMPONENT_VIEW) // if it's detail level container
			{
				// The root level of the whole recipe structure, not the level of the container,
				// decides whether the component view can be reached.
				final HierarchyLevel rootLevel = container.getRecipeStructureModel().getRootLevel();
				if (!HierarchyLevelAndStructureTypeTraits.showComponentView(rootLevel))
				{
					container = null;
				}
			}
			// Enabled only if a parent container exists and, for a top component view container,
			// the root level shows the component view.
			return container != null;
		}
		
		
		@Override
		public void updateState()
		{
			setEnabled(canActionBePerformed());
		}
	}
	
	
	/*
	 * +------------------------------------+
	 * +------------------------------------+
	 * +                                    +
	 * +               HELPERS              +
	 * +                                    +
	 * +------------------------------------+
	 * +------------------------------------+
	 */
	
	private class SFCEditorBrowserListener extends AbstractVertexDoubleClickedListener
	{
		private SFCEditorDiagramPane diagramPane;
		
		protected SFCEditorBrowserListener(final SFCEditorDiagramPane theDiagramPane)
		{
			diagramPane = theDiagramPane;
		}
		
		@Override
		public void stepDoubleClicked(final ISFCGraph theGraph,
				final ISFCStep step,
				final MouseEvent event,
				final boolean isSlowDoubleClick) 
		{
			// Only regular steps react, and only to fast double clicks; anything else is ignored
			// before any pane is looked up.
			if (!step.isRegular() || isSlowDoubleClick)
			{
				return;
			}
			
			// if ctrl is pressed and vertex can be shown -> open a new tab page; otherwise replace the current active tab page
			// (if vertex can be shown)
			final boolean newTabPage = event.isControlDown();
			
			final SFCEditorDiagramPane pane = showDiagramPaneOfStep(step, diagramPane, newTabPage);
			// Nothing was shown for a diagram whose steps are phases, so the history is left
			// unchanged.
			if (pane == null)
			{
				return;
			}
			
			addToHistory(pane);
		}
		
		/**
		 * Show diagram pane of substructure / recipe element container attached to step of predecessorDiagramPane; diagram pane is replaced or a new tab page is
		 * opened in tab pane of the given predecessorDiagramPane.
		 * If no suitable detail SFC diagram is available, then replace the current tab page of the given predecessorDiagramPane or
		 * add a new tab page if newTabPage is <code>true</code>.
		 * 
		 * @param step
		 * @param predecessorDiagramPane
		 * @param newTabPage
		 * @return shown diagram pane or <code>null</code>, if the steps of the diagram are phases
		 */
		private SFCEditorDiagramPane showDiagramPaneOfStep(final ISFCStep step,
				final SFCEditorDiagramPane predecessorDiagramPane,
				final boolean newTabPage)
		{
			final ISFCEditorDiagram diagram = predecessorDiagramPane.getDiagram();
			final IRecipeElement childElement = diagram.getChildElementAttachedToStep(step);
			// A child element at phase level has no detail diagram to open, so it is not shown
			// here.
			if ((childElement != null) && !childElement.getLevel().equals(HierarchyLevel.PHASE))
			{
				// Without ctrl, an already open page of the child is brought to front; with ctrl,
				// a new page is used if none is open.
				final ShowTabPageMode mode = newTabPage ? ShowTabPageMode.NEW_PAGE_IF_NOT_OPEN :
					ShowTabPageMode.BRING_TO_FRONT_IF_OPEN;
				final SFCEditorDiagramPane pane = 
					showDiagramPane(childElement, SFCEditorTabPanelManager.TabPanelSubType.BB, mode);
				// If no pane could be shown for the child, the step falls back to the handling
				// below.
				if (pane != null)
				{
					return pane;
				}
			}
			/* stop jumping up to phase */
			if (diagram.getLevelOfSteps().equals(HierarchyLevel.PHASE))
			{
				return null;
			}

			final IRecipeElementContainer recipeElementContainer = diagram.getRecipeElementContainer();
			final SFCEditorDiagramPane pane;
			// Ctrl decides whether the fallback pane gets a new page or replaces the page of the
			// pane that was double clicked.
			if (newTabPage)
			{
				pane = addNewPageForDiagramPane(step, recipeElementContainer, predecessorDiagramPane);
			}
			else
			{
				pane = replacePageByDiagramPane(step, recipeElementContainer, predecessorDiagramPane);
			}

			return pane;
		}
	}
	
	
	/**
	 * Action which navigates forward in diagram pane history
	 */
	private class SFCEditorDiagramGoForwardAction  extends SFCEditorDiagramPaneAction
	{
		public static final String ID = "GoForward";
		
		/** is needed to prevent Sonar complain */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Constructor
		 * 
		 * @param theDiagramPane diagram pane to which action is attached to; can be <code>null</code>, then this action can be used
		 *   to create re-useable actions (e.g. for menu bar or tool bar)
		 */
		public SFCEditorDiagramGoForwardAction(final SFCEditorDiagramPane theDiagramPane)
		{
			super(ID, theDiagramPane);
		}
		
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			final SFCEditorDiagramPane diagramPane = getDiagramPane();
			
			final SFCEditorTabPanel nextDiagramPane = getHistory(diagramPane).next(true);
			if (nextDiagramPane != null)
			{
				replacePageByTabPanel(diagramPane, nextDiagramPane);
			}
		}
		
		
		@Override
		public boolean isEnabled()
		{
			if (!super.isEnabled())
			{
				return false;
			}
			
			final SFCEditorDiagramPane diagramPane = getDiagramPane();
			if (diagramPane == null)
			{
				return false;
			}
			
			// Enabled only with an attached pane whose history has a forward entry.
			return getHistory(diagramPane).hasNext(true);
		}
	}
	
	
	/**
	 * SFC editor specific base action implementation which handles retrieval of the associated diagram pane.
	 */
	private abstract class SFCEditorDiagramPaneAction extends SFCEditorTabPanelAction
	{
		/** is needed to prevent Sonar complain */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Constructor
		 * 
		 * @param id action id
		 * @param theDiagramPane diagram pane to which action is attached to; can be <code>null</code>, then this action can be used
		 *   to create re-useable actions (e.g. for menu bar or tool bar)
		 */
		public SFCEditorDiagramPaneAction(final String id, final SFCEditorDiagramPane theDiagramPane)
		{
			super(id, theDiagramPane);
		}
		
		
		/**
		 * get associated diagram pane
		 * 
		 * @return can be <code>null</code>, in case the context could not be found.
		 */
		protected SFCEditorDiagramPane getDiagramPane()
		{
			// The cast requires the resolved panel to be an SFCEditorDiagramPane; a null panel is
			// passed through as null.
			final SFCEditorTabPanel tabPanel = super.getTabPanel();
			return (SFCEditorDiagramPane) tabPanel;
		}
	}
	
	
	/**
	 * SFC editor specific base action implementation which handles retrieval of the associated tab panel.
	 */
	public abstract static class SFCEditorTabPanelAction extends SFCEditorAbstractAction
	{
		/** is needed to prevent Sonar complain */
		private static final long serialVersionUID = 1L;
		
		/** can be <code>null</code>, then this action can be used to create re-useable actions (e.g. for menu bar or tool bar) */
		private SFCEditorTabPanel tabPanel = null;
		
		
		/**
		 * Constructor
		 * 
		 * @param id action id
		 * @param theTabPanel tab panel to which action is attached to; can be <code>null</code>, then this action
		 *   can be used to create re-useable actions (e.g. for menu bar or tool bar)
		 */
		public SFCEditorTabPanelAction(final String id, final SFCEditorTabPanel theTabPanel)
		{
			super(id);
			tabPanel = theTabPanel;
		}
		
		
		protected void setTabPanel(SFCEditorTabPanel tp)
		{
			tabPanel = tp;
		}

		
		/**
		 * get associated tab panel
		 * 
		 * @return can be <code>null</code>, in case the context could not be found.
		 */
		protected SFCEditorTabPanel getTabPanel()
		{
			// A panel fixed at construction takes precedence. Reusable actions built with null
			// resolve their panel each time from the JGraph stored under ACTION_GRAPH_KEY.
			if (tabPanel != null)
			{
				return tabPanel;
			}
			final JGraph value = (JGraph) getValue(ACTION_GRAPH_KEY);
			if (value == null)
			{
				LOGGER.error("JGraphis null!");
				return null;
			}
			else
			{
				return SFCEditorDiagramPane.getDiagramOfGraph(value);
			}
		}
	}
	
	
	/**
	 * Action which saves an SFC graph model as an sfc file
	 */
	private class SFCEditorSaveSFCGraphToFileAction  extends SFCEditorTabPanelAction implements IActionWithStateUpdate
	{
		public static final String ID = "SaveSFCGraphToFile";
	
		/** is needed to prevent Sonar complain */
		private static final long serialVersionUID = 1L;	
		private String lastOpenOrSaveDirectory = null;
		
		/**
		 * Constructor
		 * @param theTabPanel 
		 */
		public SFCEditorSaveSFCGraphToFileAction(final SFCEditorTabPanel theTabPanel)
		{
			super(ID, theTabPanel);
		}
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			// The graph is always read from ACTION_GRAPH_KEY, even when a tab panel was given. The
			// tab panel only serves as parent of the file dialog.
			final ISFCGraph graph = (ISFCGraph) getValue(ACTION_GRAPH_KEY);
			final ISFCGraphModel sfcGraphModel = graph.getModel();
			final File file = chooseFilePath(getTabPanel());
			if (file != null)
			{
				final SFCGraphModelWriter w = new SFCGraphModelWriter();
				try
				{
					w.writeGraphModelToFile(sfcGraphModel, file.getCanonicalPath());
				}
				catch (IOException exception)
				{
					// IOException is rethrown unchecked, so a failed write ends the action with an
					// exception instead of returning normally.
					throw new MESRuntimeException("Saving graph to file failed",exception);
				}								
			}
		}
		
		/**
		 * Displays the file chooser dialog and lets the user select the file to which the graph should be saved
		 * @param parent
		 * @return selected file or <code>null</code>, if the dialog was not approved
		 */
		private File chooseFilePath(final Component parent) 
		{
			// A null directory on the first use lets JFileChooser open its default directory.
			// Later dialogs of this action instance start in the directory of the last approved
			// file.
			final JFileChooser chooser = new JFileChooser(lastOpenOrSaveDirectory);
			
			final FileNameExtensionFilter filter = new FileNameExtensionFilter("SFC graph (*."+"sfc"+")", "sfc");
			
			chooser.addChoosableFileFilter(filter);
			// Adding the filter makes it selectable; setting it also makes it the preselected
			// filter.
			chooser.setFileFilter(filter);
			
							
			chooser.setDialogTitle("Save SFC Graph");
			final int state = chooser.showSaveDialog(parent);
			// Cancel, close and error all count as not approved and yield null, so nothing is
			// written.
			if (state != JFileChooser.APPROVE_OPTION) 
			{
				return null;
			}

			final File selectedFile = chooser.getSelectedFile();
			try
			{
				// The directory is remembered only for this action instance. If resolving its path
				// fails, the failure is only logged and the chosen file is still returned.
				lastOpenOrSaveDirectory = selectedFile.getParentFile().getCanonicalPath();
			}
			catch (IOException e)
			{
				LOGGER.warn(e);
			}
			return selectedFile;		
		}

		@Override
		public boolean isEnabled()
		{
			return super.isEnabled() && canActionBePerformed();
		}
		
		
		/**
		 * test if action can be/is performed
		 */
		private boolean canActionBePerformed()
		{
			return true;
		}
		
		
		@Override
		public void updateState()
		{
			setEnabled(canActionBePerformed());
		}
	}
	
	
	/**
	 * Action which closes the tab page
	 */
	private class SFCEditorTabPanelCloseTabPageAction  extends SFCEditorTabPanelAction implements IActionWithStateUpdate
	{
		public static final String ID = "CloseTabPage";
		
		/** is needed to prevent Sonar complain */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Constructor
		 * 
		 * @param theTabPanel tab panel to which action is attached to; can be <code>null</code>, then this action
		 *   can be used to create re-useable actions (e.g. for menu bar or tool bar)
		 */
		public SFCEditorTabPanelCloseTabPageAction(final SFCEditorTabPanel theTabPanel)
		{
			super(ID, theTabPanel);
		}
		
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			getTabPanel().close();
		}
		
		
		@Override
		public boolean isEnabled()
		{
			return super.isEnabled() && canActionBePerformed();
		}
		
		
		/**
		 * test if action can be/is performed
		 */
		private boolean canActionBePerformed()
		{
			final SFCEditorTabPanel tabPanel = getTabPanel();
			// Without a resolvable tab panel the action is disabled; otherwise the panel decides
			// whether it may be closed.
			return tabPanel != null ? tabPanel.canClose() : false;
		}
		
		
		@Override
		public void updateState()
		{
			setEnabled(canActionBePerformed());
		}
	}
	
	
	/**
	 * Action which changes the active tab page
	 */
	private class SFCEditorDiagramPaneChangeTabAction  extends SFCEditorDiagramPaneAction
	{
		private static final String ID_BASE = "ChangeTab";
		/**
		 * The two IDs are "ChangeTabLeft" and "ChangeTabRight".
		 */
		public static final String ID_LEFT = ID_BASE + "Left";
		public static final String ID_RIGHT = ID_BASE + "Right";
		
		private static final long serialVersionUID = 1L;
		
		private boolean rightDirection;
		
		/**
		 * Constructor
		 * 
		 * @param theDiagramPane diagram pane to which action is attached to; can be <code>null</code>, then this action can be used
		 *   to create re-useable actions (e.g. for menu bar or tool bar)
		 */
		public SFCEditorDiagramPaneChangeTabAction(final SFCEditorDiagramPane theDiagramPane, final boolean toRight)
		{
			// Left and right get different IDs so both actions can be installed in the same action
			// map without replacing each other.
			super(toRight ? ID_RIGHT : ID_LEFT, theDiagramPane);
			rightDirection = toRight;
		}
		
		
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			changeTabPage(getDiagramPane());
		}
		
		private void changeTabPage(final SFCEditorDiagramPane diagramPane)
		{
			final JTabbedPane tabbedPane = diagramPane.getTabbedPane();
			
			/* get tab count and index of the tab page of the diagram pane */
			final int tabCount = tabbedPane.getTabCount();
			int tabPageNr = diagramPane.getTabPageNr();
			
			if (rightDirection)
			{
				/* select next tab page on right side; from last tab page wrap to first tab page */
				tabPageNr++;
				// Going right wraps past the last page. With 3 pages, page 2 becomes 3, which is
				// not below tabCount, so page 0 is selected.
				if (tabPageNr >= tabCount)
				{
					tabPageNr = 0;
				}
			}
			else
			{
				/* select previous tab page on left side; from first tab page wrap to last tab page */
				tabPageNr--;
				// Going left wraps before the first page. With 3 pages, page 0 becomes -1, so page
				// 2 (tabCount - 1) is selected. With a single page both directions stay on page 0.
				if (tabPageNr < 0)
				{
					tabPageNr = tabCount - 1;
				}
			}
			
			/* select tab page at tabPageNr */
			final SFCEditorDiagramPane newActiveDiagramPane = (SFCEditorDiagramPane) tabbedPane.getComponentAt(tabPageNr);
			selectPageOfTabPanel(tabbedPane, newActiveDiagramPane);
		}
	}
	
	
	/**
	 * Listener reacting on undo/redo actions.
	 */
	private class ShowTabPageOfUndoAction  extends AbstractRecipeStructureChangeListener   
	{
		/**
		 * Constructor
		 */
		public ShowTabPageOfUndoAction()
		{
			super();
		}
		
		
		@Override
		public void elementGraphModelChanged(final IElementContainerGraphModelChangedEvent e) 
		{
			// Only undo/redo changes that really modify the graph open the affected container,
			// always on a new page if it is not open yet.
			if (isGraphChangeTriggeredByUndoRedoAction(e) && !e.isEmptyChange())
			{
				final IRecipeElementContainer source = e.getSource();
				showRecipeElementContainer(source, SFCEditorTabPanelManager.TabPanelSubType.BB, true);
			}
		}

		
		/**
		 * @return <code>true</code> if source diagram pane has an undo manager, which is just performing an undo/redo operation (which
		 *   modified the graph model of the given source). The model must not be in a suppressed undoable edit event 
		 */
		private boolean isGraphChangeTriggeredByUndoRedoAction(final IElementContainerGraphModelChangedEvent e) 
		{
			final IRecipeElementContainer source = e.getSource();
			// Without an open BB panel for the source there is no undo manager, so the change is
			// not treated as undo/redo.
			final SFCEditorDiagramPane tabPanel = (SFCEditorDiagramPane) getTabPanel(source, SFCEditorTabPanelManager.TabPanelSubType.BB);
			final UndoManagerEx undoManager = tabPanel != null ? tabPanel.getUndoManager() : null;
			// All three must hold: the source's BB panel has an undo manager, that manager is
			// running an undo or redo, and the model is not suppressing undoable edit events.
			return (undoManager != null) &&
					undoManager.isPerformingUndoOrRedo() &&
					!source.getRecipeStructureModel().isSuppressingUndoableEditEvents();
		}

	}
	
	
	/**
	 * Listener reacting on delete actions.
	 */
	private class HideTabPageForDeleteAction  extends AbstractRecipeStructureChangeListener   
	{
		/**
		 * Constructor
		 */
		public HideTabPageForDeleteAction()
		{
			super();
		}
		
		
		@Override
		public void elementGraphModelChanged(final IElementContainerGraphModelChangedEvent e) 
		{
			// Descendants are included so pages of nested substructures close together with the
			// page of the removed element.
			for (final IRecipeElement element : e.getRemovedElementsIncludingTheirDescendants())
			{
				closeDiagramPaneOfRemovedElement(element);
			}
		}
		
		/**
		 * close diagram pane of substructure of removed element (and its descendants)
		 */
		private void closeDiagramPaneOfRemovedElement(final IRecipeElement recipeElement) 
		{
			// Null elements in the removed list are skipped, and elements without an open BB page
			// need no closing.
			if (recipeElement != null)
			{
				final SFCEditorDiagramPane tabPanel =
						(SFCEditorDiagramPane) getTabPanel(recipeElement, SFCEditorTabPanelManager.TabPanelSubType.BB);
				if (tabPanel != null)
				{
					tabPanel.close(true);
				}
			}
		}
	}
}
