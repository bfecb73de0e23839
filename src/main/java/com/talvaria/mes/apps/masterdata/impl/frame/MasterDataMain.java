/*
 * Starts and configures the master data editor as a docking-window application built on
 * MESAbstractDockableHolder. The static main entry registers a shutdown hook that carries the
 * logged-in user's details, finds the hosting form's JFrame and builds this holder, whose
 * constructor applies bootstrap registration and tooltip timing. The protected overrides give the
 * base holder its panel, client type, editor, perspective manager and frames. createEditor wires
 * an editor instance in a fixed order (model, controller, settings, kit, factory, actions,
 * bootstrapper), and exit saves the card-tooltip preference before handing off to the base class.
 */
package com.talvaria.mes.apps.masterdata.impl.frame;

import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Form;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorResources;
import com.talvaria.mes.apps.masterdata.ifc.frame.model.IMDTEditorModel;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTCommonActionsManager;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorContextAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorEditAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorFileAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorHelpAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorViewAction;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorFactory;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorKit;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorPaneFactoryMethod;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorPerspectiveAction;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTThirdPartyAdapter;
import com.talvaria.mes.apps.masterdata.impl.frame.factory.MDTEditMasterDataWindowFactoryMethod;
import com.talvaria.mes.apps.masterdata.impl.frame.init.MasterDataBootstrapper;
import com.talvaria.mes.apps.masterdata.impl.frame.model.MDTEditorModel;
import com.talvaria.mes.apps.masterdata.impl.frame.perspective.MDTPerspectiveManager;
import com.talvaria.mes.clientfw.commons.ifc.ShutDownHookThread;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.MESAbstractDockableHolder;
import com.talvaria.mes.clientfw.docking.ifc.editor.IMESMessageProvider;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorKit;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorPaneFactoryMethod;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.perspective.DockableFrameLayoutSettings;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESPerspectiveConfiguration;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Container;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.ToolTipManager;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * Master data editor main window; its behaviour comes from overriding the base holder's factory
 * and configuration hooks.
 */
public class MasterDataMain extends MESAbstractDockableHolder {
   private static final Log LOGGER = LogFactory.getLog(MasterDataMain.class);
   /**
    * Message key for refusing startup; the two error methods below pass the same text as a literal
    * rather than through this constant.
    */
   private static final String LAUNCH_NOT_ALLOWED_ERROR_MESSAGE = "StartMasterDataEditorNotAllowed_ErrorMsg";
   public static final String NAME_MAIN_WINDOW = "MasterDataEditor_MainWindow";
   public static final String NAME_BUTTON_CONFIG = "mdt_buttonConfiguration";
   public static final String NAME_DEFAULT_LAYOUT = "mdt_defaultLayoutSettings";
   public static final String PROFILE_KEY_PREFIX = "mdt_layoutProfile";
   /**
    * Property key shared by configureEditor, which reads the card-tooltip flag, and exit, which
    * writes it back.
    */
   private static final String USER_SETTINGS_SHOW_CARD_TOOLTIPS = "showCardTooltips";

   /**
    * The window name passed to super is the same text as NAME_MAIN_WINDOW; initSettings runs only
    * after the base constructor has finished.
    */
   protected MasterDataMain(boolean standAloneMode) {
      super("MasterDataEditor_MainWindow", standAloneMode, MDTEditorResources.getInstance());
      this.initSettings();
   }

   /**
    * Final, so subclasses cannot skip the bootstrap registration. Base settings are applied first.
    * The tooltip delays go to the shared ToolTipManager, so they affect every component in the
    * process: a tip shows after 750 ms, hides after 5000 ms, and reappears after 250 ms when the
    * pointer moves to another component.
    */
   protected final void initSettings() {
      super.initSettings();
      MasterDataBootstrapper.register();
      ToolTipManager.sharedInstance().setInitialDelay(750);
      ToolTipManager.sharedInstance().setDismissDelay(5000);
      ToolTipManager.sharedInstance().setReshowDelay(250);
   }

   protected boolean getLightweightComponentEnabled() {
      return true;
   }

   /**
    * Clears the frame's content pane so the new panel is its only child, then records the panel as
    * the dockable holder before returning it.
    */
   protected IMESDockableContainer createDockableHolderPanel(JFrame enclosingFrame) {
      MDTDockableBarDockableHolderPanel panel = new MDTDockableBarDockableHolderPanel(enclosingFrame);
      Container contentPane = enclosingFrame.getContentPane();
      contentPane.removeAll();
      contentPane.add(panel);
      this.setDockableHolder(panel);
      return panel;
   }

   protected void createThirdPartyAdapter() {
      MDTThirdPartyAdapter.createInstance();
   }

   /**
    * Final: this client always reports itself as the data manager client type.
    */
   protected final IMESChoiceElement getClientType() {
      return PharmaSuiteClientType.DATA_MANAGER.getChoiceElement();
   }

   protected MESAbstractEditorPaneFactoryMethod createEditorPaneFactorMethod(MESAbstractEditorInstance theEditor) {
      return new MDTEditorPaneFactoryMethod(theEditor);
   }

   protected MESAbstractPerspectiveManager createPerspectiveManager(MESAbstractEditorInstance theEditor) {
      return new MDTPerspectiveManager(theEditor);
   }

   protected void displayErrorDialogNoInitialPerspective() {
      this.displayStartupErrorMessage("StartMasterDataEditorNotAllowed_ErrorMsg");
   }

   protected String getErrorMessageUserHasNotEnoughAccessRightsToLaunch() {
      return this.getErrorMessage("StartMasterDataEditorNotAllowed_ErrorMsg");
   }

   /**
    * Adds the single master-data window. The editor must be an MDTEditorInstance and the docking
    * manager an MDTDockingManager, or the casts throw ClassCastException.
    */
   protected void addDockableFrames(DockingManager dm, MESAbstractEditorInstance theEditor) {
      MESPerspectiveConfiguration perspectiveConfiguration = theEditor.getPerspectiveManager().getPerspectiveConfiguration();
      int index = 1;
      DockableFrame frame = null;
      frame = MDTEditMasterDataWindowFactoryMethod.createDockableFrame((MDTEditorInstance)theEditor, null);
      ((MDTDockingManager)dm).setToMasterDetailsView(frame);
      // Preferred size is 550 by 100 pixels, set before the frame is added to the docking manager.
      frame.setPreferredSize(new Dimension(550, 100));
      dm.addFrame(frame);
      // Layout index 1 for this only frame; the settings are registered for the EQM perspective
      // alone.
      DockableFrameLayoutSettings settings = new DockableFrameLayoutSettings(index, 4, 4);
      perspectiveConfiguration.add(frame, (IMESPerspective)MDTPerspective.EQM_PERSPECTIVE, settings);
   }

   /**
    * If configuration fails with any of the three parse or IO exceptions, the failure is logged
    * and null is returned, so callers must handle a null editor.
    */
   protected MESAbstractEditorInstance createEditor() {
      MDTEditorInstance instance = new MDTEditorInstance();

      try {
         this.configureEditor(instance);
      } catch (ParserConfigurationException e) {
         LOGGER.error("Could not configure editor instance.", e);
         instance = null;
      } catch (SAXException e) {
         LOGGER.error("Could not configure editor instance.", e);
         instance = null;
      } catch (IOException e) {
         LOGGER.error("Could not configure editor instance.", e);
         instance = null;
      }

      return instance;
   }

   /**
    * Order matters. The model is set first. The master controller receives the editor before the
    * rest of the wiring. Settings must exist before createKit, because configureKit reads
    * theEditor.getSettings(). The kit must exist before createFactory, which reads
    * theEditor.getKit().
    */
   protected void configureEditor(MDTEditorInstance theEditor) throws ParserConfigurationException, SAXException, IOException {
      theEditor.setModel(this.createModel(theEditor));
      MDTEditorMasterController.getInstance().setEditor(theEditor);
      theEditor.setSettings(this.createSettings());
      theEditor.setKit(this.createKit(theEditor));
      theEditor.setFactory(this.createFactory(theEditor));
      // An absent property defaults to "true". Boolean.valueOf gives true only for "true" in any
      // letter case, so a stored value of "yes" turns tooltips off.
      theEditor.setShowCardTooltips(Boolean.valueOf(theEditor.getSettings().getUserSettings().getProperty("showCardTooltips", "true")));
      (new MDTCommonActionsManager()).init(theEditor);
      MasterDataBootstrapper.init(theEditor);
      // The kit is updated again after the actions manager and the bootstrapper have run, so their
      // changes are reflected.
      theEditor.getKit().update();
   }

   protected MESEditorSettings createSettings() throws ParserConfigurationException, SAXException, IOException {
      MESEditorSettings settings = new MESEditorSettings();
      this.configureSettings(settings);
      return settings;
   }

   /**
    * Loads the button configuration stored under the MDT key, then the code editor shortcuts.
    */
   protected void configureSettings(MESEditorSettings settings) throws ParserConfigurationException, SAXException, IOException {
      this.configureSettings(settings, "mdt_buttonConfiguration");
      this.loadCodeEditorShortcuts();
   }

   /**
    * Final; user settings always come from the default-layout key of this editor.
    */
   protected final void readUserSettings(MESEditorSettings settings) {
      this.readUserSettings(settings, "mdt_defaultLayoutSettings");
   }

   /**
    * Depends on the editor's kit already being set, as configureEditor ensures.
    */
   protected MDTEditorFactory createFactory(MDTEditorInstance theEditor) {
      MDTEditorFactory factory = new MDTEditorFactory(theEditor.getKit());
      this.configureFactory(theEditor, factory);
      return factory;
   }

   protected void configureFactory(MDTEditorInstance theEditor, MDTEditorFactory factory) {
      // The window menu is the only factory method registered here; subclasses can override this
      // to add more.
      factory.addMethod(new MDTEditorWindowMenu.MDTWindowMenuFactoryMethod(theEditor));
   }

   protected IMDTEditorModel createModel(MDTEditorInstance theEditor) {
      return new MDTEditorModel();
   }

   protected MESAbstractEditorKit createKit(MDTEditorInstance theEditor) {
      MDTEditorKit kit = new MDTEditorKit(theEditor);
      this.configureKit(theEditor, kit);
      return kit;
   }

   /**
    * Action bundles are added before the focus-change updater is installed, and the kit is
    * refreshed once all are in place.
    */
   protected void configureKit(MDTEditorInstance theEditor, MDTEditorKit kit) {
      this.addActions(theEditor, kit);
      this.installKitUpdaterForFocusChanges(theEditor.getSettings(), kit);
      kit.update();
   }

   /**
    * Registers six action bundles: file, edit, view, help, context and perspective, each bound to
    * the same editor.
    */
   protected void addActions(MDTEditorInstance theEditor, MDTEditorKit kit) {
      kit.addBundle(new MDTEditorFileAction.AllActions(theEditor));
      kit.addBundle(new MDTEditorEditAction.AllActions(theEditor));
      kit.addBundle(new MDTEditorViewAction.AllActions(theEditor));
      kit.addBundle(new MDTEditorHelpAction.AllActions(theEditor));
      kit.addBundle(new MDTEditorContextAction.AllActions(theEditor));
      kit.addBundle(new MDTEditorPerspectiveAction.AllActions(theEditor));
   }

   protected IMDTEditorDialogs getDialogSupport() {
      return SingletonProviderMasterDataEditor.getDialogSupport();
   }

   protected IMESMessageProvider getMessagesProvider() {
      return MDTEditorMessages.getInstance();
   }

   /**
    * Records the current tooltip flag as a last-layout setting before the base exit runs, so the
    * base shutdown handles it together with the other layout values.
    */
   protected void exit(int code) {
      MDTEditorInstance editor = (MDTEditorInstance)this.getEditor();
      boolean showCardTooltips = editor.isShowCardTooltips();
      editor.getSettings().setLastLayoutSetting("showCardTooltips", Boolean.toString(showCardTooltips));
      super.exit(code);
   }

   /**
    * The base holder is torn down first, then the master controller singleton that configureEditor
    * gave the editor.
    */
   public void destruct() {
      super.destruct();
      MDTEditorMasterController.getInstance().destruct();
   }

   /**
    * Entry point when the editor is launched from a form.
    */
   public static void main(Form ftpcForm) {
      User currentUser = PCContext.getFunctions().getCurrentUser();
      // With no current user the shutdown hook gets an empty text; otherwise the localized "logged
      // in user" message is filled with the unique name, first name and last name, in that order.
      String l_text = currentUser != null ? I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "LoggedInUser_Text", new Object[]{currentUser.getUniqueName(), currentUser.getFirstName(), currentUser.getLastName()}) : "";
      // The hook is tagged "DM" and carries the user text and the current station.
      Runtime.getRuntime().addShutdownHook(new ShutDownHookThread("DM", l_text, PCContext.getFunctions().getStation()));
      JFrame jFrameOfForm = GUIHelper.getJFrameOfForm(ftpcForm);
      // Standalone mode is decided from the form's JFrame, and the same frame is then handed to
      // the new holder's main method.
      boolean standAlone = isStandAlone(jFrameOfForm);
      (new MasterDataMain(standAlone)).main(jFrameOfForm);
   }
}
