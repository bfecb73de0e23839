/*
 * Builds the editor's window menu. It holds perspective-switching items and fixed layout items:
 * undo and redo of docking changes, save and load of the user layout for the current perspective,
 * and reset to a default layout. The constructor resolves the docking manager from the editor
 * before initDockingActions runs, because that method sets the undo limit and registers an undo
 * listener on it. Each layout item is an inner MESAbstractLayoutAction. Its click goes through
 * executeLayoutAction, which subclasses may override, and its work runs against the layout
 * persistence, docking manager and dockable bar manager of the editor's dockable container.
 * destruct detaches the listener and drops the references.
 */
package com.talvaria.mes.clientfw.docking.ifc;

import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;
import com.talvaria.mes.clientfw.commons.ifc.layout.ComponentOrientationAwareMenu;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorPerspectiveAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESAbstractEditorAction;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESEditorFactory;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorFactoryMethod;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorKit;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

/**
 * The editor's default window menu providing methods
 * to control the editor's floating views, its perspectives, its window
 * arrangement and more.
 */
public abstract class MESAbstractEditorWindowMenu extends ComponentOrientationAwareMenu implements IDestructible {

  private static final long serialVersionUID = 1L;

  /** Key used to store the menu as object in the editor's settings. */
  public static final String KEY_WINDOWMENU = "windowMenu";

  /**
   * Name handed to the editor resources when the reset item loads default settings.
   */
  private final String defaultLayoutName;
  private JDesktopPane desktopPane;
  private JMenuItem redoMenuItem;
  private JMenuItem undoMenuItem;
  /**
   * Kept so destruct can remove the same listener instance that initDockingActions registered.
   */
  private RefreshMenuItemsListener undoListener;
  private MESAbstractEditorInstance editor;
  private DockingManager dockingManager;
  private final MESAbstractEditorResources editorResources;

  /**
   * With this set, a menu with zero or one perspective actions shows no perspective items at all.
   */
  private static final boolean REMOVE_IF_ONLY_ONE_PERSPECTIVE_AVAILABLE = true;


  /**
   * theEditor must be non-null, because its message provider supplies the menu title before any
   * field is set. The docking manager is cached before initDockingActions, since that method uses
   * the field directly.
   */
  public MESAbstractEditorWindowMenu(MESAbstractEditorInstance theEditor, MESAbstractEditorResources theEditorResources,
      String theDefaultLayoutName) {
    super(theEditor.getMessageProvider().getLocalizedMessage("window_Menu"));

    setName(KEY_WINDOWMENU);
    editor = theEditor;
    editorResources = theEditorResources;
    defaultLayoutName = theDefaultLayoutName;
    dockingManager = getDockingManager();
    initDockingActions();
  }

  protected MESAbstractEditorInstance getEditor() {
    return editor;
  }

  /**
   * Each of the three getters here resolves its object from the editor's dockable container on
   * every call. Each throws MESRuntimeException once destruct has cleared the editor.
   */
  public final DockingManager getDockingManager() {
    if (editor != null) {
      return editor.getDockableContainer().getDockingManager();
    } else {
      throw new MESRuntimeException("No docking manager found");
    }
  }

  public final DockableBarManager getDockableBarManager() {
    if (editor != null) {
      return editor.getDockableContainer().getDockableBarManager();
    } else {
      throw new MESRuntimeException("No dockable bar manager found");
    }
  }

  public final LayoutPersistence getLayoutPersistence() {
    if (editor != null) {
      return editor.getDockableContainer().getLayoutPersistence();
    } else {
      throw new MESRuntimeException("No single layout persistence manager found");
    }
  }


  /**
   * Looks up each configured name in the editor kit and throws MESRuntimeException if one is
   * missing or is not an IMESEditorPerspectiveAction, so a bad name surfaces while the menu is
   * built. Example: two valid names give two menu items created by the editor factory, while one
   * valid name gives an empty list.
   */
  private List<JMenuItem> initPerspectiveActions() {
    String[] perspectiveActionNames = getPerspectiveActionNames();
    List<MESAbstractEditorAction> actions = new ArrayList<>();
    MESAbstractEditorKit kit = getEditor().getKit();

    for (String actionName : perspectiveActionNames) {
      MESAbstractEditorAction action = kit.getAction(actionName);
      if (action instanceof IMESEditorPerspectiveAction) {
        actions.add(action);
      } else {
        throw new MESRuntimeException("Action " + actionName + " not found, or it is not a perspective action.");
      }
    }

    if (REMOVE_IF_ONLY_ONE_PERSPECTIVE_AVAILABLE && actions.size() <= 1) {
      // return empty list
      return Collections.emptyList();
    }

    IMESEditorFactory factory = getEditor().getFactory();
    List<JMenuItem> menuItems = new ArrayList<>();

    for (MESAbstractEditorAction action : actions) {
      // The factory's result is cast to JMenuItem, so the factory must return one for these
      // actions.
      JMenuItem menuItem = (JMenuItem) factory.createMenuItem(action, false, action.getName());
      menuItems.add(menuItem);
    }

    return menuItems;
  }


  /**
   * @return action names to be added to the window menu, responsible for switching perspectives.
   * Must consist of registered actions in {@link MESAbstractEditorKit} which implement {@link IMESEditorPerspectiveAction}.
   */
  protected abstract String[] getPerspectiveActionNames();


  /**
   * Items are added in this order: perspective items, a separator only if any were added, undo and
   * redo, a separator, then save, load and reset. Example: with no perspective items the menu
   * starts directly with undo.
   */
  protected final void initDockingActions() {
    this.undoMenuItem = new JMenuItem(new UndoLayoutAction());
    this.redoMenuItem = new JMenuItem(new RedoLayoutAction());

    final JMenuItem saveUserLayoutMenuItem = new JMenuItem(new SaveUserLayoutAction());
    final JMenuItem loadUserLayoutMenuItem = new JMenuItem(new LoadUserLayoutAction());
    final JMenuItem resetLayoutMenuItem = new JMenuItem(new ResetLayoutAction());

    for (JMenuItem item : initPerspectiveActions()) {
      add(item);
    }

    if (getMenuComponentCount() > 0) {
      addSeparator();
    }


    add(undoMenuItem);
    add(redoMenuItem);
    addSeparator();
    add(saveUserLayoutMenuItem);
    add(loadUserLayoutMenuItem);
    add(resetLayoutMenuItem);

    // initialize undo manager
    dockingManager.setUndoLimit(10);
    refreshUndoRedoMenuItems(dockingManager);

    // From here on, every undoable docking edit re-syncs the two items.
    this.undoListener = new RefreshMenuItemsListener();
    dockingManager.addUndoableEditListener(undoListener);
  }

  public JDesktopPane getDesktopPane() {
    return desktopPane;
  }

  public void setDesktopPane(JDesktopPane desktopPane) {
    this.desktopPane = desktopPane;
  }

  protected final String getMessage(String msgID) {
    return editor.getMessageProvider().getLocalizedMessage(msgID);
  }

  /**
   * Every layout item click lands here. The default ignores the event and runs the action's
   * wrapped execution, and an override can intercept it.
   */
  public void executeLayoutAction(MESAbstractLayoutAction layoutAction, ActionEvent event) {
    layoutAction.execLayoutAction();
  }

  /**
   * Enabled state follows canUndo and canRedo. The item text is replaced by the undo manager's
   * presentation names, so the labels set from the actions' messages are overwritten here.
   */
  private void refreshUndoRedoMenuItems(DockingManager dm) {
    UndoManager undoManager = dm.getUndoManager();

    undoMenuItem.setEnabled(undoManager.canUndo());
    redoMenuItem.setEnabled(undoManager.canRedo());
    undoMenuItem.setText(undoManager.getUndoPresentationName());
    redoMenuItem.setText(undoManager.getRedoPresentationName());
  }


  /**
   * The listener is removed before the docking manager reference is dropped, because afterwards
   * there is no manager left to remove it from. removeAll also takes all the items out of the
   * menu.
   */
  @Override
  public void destruct() {
    desktopPane = null;

    if (dockingManager != null) {
      dockingManager.removeUndoableEditListener(undoListener);
      dockingManager = null;
    }

    if (undoListener != null) {
      undoListener = null;
    }

    removeAll();
    undoMenuItem = null;
    redoMenuItem = null;
    editor = null;
  }

  /**
   * Goes by desktopPane alone, which destruct clears. It therefore also reports true while no
   * desktop pane has been set.
   */
  public boolean wasDestructed() {
    return desktopPane == null;
  }


  /**
   * Refreshes from the cached dockingManager field, not from the event.
   */
  private class RefreshMenuItemsListener implements UndoableEditListener {

    @Override
    public void undoableEditHappened(UndoableEditEvent e) {
      refreshUndoRedoMenuItems(dockingManager);
    }
  }


  private class RedoLayoutAction extends MESAbstractLayoutAction {

    private static final long serialVersionUID = 1L;


    public RedoLayoutAction() {
      super("windowRedoLayout_Menu", true);
    }

    /**
     * Redo moves an edit back to the undo side, so both items are refreshed right away.
     */
    @Override
    protected void execLayoutAction(LayoutPersistence lp, DockingManager dm, DockableBarManager dbm) {
      dm.redo();
      refreshUndoRedoMenuItems(dm);
    }

  }


  private class UndoLayoutAction extends MESAbstractLayoutAction {

    private static final long serialVersionUID = 1L;


    public UndoLayoutAction() {
      super("windowUndoLayout_Menu", true);
    }

    @Override
    protected void execLayoutAction(LayoutPersistence lp, DockingManager dm, DockableBarManager dbm) {
      dm.undo();
      refreshUndoRedoMenuItems(dm);
    }

  }


  private class ResetLayoutAction extends MESAbstractLayoutAction {

    private static final long serialVersionUID = 1L;


    public ResetLayoutAction() {
      super("windowResetLayout_Menu", true);
    }

    /**
     * Clears the stored last layout of the current perspective and returns the docking layout to
     * its defaults. If the editor resources then find a default settings stream for
     * defaultLayoutName, that stream is added to the editor settings as the last layout setting; a
     * null stream leaves only the reset. Try-with-resources closes the stream, and an IOException
     * while reading or closing becomes a MESRuntimeException.
     */
    @Override
    protected void execLayoutAction(LayoutPersistence lp, DockingManager dm, DockableBarManager dbm) {

      editorResources.clearLastDockingLayoutSettings(editor.getPerspectiveManager().getCurrentPerspective());

      lp.beginLoadLayoutData();
      lp.resetToDefault();

      try (InputStream layoutFileStream = editorResources.loadDefaultSettings(defaultLayoutName)) {
        if (layoutFileStream != null) {
          editor.getSettings().addLastLayoutSetting(layoutFileStream);
        }
      } catch (IOException e) {
        throw new MESRuntimeException("Error when reading default layout settings", e);
      }
    }

  }


  private class LoadUserLayoutAction extends MESAbstractLayoutAction {

    private static final long serialVersionUID = 1L;

    public LoadUserLayoutAction() {
      super("windowLoadUserLayout_Menu", false);
    }

    /**
     * Loads the user's saved layout for the current perspective into the layout persistence, then
     * has the dockable bar manager show its initial state. The action is built with
     * keepFrameStatus false, so the persistence's frame bounds and state settings are left as they
     * are.
     */
    @Override
    protected void execLayoutAction(LayoutPersistence lp, DockingManager dm, DockableBarManager dbm) {
      lp.beginLoadLayoutData();
      editorResources.loadUserDockingLayoutSettings(lp, editor.getPerspectiveManager().getCurrentPerspective());
      dbm.showInitial();
    }

  }


  private class SaveUserLayoutAction extends MESAbstractLayoutAction {

    private static final long serialVersionUID = 1L;


    public SaveUserLayoutAction() {
      super("windowSaveUserLayout_Menu", false);
    }

    /**
     * Saves the current layout as the user layout of the current perspective. As with loading, the
     * frame settings are not touched.
     */
    @Override
    protected void execLayoutAction(LayoutPersistence lp, DockingManager dm, DockableBarManager dbm) {
      editorResources.saveUserDockingLayoutSettings(lp, editor.getPerspectiveManager().getCurrentPerspective());
    }

  }


  /**
   * Base for the menu's layout items, labelled with the localized message for msgId. When
   * keepFrameStatus is true, the layout persistence ignores frame bounds and state while the
   * concrete step runs, and both are turned back on afterwards. This applies to undo, redo and
   * reset.
   */
  protected abstract class MESAbstractLayoutAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private boolean keepFrameStatus = false;

    public MESAbstractLayoutAction(String msgId, boolean keepFrameStatus) {
      super(getMessage(msgId));
      this.keepFrameStatus = keepFrameStatus;
    }

    protected abstract void execLayoutAction(LayoutPersistence lp, DockingManager dm, DockableBarManager dbm);

    /**
     * Fetches the layout persistence and bar manager fresh on each run but passes the docking
     * manager cached in the field. The two flags are set back to true, not to whatever values they
     * held before.
     */
    public void execLayoutAction() {
      LayoutPersistence layoutPersistence = getLayoutPersistence();

      if (keepFrameStatus) {
        // don't want the dialog position change when layout changed.
        layoutPersistence.setUseFrameBounds(false);
        layoutPersistence.setUseFrameState(false);
      }

      DockableBarManager dockableBarManager = getDockableBarManager();

      execLayoutAction(layoutPersistence, dockingManager, dockableBarManager);

      if (keepFrameStatus) {
        // restore use of frame bounds and state
        layoutPersistence.setUseFrameBounds(true);
        layoutPersistence.setUseFrameState(true);
      }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      executeLayoutAction(this, e);
    }
  }


  /**
   * Factory for the default window menu.
   */
  public static abstract class MESAbstractWindowMenuFactoryMethod extends MESAbstractEditorFactoryMethod {

    /**
     * Passed to the base factory method as its name.
     */
    public static final String NAME = "createWindowMenu";

    /**
     * Editor whose settings receive the built menu; destruct clears it.
     */
    protected MESAbstractEditorInstance editor;


    public MESAbstractWindowMenuFactoryMethod(MESAbstractEditorInstance theEditor) {
      super(NAME);
      this.editor = theEditor;
    }


    /**
     * Stores menu for future lookup.
     *
     * @param menu
     *          The menu to be stored.
     */
    protected void storeMenu(final JMenu menu) {
      // Stored under KEY_WINDOWMENU, the same key the menu uses as its component name, so later
      // lookups in the editor settings find it.
      editor.getSettings().putObject(KEY_WINDOWMENU, menu);
    }

    @Override
    public void destruct() {
      super.destruct();
      this.editor = null;

    }
  }

}
