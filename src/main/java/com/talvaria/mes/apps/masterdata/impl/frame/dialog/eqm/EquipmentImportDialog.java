/*
 * Adds equipment-specific options to a generic import dialog and runs the import through the S88
 * equipment export/import service. The dialog builds checkbox panels for automation and historian
 * override flags, plus an ignore-checksum option that appears only in development mode. The
 * getters find those checkboxes again by component name, so the names set in the panel builders
 * and the names looked up must stay equal. checkContent runs a conflict check and shows conflicts
 * and warnings. importObject turns the flags into a configuration builder, runs the import, maps
 * the outcome to a result level and, on success, refreshes the search model and any open editors
 * touched by the import.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTEditorValidationDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTImportDialog;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IS88EquipmentExportImportService;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EquipmentImportDialog extends MDTImportDialog
{
  /**
   * Generated serial version UID
   */
  protected static final long serialVersionUID = 1L;

  /**
   * Message ids passed to getLocalizedMessage to fetch the label and checkbox texts.
   */
  protected static final String MSGID_OVERRIDE_AI_FLAGS = "importDialog_override_AIFlags_Label";
  protected static final String MSGID_OVERRIDE_HISTORIAN_FLAGS = "importDialog_override_HistorianFlags_Label";
  protected static final String MSGID_OPTION_FLAGS = "importDialog_optionFlags_Label";
  protected static final String MSGID_OVERRIDE_AI_SERVERNAME = "importDialog_override_AIServerName_Label";
  protected static final String MSGID_OVERRIDE_LD_AREAPATH = "importDialog_override_LDAreaPath_Label";
  protected static final String MSGID_OVERRIDE_PROPERTY_TAG = "importDialog_override_PropertyTag_Label";

  public static final String MSGID_OVERRIDE_HISTORIAN_ACCESS_SERVERNAME =
      "overrideHistorianAccessServerName_Label";

  public static final String MSGID_OVERRIDE_HISTORIAN_SERVERNAME =
      "overrideHistorianServerName_Label";

  public static final String MSGID_OVERRIDE_HISTORIAN_PROPERTY_TAG =
      "overrideHistorianPropertyTag_Label";

  public static final String MSGID_OVERRIDE_HISTORIAN_AI_SERVERNAME =
      "overrideHistorianAIServerName_Label";

  public static final String MSGID_IGNORE_CHECKSUM = "ignoreChecksum_Label";

  /**
   * Component names given with setName; the checkbox names are the keys the getters pass to
   * CommonSwingHelper.getComponentByName, so each must be unique within the dialog.
   */
  public static final String IDENT_OVERRIDE_AI_FLAGS = "overrideAIFlags";
  public static final String IDENT_OVERRIDE_HISTORIAN_FLAGS = "overrideHistorianFlags";
  public static final String IDENT_OPTION_FLAGS = "optionFlags";

  public static final String IDENT_OVERRIDE_AI_SERVERNAME_CHECKBOX =
      "overrideAIServerNameCheckBox";

  public static final String IDENT_OVERRIDE_LD_AREA_PATH_CHECKBOX =
      "overrideLDAreaPathCheckBox";

  public static final String IDENT_OVERRIDE_PROPERTY_TAG_CHECKBOX =
      "overridePropertyTagCheckBox";

  public static final String IDENT_OVERRIDE_HISTORIAN_ACCESS_SERVERNAME_CHECKBOX =
      "overrideHistorianAccessServerNameCheckBox";

  public static final String IDENT_OVERRIDE_HISTORIAN_SERVERNAME_CHECKBOX =
      "overrideHistorianServerNameCheckBox";

  public static final String IDENT_OVERRIDE_HISTORIAN_PROPERTY_TAG_CHECKBOX =
      "overrideHistorianPropertyTagCheckBox";

  public static final String IDENT_OVERRIDE_HISTORIAN_AI_SERVERNAME_CHECKBOX =
      "overrideHistorianAIServerNameCheckBox";

  public static final String IDENT_IGNORE_CHECKSUM_CHECKBOX =
      "ignoreChecksumNameCheckBox";

  /**
   * Constructor
   */
  public EquipmentImportDialog(JFrame owner)
  {
    super(owner);
  }

  /**
   * @see com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTImportDialog#createAdditionalActionSubpanels(javax.swing.JPanel)
   */
  @Override
  protected void createAdditionalActionSubpanels(JPanel actionPanel)
  {
    // The panels are stacked at x=15 with explicit size and location. The automation panel spans y
    // 5 to 95 (5+90) and the historian panel spans 100 to 210 (100+110). The option panel starts
    // at 215, so each gap is 5 pixels. Changing a height means shifting the panels below it.
    JPanel aiFlagsPanel = createAutomationFlagsPanel();
    Dimension panelSize = new Dimension(485, 90);
    aiFlagsPanel.setPreferredSize(panelSize);
    aiFlagsPanel.setSize(panelSize);
    aiFlagsPanel.setLocation(15, 5);
    actionPanel.add(aiFlagsPanel);

    JPanel historianFlagsPanel = createHistorianFlagsPanel();
    panelSize = new Dimension(485, 110);
    historianFlagsPanel.setPreferredSize(panelSize);
    historianFlagsPanel.setSize(panelSize);
    historianFlagsPanel.setLocation(15, 100);
    actionPanel.add(historianFlagsPanel);

    // When the option panel is not built, getIgnoreChecksum must not look up its checkbox; it
    // checks the same mode flag for that reason.
    if (AppConfigurationUtility.isDevelopmentMode())
    {
      // only show in development mode
      JPanel optionFlagsPanel = createOptionFlagsPanel();
      panelSize = new Dimension(485, 50);
      optionFlagsPanel.setPreferredSize(panelSize);
      optionFlagsPanel.setSize(panelSize);
      optionFlagsPanel.setLocation(15, 215);
      actionPanel.add(optionFlagsPanel);
    }
  }

  /**
   * Creates the panel for the automation.
   * @return panel
   */
  protected JPanel createAutomationFlagsPanel()
  {
    // A null layout manager means no automatic sizing: every child needs setBounds, or it gets
    // zero size and is not shown.
    JPanel result = new JPanel(null);

    JLabel label = new JLabel();
    label.setName(IDENT_OVERRIDE_AI_FLAGS);
    label.setText(getLocalizedMessage(MSGID_OVERRIDE_AI_FLAGS));
    // The heading label sits at x=0 and the checkboxes are indented to x=65 in rows 20 pixels
    // apart: 25, 45 and 65. The last row ends at 85, inside the 90-pixel panel height set by the
    // caller.
    label.setBounds(0, 5, 320, 20);
    result.add(label);

    JCheckBox checkbox = new JCheckBox();
    checkbox.setName(IDENT_OVERRIDE_AI_SERVERNAME_CHECKBOX);
    checkbox.setText(getLocalizedMessage(MSGID_OVERRIDE_AI_SERVERNAME));
    checkbox.setBounds(65, 25, 320, 20);
    result.add(checkbox);
    
    checkbox = new JCheckBox();
    checkbox.setName(IDENT_OVERRIDE_LD_AREA_PATH_CHECKBOX);
    checkbox.setText(getLocalizedMessage(MSGID_OVERRIDE_LD_AREAPATH));
    checkbox.setBounds(65, 45, 320, 20);
    result.add(checkbox);
    
    checkbox = new JCheckBox();
    checkbox.setName(IDENT_OVERRIDE_PROPERTY_TAG_CHECKBOX);
    checkbox.setText(getLocalizedMessage(MSGID_OVERRIDE_PROPERTY_TAG));
    checkbox.setBounds(65, 65, 320, 20);
    result.add(checkbox);

    return result;
  }

  /**
   * Creates the panel for the historian.
   * @return panel
   */
  protected JPanel createHistorianFlagsPanel()
  {
    // Same layout as the automation panel with a fourth row. The rows at 25, 45, 65 and 85 end at
    // 105, which is why the caller gives this panel a height of 110 instead of 90.
    JPanel result = new JPanel(null);

    JLabel label = new JLabel();
    label.setName(IDENT_OVERRIDE_HISTORIAN_FLAGS);
    label.setText(getLocalizedMessage(MSGID_OVERRIDE_HISTORIAN_FLAGS));
    label.setBounds(0, 5, 320, 20);
    result.add(label);

    JCheckBox checkbox = new JCheckBox();
    checkbox.setName(IDENT_OVERRIDE_HISTORIAN_ACCESS_SERVERNAME_CHECKBOX);
    checkbox.setText(getLocalizedMessage(MSGID_OVERRIDE_HISTORIAN_ACCESS_SERVERNAME));
    checkbox.setBounds(65, 25, 320, 20);
    result.add(checkbox);

    checkbox = new JCheckBox();
    checkbox.setName(IDENT_OVERRIDE_HISTORIAN_SERVERNAME_CHECKBOX);
    checkbox.setText(getLocalizedMessage(MSGID_OVERRIDE_HISTORIAN_SERVERNAME));
    checkbox.setBounds(65, 45, 320, 20);
    result.add(checkbox);

    checkbox = new JCheckBox();
    checkbox.setName(IDENT_OVERRIDE_HISTORIAN_PROPERTY_TAG_CHECKBOX);
    checkbox.setText(getLocalizedMessage(MSGID_OVERRIDE_HISTORIAN_PROPERTY_TAG));
    checkbox.setBounds(65, 65, 320, 20);
    result.add(checkbox);

    checkbox = new JCheckBox();
    checkbox.setName(IDENT_OVERRIDE_HISTORIAN_AI_SERVERNAME_CHECKBOX);
    checkbox.setText(getLocalizedMessage(MSGID_OVERRIDE_HISTORIAN_AI_SERVERNAME));
    checkbox.setBounds(65, 85, 320, 20);
    result.add(checkbox);

    return result;
  }

  /**
   * Creates the panel for the optional flags.
   * @return panel
   */
  protected JPanel createOptionFlagsPanel()
  {
    // A single checkbox row ending at 45 fits the 50-pixel height the caller gives this panel.
    JPanel result = new JPanel(null);

    JLabel label = new JLabel();
    label.setName(IDENT_OPTION_FLAGS);
    label.setText(getLocalizedMessage(MSGID_OPTION_FLAGS));
    label.setBounds(0, 5, 320, 20);
    result.add(label);

    JCheckBox checkbox = new JCheckBox();
    checkbox.setName(IDENT_IGNORE_CHECKSUM_CHECKBOX);
    checkbox.setText(getLocalizedMessage(MSGID_IGNORE_CHECKSUM));
    checkbox.setBounds(65, 25, 320, 20);
    result.add(checkbox);

    return result;
  }

  /**
   * Retrieves the value for the override AI server name flag.
   * @return whether the overrideAIServerName option is set
   */
  protected boolean getOverrideAIServerName()
  {
    // Searches this dialog for the component with the given name and casts it. This only works
    // after createAdditionalActionSubpanels has added the automation panel to the dialog.
    JCheckBox checkbox = (JCheckBox)CommonSwingHelper.getComponentByName(
        IDENT_OVERRIDE_AI_SERVERNAME_CHECKBOX, this);

    return checkbox.isSelected();
  }
  
  /**
   * Retrieves the value for the override LD area path flag.
   * @return whether the overrideLDAreaPath option is set
   */
  protected boolean getOverrideLDAreaPath()
  {
    JCheckBox checkbox = (JCheckBox)CommonSwingHelper.getComponentByName(
        IDENT_OVERRIDE_LD_AREA_PATH_CHECKBOX, this);

    return checkbox.isSelected();
  }
  
  /**
   * Retrieves the value for the override property tag flag.
   * @return whether the overridePropertyTag option is set
   */
  protected boolean getOverridePropertyTag()
  {
    JCheckBox checkbox = (JCheckBox)CommonSwingHelper.getComponentByName(
        IDENT_OVERRIDE_PROPERTY_TAG_CHECKBOX, this);

    return checkbox.isSelected();
  }
  
  /**
   * Retrieves the value for the override historian access server name flag.
   * @return whether the overrideHistorianAccessServerName option is set
   */
  protected boolean getOverrideHistorianAccessServerName()
  {
    JCheckBox checkbox = (JCheckBox)CommonSwingHelper.getComponentByName(
        IDENT_OVERRIDE_HISTORIAN_ACCESS_SERVERNAME_CHECKBOX, this);

    return checkbox.isSelected();
  }
  
  /**
   * Retrieves the value for the override historian server name flag.
   * @return whether the OverrideHistorianServerName option is set
   */
  protected boolean getHistorianServerName()
  {
    // Reads the historian server name checkbox; createImportConfiguration passes this value to
    // importOverrideHistorianServerName.
    JCheckBox checkbox = (JCheckBox)CommonSwingHelper.getComponentByName(
        IDENT_OVERRIDE_HISTORIAN_SERVERNAME_CHECKBOX, this);

    return checkbox.isSelected();
  }
  
  /**
   * Retrieves the value for the override historian property tag flag.
   * @return whether the overrideHistorianPropertyTagPath option is set
   */
  protected boolean getOverrideHistorianPropertyTagPath()
  {
    JCheckBox checkbox = (JCheckBox)CommonSwingHelper.getComponentByName(
        IDENT_OVERRIDE_HISTORIAN_PROPERTY_TAG_CHECKBOX, this);

    return checkbox.isSelected();
  }
  
  /**
   * Retrieves the value for the override historian AI server name flag.
   * @return whether the overrideHistorianAIServerName option is set
   */
  protected boolean getOverrideHistorianAIServerName()
  {
    JCheckBox checkbox = (JCheckBox)CommonSwingHelper.getComponentByName(
        IDENT_OVERRIDE_HISTORIAN_AI_SERVERNAME_CHECKBOX, this);

    return checkbox.isSelected();
  }

  /**
   * Retrieves the value for the ignore checksum flag.
   * @return whether the ignore checksum option is set
   */
  protected boolean getIgnoreChecksum()
  {
    // Defaults to false so that outside development mode, where the checkbox was never created,
    // the lookup is skipped and the checksum is not ignored.
    boolean result = false;
    if (AppConfigurationUtility.isDevelopmentMode())
    {
      JCheckBox checkbox = (JCheckBox)CommonSwingHelper.getComponentByName(
          IDENT_IGNORE_CHECKSUM_CHECKBOX, this);
      result = checkbox.isSelected();
    }

    return result;
  }

  /**
   * @see com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTImportDialog#checkContent(com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTEditorValidationDialog, java.io.File)
   */
  @Override
  protected String checkContent(MDTEditorValidationDialog importCheckDialog,
      File inputFile)
  {
    // The returned value stays null when the check finishes and the result dialog is shown. It is
    // the exception's localized message when the service rejects the file, and in that case no
    // dialog is shown.
    String result = null;

    IS88EquipmentExportImportService service =
        ServiceFactory.getService(IS88EquipmentExportImportService.class);

    // The conflict check is configured with only the input file and the checksum flag. The
    // override checkboxes affect only the real import in importObject.
    IEquipmentImportConfigurationBuilder importConfigurationBuilder = createImportConfigurationBuilder();
    importConfigurationBuilder.actionFile(inputFile);
    importConfigurationBuilder.importIgnoreChecksum(getIgnoreChecksum());

    IEquipmentImportResult importResult;
    try
    {
      importResult = service.checkForConflicts(importConfigurationBuilder);
    }
    catch (EquipmentImportException ex)
    {
      return ex.getLocalizedMessage();
    }

    // The text shown to the user puts conflicts first, with warnings appended directly after them.
    String message = createConflictResult(importResult.getConflicts());

    message = message.concat(createWarningResult(importResult.getWarnings()));

    // show the result
    importCheckDialog.show(inputFile.getAbsolutePath(), message);

    return result;
  }

  /**
   * Creates a configuration object for the import.
   * @return created import configuration builder
   */
  private IEquipmentImportConfigurationBuilder createImportConfiguration()
  {
    // Each call gets a fresh builder, so earlier checks leave nothing behind. The chained calls
    // rely on each builder setter returning the builder. Every checkbox getter is read here, at
    // the moment of the import, so the current checkbox states are used. The property tag checkbox
    // feeds importPropertyTagPath.
    IEquipmentImportConfigurationBuilder configBuilder = createImportConfigurationBuilder();

    configBuilder.actionFile(getActionFile())
        .logFile(getLogFile())
        .importOverrideAIServerName(getOverrideAIServerName())
        .importOverrideLDAreaPath(getOverrideLDAreaPath())
        .importPropertyTagPath(getOverridePropertyTag())
        .importOverrideHistorianAccessServerName(getOverrideHistorianAccessServerName())
        .importOverrideHistorianServerName(getHistorianServerName())
        .importOverrideHistorianPropertyTagPath(getOverrideHistorianPropertyTagPath())
        .importOverrideHistorianAIServerName(getOverrideHistorianAIServerName())
        .importIgnoreChecksum(getIgnoreChecksum());

    return configBuilder;
  }

  /**
   * Creates a new import configuration builder.
   * @return builder configuration builder
   */
  protected static IEquipmentImportConfigurationBuilder createImportConfigurationBuilder()
  {
    // The builder interface is turned into an instance by the object factory instead of being
    // constructed directly. The method is static because it reads no dialog state, and both
    // checkContent and createImportConfiguration use it.
    IEquipmentImportConfigurationBuilder result = null;

    ObjectFactory objectFactory = ObjectFactory.getInstance();
    result = objectFactory.createObject(IEquipmentImportConfigurationBuilder.class);

    return result;
  }

  /**
   * @see com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTImportDialog#importObject()
   */
  @Override
  protected ImportResultLevel importObject()
  {
    // Outcomes: an exception gives ERROR and returns at once. Any conflict gives ERROR. No
    // conflicts with at least one warning gives WARNING. Otherwise the result stays SUCCESSFUL.
    // Only the two outcomes without conflicts refresh the UI. For example, zero conflicts and two
    // warnings gives WARNING and the views are still refreshed.
    ImportResultLevel result = ImportResultLevel.SUCCESSFUL;
    IEquipmentImportConfigurationBuilder importConfigurationBuilder =
        createImportConfiguration();

    IS88EquipmentExportImportService service =
        ServiceFactory.getService(IS88EquipmentExportImportService.class);

    IEquipmentImportResult importResult;

    try
    {
      importResult = service.importEquipment(importConfigurationBuilder);
    }
    catch (EquipmentImportException ex)
    {
      result = ImportResultLevel.ERROR;

      return result;
    }

    if (importResult.getConflicts().isEmpty())
    {
      if (!importResult.getWarnings().isEmpty())
      {
        result = ImportResultLevel.WARNING;
      }

      refreshTileables();
      refreshPropertyPane(importResult);
    }
    else
    {
      result = ImportResultLevel.ERROR;
    }

    return result;
  }

  /**
   * <p>Refresh the displayed list of tileables.</p>
   */
  private static void refreshTileables()
  {
    // Reloads the controller's search model so the list shows objects created or changed by the
    // import.
    MDTEditorMasterController.getInstance().refreshSearchModel();
  }

  /**
   * <p>Refresh the property pane.</p>
   * @param importResult
   *         import result holding the data to reload
   */
  @SuppressWarnings("unchecked")
  private static void refreshPropertyPane(IEquipmentImportResult importResult)
  {
    // Only open editors whose identifier appears in one of the result's six identifier collections
    // are refreshed; all others keep their current state.
    MDTEditorMasterController controller = MDTEditorMasterController.getInstance();

    Collection<IMasterDataHolder> holders =
        controller.getEditViewManager().getOpenObjects();

    // don't try to do the refresh in case of no object to refresh
    if (holders.isEmpty())
    {
      return;
    }

    // The identifier categories are merged into one list of Object, and contains compares each
    // holder identifier by equals against all of them. An identifier present in several categories
    // still triggers only one refresh per holder, because each holder is checked once.
    List<Object> changed = new ArrayList<Object>();
    changed.addAll(importResult.getEquipmentPropertyTypeIdentifiers());
    changed.addAll(importResult.getEquipmentStatusGraphIdentifiers());
    changed.addAll(importResult.getEquipmentIdentifiers());
    changed.addAll(importResult.getTemplateIdentifiers());
    changed.addAll(importResult.getEquipmentClassIdentifiers());
    changed.addAll(importResult.getOutsideIdentifiers());

    for (IMasterDataHolder holder : holders)
    {
      if (changed.contains(holder.getIdentifier()))
      {
        holder.refresh();
      }
    }
  }

  /**
   * @see com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTImportDialog#getDialogText(java.io.File)
   */
  @Override
  protected String getDialogText(File actionFile)
  {
    // Returns the service's description text for the file. If the service fails, it returns a
    // localized error message instead, so the caller always receives text to display unless the
    // service itself returns null.
    String result = null;

    IS88EquipmentExportImportService service =
        ServiceFactory.getService(IS88EquipmentExportImportService.class);

    try
    {
      result = service.getDescriptionContent(actionFile);
    }
    catch (EquipmentImportException exc)
    {
      // Message id and bundle key are looked up with the exception's localized message as the
      // single substitution argument.
      final String msgId = "finishedViewContentWithErrors_logMsg";
      final String key = "srv_s88eqmexportimport";

      result =
          I18nMessageUtility.getLocalizedMessage(key, msgId,
              new String[] { exc.getLocalizedMessage() });
    }

    return result;
  }
}
