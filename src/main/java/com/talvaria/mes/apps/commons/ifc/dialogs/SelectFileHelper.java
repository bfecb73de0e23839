package com.talvaria.mes.apps.commons.ifc.dialogs;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class for selecting files or directories with a JFileChooser.
 */
public class SelectFileHelper {
  /**
   * The filter type to be used for a .xml file (show only .xml) in the file chooser component.
   */
  public static final int XML_FILTER = 1;

  /**
   * The filter type to be used for a .bml file (show only .bml) in the file chooser component.
   */
  public static final int BML_FILTER = 2;

  /**
   * The filter type to be used in the file chooser component to select directories.
   */
  public static final int DIR_FILTER = 3;

  /**
   * The filter type to be used for a .xsd file (show only .xsd) in the file chooser component.
   */
  public static final int XSD_FILTER = 4;

  /**
   * The system property for the Recipe B2MML log file.
   */
  public static final String RECIPEB2MML_LOGPATH = "com.talvaria.mes.apps.recipeb2mml.logpath";

  /**
   * This class is a helper class for selecting a file or files or directory with the JFileChooser.
   */
  protected SelectFileHelper() {
    // protected constructor
  }

  /**
   * Opens a dialog with a file chooser.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER}
   * @param parentComponent The parent component.
   *
   * @return The file that was selected, or null, if canceled.
   */
  public static File selectAFile(final int filterType, final Form parentComponent) {
    return selectAFile(filterType, JFileChooser.OPEN_DIALOG, parentComponent, false, null);
  }

  /**
   * Opens a dialog with a file chooser.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER}
   * @param approveButtonText The text used by the approve button.
   * @param parentComponent The parent component.
   * @param buildDefaultFile if {@code true} creates the selected file and appends the file extension
   * @param defaultFileName the name of the default file
   * @return The file that was selected, or null, if canceled.
   */
  public static File selectAFile(final int filterType, final String approveButtonText, final Form parentComponent,
          final boolean buildDefaultFile, final String defaultFileName) {
    // A null or empty text gives an open dialog; any other text gives a custom dialog.
    final int dialogType = StringUtils.isEmpty(approveButtonText) ? JFileChooser.OPEN_DIALOG
            : JFileChooser.CUSTOM_DIALOG;
    return selectFile(filterType, approveButtonText, dialogType, parentComponent, buildDefaultFile, defaultFileName);
  }

  /**
   * Opens a dialog with a file chooser.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER}
   * @param dialogType The type of dialog to be opened. Either JFileChooser.OPEN_DIALOG or
   * JFileChooser.SAVE_DIALOG.
   * @param parentComponent The parent component.
   * @param buildDefaultFile if {@code true} creates the selected file and appends the file extension
   * @param defaultFileName the name of the default file
   * @return The file that was selected, or null, if canceled.
   */
  public static File selectAFile(final int filterType, final int dialogType, final Form parentComponent,
          final boolean buildDefaultFile, final String defaultFileName) {
    return selectFile(filterType, null, dialogType, parentComponent, buildDefaultFile, defaultFileName);
  }

  /**
   * Opens a dialog with a file chooser.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER}
   * @param parentComponent The parent component.
   * @return The file that was selected, or null, if canceled.
   */
  public static String selectFile(final int filterType, final Form parentComponent) {
    return selectFile(filterType, JFileChooser.OPEN_DIALOG, parentComponent);
  }

  /**
   * Opens a dialog with a file chooser.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER} .
   * @param approveButtonText The text used by the approve button.
   * @param parentComponent The parent component.
   * @return The file that was selected, or null, if canceled.
   */
  public static String selectFile(final int filterType, final String approveButtonText, final Form parentComponent) {
    // Selection always ends here without creating a file or adding a default name.
    final File selectedFile = selectFile(filterType, approveButtonText, JFileChooser.CUSTOM_DIALOG, parentComponent,
            false, null);
    if (selectedFile == null) {
      return null;
    }
    return selectedFile.getPath();
  }

  /**
   * Opens a dialog with a file chooser.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER} .
   * @param dialogType The type of dialog to be opened. Either JFileChooser.OPEN_DIALOG or
   * JFileChooser.SAVE_DIALOG.
   * @param parentComponent The parent component.
   * @return The file that was selected, or null, if canceled.
   */
  public static String selectFile(final int filterType, final int dialogType, final Form parentComponent) {
    final File selectedFile = selectFile(filterType, null, dialogType, parentComponent, false, null);
    if (selectedFile == null) {
      return null;
    }
    return selectedFile.getPath();
  }

  /**
   * Opens a dialog with a file chooser, file filter, dialog type and default file setup. The method
   * returns the selected file or null, if the user cancels.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER} .
   * @param approveButtonText The text used by the approve button.
   * @param dialogType The type of dialog to be opened. Either JFileChooser.OPEN_DIALOG or
   * JFileChooser.SAVE_DIALOG.
   * @param parentComponent parentComponent The parent component.
   * @param buildDefaultFile if {@code true} creates the selected file and appends the file extension
   * @param defaultFileName the name of the default file
   * @return The file that was selected, or null, if canceled.
   */
  private static File selectFile(final int filterType, final String approveButtonText,
          final int dialogType, final Form parentComponent, final boolean buildDefaultFile, final String defaultFileName) {
    // parentComponent must not be null, because its JComponent is taken here.
    return (selectFile(filterType, approveButtonText, dialogType, parentComponent.getJComponent(), buildDefaultFile, defaultFileName));
  }

  /**
   * Opens a dialog with a file chooser, file filter, dialog type and default file setup. The method
   * returns the selected file or null, if the user cancels.
   *
   * @param filterType A filter type value. Either <code>XML_FILTER</code>,
   * <code>BML_FILTER</code> or <code>DIR_FILTER</code> .
   * @param approveButtonText The text used by the approve button.
   * @param dialogType The type of dialog to be opened. Either JFileChooser.OPEN_DIALOG or
   * JFileChooser.SAVE_DIALOG.
   * @param parentComponent parentComponent The parent component.
   * @param buildDefaultFile if {@code true} creates the selected file and appends the file extension
   * @param defaultFileName the name of the default file
   * @return The file that was selected, or null, if canceled.
   */
  private static File selectFile(final int filterType, final String approveButtonText,
          final int dialogType, final JComponent parentComponent, final boolean buildDefaultFile,
          final String defaultFileName) {
    // One chooser instance is shared by every call, so its current directory, selection and
    // settings carry over between dialogs. It is created, with the localized labels, only on first
    // use of FieldHolder.
    final JFileChooser fileChooser = FieldHolder.FILE_CHOOSER;
    // The shared chooser still holds filters from earlier calls. Resetting them first keeps
    // exactly one extension filter; with an unknown filter type, no filter is set at all.
    fileChooser.setAcceptAllFileFilterUsed(false);
    fileChooser.resetChoosableFileFilters();
    final String dialogTitle;
    final String approveButton;
    String fileExtension = "";
    if (filterType == DIR_FILTER) {
      // The file-type branch sets the mode back to FILES_ONLY, so each call leaves the chooser in
      // the mode it asked for.
      fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      dialogTitle = FieldHolder.SELECT_DIRECTORY_TITLE;
      approveButton = FieldHolder.SELECT_DIRECTORY_BUTTON_LABEL;
    } else {
      if (filterType == XML_FILTER) {
        fileChooser
                .setFileFilter(new FileNameExtensionFilter(FieldHolder.XML_FILE_FILTER_LABEL, "xml"));
        fileExtension = ".xml";
      } else if (filterType == BML_FILTER) {
        fileChooser
                .setFileFilter(new FileNameExtensionFilter(FieldHolder.BML_FILE_FILTER_LABEL, "bml"));
        fileExtension = ".bml";
      } else if (filterType == XSD_FILTER) {
        fileChooser
                .setFileFilter(new FileNameExtensionFilter(FieldHolder.XSD_FILE_FILTER_LABEL, "xsd"));
        fileExtension = ".xsd";
      }

      // dialogType is applied only to file selection. A non-null approve text passed to showDialog
      // later switches the chooser to CUSTOM_DIALOG anyway.
      fileChooser.setDialogType(dialogType);
      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      approveButton = approveButtonText;
      // The approve text also serves as the title, so both are null when no text is given.
      dialogTitle = approveButtonText;
    }
    //Setting up the default file
    if (defaultFileName != null) {
      // The extension is added to the default name too. For directories or unknown types the
      // extension is "" and the name is left as is.
      File defaultFile = buildDefaultFile(defaultFileName, fileExtension);
      fileChooser.setSelectedFile(defaultFile);
    }
    // Invoke the standard file chooser dialog
    fileChooser.setDialogTitle(dialogTitle);
    // Blocks until the user closes the dialog.
    final int result = fileChooser.showDialog(parentComponent, approveButton);
    if (result == JFileChooser.APPROVE_OPTION) {
      // With buildDefaultFile, this may create the chosen file on disk. A failed creation returns
      // null, which the caller sees like a cancel.
      if (buildDefaultFile && fileChooser.getSelectedFile() != null) {
        fileChooser.setSelectedFile(buildDefaultFile(fileChooser.getSelectedFile().getAbsolutePath(), fileExtension));
      }
      return getSelectedFile(fileChooser, buildDefaultFile);
    }
    // Cancel, closing the window or a chooser error all end here.
    return null;
  }

  private static File buildDefaultFile(String selectedPath, String fileExtension) {
    final String path;
    // The check is case-sensitive. "report" becomes "report.xml", "report.xml" stays, and
    // "REPORT.XML" becomes "REPORT.XML.xml". An empty extension always matches.
    if (selectedPath.endsWith(fileExtension)) {
      path = selectedPath;
    } else {
      path = selectedPath + fileExtension;
    }
    return new File(path);
  }

  /**
   * @return the last selected path.
   */
  public static String getLastSelectedPath() {
    // Reads the shared chooser, so this is whatever it last held, even after a cancelled dialog,
    // or null before any selection. Nothing is created.
    return getSelectedPath(FieldHolder.FILE_CHOOSER);
  }

  /**
   * Get the selected file path from the JFileChooser.
   *
   * @param fileChooser The file chooser.
   * @param buildDefaultFile if {@code true} creates the selected file if it does not exist
   * @return The selected file or null if something goes wrong.
   */
  public static File getSelectedFile(final JFileChooser fileChooser, final boolean buildDefaultFile) {
    final File sf = fileChooser.getSelectedFile();
    if (null == sf) {
      return null;
    }
    // An existing file is returned untouched. A missing one is created only when buildDefaultFile
    // is true, otherwise returned as a path that does not exist.
    if (!sf.exists()) {
      if (buildDefaultFile) {
        try {
          final boolean status = sf.createNewFile();
          // createNewFile returns false when the file already exists by then. That case is treated
          // like a failure.
          if (!status) {
            return null;
          }
        } catch (final IOException ioe) {
          return null;
        }
      }
    }
    return sf;
  }

  /**
   * Get the selected path from the JFileChooser.
   *
   * @param fileChooser The file chooser.
   * @return The selected path or null.
   */
  public static String getSelectedPath(final JFileChooser fileChooser) {
    final File sf = getSelectedFile(fileChooser, false);
    if (sf == null) {
      return null;
    }
    return sf.getPath();
  }

  /**
   * Shows a log file in the plain file viewer form.
   *
   * @param logFileName The name of the log file.
   */
  public static void showLogFile(final String logFileName) {
    final Form formOld = PCContext.getFunctions().getForm("mes_PlainFileViewer");
    String logFilePath = logFileName;
    // The same path is given as the form text and as its fileName property.
    formOld.setText(logFilePath);
    formOld.setProperty("fileName", logFilePath);
    GUIHelper.showAsResizableDialog(formOld);
  }

  /**
   * Opens a dialog with a file chooser and asks for confirmation before an existing file is
   * overwritten. The method returns the selected file or null, if the user cancels.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER} .
   * @param parentComponent The parent component.
   * @param defaultFileName The name of the default file.
   * @return The file that was selected, or null, if canceled.
   */
  public static File selectAFile(final int filterType, final Form parentComponent, final String defaultFileName) {
    return selectAFile(filterType, parentComponent, defaultFileName, false);
  }

  /**
   * Opens a dialog with a file chooser, file filter, default file setup and read-only control. The
   * method returns the selected file or null, if the user cancels.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER} .
   * @param parentComponent The parent component.
   * @param defaultFileName The name of the default file.
   * @param isReadOnly a boolean value indcating whether overwriting is allowed or not.
   * @return The file that was selected, or null, if canceled.
   */
  public static File selectAFile(final int filterType, final Form parentComponent, final String defaultFileName, final boolean isReadOnly) {
    // parentComponent must not be null, because its JComponent is taken here.
    return selectAFile(filterType, parentComponent.getJComponent(), defaultFileName, isReadOnly);
  }

  /**
   * Opens a dialog with a file chooser with the defaultfilename on a JComponent that is not necessarily a Form.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER} .
   * @param parentComponent The parent component.
   * @param defaultFileName The name of the default file.
   * @return The file that was selected, or null, if canceled.
   */
  public static File selectAFile(final int filterType, final JComponent parentComponent, final String defaultFileName) {
    return selectAFile(filterType, parentComponent, defaultFileName, false);
  }

  /**
   * Opens a dialog with a file chooser on a JComponent that is not necessarily a Form. Read-Only
   * mode controls whether overwriting an existing filename is allowed or not.
   *
   * @param filterType A filter type value. Either {@value #XML_FILTER},
   * {@value #BML_FILTER} or {@value #DIR_FILTER} .
   * @param parentComponent parentComponent The parent component.
   * @param defaultFileName The default file name.
   * @param isReadOnly True if read only mode is selected and overwriting existing ones if not
   * allowed.
   * @return The file that was selected, or null, if canceled.
   */
  public static File selectAFile(final int filterType, final JComponent parentComponent, final String defaultFileName, final boolean isReadOnly) {
    // Always an open dialog without approve text. For file types, title and button text come from
    // the look and feel; for DIR_FILTER, from the localized labels.
    final File selected = selectFile(filterType, null, JFileChooser.OPEN_DIALOG, parentComponent, false, defaultFileName);
    if (selected == null) {
      return null;
    }
    // The confirmation is asked only for an existing file when isReadOnly is false. With
    // isReadOnly true, an existing file is returned without asking.
    if (!isReadOnly && selected.exists()) {
      int result = PCContext.getFunctions().dialogYesNo("Please confirm", "An file with this name exists already. Do you wish to overwrite it?");
      // 6 is the "yes" answer of the confirmation dialog
      if (result == 6) {
        return selected;
      } else {
        return null;
      }
    } else {
      return selected;
    }
  }

  /**
   * Holds the fields to allow for class initialization on demand.
   */
  private static class FieldHolder {

    /**
     * The file chooser instance.
     */
    static final JFileChooser FILE_CHOOSER = new JFileChooser();

    /**
     * The approve button text in the selectFile methods also within the file chooser popup window
     * for selecting a directory.
     */
    static final String SELECT_DIRECTORY_BUTTON_LABEL = I18nMessageUtility.getLocalizedMessage("ui_Common", "SelectDirectory_Button");

    /**
     * The dialog title for the file chooser used when selecting a directory only.
     */
    static final String SELECT_DIRECTORY_TITLE = I18nMessageUtility.getLocalizedMessage("ui_Common", "SelectDirectory_Title");

    /**
     * The label used for the .xml file filter entry in the FileChooser popup window.
     */
    static final String XML_FILE_FILTER_LABEL = I18nMessageUtility.getLocalizedMessage("ui_Common", "XMLFilesFilter_Label");

    /**
     * The label used for the .bml file filter entry in the FileChooser popup window.
     */
    static final String BML_FILE_FILTER_LABEL = I18nMessageUtility.getLocalizedMessage("ui_Common", "BMLFilesFilter_Label");

    /**
     * The label used for the .xsd file filter entry in the FileChooser popup window.
     */
    static final String XSD_FILE_FILTER_LABEL = I18nMessageUtility.getLocalizedMessage("ui_Common", "XSDFilesFilter_Label");
  }
}
