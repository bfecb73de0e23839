/*
 * Shows one tab page per open recipe designer file. addTabPageForFile picks the page type from the
 * file type, and each tab title carries a read-only or modified marker that updateFileTitle
 * recomputes. Tab colors come from the page and fall back to the defaults when the page returns
 * null. The constructor binds the close-others and add-to-setlist wrappers to the editor's desktop
 * pane and installs a close action that receives the tab page as its event source. S88 pages also
 * hold their own kit of inner-tab actions, and destruct releases every action the pane and pages
 * create.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.RecipeDesignerFileType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui.TabPageForOpenBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler.SFCEditorFileActionHandler;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESExternalEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorKit;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorTabbedPane;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;

public class RecipeDesignerTabbedPaneForOpenFiles extends MESAbstractEditorTabbedPane
{
  private static final long serialVersionUID = 1L;
  /**
   * Held so destruct can release them; destruct sets each to null, and the wasDestructed guard
   * keeps a second call from dereferencing them.
   */
  private CloseOthersActionWrapper actionCloseOthers;
  private AddToSetlistActionWrapper actionAddToSetlist;
  private CloseFileOfTabAction closeTabAction;

  public RecipeDesignerTabbedPaneForOpenFiles(RDEditorInstance theEditor)
  {
    super(theEditor);
    setName("RecipeEditorTabbedPaneForOpenFiles");
    JDesktopPane desktopPane = theEditor.getDesktopPane();
    actionCloseOthers = new CloseOthersActionWrapper(theEditor);
    // The WHEN_IN_FOCUSED_WINDOW condition makes the binding apply while the desktop pane's window
    // has focus, not only when this tab strip is focused.
    ActionUtil.addActionToInputAndActionMap(actionCloseOthers, desktopPane, JComponent.WHEN_IN_FOCUSED_WINDOW);
    actionAddToSetlist = new AddToSetlistActionWrapper(theEditor);
    ActionUtil.addActionToInputAndActionMap(actionAddToSetlist, desktopPane, JComponent.WHEN_IN_FOCUSED_WINDOW);
    closeTabAction = new CloseFileOfTabAction(theEditor);
    // CloseFileOfTabAction casts the event source to a tab page, so it has to be fired with the
    // page component as the source.
    setCloseAction(closeTabAction);
    setCloseTabOnMouseMiddleButton(true);
  }

  /**
   * The constructor only accepts an RDEditorInstance, so narrowing the editor handed to the
   * superclass is expected to hold.
   */
  public RDEditorInstance getEditor()
  {
    return (RDEditorInstance) super.getEditor();
  }

  /**
   * An index of -1 appends the tab at the end. Any other index inserts the tab there and shifts
   * later tabs right, and JTabbedPane rejects an index below 0 or above the tab count. Tabs get no
   * icon or tooltip, and the created page is returned so the caller can track it.
   */
  public ITabPageForOpenRecipeDesignerFile addTabPageForFile(IRecipeDesignerFile file, int index)
  {
    ITabPageForOpenRecipeDesignerFile tabPage = createTabPageForFile(file);
    String tabTitleWithMarker = getTabTitleWithMarker(tabPage);

    if (index == -1)
    {
      addTab(tabTitleWithMarker, tabPage.getComponent());
    }
    else
    {
      insertTab(tabTitleWithMarker, null, tabPage.getComponent(), null, index);
    }
    return tabPage;
  }

  /**
   * Read-only takes precedence over modified, so a modified read-only file shows only the
   * read-only label. A writable, unmodified file passes an empty marker, and the page decides how
   * the marker joins its title.
   */
  private static String getTabTitleWithMarker(ITabPageForOpenRecipeDesignerFile tabPage)
  {
    IRecipeDesignerFile file = tabPage.getFile();
    String message;
    if (file.isReadOnly())
    {
      message = SFCEditorMessages.getMessage("File_FlagReadOnly_Label");
    }
    else if (file.isModified())
    {
      message = SFCEditorMessages.getMessage("File_FlagModified_Label");
    }
    else
    {
      message = "";
    }
    return tabPage.getFileTitle(message);
  }

  /**
   * S88 structure files get the page variant that owns inner-tab actions, and bulk change files
   * get a plain page. Any other type throws MESRuntimeException, so addTabPageForFile adds no tab
   * for it.
   */
  private ITabPageForOpenRecipeDesignerFile createTabPageForFile(IRecipeDesignerFile file)
  {
    RecipeDesignerFileType fileType = file.getFileType();

    switch (fileType)
    {
    case S88_STRUCTURE:
      return new TabPageForOpenS88FileWithActions((IS88File) file, getEditor());
    case BULK_CHANGE:
      return new TabPageForOpenBulkChangeFile((IBulkChangeFile) file);
    default:
      throw new MESRuntimeException("Unsupported file type " + fileType);
    }
  }

  public void removeTabPage(ITabPageForOpenRecipeDesignerFile tabPage)
  {
    remove(tabPage.getComponent());
  }

  /**
   * indexOfComponent returns -1 when the page is not shown in this pane.
   */
  public int getIndexOfTabbedPane(ITabPageForOpenRecipeDesignerFile tabPage)
  {
    return indexOfComponent(tabPage.getComponent());
  }

  public ITabPageForOpenRecipeDesignerFile getSelectedTabPage()
  {
    // The cast relies on every tab component being a tab page, as addTabPageForFile ensures. The
    // result is null when no tab is selected.
    return (ITabPageForOpenRecipeDesignerFile) getSelectedComponent();
  }

  public IRecipeDesignerFile getSelectedFile()
  {
    ITabPageForOpenRecipeDesignerFile selectedTabPage = getSelectedTabPage();
    return selectedTabPage != null ? selectedTabPage.getFile() : null;
  }

  /**
   * The UI asks for each tab's color while painting. The second flag is true only for the selected
   * tab, and only while hasFocusComponent reports true. A null from the page falls back to the
   * default color.
   */
  @Override
  public Color getForegroundAt(int index)
  {
    ITabPageForOpenRecipeDesignerFile tabPage = getTabPage(index);
    boolean selected = index == getSelectedIndex();
    Color tabForegroundColor = tabPage.getTabForegroundColor(selected, selected && hasFocusComponent());
    return tabForegroundColor != null ? tabForegroundColor : super.getForegroundAt(index);
  }

  @Override
  public Color getBackgroundAt(int index)
  {
    ITabPageForOpenRecipeDesignerFile tabPage = getTabPage(index);
    boolean selected = index == getSelectedIndex();
    Color tabBackgroundColor = tabPage.getTabBackgroundColor(selected, selected && hasFocusComponent());
    return tabBackgroundColor != null ? tabBackgroundColor : super.getBackgroundAt(index);
  }

  private IRecipeDesignerFile getFileAt(int index)
  {
    ITabPageForOpenRecipeDesignerFile tabPage = getTabPage(index);
    return tabPage != null ? tabPage.getFile() : null;
  }

  /**
   * Linear scan comparing each tab's file with ObjectUtilsEx.isSame. Returns the first match, or
   * -1 when the file has no tab.
   */
  private int getTabPageIndex(IRecipeDesignerFile file)
  {
    for (int i = 0; i < getComponentCount(); i++)
    {
      if (ObjectUtilsEx.isSame(file, getFileAt(i)))
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * A negative index yields null instead of throwing, so callers can pass -1 results straight
   * through.
   */
  private ITabPageForOpenRecipeDesignerFile getTabPage(int index)
  {
    if (index < 0)
    {
      return null;
    }
    return (ITabPageForOpenRecipeDesignerFile) getComponentAt(index);
  }

  /**
   * Does nothing when the file has no tab. Otherwise the marker is rebuilt from the file's current
   * flags, so a file that stops being modified loses its modified label on the next call.
   */
  public void updateFileTitle(IRecipeDesignerFile file)
  {
    int tabPageIndex = getTabPageIndex(file);
    if (tabPageIndex >= 0)
    {
      setTitleAt(tabPageIndex, getTabTitleWithMarker(getTabPage(tabPageIndex)));
      repaint();
    }
  }

  /**
   * Only S88 files are compared, and the first one whose structure model matches is returned.
   * Returns null when no open file uses that model.
   */
  public IS88File getS88FileWithModel(IRecipeStructureModel recipeStructureModel)
  {
    for (int i = 0; i < getComponentCount(); i++)
    {
      IRecipeDesignerFile fileAt = getFileAt(i);
      if(fileAt instanceof IS88File)
      {
        IS88File file = (IS88File) fileAt;
        if (ObjectUtilsEx.isSame(file.getRecipeStructureModel(), recipeStructureModel))
        {
          return file;
        }
      }
    }
    return null;
  }

  @Override
  public void destruct()
  {
    // The inherited wasDestructed check makes repeat calls harmless. super.destruct runs before
    // this pane's own actions are released and cleared.
    if (!wasDestructed())
    {
      super.destruct();
      actionCloseOthers.destruct();
      actionCloseOthers = null;
      actionAddToSetlist.destruct();
      actionAddToSetlist = null;
      closeTabAction.destruct();
      closeTabAction = null;
    }
  }

  /** A wrapper for an SFCEditor action that is managed by the kit */
  private static class CloseOthersActionWrapper extends AbstractSFCEditorActionWrapper
  {
    private static final long serialVersionUID = 1L;

    public CloseOthersActionWrapper(RDEditorInstance theEditor)
    {
      super("closeOthers", theEditor);
    }
  }

  /** A wrapper for an SFCEditor action that is managed by the kit */
  private static class AddToSetlistActionWrapper extends AbstractSFCEditorActionWrapper
  {
    private static final long serialVersionUID = 1L;

    public AddToSetlistActionWrapper(RDEditorInstance theEditor)
    {
      super("addToSetlist", theEditor);
    }
  }

  /**
   * Delegates to the kit action registered under the same name, so the shortcut behaves exactly
   * like the kit's action. The constructor fails fast with MESRuntimeException when the kit has no
   * such action, and passes false for the localized-name flag.
   */
  private static abstract class AbstractSFCEditorActionWrapper extends SFCEditorAbstractAction implements IDestructible
  {
    private static final long serialVersionUID = 1L;
    private MESAbstractEditorAction wrappedAction;

    public AbstractSFCEditorActionWrapper(String actionName, RDEditorInstance theEditor)
    {
      super(actionName, false);
      wrappedAction = theEditor.getKit().getAction(actionName);
      if (wrappedAction == null)
      {
        throw new MESRuntimeException("no action found: " + actionName);
      }
    }

    @Override
    public boolean isEnabled()
    {
      // Enabled only when both the kit action and this wrapper's own flag allow it.
      return wrappedAction.isEnabled() && super.isEnabled();
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      wrappedAction.actionPerformed(e);
    }

    @Override
    public void destruct()
    {
      if (!wasDestructed())
      {
        wrappedAction = null;
      }
    }

    public boolean wasDestructed()
    {
      // Destruct is detected through the nulled wrapped action, which also makes destruct
      // idempotent.
      return wrappedAction == null;
    }
  }

  private static class CloseFileOfTabAction extends AbstractAction implements IDestructible
  {
    private static final long serialVersionUID = 1L;
    private SFCEditorFileActionHandler actionHandler;

    private CloseFileOfTabAction(RDEditorInstance theEditor)
    {
      actionHandler = new SFCEditorFileActionHandler(theEditor);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      // The pane fires this action with the tab page as source. The page's file is handed to the
      // file action handler, which performs the close.
      IRecipeDesignerFile file = ((ITabPageForOpenRecipeDesignerFile) e.getSource()).getFile();
      actionHandler.performCloseFile(file);
    }

    @Override
    public void destruct()
    {
      if (!wasDestructed())
      {
        actionHandler.destruct();
        actionHandler = null;
      }
    }

    public boolean wasDestructed()
    {
      return actionHandler == null;
    }
  }

  /**
   * S88 page whose inner tabs carry a private kit holding two actions: close current and close all
   * except current. The factory built on that kit drives the popup menu under the bottom-tab node
   * name. The close-all-except action is also bound to the keyboard on this page.
   */
  @SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "Check only makes sense for serialization packages")
  private static class TabPageForOpenS88FileWithActions extends TabPageForOpenS88File implements IDestructible
  {
    private static final long serialVersionUID = 1L;
    private static final String NODENAME_BOTTOM_TAB_POPUPMENU = "bottomtabpopupmenu";
    private TabPanelActionFactory kit;
    private IMESEditorFactory factory;
    private CloseCurrentTabAction closeCurrentTabAction;
    private CloseAllTabsExceptCurrentTabAction closeOtherTabsExceptCurrentTabAction;
    private SFCEditorMouseAdapter tabbedPaneMouseListener;

    public TabPageForOpenS88FileWithActions(IS88File theFile, RDEditorInstance theEditor)
    {
      super(theFile, theEditor);
      kit = new TabPanelActionFactory(this, theEditor);
      factory = new SFCEditorFactory(kit);
      closeCurrentTabAction = new CloseCurrentTabAction(this, theEditor);
      kit.addAction(closeCurrentTabAction);
      closeOtherTabsExceptCurrentTabAction = new CloseAllTabsExceptCurrentTabAction(this, theEditor, NODENAME_BOTTOM_TAB_POPUPMENU);
      ActionUtil.addActionToInputAndActionMap(closeOtherTabsExceptCurrentTabAction, SFCEditorMessages.getInstance(), this, JComponent.WHEN_IN_FOCUSED_WINDOW);
      kit.addAction(closeOtherTabsExceptCurrentTabAction);
      tabbedPaneMouseListener = new SFCEditorMouseAdapter(theEditor, NODENAME_BOTTOM_TAB_POPUPMENU, factory, false);
      addMouseListener(tabbedPaneMouseListener);
    }

    @Override
    public void setSelectedIndex(int index)
    {
      // After every inner selection change the kit refreshes, which pushes the newly selected
      // panel's title into the close-all-except action's label context.
      super.setSelectedIndex(index);
      kit.update();
    }

    @Override
    public void destruct()
    {
      if (!wasDestructed())
      {
        super.destruct();
        kit.destruct();
        kit = null;
        factory.destruct();
        factory = null;
        closeCurrentTabAction.destruct();
        closeCurrentTabAction = null;
        closeOtherTabsExceptCurrentTabAction.destruct();
        closeOtherTabsExceptCurrentTabAction = null;
        // The listener is detached before it is destructed, so no mouse event can reach it
        // afterward.
        removeMouseListener(tabbedPaneMouseListener);
        tabbedPaneMouseListener.destruct();
        tabbedPaneMouseListener = null;
      }
    }
  }

  /**
   * Minimal kit backed by a name-keyed map. Adding an action under an existing name replaces the
   * earlier one, unknown names return null, and external actions are always refused.
   */
  private static class TabPanelActionFactory extends MESAbstractEditorKit
  {
    private MESAbstractEditorInstance editor;
    private TabPageForOpenS88File tabPage;
    private Map<String, MESAbstractEditorAction> actions = new HashMap<>();

    private TabPanelActionFactory(TabPageForOpenS88File theTabPage, MESAbstractEditorInstance theEditor)
    {
      super(theEditor);
      editor = theEditor;
      tabPage = theTabPage;
    }

    private void addAction(MESAbstractEditorAction action)
    {
      actions.put(action.getName(), action);
    }

    @Override
    public MESAbstractEditorAction getAction(String name)
    {
      return actions.get(name);
    }

    @Override
    public void update()
    {
      // The lookup string must equal the name under which the action was added. The cast assumes
      // inner tabs are SFCEditorTabPanel instances. A missing action or an empty selection leaves
      // the label context unchanged.
      CloseAllTabsExceptCurrentTabAction action = (CloseAllTabsExceptCurrentTabAction) getAction("closeAllTabsExceptCurrentTab");
      SFCEditorTabPanel selectedComponent = (SFCEditorTabPanel) tabPage.getSelectedComponent();
      if (action != null && selectedComponent != null)
      {
        action.setSelectedComponentTitle(selectedComponent.getTitle());
      }
    }

    public MESAbstractEditorInstance getEditor()
    {
      return editor;
    }

    public boolean addExternalAction(IMESExternalEditorAction externalAction)
    {
      return false;
    }

    /**
     * Clears the map and drops the editor. The null editor then serves as the destructed flag.
     */
    public void destruct()
    {
      if (!wasDestructed())
      {
        editor = null;
        actions.clear();
      }
    }

    public boolean wasDestructed()
    {
      return editor == null;
    }
  }

  private static class CloseCurrentTabAction extends MESAbstractEditorAction
  {
    private static final long serialVersionUID = 1L;
    private TabPageForOpenS88File tabPage;

    public CloseCurrentTabAction(TabPageForOpenS88File theTabPage, IMESEditorInstance theEditor)
    {
      super("closeCurrentTab", theEditor);
      tabPage = theTabPage;
    }

    @Override
    public boolean isEnabled()
    {
      if (!super.isEnabled())
      {
        return false;
      }
      // Index 0 is never closable, and neither is the -1 that means nothing is selected. The first
      // inner tab therefore always stays.
      return tabPage.getSelectedIndex() > 0;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      int selectedIndex = tabPage.getSelectedIndex();
      // Rechecked here because the action can fire without consulting isEnabled.
      if (selectedIndex > 0)
      {
        tabPage.removeTabAt(selectedIndex);
      }
    }

    @Override
    protected IMESEditorDialogs getDialogs()
    {
      return null;
    }
  }

  private static class CloseAllTabsExceptCurrentTabAction extends SFCEditorAction
  {
    private static final long serialVersionUID = 1L;
    private TabPageForOpenS88File tabPage;
    private String selectedTabPanelTitle;
    private static final String ACTION_ID = "closeAllTabsExceptCurrentTab";

    public CloseAllTabsExceptCurrentTabAction(TabPageForOpenS88File theTabPage, RDEditorInstance theEditor, String configName)
    {
      super(ACTION_ID, theEditor, configName);
      putValue("ID", ACTION_ID);
      tabPage = theTabPage;
    }

    /**
     * The old title is captured before it is overwritten, so listeners receive both values.
     * Objects.equals makes null-to-null a no-op, and the "labelContext" event fires only when the
     * title really changes.
     */
    public void setSelectedComponentTitle(String selectedComponentTitle)
    {
      String selectedTabPanelTitle = this.selectedTabPanelTitle;
      if (!Objects.equals(selectedTabPanelTitle, selectedComponentTitle))
      {
        this.selectedTabPanelTitle = selectedComponentTitle;
        firePropertyChange("labelContext", selectedTabPanelTitle, this.selectedTabPanelTitle);
      }
    }

    @Override
    public boolean isEnabled()
    {
      if (!super.isEnabled())
      {
        return false;
      }
      // Enabled only while there is more than one inner tab to keep one and close the rest.
      return tabPage.getTabCount() > 1;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      // Removing tab i shifts later tabs down, so i advances only past the selected tab. Example:
      // tabs A, B, C, D with C selected. A and B are removed at i 0, C is then selected at index 0
      // so i becomes 1, and D is removed there. The loop stops once one tab remains.
      for (int i = 0; i < tabPage.getTabCount();)
      {
        if (tabPage.getTabCount() == 1)
        {
          break;
        }
        if (i != tabPage.getSelectedIndex())
        {
          tabPage.removeTabAt(i);
        }
        else
        {
          i++;
        }
      }
    }

    /**
     * Before any title is set this returns an empty list; afterward it returns a one-element list
     * holding the selected panel's title.
     */
    public List<String> getLabelContext()
    {
      if (selectedTabPanelTitle != null)
      {
        return Collections.singletonList(selectedTabPanelTitle);
      }
      return Collections.emptyList();
    }

    @Override
    protected ISFCEditorDialogs getDialogs()
    {
      return null;
    }
  }

}
