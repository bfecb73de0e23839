package com.talvaria.mes.apps.s88equipment.ifc.automation.ui;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationHelper;

import java.awt.Frame;

import org.apache.commons.lang3.StringUtils;

/**
 * Modal dialog to select a live data area path from an Automation Interface Server.
 *
 * <p>The server is given by its name or by an <code>IMESS88Equipment</code> entity. An initial live data area path to be preselected when
 * starting browsing can be supplied. The selected live data area path is available via <code>getLiveDataAreaPath()</code>.</p>
 *
 */
public class PathBrowserDialog extends BaseBrowserDialog<PathBrowserPanel>{
   private static final long serialVersionUID = 1L;

   /** Help message id of this selection dialog for help acquisition. */
   private static final String HELP_MESSAGE_ID = "PathBrowser_Dialog";

   /** Name of the Automation Interface Server to browse. */
   private String automationIntegrationServerName;
   /** the initial live data area path to be preselected when starting browsing, may be <code>null</code>. */
   private final String initialLiveDataAreaPathToSelect;
   /** the currently selected live data area path. */
   private String selectedLiveDataAreaPath = null;

   /**
    * Constructor creating the path browser dialog, connected to an S88 equipment entity's automation interface server.
    *
    * @param owner parent frame
    * @param equipmentEntity S88 equipment entity to connect the dialog with a known automation server
    */
   public PathBrowserDialog( final Frame owner, final IMESS88Equipment equipmentEntity ) {
      this( owner, equipmentEntity, null );
   }

   /**
    * Constructor creating the path browser dialog, connected to an S88 equipment entity's automation interface server.
    *
    * @param owner parent frame
    * @param equipmentEntity S88 equipment entity to connect the dialog with a known automation server
    * @param initialLiveDataAreaPath the initial live data area path to be preselected
    */
   public PathBrowserDialog( final Frame owner, final IMESS88Equipment equipmentEntity, final String initialLiveDataAreaPath ) {
      // The server name is resolved once here, so later changes to the entity do not affect this
      // dialog.
      this( owner, S88EquipmentAutomationHelper.getAIServerName( equipmentEntity ), initialLiveDataAreaPath );
   }

   /**
    * Constructor for creating the path browser dialog.
    *
    * @param owner parent frame
    * @param aiServerName identifier for the Automation Interface Server to browse
    */
   public PathBrowserDialog( final Frame owner, final String aiServerName ) {
      this( owner, aiServerName, null );
   }

   /**
    * Constructor for creating the path browser dialog.
    *
    * @param owner parent frame
    * @param aiServerName identifier for the Automation Interface Server to browse
    * @param initialLiveDataAreaPath the initial live data area path to be preselected
    */
   public PathBrowserDialog( final Frame owner, final String aiServerName, final String initialLiveDataAreaPath ) {
      // The title always comes from the srv_s88equipment pack.
      super( owner, I18nMessageUtility.getLocalizedMessage( "srv_s88equipment", "PathBrowserDialog_Title" ) );
      this.automationIntegrationServerName = aiServerName;
      // May be null, meaning no path is preselected.
      this.initialLiveDataAreaPathToSelect = initialLiveDataAreaPath;
   }

   @Override
   protected PathBrowserPanel createBrowserPanel() {
      // Called from createUI during showDialog, so the server name set in the constructor is
      // already available.
      return new PathBrowserPanel( automationIntegrationServerName );
   }

   @Override
   protected void startBrowsing() {
      // windowOpened fires only after createUI, so browserPanel is set here.
      browserPanel.startBrowsing( initialLiveDataAreaPathToSelect );
   }

   @Override
   protected void stopBrowsing() {
      browserPanel.stopBrowsing();
   }

   @Override
   protected void browseItemSelected( Object newValue ) {
      // The panel must fire String or null values for this property, since any other type fails
      // the cast. A null or blank path leaves OK disabled.
      this.selectedLiveDataAreaPath = (String) newValue;
      // OK is only possible for a non-blank path
      enableOKButton( !StringUtils.isBlank( selectedLiveDataAreaPath ) );
   }

   /**
    * Returns the currently selected live data area path.
    *
    * @return Current value of <code>selectedLiveDataAreaPath</code>
    */
   public String getLiveDataAreaPath() {
      // After closing, this holds the value copied in dispose(), which can be non-null even when
      // the dialog was cancelled. Check showDialog's result first.
      return this.selectedLiveDataAreaPath;
   }

   @Override
   public void dispose() {
      // The value has to be read before super.dispose(), because that destructs the panel and sets
      // browserPanel to null. A second dispose() skips this and keeps the earlier value.
      if ( browserPanel != null ) {
         // make sure to remember the current selection even after destruction / disposal
         selectedLiveDataAreaPath = browserPanel.getSelectedLiveDataAreaPath();
      }
      super.dispose();
   }

   @Override
   protected String getHelpMessageId() {
      return HELP_MESSAGE_ID;
   }
}
