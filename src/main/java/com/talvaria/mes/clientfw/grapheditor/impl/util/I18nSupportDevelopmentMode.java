/*
 * Serves localized texts from an in-memory table instead of a real message source. The constructor
 * fills one map with English defaults, each stored under the pack name and message ID joined by a
 * dot. The lookups then read that map, and the argument-taking variants pass the looked-up text
 * and the caller's args to the shared placeholder replacement with the default locale. A
 * must-exist lookup that finds nothing falls back to the key itself, logs a warning and stores
 * that key in the map, so the table keeps growing during use.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.util;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.II18nSupport;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * implementation for i18n methods for development mode
 */
public class I18nSupportDevelopmentMode implements II18nSupport {

  /**
   * The logger is shared by all instances. Because missed keys are cached per instance, it reports
   * a missing message only the first time a must-exist lookup on a given instance asks for it.
   */
  private static final Log LOGGER = LogFactory.getLog(I18nSupportDevelopmentMode.class);

  /**
   * Maps the composite key (pack name, a dot, then message ID) to its text. The constructor fills
   * it, and getLocalizedMessage also writes to it when a must-exist lookup misses, so its contents
   * are not fixed after construction.
   */
  private Map<String, String> defaultMessages = new HashMap<String, String>();

  /**
   * Constructor for development mode where no real I18n is available so we fake it
   */
  public I18nSupportDevelopmentMode() {
    // The fill order matters only for repeated keys, since a later put replaces an earlier one.
    // The keys in these groups do not overlap, so each preset text survives as written.
    initDefaultMessagesMenubar();
    initDefaultMessagesFileMenu();
    initDefaultMessagesEditMenu();
    initDefaultMessagesViewMenuLabels();
    initDefaultMessagesViewMenuHints();
    initDefaultMessagesWindowsMenu();
    initDefaultMessagesLabels();
    initDefaultMessagesMessages();
    initDefaultMessagesSFCActions();
    initDefaultMessagesGraphEditor();
  }

  /**
   * Builds the map key by plain concatenation with a dot: pack 'ui_RecipeDesigner' and ID
   * 'save_Menu' give 'ui_RecipeDesigner.save_Menu'. Registration and lookup both go through this
   * method, which keeps their keys identical.
   */
  private String getKey(String msgPack, String msgID) {
    return msgPack + "." + msgID;
  }

  /**
   * Stores the text for a pack/ID pair, or overwrites an existing one. A repeated ID silently
   * replaces the earlier text.
   */
  private void addDefaultMessage(String msgPack, String msgID, String defaultLabel) {
    defaultMessages.put(getKey(msgPack, msgID), defaultLabel);

  }

  /**
   * Every init method registers its entries through this helper, so all preset texts belong to the
   * 'ui_RecipeDesigner' pack. Lookups under any other pack name miss the preset entries and get
   * only the key fallback.
   */
  private void addRecipeEditorMessage(String msgID, String defaultLabel) {
    addDefaultMessage("ui_RecipeDesigner", msgID, defaultLabel);
  }

  /**
   * Top-level menu titles. For example, pack 'ui_RecipeDesigner' with ID 'fileMenu_Menu' resolves
   * to 'File'.
   */
  private void initDefaultMessagesMenubar() {
    // Menu Items
    addRecipeEditorMessage("fileMenu_Menu", "File");
    addRecipeEditorMessage("editMenu_Menu", "Edit");
    addRecipeEditorMessage("viewMenu_Menu", "View");
    addRecipeEditorMessage("window_Menu", "Window");
    addRecipeEditorMessage("helpMenu_Menu", "Help");
  }

  /**
   * File menu entries: IDs ending in _Menu are item labels and IDs ending in _Hint are their
   * hints. The hint list also covers new procedure, unit procedure and operation, which have no
   * _Menu entry here.
   */
  private void initDefaultMessagesFileMenu() {
    // Menus
    addRecipeEditorMessage("fileNewMenu_Menu", "New");
    addRecipeEditorMessage("newMasterRecipe_Menu", "New Master Recipe");
    addRecipeEditorMessage("open_Menu", "Open");
    addRecipeEditorMessage("close_Menu", "Close");
    addRecipeEditorMessage("closeAll_Menu", "Close All");
    addRecipeEditorMessage("save_Menu", "Save");
    addRecipeEditorMessage("saveAs_Menu", "Save As");
    addRecipeEditorMessage("saveAll_Menu", "Save All");
    addRecipeEditorMessage("print_Menu", "Print");
    addRecipeEditorMessage("pageSetup_Menu", "Page Setup");
    addRecipeEditorMessage("exit_Menu", "Exit");
    // Hints
    addRecipeEditorMessage("fileNewMenu_Hint", "New");
    addRecipeEditorMessage("newMasterRecipe_Hint", "New Master Recipe");
    addRecipeEditorMessage("newProcedure_Hint", "New Procedure");
    addRecipeEditorMessage("newUnitProcedure_Hint", "New Unit Procedure");
    addRecipeEditorMessage("newOperation_Hint", "New Operation");
    addRecipeEditorMessage("open_Hint", "Open");
    addRecipeEditorMessage("close_Hint", "Close");
    addRecipeEditorMessage("closeAll_Hint", "Close All");
    addRecipeEditorMessage("save_Hint", "Save");
    addRecipeEditorMessage("saveAs_Hint", "Save As");
    addRecipeEditorMessage("saveAll_Hint", "Save All");
    addRecipeEditorMessage("exit_Hint", "Exit");
  }

  /**
   * Edit menu labels and hints. The remove and rename texts contain a {0} placeholder; the
   * four-argument lookup hands it, together with the caller's args, to the placeholder
   * replacement.
   */
  private void initDefaultMessagesEditMenu() {
    // Menus
    addRecipeEditorMessage("edit_Menu", "Rename");
    addRecipeEditorMessage("editSelectMenu_Menu", "Select");
    addRecipeEditorMessage("selectAll_Menu", "Select All");
    addRecipeEditorMessage("clearSelection_Menu", "Clear Selection");
    addRecipeEditorMessage("invertSelection_Menu", "Invert Selection");
    addRecipeEditorMessage("selectVertices_Menu", "Select Vertices");
    addRecipeEditorMessage("selectEdges_Menu", "Select Edges");
    addRecipeEditorMessage("deselectVertices_Menu", "Deselect Vertices");
    addRecipeEditorMessage("deselectEdges_Menu", "Deselect Edges");
    addRecipeEditorMessage("find_Menu", "Find");
    addRecipeEditorMessage("findAgain_Menu", "Find Again");
    addRecipeEditorMessage("undo_Menu", "Undo");
    addRecipeEditorMessage("redo_Menu", "Redo");
    addRecipeEditorMessage("cut_Menu", "Cut");
    addRecipeEditorMessage("copy_Menu", "Copy");
    addRecipeEditorMessage("paste_Menu", "Paste");
    addRecipeEditorMessage("delete_Menu", "Delete");
    addRecipeEditorMessage("remove_Menu", "Remove {0}");
    addRecipeEditorMessage("rename_Menu", "Rename {0}");
    // Hints
    addRecipeEditorMessage("edit_Hint", "Edit");
    addRecipeEditorMessage("editSelectMenu_Hint", "Select");
    addRecipeEditorMessage("selectAll_Hint", "Select All");
    addRecipeEditorMessage("clearSelection_Hint", "Clear Selection");
    addRecipeEditorMessage("invertSelection_Hint", "Invert Selection");
    addRecipeEditorMessage("selectVertices_Hint", "Select Vertices");
    addRecipeEditorMessage("selectEdges_Hint", "Select Edges");
    addRecipeEditorMessage("deselectVertices_Hint", "Deselect Vertices");
    addRecipeEditorMessage("deselectEdges_Hint", "Deselect Edges");
    addRecipeEditorMessage("find_Hint", "Find");
    addRecipeEditorMessage("findAgain_Hint", "Find Again");
    addRecipeEditorMessage("undo_Hint", "Undo");
    addRecipeEditorMessage("redo_Hint", "Redo");
    addRecipeEditorMessage("cut_Hint", "Cut");
    addRecipeEditorMessage("copy_Hint", "Copy");
    addRecipeEditorMessage("paste_Hint", "Paste");
    addRecipeEditorMessage("delete_Hint", "Delete");
    addRecipeEditorMessage("remove_Hint", "Remove {0}");
    addRecipeEditorMessage("rename_Hint", "Rename {0}");
  }

  /**
   * View menu labels for zoom, grid and recipe map. The background entry exists only as a hint in
   * the next group.
   */
  private void initDefaultMessagesViewMenuLabels() {
    // Menus
    addRecipeEditorMessage("viewZoomMenu_Menu", "Zoom");
    addRecipeEditorMessage("zoomIn_Menu", "In");
    addRecipeEditorMessage("zoomOut_Menu", "Out");
    addRecipeEditorMessage("zoomActual_Menu", "Actual");
    addRecipeEditorMessage("zoomCustom_Menu", "Custom");
    addRecipeEditorMessage("toggleGrid_Menu", "Show grid");
    addRecipeEditorMessage("toggleRecipeMap_Menu", "Show recipe map");
  }

  private void initDefaultMessagesViewMenuHints() {
    // Hints
    addRecipeEditorMessage("viewBackgroundMenu_Hint", "Background");
    addRecipeEditorMessage("viewZoomMenu_Hint", "Zoom");
    addRecipeEditorMessage("zoomIn_Hint", "In");
    addRecipeEditorMessage("zoomOut_Hint", "Out");
    addRecipeEditorMessage("zoomActual_Hint", "Actual");
    addRecipeEditorMessage("zoomCustom_Hint", "Custom");
    addRecipeEditorMessage("toggleGrid_Hint", "Show grid");
    addRecipeEditorMessage("toggleRecipeMap_Hint", "Show recipe map");
  }

  /**
   * Only the about entry is registered for the window menu, as a label and a hint with the same
   * text.
   */
  private void initDefaultMessagesWindowsMenu() {
    // Menu Items
    addRecipeEditorMessage("about_Menu", "About SFC recipe editor");
    // Hints
    addRecipeEditorMessage("about_Hint", "About SFC recipe editor");
  }

  /**
   * Labels and window titles. The titles for recipe levels carry a {0} placeholder, and
   * 'Recipe_Label' and 'MasterRecipe_Label' share the same text.
   */
  private void initDefaultMessagesLabels() {
    addRecipeEditorMessage("EnterSearchPattern_Label", "Enter Search Pattern");
    addRecipeEditorMessage("EnterName_Label", "Enter Name");
    addRecipeEditorMessage("Selected_Label", "Selected");
    addRecipeEditorMessage("New_Label", "New");
    addRecipeEditorMessage("Copyright_Label", "Copyright");
    addRecipeEditorMessage("Credits_Label", "Credits");
    addRecipeEditorMessage("SFCGraphDescription_Label", "SFC Graph (.xml)");
    addRecipeEditorMessage("Recipe_Label", "Master recipe");
    addRecipeEditorMessage("MasterRecipe_Label", "Master recipe");
    addRecipeEditorMessage("Procedure_Label", "Procedure");
    addRecipeEditorMessage("UnitProcedure_Label", "Unit procedure");
    addRecipeEditorMessage("Operation_Label", "Operation");
    addRecipeEditorMessage("Phase_Label", "Phase");
    addRecipeEditorMessage("MainWindow_Title", "Main");
    addRecipeEditorMessage("SelectFont_Title", "Select font");
    addRecipeEditorMessage("EnterName_Title", "Enter Name");
    addRecipeEditorMessage("OpenGraphFile_Title", "Open graph file?");
    addRecipeEditorMessage("SaveGraphFile_Title", "Save graph file?");
    addRecipeEditorMessage("MasterRecipe_Title", "Master Recipe {0}");
    addRecipeEditorMessage("Procedure_Title", "Procedure {0}");
    addRecipeEditorMessage("UnitProcedure_Title", "Unit Procedure {0}");
    addRecipeEditorMessage("Operation_Title", "Operation {0}");
    addRecipeEditorMessage("Phase_Title", "Phase {0}");
    addRecipeEditorMessage("Diagram_Title", "Diagram");
    addRecipeEditorMessage("RecipeMap_Title", "Recipe Map");
  }

  /**
   * Prompt and error texts. All of them except InvalidValue_ErrorMsg and FileAlreadyOpen_ErrorMsg
   * contain a {0} placeholder for one argument.
   */
  private void initDefaultMessagesMessages() {
    addRecipeEditorMessage("SaveChanges_Msg", "Save changes to {0}?");
    addRecipeEditorMessage("NotFound_Msg", "'{0}' not found");
    addRecipeEditorMessage("InvalidValue_ErrorMsg", "Invalid Value");
    addRecipeEditorMessage("FileAlreadyOpen_ErrorMsg", "Another file with this name is already open");
    addRecipeEditorMessage("SaveFailed_ErrorMsg", "Failed to save recipe entity. Internal error: {0}.");
    addRecipeEditorMessage("OpenFailed_ErrorMsg", "Failed to open recipe entity. Internal error: {0}.");
  }

  /**
   * Names of graph-editing actions. The fork inserts use the short texts 'XOR' and 'AND', and the
   * sequential insert uses 'Seq'.
   */
  private void initDefaultMessagesSFCActions() {
    // Action names
    addRecipeEditorMessage("compactGraph_Action", "Compact graph");
    addRecipeEditorMessage("newEmptyStep_Action", "New empty step");
    addRecipeEditorMessage("renameSelectedCells_Action", "Rename");
    addRecipeEditorMessage("deleteSelectedCells_Action", "Delete selected cells");
    addRecipeEditorMessage("insertStepSequentially_Action", "Seq");
    addRecipeEditorMessage("insertSelectionFork_Action", "XOR");
    addRecipeEditorMessage("insertSimultaneousFork_Action", "AND");
    addRecipeEditorMessage("insertJoin_Action", "Join");
    addRecipeEditorMessage("centerBranchingPoint_Action", "Center");
    addRecipeEditorMessage("centerSequence_Action", "Center sequence below");
    addRecipeEditorMessage("revertEdgeToDefaultLayout_Action", "Revert to default layout");
    addRecipeEditorMessage("GoBack_Action", "Go back");
    addRecipeEditorMessage("ChangeTab_Action", "Change page");
    addRecipeEditorMessage("CloseTabPage_Action", "Close page");
    addRecipeEditorMessage("SaveSFCGraphToFile_Action", "Save SFCGraph to file");
  }

  /**
   * Identifiers for the start and end steps, looked up through the same table as every other
   * message.
   */
  private void initDefaultMessagesGraphEditor() {
    addRecipeEditorMessage("startStep_Identifier", "TheStart");
    addRecipeEditorMessage("endStep_Identifier", "TheEnd");
  }

  /**
   * {@inheritDoc}
   */
  public String getLocalizedMessage(String msgPackName, String msgID) {
    // Defaults mustExist to true, so a missing ID yields its key instead of null.
    return getLocalizedMessage(msgPackName, msgID, true);
  }

  /**
   * {@inheritDoc}
   */
  public String getLocalizedMessage(final String msgPackName, final String msgID, final boolean mustExist) {
    // Derives the key exactly as registration did, so the preset entries are found.
    String key = getKey(msgPackName, msgID);
    String s = defaultMessages.get(key);
    // On a miss with mustExist set, the key itself becomes the text: ID 'foo' in pack
    // 'ui_RecipeDesigner' returns 'ui_RecipeDesigner.foo'. Without mustExist the method returns
    // null and leaves the map untouched.
    if (s == null) {
      if (mustExist) {
        s = key;
        LOGGER.warn("no message for " + key);
        // Caching the fallback means the next lookup for this key hits the map, so the warning is
        // logged only once per key.
        defaultMessages.put(key, s);
      }
    }
    return s;
  }

  /**
   * {@inheritDoc}
   */
  public String getLocalizedMessage(String msgPackName, String msgID, Object[] args) {
    // Same as the four-argument form with mustExist set to true.
    return getLocalizedMessage(msgPackName, msgID, args, true);
  }

  /**
   * {@inheritDoc}
   */
  public String getLocalizedMessage(final String msgPackName, final String msgID, final Object[] args, final boolean mustExist) {
    // The text is looked up first, including the key fallback and its caching. The args are then
    // applied with the JVM default locale; the caller has no way to supply a different one.
    return I18nMessageUtility.replacePlaceholders(getLocalizedMessage(msgPackName, msgID, mustExist), args, Locale.getDefault());
  }

}
