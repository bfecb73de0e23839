package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.exportimport;

import com.jidesoft.dialog.ButtonPanel;
import com.talvaria.mes.apps.commons.ifc.exportimport.ExportImportFileUtility;
import com.talvaria.mes.apps.commons.ifc.exportimport.IImportExportBaseDialog;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.CopyToClipboardDialogWithStaticContent;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * The abstract base class for the import and export dialogs.<br>
 * It provides basic methods for log file handling.
 */
abstract class BaseExportImportDialog
                          extends AbstractHelpProvidingStandardDialog
                                  implements IImportExportBaseDialog
{

  private static final long serialVersionUID = 1L;

  /**
   * Used for the result area width; the width actually passed to the constructor may differ.
   */
  static protected final int DIALOG_WIDTH = 600;
  
  private static final int FILE_CHOOSER_BUTTON_WIDTH = 25;
  private static final int ICON_WIDTH = 50;

  /**
   * The number of pixels for the width of the file text fields in the dialog.
   * In this width the file chooser button is not included.
   */
  private static final int FIELD_WIDTH = 420;
  
  /** The height of some text fields in the dialog. */
  static protected final int FIELD_HEIGHT = 21;

  private static final int RESULT_TEXT_AREA_HEIGHT = 50;

  protected final static String FILE_EXTENSION_SEPARATOR = ".";
  
  private static final String FILE_TYPE_IMPORT_EXPORT_DEFAULT_EXTENSION = "bml";
  protected static final String FILE_TYPE_IMPORT_EXPORT_LOG_EXTENSION = "log";
  
  private static final String MSG_ID_DIALOG_FILE_TYPE_DESCRIPTION = 
          "ExportImportDialog_FileTypeDescription_Text";
  private static final String MSG_ID_DIALOG_LOG_FILE_TYPE_DESCRIPTION = 
          "ExportImportDialog_LogFileTypeDescription_Text";
  
  protected final static String MSG_ID_LOG_FILE = 
          "ExportImportDialog_LogFile_Label";

  protected final static String MSG_ID_FILECHOOSER_BUTTON = 
          "ExportImportDialog_FileChooserButton_Label";
  
  private final static String MSG_ID_SHOW_LOG_BUTTON = 
          "ExportImportDialog_ShowLogButton_Label";
  
  private final static String MSG_ID_CLOSE_BUTTON =
          "ExportImportDialog_CloseButton_Label";
  private final static String MSG_ID_LOG_FILE_SELECTOR_DIALOG_TITLE =
          "ExportImportDialog_LogFileSelector_Title";
  
  protected final static String MSG_ID_EXPORT_IMPORT_DIALOG_REFER_TO_LOG_FILE_MSG =
          "ExportImportDialog_ReferToLogFile_Msg";
  
  /**
   * Used as pixel insets for the button panel border.
   */
  protected final static int SIX = 6;
  protected final static int TEN = 10;
  
  private static final String LAST_LOG_DIRECTORY_KEY = "LastLogDirectory";

  protected final static String IDENTIFIER_ACTION_FILE_TEXT_FIELD = "actionFile";

  protected final static String IDENTIFIER_LOG_FILE_TEXT_FIELD = "logFile";
  
  private final static String IDENTIFIER_SHOW_LOG_FILE_BUTTON = "showLogFileButton";
  
  private final static String IDENTIFIER_RESULT_AREA = "resultTextArea";

  private final static String IDENTIFIER_RESULT_ICON = "resultIcon";
  
  private final static String IDENTIFIER_CHOOSE_LOG_FILE_BUTTON = "chooseLogFileButton";
  
  private final static String IDENTIFIER_CLOSE_BUTTON = "closeButton";

  
  /**
   * The action listeners registered to the buttons in the dialog.
   */
  private transient Map<JButton, ActionListener> allActionListeners = 
          new HashMap<JButton, ActionListener>();
  
  /**
   * The file of the export or import operation done in the other dialog in the
   * GUI. This file will be imported via this import dialog, or it will be the
   * result of an export operation of this export dialog.
   */
  private File actionFile;

  /** The file for the log output of the export or import operation. */
  private File logFile;

  /** The extension which this dialog may add to the log file name. */
  private String logFileDefaultExtension;
  
  /** A label in the result area. It shows the result icon. */
  private JLabel resultIconLabel;
  
  /** The result area in the <code>BaseExportImportDialog</code>. */
  private JTextArea resultTextArea;

  /** The button to open the log file. */
  private JButton showLogButton;
  
  /** The button to close the dialog. */
  private JButton closeButton;
  
  /** The result of the last operation; success or error. */
  private Result lastResult;
  
  /** 
   * Type of the dialog. 
   */
  static enum DialogType
  {
    EXPORT,
    IMPORT
  }
  
  /**
   * Constructor.
   * 
   * @param parentComponent        the parent component
   * @param helpMsgId              the help message ID
   * @param dialogWidth            the width of the dialog
   * @param dialogHeight           the height of the dialog
   * @param theLogFileDefaultExtension the default extension which this dialog
   *                                   may add to the log file name
   */
  public BaseExportImportDialog(Frame parentComponent, String helpMsgId,
          int dialogWidth, int dialogHeight, String theLogFileDefaultExtension)
  {
    super(parentComponent, helpMsgId, dialogWidth, dialogHeight);

    this.logFileDefaultExtension = theLogFileDefaultExtension;
    // UNDEFINED until the first setResult, so getResult never returns null.
    this.lastResult = Result.UNDEFINED;

    // Not resizable because the layout relies on the fixed pixel widths above.
    setResizable(false);
  }

  /**
   * @return  the type of the dialog to know the different between the import 
   *          and the export dialog.
   */
  protected abstract DialogType getDialogType();
  
  /* (non-Javadoc)
   * @see com.jidesoft.dialog.AbstractDialogPage#createContentPanel()
   */
  @Override
  public JComponent createContentPanel()
  {

    JPanel result = new JPanel();
    result.setLayout(new BorderLayout());
    result.setBorder(VersioningHelper.createEmptyBorderWithDefaultGap());

    result.add(createFieldsPanel(), BorderLayout.NORTH);
    result.add(createResultPanel(), BorderLayout.CENTER);

    // Deferred to the event queue so the subclass check runs after the whole dialog, including the
    // buttons made in createButtonPanel, has been built. A direct call here could meet buttons
    // that do not exist yet.
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        updateButtonSensitivity();
      }
    });

    return result;
  }

  /**
   * Creates the panel with the widgets which are specific for the export and 
   * import dialog. The specific export panel may be inserted either as first 
   * panel of as bottom panel in the dialog depending on the specific export
   * dialog.
   * 
   * @return The actual panel with the attribute widgets of the export or 
   *         import dialog.
   */
  protected abstract JPanel createFieldsPanel();

  /* (non-Javadoc)
   * @see com.jidesoft.dialog.StandardDialog#createBannerPanel()
   */
  @Override
  public JComponent createBannerPanel()
  {
    // No banner; the dialog starts directly with the content panel.
    return null;
  }

  /* (non-Javadoc)
   * @see com.jidesoft.dialog.StandardDialog#createButtonPanel()
   */
  @Override
  public ButtonPanel createButtonPanel()
  {

    ButtonPanel result = new ButtonPanel();

    showLogButton = new JButton(getMessage(MSG_ID_SHOW_LOG_BUTTON));
    showLogButton.setName(IDENTIFIER_SHOW_LOG_FILE_BUTTON);
    // Stays disabled until a subclass enables it in updateButtonSensitivity, typically once a log
    // exists.
    showLogButton.setEnabled(false);
    result.addButton(showLogButton, ButtonPanel.AFFIRMATIVE_BUTTON);
    registerActionListener(showLogButton,new ShowLogFileButtonListener(this));

    closeButton = new JButton(getMessage(MSG_ID_CLOSE_BUTTON));
    closeButton.setName(IDENTIFIER_CLOSE_BUTTON);
    result.addButton(closeButton, ButtonPanel.OTHER_BUTTON);
    registerActionListener(closeButton,new CloseButtonListener(this));

    // Close is the initial default button so Enter always does something harmless;
    // changeDefaultButton moves the default to an enabled execute button.
    getRootPane().setDefaultButton(closeButton);

    result.setAlignmentX(Component.RIGHT_ALIGNMENT);
    result.setBorder(BorderFactory.createEmptyBorder(0, TEN, SIX, TEN));
    return result;
  }

  /**
   * Creates the result panel. This shows the result and eventually
   * additional information after a import or export operation.
   * 
   * @return The newly created result panel.
   */
  protected JPanel createResultPanel()
  {
    // The outer panel gives 2 px on the left and 4 px on the right around the group box.
    JPanel result = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
    result.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 4));

    JPanel panel = new JPanel();
    panel.setBorder(BorderUtility.createGroupBorder(
            getMessage(getResultPanelTitleMessageID())));
    resultIconLabel = new JLabel((Icon) null);
    resultIconLabel.setName(IDENTIFIER_RESULT_ICON);
    // set to left edge of panel
    resultIconLabel.setLocation(0, 0); 
    panel.add(resultIconLabel);

    resultTextArea = new JTextArea();
    resultTextArea.setName(IDENTIFIER_RESULT_AREA);
    // The resultIconLabel is the reference. The result text and the result icon
    // are in the same row.
    resultTextArea.setBounds(ICON_WIDTH + 24, 0, DIALOG_WIDTH - ICON_WIDTH - 36,
                             RESULT_TEXT_AREA_HEIGHT);
    // The read-only area takes the panel colour so the message reads like a label, while still
    // wrapping at word boundaries.
    resultTextArea.setBackground(panel.getBackground());
    resultTextArea.setEditable(false);
    resultTextArea.setLineWrap(true);
    resultTextArea.setWrapStyleWord(true);
    panel.add(resultTextArea);

    result.add(panel);
    return result;
  }

  /**
   * @return The ID of the message text for the title of the result group box.
   */
  protected abstract String getResultPanelTitleMessageID();

  /**
   * Creates a panel which contains a label and a text field. The text field is
   * initializes with a certain text and with a certain name. The label text
   * comes from the messages properties.
   * 
   * @param labelMsgId
   *                   The ID of the label text in the message properties.
   * @param textFieldContent
   *                   The content of the text field.
   * @param textFieldName
   *                   The internal name of the text field. Via this name the
   *                   text field may be found again in the dialog.
   * @param textFieldEditable
   *                   If the text field should be editable or not.
   * @return The newly created panel with the label and the text field.
   */
  protected JPanel createPanelWithLabelAndTextField(String labelMsgId,
          String textFieldContent, String textFieldName,
          boolean textFieldEditable)
  {
    JPanel result = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
    result.add(VersioningHelper.createLabel(getMessage(labelMsgId)));
    result.add(Box.createHorizontalStrut(2));
    // no file chooser button here, so the text field also takes its width
    JTextField textField = createTextField(textFieldContent, textFieldName, FIELD_WIDTH
            + FILE_CHOOSER_BUTTON_WIDTH);
    if (textFieldEditable)
    {
      textField.setEditable(true);
    }
    result.add(textField);
    return result;
  }

  private JTextField createTextField(String textFieldContent, String textFieldName, int width)
  {
    return VersioningHelper.createTextField(textFieldContent, textFieldName, width);
  }
  
  
  
  /**
   * Creates the panel in which the log file path is shown. The path comes from
   * the <code>logFile</code> instance attribute.
   * 
   * @return <code>JPanel</code> with the log file path text field.
   */
  protected JPanel createLogFilePanel()
  {
    // The chooser button is wired here; the text field is found later by
    // IDENTIFIER_LOG_FILE_TEXT_FIELD.
    Pair<JPanel, JButton> panelButtonPair = createFileChooserPanel(
            MSG_ID_LOG_FILE, IDENTIFIER_LOG_FILE_TEXT_FIELD,
            IDENTIFIER_CHOOSE_LOG_FILE_BUTTON);
    registerActionListener(panelButtonPair.getSecond(),
                             new SelectLogFileButtonListener(this));

    return panelButtonPair.getFirst();
  }
  
  /**
   * Updates the sensitivity of the buttons in the dialog according to
   * the info in the dialog.
   */
  protected abstract void updateButtonSensitivity();

  /**
   * Changes the default button in the dialog. If the given button is enabled,
   * this will be the default button. Otherwise the "Close" button will be the
   * default button. The reason for this is that the <code>Enter</code> key
   * triggers the default button. And this must work always. Of course, if the
   * "Export" button is not sensitive, it must not be executed by pressing
   * <code>Enter</code>.
   * 
   * @param executeButton
   *                      The "Execute" (Import, Export, Release, ...) button in
   *                      the dialog.
   */
  protected void changeDefaultButton(JButton executeButton)
  {
    JButton newDefaultButton = null;
    // Enter triggers the default button, so a disabled execute button must never be the default;
    // Close takes over then.
    if (executeButton.isEnabled())
    {
      newDefaultButton = executeButton;
    }
    else
    {
      newDefaultButton = closeButton;
    }
    GUIHelper.setAsDefaultButton(newDefaultButton, true);
  }
  
  /**
   * Creates the panel for the file chooser text field. This method is used for
   * the log file panel and for the export file panel.
   * 
   * @param labelKey
   *          message key of the label for the text field
   * @param textFieldName
   *          name to set to the text field
   * @param buttonName
   *          name to set to the button
   * @return Pair{panel, button}
   */
  protected Pair<JPanel, JButton> createFileChooserPanel(
          String labelKey, String textFieldName, String buttonName)
  {
    JPanel result = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
    result.add(VersioningHelper.createLabel(getMessage(labelKey)));
    result.add(Box.createHorizontalStrut(2));
    // Field 420 px plus a 25 px button keeps each file row at the same 445 px as plain rows.
    JTextField textField =
        createTextField("", textFieldName, FIELD_WIDTH);
    textField.setEditable(true);
    // Disabled so the path cannot be typed; it changes only through the chooser button and the
    // setters.
    textField.setEnabled(false);
    result.add(textField);

    JButton fileChooserButton = new JButton(
            getMessage(MSG_ID_FILECHOOSER_BUTTON));
    fileChooserButton.setName(buttonName);
    Dimension buttonDimension = new Dimension(FILE_CHOOSER_BUTTON_WIDTH,
                                              FIELD_HEIGHT);
    // The same value for preferred, minimum and maximum size keeps BoxLayout from stretching or
    // shrinking the button.
    fileChooserButton.setPreferredSize(buttonDimension);
    fileChooserButton.setMaximumSize(buttonDimension);
    fileChooserButton.setMinimumSize(buttonDimension);

    result.add(fileChooserButton);

    Pair<JPanel, JButton> resultValue = new Pair<JPanel, JButton>(result,
            fileChooserButton);
    return resultValue;
  }
  
  /**
   * Returns the last action file directory with a file separator added.
   * 
   * @return the same directory with an additional file separator char added
   */
  protected String getLastActionFileDirectoryWithSeparator()
  {
    // The chooser is used only to normalise the stored directory. A null setting gives the user's
    // default directory, and a path that is not a directory is replaced by its nearest traversable
    // parent, so the result always names an existing directory.
    JFileChooser jFileChooser = new JFileChooser(getLastActionFileDirectory());
    String lastActionFileDirectory = jFileChooser.getCurrentDirectory().getAbsolutePath();
    return lastActionFileDirectory + File.separator;
  }

  /**
   * @return <code>IMESEditorDialogs</code> instance
   */
  protected IMESEditorDialogs getDialogs()
  {
    return SingletonProviderRecipeDesigner.getDialogSupport();
  }
  
  /**
   * @return  the last action diretory. This depends on the type of export or
   *          import.
   */
  protected abstract String getLastActionFileDirectory();
  
  /**
   * @return  the last used directory for the log file. The value is taken 
   *          from the user settings where it is persisted.
   */
  protected String getLastLogFileDirectory()
  {
    String key = getLastLogFileDirectoryKey();
    // Null or empty when nothing has been stored yet; getDefaultLogFileNameFromActionFileName then
    // keeps the log next to the action file.
    return getEditorSettings().getUserSetting(key);
  }
  
  /**
   * @return  the name of the last log file directory depending on the
   *          dialog type.
   */
  private String getLastLogFileDirectoryKey()
  {
    // One setting per dialog type, e.g. "LastLogDirectory_EXPORT" and "LastLogDirectory_IMPORT",
    // so export and import remember their log directories separately.
    return LAST_LOG_DIRECTORY_KEY + "_" + getDialogType().name();
  }
  
  /**
   * @return  The extension of the action file, that means the file which is
   *          exported to or imported from.
   *          The dot preceding the extension is not included.
   */
  protected String getActionFileExtension()
  {
    // Returned without the leading dot; subclasses may override it.
    return FILE_TYPE_IMPORT_EXPORT_DEFAULT_EXTENSION;
  }
  
  /**
   * @return  the text for the action file description.
   */
  protected String getActionFileTypeDescription()
  {
    return getMessage(MSG_ID_DIALOG_FILE_TYPE_DESCRIPTION);
  }
  
  /**
   * Sets the given file for the export import action. This is the file which
   * is exported to or imported from.
   * 
   * @param theActionFile
   *                      The file for the export or import.
   */
  protected void setActionFile(File theActionFile)
  {
    // Searches the whole dialog for the field named IDENTIFIER_ACTION_FILE_TEXT_FIELD; the
    // component found must be a JTextField.
    setActionFile(theActionFile,
                  (JTextField) CommonSwingHelper.getComponentByName(
                          IDENTIFIER_ACTION_FILE_TEXT_FIELD, this));
  }
  
  /**
   * Sets the given file for the export import action. This is the file which
   * is exported to or imported from. This operation expects a panel with the
   * finding text field.
   * 
   * @param panel
   *              The container panel with the text field.
   * @param theActionFile
   *                      The file for the export or import.
   */
  protected void setActionFile(JPanel panel, File theActionFile)
  {
    // Searches only inside the given panel.
    setActionFile(theActionFile,
            (JTextField) CommonSwingHelper.getComponentByName(panel,
                    IDENTIFIER_ACTION_FILE_TEXT_FIELD));
  }

  /**
   * Sets the given file for the export import action. This is the file which
   * is exported to or imported from.
   * 
   * @param theActionFile
   *                      The file for the export or import.
   * @param editFile
   *                      The text field where the path of the file is
   *                      displayed.
   */
  private void setActionFile(File theActionFile, JTextField editFile)
  {
    // The field and the displayed path are updated together so they never disagree.
    actionFile = theActionFile;

    writePathIntoTextField(theActionFile, editFile);
  }

  /**
   * Writes the path of the given file into the given text field.
   * 
   * @param theFile
   *                  The file which path is written into the text field.
   * @param textField
   *                  The text field which displays the path to the file.
   */
  private void writePathIntoTextField(File theFile, JTextField textField)
  {
    // A null file clears the field instead of failing.
    String path = theFile != null ? theFile.getAbsolutePath() : "";
    textField.setText(path);
    textField.setToolTipText(path);
    // Caret at 0 shows the start of a long path; the tooltip shows the full path.
    textField.setCaretPosition(0);
  }

  /**
   * Deletes a previously set result. This is done if the state of the dialog
   * changes after the result was written into the result area.
   */
  public void clearResultArea()
  {
    // UNDEFINED carries a null icon, so both the text and the icon are cleared and getResult
    // reports no result.
    setResult(Result.UNDEFINED, "");
  }

  /**
   * @return  The file for the import or export action depending on the dialog.
   */
  public File getActionFile()
  {
    return actionFile;
  }

  /**
   * @return  The log file which is imported or exported into.
   */
  public File getLogFile()
  {
    return logFile;
  }

  /**
   * Sets the given file for the log. This is the file which is written during
   * the export or read during the import so log some information about this
   * action.
   * 
   * @param theLogFile
   *                   The log file.
   */
  private void setLogFile(File theLogFile)
  {
    // Searches the whole dialog for the field named IDENTIFIER_LOG_FILE_TEXT_FIELD; the component
    // found must be a JTextField.
    setLogFile(theLogFile,
               (JTextField) CommonSwingHelper.getComponentByName(IDENTIFIER_LOG_FILE_TEXT_FIELD,
                                                                 this));
  }
  
  /**
   * Sets the given file for the log. This is the file which is written during
   * the export or read during the import so log some information about this
   * action.
   * 
   * @param panel
   *              The container panel with the text field.
   * @param theLogFile
   *                   The log file.
   */
  protected void setLogFile(JPanel panel, File theLogFile)
  {
    // Searches only inside the given panel.
    setLogFile(theLogFile,
            (JTextField) CommonSwingHelper.getComponentByName(
                    panel, IDENTIFIER_LOG_FILE_TEXT_FIELD));
  }

  /**
   * Sets the given file for the log. This is the file which is written during
   * the export or read during the import so log some information about this
   * action.
   * 
   * @param theLogFile
   *                   The log file.
   * @param textField
   *                   The text field with the log file path.
   */
  private void setLogFile(File theLogFile, JTextField textField)
  {
    logFile = theLogFile;

    writePathIntoTextField(theLogFile, textField);
  }
  
  /**
   * Determines the default log file name from the given export or import 
   * file name. The extension of the export or import file is replaced by the
   * log file appendix of this dialog followed by the given log extension.
   * If a last log file directory is known, the log file is placed there.
   * 
   * @param theActionFile   the action file to get the name from
   * @param fileTypeLogExtension  the log file extension (default is "log")
   * @return the default log file path, or an empty string if none can be
   *         determined
   */
  private String getDefaultLogFileNameFromActionFileName(File theActionFile,
          String fileTypeLogExtension)
  {
    // Worked example with appendix "_x" (the logFileDefaultExtension given to the constructor):
    // with no stored log directory, "/data/recipe.bml" becomes "/data/recipe_x.log", next to the
    // action file. With stored directory "/logs" it becomes "/logs/recipe_x.log", so only the file
    // name of the action file is kept. A name without any dot gives "/logs/recipe_x.log" in the
    // second case but an empty string in the first.
    String result = "";

    String actionFileName = theActionFile.getPath();

    if (StringUtils.isEmpty(getLastLogFileDirectory()))
    {
      // last directory for log file is not specified try to find the last file name
      // without any directory
      int endOfNameIndex = actionFileName.lastIndexOf(FILE_EXTENSION_SEPARATOR);
      if (endOfNameIndex != -1)
      {
        result = actionFileName.substring(0, endOfNameIndex)
          + getLogFileDefaultAppendix();
        result += (FILE_EXTENSION_SEPARATOR + fileTypeLogExtension);
      }
    }
    else
    {
      // take the last directory for log file
      result = getLastLogFileDirectory();
      // Despite its name, extensionPosition holds the index of the last path separator; the file
      // name starts right after it.
      int extensionPosition = actionFileName.lastIndexOf(File.separator);
      int endOfNameIndex = actionFileName.lastIndexOf(FILE_EXTENSION_SEPARATOR);
      if (extensionPosition != -1)
      {
        String fileName = StringUtils.EMPTY;
        if (endOfNameIndex >= 0)
        {
          // remove only extension
          fileName = actionFileName.substring(extensionPosition + 1, endOfNameIndex)
            + getLogFileDefaultAppendix();
        }
        else
        {
          // no extension - add log default appendix
          fileName = actionFileName.substring(extensionPosition + 1)
            + getLogFileDefaultAppendix();
        }

        result += File.separator + fileName + FILE_EXTENSION_SEPARATOR
                + fileTypeLogExtension;
      }
    }
    return result;
  }

  /**
   * @return  the log file name appendix (modifier)
   */
  private String getLogFileDefaultAppendix()
  {
    return logFileDefaultExtension;
  }
  
  /**
   * Adapts the log file name dependent on the action file name and writes the
   * name into the corresponding text field.
   * 
   * @param theActionFile
   *                      The action file.
   */
  protected void adaptPathOfLogFile(File theActionFile)
  {
    // The field is searched only inside the content pane.
    JTextField textField = (JTextField) CommonSwingHelper.getComponentByName((JPanel) this.getContentPane(),
    		IDENTIFIER_LOG_FILE_TEXT_FIELD);
    String logFileName = getDefaultLogFileNameFromActionFileName(theActionFile,FILE_TYPE_IMPORT_EXPORT_LOG_EXTENSION);
    textField.setText(logFileName);
    // setLogFile rewrites the field with the absolute path, so the text set just above is
    // replaced. An empty derived name still creates a File.
    setLogFile(new File(logFileName));
  }
  
  /**
   * @return  the button which opens the last operation log in the log file.
   */
  protected JButton getShowLogButton()
  {
    return showLogButton;
  }

  /**
   * Returns the result. If the result is <code>UNDEFINED</code>, no result is
   * set.
   * 
   * @return the result
   */
  protected Result getResult()
  {
    return lastResult;
  }

  /**
   * Sets the result for the last operation in the dialog. The result contains
   * a success or error or warning message.
   * 
   * @param result
   *               The result of the last operation.
   * @param msgId
   *               The message ID of the text with the message.
   * @param args
   *               Eventual arguments for the message text.
   */
  protected void setResult(Result result, String msgId, Object... args)
  {
    // The message text is resolved here; arguments fill its "{x}" placeholders.
    setResult(result, getMessage(msgId, args));
  }

  /**
   * Sets the result for the last operation in the dialog. The result contains
   * a success or error or warning message.
   * 
   * @param result
   *                  The result of the last operation.
   * @param resultMsg
   *                  The result message.
   */
  private void setResult(Result result, String resultMsg)
  {
    // Text, icon and stored result are always set together, so the display matches getResult.
    resultTextArea.setText(resultMsg);
    resultIconLabel.setIcon(result.getResultIcon());
    lastResult = result;
  }

  /**
   * Sets a result error. The icon which informs the user is now displayed, and
   * the provided text is put into the result area of the dialog. This is used
   * for both export and import dialog.
   * 
   * @param actualMessage
   *          actual validation info
   */
  public void setValidationResultError(String actualMessage)
  {
    setResult(Result.ERROR, actualMessage);
  }

  /**
   * Get the global editor settings
   * 
   * @return settings of the editor instance
   */
  protected MESEditorSettings getEditorSettings()
  {
    return RDEditorInstance.getRDEditorInstance(this).getSettings();
  }
  
  /**
   * Registers the action listener to the button and in addition adds it to a
   * map of all registered listeners.
   * 
   * @param button
   *               The button for which the action listener is registered.
   * @param listener
   *               The registered listener.
   */
  protected void registerActionListener(JButton button, ActionListener listener)
  {
    button.addActionListener(listener);
    // One map entry per button: registering a second listener on the same button replaces the
    // entry, while both stay attached to the button.
    allActionListeners.put(button, listener);
  }

  /**
   * Returns the text which has the given message ID. If in the message text
   * there are variable parts with "{x}", these parts are replaced by the
   * arguments.
   * 
   * @param messageID
   *                  The message ID of the message text.
   * @param args
   *                  The eventual argument for the message text. The elements
   *                  are converted to strings if they are no strings.
   * @return The finished message after the replacements.
   */
  protected static String getMessage(String messageID, Object... args)
  {
    // Static so the static nested listeners can call it without a dialog instance.
    return SFCEditorMessages.getMessage(messageID, args);
  }

  /**
   * Get the file selected in the file chooser with a forced extension. This method
   * is used so that the file chooser insert the extension on export.
   * 
   * @param fileChooser
   *          in which the selection is made
   * @param forcedExtension
   *          is the extension to force
   * @return the selected file with the extension added if missing.
   */
  protected static File getSelectedFileWithForcedExtension(
          JFileChooser fileChooser, String forcedExtension)
  {
    File selectedFile = fileChooser.getSelectedFile();
    // Only the name is checked, and any dot counts as an extension: "report" becomes "report.log",
    // while "report.txt" and "my.report" stay unchanged. Call this only after APPROVE_OPTION,
    // since a null selection would fail here.
    if (selectedFile.getName().indexOf('.') == -1)
    {
      selectedFile = new File(
          selectedFile.getPath() + '.' + forcedExtension);
    }
    return selectedFile;
  }

  /**
   * Parses the directory from a given file path.
   * 
   * @param path the file path
   * @return the directory path string
   */
  protected static String parseDirectoryFromPath(String path)
  {
    // Example: "/logs/run.log" gives "/logs". The path must contain a separator; with none,
    // lastIndexOf returns -1 and substring throws.
    return path.substring(0, path.lastIndexOf(File.separatorChar));
  }

  /**
   * The possible results of an operation in the dialog.
   */
  static enum Result
  {
    SUCCESS("ImpExpResultOK_Icon"),
    ERROR("ImpExpResultError_Icon"),
    WARNING("ImpExpResultWarning_Icon"),
    UNDEFINED(null);

    /** The icon for the result in the dialog. */
    protected final ImageIcon resultIcon;

    /**
     * @return the resultIcon
     */
    public ImageIcon getResultIcon()
    {
      return resultIcon;
    }

    /**
     * Creates an enum entry with the given icon name.
     * 
     * @param imageName The icon name.
     */
    Result(String imageName)
    {
      this.resultIcon = getImage(imageName);
    }

    /**
     * Gets the image specified by the given name.
     * 
     * @param imageNameWithoutPrefix
     *                               The name of the image to get.
     * @return The image, or <code>null</code> if no name is given.
     */
    private static ImageIcon getImage(String imageNameWithoutPrefix)
    {
      // UNDEFINED has no icon name; its null icon clears the icon label in setResult.
      if (imageNameWithoutPrefix == null)
      {
        return null;
      }
      
      ImageIcon result = null;

      // Was a prefix (only color) given? Get the relevant icon name.
      String[] baseNameWithoutExtensionVersion = imageNameWithoutPrefix.split("\\.");
      String baseName;
      if (baseNameWithoutExtensionVersion.length > 1)
      {
        baseName = baseNameWithoutExtensionVersion[baseNameWithoutExtensionVersion.length - 2];
      }
      else
      {
        baseName = baseNameWithoutExtensionVersion[0];
      }

      // Every result icon is looked up under the "red_" prefix, e.g. "red_ImpExpResultOK_Icon".
      // Icons are loaded once, when the enum is first used.
      String resultIconName = "red" + "_" + baseName;
      // Create the image with this name
      result = PCContext.getFunctions().getImage(resultIconName, true);

      return result;
    }
  }
  
  /**
   * The inner class which handles the actions when the "Close" button in the 
   * dialog is pressed.
   */
  private static class CloseButtonListener implements ActionListener
  {
    
    /** The dialog. */
    private final BaseExportImportDialog dialog;
    
    /**
     * Constructor.
     * 
     * @param theDialog
     *                  The dialog.
     */
    public CloseButtonListener(BaseExportImportDialog theDialog)
    {
      this.dialog = theDialog;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
      // The Escape binding is removed before hiding so it does not stay attached to the pane. The
      // dialog is only hidden, not disposed, so its fields and listeners remain.
      EscapeKeyListener.unregisterEscapeKeyListener(dialog.getStandardDialogPane());
      dialog.setVisible(false);
    }
  }
  
  /**
   * Listener for the button on click event. This is the button which opens
   * the log file in a dialog.
   */
  protected static class ShowLogFileButtonListener implements ActionListener
  {
    
    /** The message ID for the title of the new opened log dialog. */
    private static final String MSGID_SHOW_LOG_DIALOG_TITLE = 
            "ExportImportDialog_ShowLogDialog_Title";

    /** The dialog. */
    private final BaseExportImportDialog dialog;
    
    /**
     * Constructor.
     * 
     * @param theDialog
     *                  The dialog.
     */
    public ShowLogFileButtonListener(BaseExportImportDialog theDialog)
    {
      this.dialog = theDialog;
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
      // Reads the dialog's log file as UTF-8. A null result means nothing could be read, and then
      // no viewer is opened.
      StringBuilder content =
          ExportImportFileUtility.readFromFile(dialog,
                                               "UTF-8");

      if (content != null)
      {
        // Parented to the dialog's parent.
        CopyToClipboardDialogWithStaticContent fileContentDialog = new CopyToClipboardDialogWithStaticContent(
                dialog.getParent(), null,
                getMessage(MSGID_SHOW_LOG_DIALOG_TITLE), content.toString());

        // Keeps the viewer large enough to be readable even for a short log.
        fileContentDialog.setMinimumSize(new Dimension(400, 250));
        fileContentDialog.display();  
      }
    }
  }
  
  /**
   * Listener for the button on click event. The button chooses the log file.
   */
  protected static class SelectLogFileButtonListener implements ActionListener
  {

    /** The dialog. */
    private final BaseExportImportDialog dialog;

    /**
     * Constructor.
     *
     * @param theDialog
     *                  The dialog.
     */
    public SelectLogFileButtonListener(BaseExportImportDialog theDialog)
    {
      this.dialog = theDialog;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {

      JFileChooser fileChooser = new JFileChooser(
              dialog.getLastLogFileDirectory());
      String textDescription = getMessage(MSG_ID_DIALOG_LOG_FILE_TYPE_DESCRIPTION);
      FileNameExtensionFilter fileNameExtensionFilter = new FileNameExtensionFilter(
              textDescription, FILE_TYPE_IMPORT_EXPORT_LOG_EXTENSION);
      fileChooser.addChoosableFileFilter(fileNameExtensionFilter);
      fileChooser.setFileFilter(fileNameExtensionFilter);
      fileChooser.setDialogTitle(getMessage(MSG_ID_LOG_FILE_SELECTOR_DIALOG_TITLE));

      // Pre-fill the file name of the last selected action file with adapted extension in
      // the file chooser.
      File currentActionFile = dialog.getActionFile();
      // Without an action file there is nothing to derive a name from, so the chooser opens with
      // no proposal.
      if (currentActionFile != null)
      {
        String proposedLogFilePathWithName = dialog.getDefaultLogFileNameFromActionFileName(
            currentActionFile, FILE_TYPE_IMPORT_EXPORT_LOG_EXTENSION);
        File selectedLogFile = new File(proposedLogFilePathWithName);
        fileChooser.setSelectedFile(selectedLogFile);
      }

      // A save dialog, not an open dialog, because the chosen log file is one that will be written
      // and need not exist yet.
      int showOpenDialogResult = fileChooser.showSaveDialog(dialog.getParent());

      if (showOpenDialogResult == JFileChooser.APPROVE_OPTION)
      {
        // The filter only limits what is listed; a typed name without a dot still gets ".log"
        // appended here.
        File selectedLogFile = getSelectedFileWithForcedExtension(fileChooser,
                FILE_TYPE_IMPORT_EXPORT_LOG_EXTENSION);
        // Order matters: store the file first, then remember its directory for the next proposal,
        // then drop the old result, which belonged to the previous log. Refresh the buttons last
        // so they see the new state.
        dialog.setLogFile(selectedLogFile);
        setLastLogFileDirectory(parseDirectoryFromPath(selectedLogFile.getPath()));
        dialog.clearResultArea();
        dialog.updateButtonSensitivity();
      }

    }

    /**
     * Sets the path of the last log file directory to the user settings.
     *
     * @param directory
     *                  The last log file directory.
     */
    private void setLastLogFileDirectory(String directory)
    {
      // Persisted in the user settings under the key of this dialog type.
      dialog.getEditorSettings().setUserSetting(dialog.getLastLogFileDirectoryKey(), directory);
    }
  }
  
}
