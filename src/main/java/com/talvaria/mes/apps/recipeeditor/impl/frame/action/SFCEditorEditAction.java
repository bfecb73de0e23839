/*
 * Bundles the recipe editor's general edit commands (clipboard, delete, rename, find, undo/redo
 * and selection changes) as named actions that share one implementation. Each action's name
 * selects its operation when it is triggered, against whatever graph the work-area focus manager
 * reports as focused. Selection commands work on any focused graph, while the other commands need
 * a focused SFC graph and otherwise fall back to a Swing text action where one is defined. Find
 * keeps its last input and compiled pattern in one static helper, so every action instance shares
 * them. AllActions builds one action per name and its update method recomputes their enabled
 * states from the current focus and selection.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler.SFCEditorUndoActionHandler;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorDiagramPane;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCActionFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.sfc.ISFCGraph;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.Action;
import javax.swing.TransferHandler;
import javax.swing.text.DefaultEditorKit;
import javax.swing.undo.UndoManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphLayoutCache;

/**
 * General edit-actions for editing the selected elements in the active editor. For this reason the
 * framework tracks always the selected elements of all editors (usually only one is selected).
 *
 */
public class SFCEditorEditAction extends SFCEditorAction
{
  private static final long serialVersionUID = -3471973421167030189L;
  private final static Log LOGGER = LogFactory.getLog(SFCEditorEditAction.class);

   // General Actions
   public static final String NAME_CUT = "cut"; //$NON-NLS-1$
   /**
    * Each name is both the key passed to the superclass and the string that the dispatch methods
    * compare with getName to choose the operation.
    */
   public static final String NAME_COPY = "copy"; //$NON-NLS-1$
   public static final String NAME_PASTE = "paste"; //$NON-NLS-1$
   public static final String NAME_DELETE = "delete"; //$NON-NLS-1$
   public static final String NAME_EDIT = "edit"; //$NON-NLS-1$
   public static final String NAME_FIND = "find"; //$NON-NLS-1$
   public static final String NAME_FINDAGAIN = "findAgain"; //$NON-NLS-1$
   
   public static final String NAME_UNDO = "undo"; //$NON-NLS-1$
   public static final String NAME_REDO = "redo"; //$NON-NLS-1$

   public static final String NAME_SELECTALL = "selectAll"; //$NON-NLS-1$
   public static final String NAME_CLEARSELECTION = "clearSelection"; //$NON-NLS-1$
   public static final String NAME_SELECTVERTICES = "selectVertices"; //$NON-NLS-1$
   public static final String NAME_SELECTEDGES = "selectEdges"; //$NON-NLS-1$
   public static final String NAME_DESELECTVERTICES = "deselectVertices"; //$NON-NLS-1$
   public static final String NAME_DESELECTEDGES = "deselectEdges"; //$NON-NLS-1$
   public static final String NAME_INVERTSELECTION = "invertSelection"; //$NON-NLS-1$

   /**
    * A single static instance, so the last search text and pattern are shared by all editors and
    * all find and findAgain actions.
    */
   private static final SearchForSupport SEARCH_FOR_SUPPORT = new SearchForSupport();

   /**
    * A fallback-action can be defined for each edit-action. The fallback is used if no (SFC-)graph
    * is focused at the time the action is invoked (e.g. for actions like copy, cut, paste).
    * If there is no fallback-action defined for the action, the action will not be supported
    * if no graph is focused at that time.
    */
   private transient Action fallbackAction;
   
   /**
    * Constructor
    * @param theName Key of this action
    * @param theEditor Editor this action belongs to
    */
   public SFCEditorEditAction(final String theName, final RDEditorInstance theEditor)
   {
     super(theName, theEditor);

      // adapt the action to some use-cases, which will be delegated to
      // the fallbackAction
      if (getName().equals(NAME_COPY))
      {
        // With no graph focused, copy, paste and cut go to the Swing text-editor actions, which
        // act on the focused text component; all other names keep a null fallback and only log a
        // warning.
        fallbackAction = new DefaultEditorKit.CopyAction();
      }
      else if (getName().equals(NAME_PASTE))
      {
        fallbackAction = new DefaultEditorKit.PasteAction();
      }
      else if (getName().equals(NAME_CUT))
      {
        fallbackAction = new DefaultEditorKit.CutAction();
      }
      else if (getName().equals(NAME_DELETE))
      {
        // Delete uses the same text cut action as its fallback.
        fallbackAction = new DefaultEditorKit.CutAction();
      }
   }

   @Override
   public void actionPerformed(final ActionEvent event)
   {
      // Undo and redo are handled before any focus check, so they work even when no graph is
      // focused.
      if (getName().equals(NAME_UNDO))
      {
         SFCEditorUndoActionHandler.performUndo();
         return;
      }
      if (getName().equals(NAME_REDO))
      {
         SFCEditorUndoActionHandler.performRedo();
         return;
      }
      
      // The focus manager is queried on every invocation, so the action follows whichever graph is
      // focused at that moment rather than the editor it was built for.
      IGraphBase graph = WorkAreaFocusManager.getInstance().getFocusedGraph();
      if (graph == null)
      {
        if (fallbackAction != null)
        {
          fallbackAction.actionPerformed(event);
        }
        else
        {
           LOGGER.warn("Graph for edit action is null and no fallback-action defined"); //$NON-NLS-1$
        }
      }
      else
      {
         actionPerformedForFocusedGraph(event, graph);
      }

   }

   private void actionPerformedForFocusedGraph(ActionEvent event, IGraphBase graph)
   {
     // Select-all, clear and invert only need the underlying JGraph, so any graph type works;
     // every other name continues into the SFC-specific branch.
     JGraph jgraph = graph.toJGraph();
      
     // Special operation which does not require a SFC-graph
     if (getName().equals(NAME_SELECTALL))
      {
         doSelect(jgraph, true, false, false);
      }
      else if (getName().equals(NAME_CLEARSELECTION))
      {
         jgraph.clearSelection();
      }
      else if (getName().equals(NAME_INVERTSELECTION))
      {
         doInvertSelection(jgraph);
      }
      else
      {
       ISFCGraph sfcGraph = WorkAreaFocusManager.getInstance().getFocusedSFCGraph();
       
       if (sfcGraph == null)
       {
         if (fallbackAction != null)
         {
           fallbackAction.actionPerformed(event);
         }
         else
         {
            LOGGER.warn("SFC Graph for edit action is null and no fallback-action defined"); //$NON-NLS-1$
         }
       }
       else
       {
         actionPerformedForFocusedSFCGraph(event, sfcGraph);
       }
       
      }
   }

  private void actionPerformedForFocusedSFCGraph(ActionEvent event, ISFCGraph sfcGraph)
  {
    JGraph jgraph = sfcGraph.toJGraph();
    // The event is re-created with the JGraph as its source because the TransferHandler actions
    // take the component to act on from the event source, not from the keyboard focus.
    ActionEvent newEvent = new ActionEvent(jgraph, event.getID(), event.getActionCommand());

    // Graph-Edit-Operations
    if (getName().equals(NAME_COPY))
    {
      TransferHandler.getCopyAction().actionPerformed(newEvent);
    }
    else if (getName().equals(NAME_PASTE) && sfcGraph.isFullyEditable())
    {
      // Paste and cut run only on a fully editable graph; otherwise no branch matches and the call
      // silently does nothing, for example a paste on a read-only graph.
      TransferHandler.getPasteAction().actionPerformed(newEvent);
     }
    else if (getName().equals(NAME_CUT) && sfcGraph.isFullyEditable())
     {
       TransferHandler.getCutAction().actionPerformed(newEvent);
     }
     else if (getName().equals(NAME_DELETE))
     {
     doDeleteSelectedCells(sfcGraph);
     }
    else if (getName().equals(NAME_FIND))
    {
      SEARCH_FOR_SUPPORT.findFirstElement(jgraph, getEditor(), getDialogs());
    }
    else if (getName().equals(NAME_FINDAGAIN))
    {
      SEARCH_FOR_SUPPORT.findNextElement(getEditor());
    }
    else if (getName().equals(NAME_EDIT))
    {
      doEdit(sfcGraph);
    }
     else if (getName().equals(NAME_SELECTVERTICES))
     {
        doSelect(jgraph, false, false, false);
     }
     else if (getName().equals(NAME_SELECTEDGES))
     {
        doSelect(jgraph, false, true, false);
     }
     else if (getName().equals(NAME_DESELECTVERTICES))
     {
        doSelect(jgraph, false, false, true);
     }
     else if (getName().equals(NAME_DESELECTEDGES))
     {
        doSelect(jgraph, false, true, true);
     }
  }

  protected void doSelect(final JGraph theJGraph, final boolean theAll, final boolean theConnections, final boolean theDeselect)
   {
      // GraphLayoutCache.getCells takes groups, vertices, ports and edges flags; for selectEdges
      // (false, true, false) this becomes getCells(false, false, false, true), so only edges are
      // collected and then added to the selection.
      Object[] cells = (theAll) ? theJGraph.getRoots() : theJGraph.getGraphLayoutCache().getCells(
         false, !theConnections, false, theConnections);

      // Deselect removes the collected cells through the selection model, so cells of the other
      // kind stay selected.
      if (theDeselect)
      {
         theJGraph.getSelectionModel().removeSelectionCells(cells);
      }
      else
      {
         theJGraph.addSelectionCells(cells);
      }
   }

   public void doInvertSelection(final JGraph theJGraph)
   {
      GraphLayoutCache view = theJGraph.getGraphLayoutCache();
      // Collects the views of every cell below the roots, so nested children are visited too.
      CellView[] allcells = view.getAllDescendants(view.getRoots());
      // ToDo check if a semantic concept for investigating the parent or children hierarchy exists
      List<Object> leafList = new ArrayList<Object>(allcells.length);
      for (CellView cell : allcells)
      {
         Object cellObject = cell.getCell();
         // Ports are never selected, and a leaf whose ancestor (or itself) is selected is skipped;
         // e.g. with group G selected and leaf L unselected outside it, the new selection is just
         // L.
         if (cell.isLeaf() && !theJGraph.getModel().isPort(cellObject) && !isParentSelected(theJGraph, cellObject))
         {
            leafList.add(cellObject);
         }
      }

      // Replaces the whole selection, so cells that were selected before are dropped.
      theJGraph.setSelectionCells(leafList.toArray());
   }

   protected boolean isParentSelected(final JGraph theJGraph, final Object theObject)
   {
      Object x = theObject;
      // The loop tests the cell itself before climbing, so a selected leaf also counts as having a
      // selected parent.
      do
      {
         if (theJGraph.isCellSelected(x))
         {
            return true;
         }
         x = theJGraph.getModel().getParent(x);
      }
      while (x != null);

      return false;
   }

  protected void doUndo(final SFCEditorDiagramPane sfcEditorDiagramPane)
  {
    UndoManager undoManager = sfcEditorDiagramPane.getUndoManager();
    // UndoManager.undo throws CannotUndoException when nothing can be undone, hence the canUndo
    // guard; doRedo below uses canRedo the same way.
    if (undoManager.canUndo())
    {
      undoManager.undo();
    }
  }

  protected void doRedo(final SFCEditorDiagramPane sfcEditorDiagramPane)
  {
    UndoManager undoManager = sfcEditorDiagramPane.getUndoManager();
    if (undoManager.canRedo())
    {
      undoManager.redo();
    }
  }

  protected void doEdit(final ISFCGraph sfcGraph)
  {
    ISFCActionFactory actionFactory = sfcGraph.getActionFactory();
    Action renameAction = actionFactory.getRenameSelectedCell();
    // Delegates to the graph's own rename action, which works on its current selection; the null
    // event relies on that action not reading its event.
    renameAction.actionPerformed(null);
  }

  protected void doDeleteSelectedCells(final ISFCGraph sfcGraph)
  {
    final ISFCActionFactory actionFactory = sfcGraph.getActionFactory();
    Action deleteAction = actionFactory.getDeleteSelectedCells();
    // Deletion also goes through the graph's action factory, so its rules for which selected cells
    // may be deleted apply here as well.
    deleteAction.actionPerformed(null);
  }

  /**
   * Returns the fallback-action.
   * @see #fallbackAction
   */
  public Action getFallbackAction()
  {
    return fallbackAction;
  }

  /**
   * Implements the "find"-operation, which searches for elements matching a string-input and
   * subsequently allows to "findAgain" for other elements matching the string.
   */
  private static class SearchForSupport
  {
    /**
     * Remembered so the dialog opens pre-filled with the previous search text.
     */
    private String lastSearchFor = ""; //$NON-NLS-1$
    /**
     * Stays null until a search pattern compiles; canFindNext and therefore the findAgain action
     * depend on it.
     */
    private Pattern lastSearchPattern = null;

    private void findFirstElement(JGraph sfcJGraph, RDEditorInstance theEditor, IMESEditorDialogs dialogs)
    {
      String title = "EnterSearchPattern_Title"; //$NON-NLS-1$
      lastSearchFor =
            dialogs.stringDialog(sfcJGraph, title, "EnterSearchPattern_Label", lastSearchFor); //$NON-NLS-1$
      // On empty or cancelled input the method returns without touching lastSearchPattern, so an
      // earlier pattern remains usable by findAgain.
      if (StringUtils.isEmpty(lastSearchFor))
      {
        return;
      }
      String quoted = Pattern.quote(lastSearchFor);
      // Quoting makes the input literal and the surrounding wildcards allow text before and after
      // it; e.g. "a.b" becomes ".*\Qa.b\E.*", which matches the whole of "xa.by" but not "xaXby".
      String pattern = ".*" + quoted + ".*"; //$NON-NLS-1$ //$NON-NLS-2$

      try
      {
        lastSearchPattern = Pattern.compile(pattern);
      }
      catch (PatternSyntaxException e)
      {
        dialogs.errorDialogWithLocalizedMessage(sfcJGraph, e.getLocalizedMessage());
        // Clearing the pattern after a failed compile disables findAgain in the next update.
        lastSearchPattern = null;
        return;
      }

      // The first match is found through the same path findAgain uses.
      findNextElement(theEditor);
    }

    private boolean canFindNext()
    {
      return lastSearchPattern != null;
    }

    private void findNextElement(RDEditorInstance theEditor)
    {
      // A new finder is built on every call, so it receives the recipe model and selected step
      // that are focused at that moment.
      SFCEditorRecipeElementFinder finder = createElementFinder(theEditor, lastSearchPattern);
      finder.findNext();
    }

    private static SFCEditorRecipeElementFinder createElementFinder(RDEditorInstance theEditor,
          Pattern searchPattern)
    {
      IRecipeStructureModel recipeModel =
            WorkAreaFocusManager.getInstance().getFocusedRecipeStructureModel();
      // The step currently selected in the focused graph is handed to the finder together with the
      // pattern.
      ISFCStep focusedStep = WorkAreaFocusManager.getInstance().getSelectedStepInFocusedGraph();

      SFCEditorRecipeElementFinder finder = new SFCEditorRecipeElementFinder(theEditor,
            recipeModel, focusedStep, searchPattern);
      return finder;
    }
  }

  /**
   * This class allows to bind all actions to the framework. It constructs all actions and provides
   * an implementation of the update-method, which updates all action's enabled/disabled-states
   * depending on certain situations.<br>
   * 
   * 
   */
  public static class AllActions extends MESEditorActionBundleAdapter
  {
    private final SFCEditorAction actionEdit;
    private final SFCEditorAction actionSelectAll;
    private final SFCEditorAction actionClearSelection;
    private final SFCEditorAction actionSelectVertices;
    private final SFCEditorAction actionSelectEdges;
    private final SFCEditorAction actionDeselectVertices;
    private final SFCEditorAction actionDeselectEdges;
    private final SFCEditorAction actionInvertSelection;
    private final SFCEditorAction actionUndo;
    private final SFCEditorAction actionRedo;
    private final SFCEditorAction actionCut;
    private final SFCEditorAction actionCopy;
    private final SFCEditorAction actionPaste;
    private final SFCEditorAction actionDelete;
    private final SFCEditorAction actionFind;
    private final SFCEditorAction actionFindAgain;
    
    public AllActions(final RDEditorInstance theEditor)
    {
      // One action instance per name, all bound to the same editor; their behaviour differs only
      // by name.
      actionEdit = new SFCEditorEditAction(NAME_EDIT, theEditor);
      actionSelectAll = new SFCEditorEditAction(NAME_SELECTALL, theEditor);
      actionClearSelection = new SFCEditorEditAction(NAME_CLEARSELECTION, theEditor);
      actionSelectVertices = new SFCEditorEditAction(NAME_SELECTVERTICES, theEditor);
      actionSelectEdges = new SFCEditorEditAction(NAME_SELECTEDGES, theEditor);
      actionDeselectVertices = new SFCEditorEditAction(NAME_DESELECTVERTICES, theEditor);
      actionDeselectEdges = new SFCEditorEditAction(NAME_DESELECTEDGES, theEditor);
      actionInvertSelection = new SFCEditorEditAction(NAME_INVERTSELECTION, theEditor);
      actionUndo = new SFCEditorEditAction(NAME_UNDO, theEditor);
      actionRedo = new SFCEditorEditAction(NAME_REDO, theEditor);
      actionCut = new SFCEditorEditAction(NAME_CUT, theEditor);
      actionCopy = new SFCEditorEditAction(NAME_COPY, theEditor);
      actionPaste = new SFCEditorEditAction(NAME_PASTE, theEditor);
      actionDelete = new SFCEditorEditAction(NAME_DELETE, theEditor);
      actionFind = new SFCEditorEditAction(NAME_FIND, theEditor);
      actionFindAgain = new SFCEditorEditAction(NAME_FINDAGAIN, theEditor);
    }

    @Override
    public SFCEditorAction[] getActions()
    {
      // A new array on each call; the order here is the order handed to the framework.
      return new SFCEditorAction[]{
            actionEdit,
            actionSelectAll,
            actionClearSelection,
            actionSelectVertices,
            actionSelectEdges,
            actionDeselectVertices,
            actionDeselectEdges,
            actionInvertSelection,
            actionUndo,
            actionRedo,
            actionCut,
            actionCopy,
            actionPaste,
            actionDelete,
            actionFind,
            actionFindAgain};
    }

    public void init(final IMESDockableContainer frame)
    {
      // nothing to initialize
    }

    public void update()
    {
      // Undo and redo states come from the shared undo handler and do not depend on which graph is
      // focused.
      actionUndo.setEnabled(SFCEditorUndoActionHandler.isUndoEnabled());
      actionRedo.setEnabled(SFCEditorUndoActionHandler.isRedoEnabled());

      IGraphBase focusedGraph = WorkAreaFocusManager.getInstance().getFocusedGraph();
      ISFCGraph focusedSfcGraph = WorkAreaFocusManager.getInstance().getFocusedSFCGraph();
      
      boolean isSfcGraph = focusedSfcGraph != null;
      boolean isGraph = focusedGraph != null;
      // Empty is true both when no graph is focused and when the focused graph has no selection.
      boolean empty = !isGraph || focusedGraph.toJGraph().isSelectionEmpty();
      boolean blocked = false; // TODO: Currently no graph can be blocked
         
      if ( isSfcGraph)
      {
        ISFCActionFactory actionFactory = focusedSfcGraph.getActionFactory();
        // The factory refreshes its own states first, so the rename and delete states read next
        // are current.
        actionFactory.updateEnabledStates();
        
        actionEdit.setEnabled(actionFactory.getRenameSelectedCell().isEnabled());
        actionDelete.setEnabled(actionFactory.getDeleteSelectedCells().isEnabled());
      }
      else
      {
        actionEdit.setEnabled(false);
        actionDelete.setEnabled(false);
      }
      
      actionFind.setEnabled(isSfcGraph);
      // findAgain needs both a focused SFC graph and a pattern left by a successful find.
      actionFindAgain.setEnabled(isSfcGraph && SEARCH_FOR_SUPPORT.canFindNext());
      
      
      boolean blockedEdit = empty || blocked;
      // The final delete state is set here and needs a non-empty selection in a fully editable SFC
      // graph; copy and cut below use the same test.
      actionDelete.setEnabled(isSfcGraph && !blockedEdit && focusedSfcGraph.isFullyEditable());
      actionCut.setEnabled(isSfcGraph && !blockedEdit && focusedSfcGraph.isFullyEditable());
      actionCopy.setEnabled(isSfcGraph && !blockedEdit && focusedSfcGraph.isFullyEditable());
      // Paste is always disabled by update.
      actionPaste.setEnabled(false); // not supported
     
      // check if vertices/edges are selected
      boolean invertedAnyVertices = false;
      boolean invertedAnyEdges = false;
      // When blockedEdit is false, empty is false, so focusedGraph is non-null and toJGraph is
      // reached only with a focused graph.
      if (!blockedEdit)
      {
        Object[] cells = focusedGraph.toJGraph().getSelectionCells();
        for (int i = 0; i < cells.length; ++i)
        {
          // Only the first match per kind matters; any selected vertex or edge sets the flag, and
          // other cell types are ignored.
          if (cells[i] instanceof ISFCVertex)
          {
            invertedAnyVertices = true;
          }
          else if (cells[i] instanceof ISFCEdge)
          {
            invertedAnyEdges = true;
          }
        }
      }
      // Finally set enablement-states
      actionSelectAll.setEnabled(isGraph);
      actionClearSelection.setEnabled(isGraph && !empty);
      actionInvertSelection.setEnabled(isGraph);
      actionSelectVertices.setEnabled(isSfcGraph);
      actionSelectEdges.setEnabled(isSfcGraph);
      // Deselecting a kind is offered only when at least one cell of that kind is selected; e.g. a
      // selection of only edges enables deselectEdges but not deselectVertices.
      actionDeselectVertices.setEnabled(isSfcGraph && invertedAnyVertices);
      actionDeselectEdges.setEnabled(isSfcGraph && invertedAnyEdges);
    }
  }
}
