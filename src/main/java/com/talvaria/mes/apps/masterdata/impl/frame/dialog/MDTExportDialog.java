/*
 * Lets the user choose an action file and a log file and then export one master-data object, which
 * is resolved from a proxy through the master controller, into that action file. The constructor
 * looks up the data holder for the proxy and, if one exists, keeps its object and the proxy title.
 * That title is the base name for the default file paths built in the file panels. The export
 * button's listener checks the files, runs the export under a wait cursor and shows the outcome in
 * the result area. enableActionButtons then switches between the export button and the show-log
 * button, depending on whether a result icon is shown.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog;

import com.talvaria.mes.apps.commons.ifc.exportimport.IExportFilesValidator;
import com.talvaria.mes.apps.commons.ifc.exportimport.IExportImportFilesValidatorWithUI;
import com.talvaria.mes.apps.commons.ifc.exportimport.IImportExportBaseDialog;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The export dialog to start export of items.
 *
 */
public class MDTExportDialog extends MDTImportExportBaseDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * Message keys are resolved through getLocalizedMessage for the title, the chooser title, the
     * labels and the export button text.
     */
    public static final String MSGID_DIALOG_TITLE = "exportDialog_Title";

    public static final String MSGID_DIALOG_ACTIONFILE_SELECTOR_TITLE = "exportDialog_ActionFileSelector_Title";

    public static final String MSGID_ACTIONFILE_LABEL = "exportDialog_ActionFile_Label";

    public static final String MSGID_LOGFILE_LABEL = "exportDialog_LogFile_Label";

    public static final String MSGID_EXPORT_BUTTON = "exportDialog_export_Button";

    /**
     * Stays null when the controller has no data holder for the proxy, and the export listener
     * then returns without exporting.
     */
    private Object objectToExport;

    /**
     * Serves as the base file name of the default action file and the default log file.
     */
    private String objectIdentifier = "";

    private IMasterDataProxy proxy;

    private static final String HELP_ID = "Export_Dialog";

    /**
     * Is appended to the base name of the default log file, so a proxy titled "Recipe1" gives
     * "Recipe1-export.log". It is also handed to the base dialog.
     */
    public static final String DEFAULT_EXPORTLOGFILE_APPENDIX = "-export";

    /**
     * Constructor
     * 
     * @param owner the parent frame
     */
    public MDTExportDialog( JFrame owner, IMasterDataProxy proxyIn )
    {
        this( owner, proxyIn, HELP_ID );
    }

    /**
     * Constructor
     * 
     * @param owner the parent frame
     */
    public MDTExportDialog( JFrame owner, IMasterDataProxy proxyIn, String helpIDIn )
    {
        super( owner, DEFAULT_EXPORTLOGFILE_APPENDIX, helpIDIn );

        // If the lookup yields null, the proxy is still stored, but objectToExport stays null and
        // objectIdentifier keeps its initial empty value.
        IMasterDataHolder dataHolder = MDTEditorMasterController.getInstance().getDataHolderForProxy( proxyIn, false );
        proxy = proxyIn;
        if ( dataHolder != null )
        {
            objectToExport = dataHolder.getObject();
            objectIdentifier = proxyIn.getTitle();
        }
    }

    protected String getLocalizedTitle()
    {
        return getLocalizedMessage( MSGID_DIALOG_TITLE );
    }

    /**
     * Ignores the passed title and always uses the localized export title.
     */
    @Override
    public void createUI( String dialogTitle )
    {
        super.createUI( getLocalizedTitle() );
    }

    /**
     * Returns the object to export. Returns <code>null</code> if none object can be found to export.
     * 
     * @return the object or <code>null</code>
     */
    public Object getObjectToExport()
    {
        return objectToExport;
    }

    /**
     * Returns object identifier of the object to export.
     * 
     * @return String with the identifier
     */
    public String getObjectIdentifier()
    {
        return objectIdentifier;
    }

    /**
     * Returns the proxy of the object to export.
     * 
     * @return the proxy
     */
    public IMasterDataProxy getProxy()
    {
        return proxy;
    }

    /**
     * Sets the proxy of the object to export.
     * 
     * @param proxyIn the proxy
     */
    public void setProxy( IMasterDataProxy proxyIn )
    {
        // Only the identifier follows a new non-null proxy. objectToExport is not looked up again,
        // so the object to export still comes from the constructor's proxy.
        proxy = proxyIn;
        if ( proxyIn != null )
        {
            objectIdentifier = proxyIn.getTitle();
        }
    }

    protected String getBaseFileName()
    {
        return objectIdentifier;
    }

    @Override
    protected JPanel createActionFilePanel()
    {
        Dimension dim = new Dimension( GUI_DIALOG_WIDTH, GUI_FILEPANEL_HEIGHT );
        JPanel actionPanel = createFilePanel( getLocalizedMessage( MSGID_ACTIONFILE_LABEL ), "actionFileEdit", "actionFileButton" );
        actionPanel.setPreferredSize( dim );
        actionPanel.setSize( dim );
        // Default path is the default directory with separator, then the base name, a dot and the
        // extension, e.g. "Recipe1" becomes "<dir>/Recipe1.<ext>".
        String defaultFilename = getImportExportDefaultDirectoryWithSeparator() + getBaseFileName() + "." + getFileExtension();
        File defaultActionFile = new File( defaultFilename );
        setActionFile( actionPanel, defaultActionFile );

        // The button is found by the component name given to createFilePanel, so the two strings
        // must match.
        JButton selectActionFileButton = (JButton)CommonSwingHelper.getComponentByName( actionPanel, "actionFileButton" );
        registerActionListener( selectActionFileButton, new SelectExportFileButtonListener( this ) );

        return actionPanel;
    }

    @Override
    protected JPanel createLogFilePanel()
    {
        Dimension dim = new Dimension( GUI_DIALOG_WIDTH, GUI_FILEPANEL_HEIGHT );
        JPanel actionPanel = createFilePanel( getLocalizedMessage( MSGID_LOGFILE_LABEL ), "logFileEdit", "logFileButton" );
        actionPanel.setPreferredSize( dim );
        actionPanel.setSize( dim );
        // The default log name is built separately from the action file name, with the "-export"
        // suffix and a ".log" extension.
        File defaultLogFile = createDefaultLogFile();
        setLogFile( actionPanel, defaultLogFile );

        JButton selectLogFileButton = (JButton)CommonSwingHelper.getComponentByName( actionPanel, "logFileButton" );
        registerActionListener( selectLogFileButton, new SelectLogFileButtonListener( this ) );

        return actionPanel;
    }

    private File createDefaultLogFile()
    {
        String defaultFilename = getImportExportDefaultDirectoryWithSeparator();
        return new File( defaultFilename + getBaseFileName() + DEFAULT_EXPORTLOGFILE_APPENDIX + "." + "log" );
    }

    @Override
    protected JPanel createActionPanel()
    {
        // Export has no separate action panel, so the base dialog receives null here.
        return null;
    }

    @Override
    protected JPanel createResultPanel()
    {
        Dimension dim = new Dimension( GUI_DIALOG_WIDTH, GUI_RESULTPANEL_HEIGHT );
        JPanel resultPanel = createResultPanelCommon();
        resultPanel.setPreferredSize( dim );
        resultPanel.setSize( dim );

        JButton exportButton = new JButton( getLocalizedMessage( MSGID_EXPORT_BUTTON ) );
        exportButton.setName( "exportButton" );
        resultPanel.add( exportButton );
        // Fixed bounds position the button inside the result panel.
        exportButton.setBounds( 510, 9, 120, 25 );
        registerActionListener( exportButton, new ExportButtonListener( this ) );

        return resultPanel;
    }

    @Override
    protected JButton getInitialDefaultButton()
    {
        // Relies on the name set on the export button in createResultPanel.
        JButton defaultButton = (JButton)CommonSwingHelper.getComponentByName( "exportButton", this );
        return defaultButton;
    }

    @Override
    public void enableActionButtons()
    {
        // Export is enabled only when both files are set and no result icon is shown. After an
        // export sets the icon, export stays disabled and show-log is enabled until the result
        // area is cleared, e.g. by choosing a new action file.
        boolean filesSet = getActionFile() != null && getLogFile() != null;
        boolean resultAreaSet = getResultIcon().getIcon() != null;
        JButton exportButton = (JButton)CommonSwingHelper.getComponentByName( "exportButton", this );
        exportButton.setEnabled( filesSet && !resultAreaSet );
        JButton showLogFileButton = (JButton)CommonSwingHelper.getComponentByName( "showLogFileButton", this );
        showLogFileButton.setEnabled( resultAreaSet );

        // The export button becomes the default button again after every re-evaluation.
        changeDefaultButton( exportButton );
    }

    /**
     * Exports the object to a file (actionfile) saving all the necessary information for a later reimport.
     * 
     * @param object object which should be exported
     * @return true if export was succesfully
     */
    protected boolean exportObject( Object object )
    {
        File actionFile = getActionFile();
        File logFile = getLogFile();
        // If either file is missing, the method returns false without calling the controller.
        if ( actionFile != null && logFile != null )
        {
            return MDTEditorMasterController.getInstance().exportObject( object, actionFile, logFile );
        }
        return false;
    }

    public static class ExportButtonListener implements ActionListener, IExportFilesValidator, IExportImportFilesValidatorWithUI
    {
        protected final MDTExportDialog dialog;

        public ExportButtonListener( MDTExportDialog dialog )
        {
            super();
            this.dialog = dialog;
        }

        @Override
        public void actionPerformed( ActionEvent e )
        {
            // Validation runs before anything else. When it fails, neither the export nor the
            // result area nor the button state is touched.
            if ( !validateFilesWithUI() )
            {
                return;
            }

            Object objectToExport = dialog.getObjectToExport();
            // No object means no data holder was found for the proxy, and the method returns
            // quietly before any result is shown.
            if ( objectToExport == null )
            {
                return;
            }

            // The same localized link text is passed to both the success and the error result so
            // the user can open the log.
            String linkToLogFile = I18nMessageUtility.getLocalizedMessage( "srv_s88eqmexportimport", "linkToLog" );

            try
            {
                // try-with-resources closes the wait cursor before the catch block runs, even when
                // the export throws.
                try ( AutoWaitCursor wc = new AutoWaitCursor( dialog ) )
                {
                    boolean exportSuccessful = dialog.exportObject( objectToExport );

                    if ( exportSuccessful )
                    {
                        setResultOK( linkToLogFile );
                    }
                    else
                    {
                        setResultError( linkToLogFile );
                    }
                }
            }
            catch ( MESRuntimeException ex )
            {
                // A MESRuntimeException is reported without a log link. Other runtime exceptions
                // propagate and skip the button update below.
                setResultException();
            }
            // Runs after success, failure or a caught exception, so the shown result icon disables
            // export and enables show-log.
            dialog.enableActionButtons();
        }

        protected void setResultOK( String linkToLogFile )
        {
            dialog.setResult( Result.IMP_EXP_RESULT_OK_ICON, "finishedExportSuccessfull_logMsg", linkToLogFile );
        }

        protected void setResultError( String linkToLogFile )
        {
            dialog.setResult( Result.IMP_EXP_RESULT_ERROR_ICON, "finishedExportWithErrors_logMsg", linkToLogFile );
        }

        protected void setResultException()
        {
            dialog.setResult( Result.IMP_EXP_RESULT_ERROR_ICON, "finishedExportNotDone_logMsg" );
        }

        /**
         * The dialog and dialog support are exposed for the file validator interfaces this
         * listener implements.
         */
        public IImportExportBaseDialog getDialog()
        {
            return dialog;
        }

        public IMESEditorDialogs getDialogSupport()
        {
            return SingletonProviderMasterDataEditor.getDialogSupport();
        }
    }

    /**
     * Listener that is called when the button 'select action file' is pressed. Opens a {@link JFileChooser}. If the user
     * selects a valid file ({@link JFileChooser#APPROVE_OPTION}) this file will be set as the action file and a default
     * log file name will be calculated.
     */
    public static class SelectExportFileButtonListener implements ActionListener
    {

        private final MDTExportDialog dialog;

        public SelectExportFileButtonListener( MDTExportDialog dialog )
        {
            super();
            this.dialog = dialog;
        }

        /** {@inheritDoc} */
        public void actionPerformed( ActionEvent e )
        {
            // The chooser opens in the directory remembered from the last import or export.
            JFileChooser fileChooser = new JFileChooser( MDTImportExportBaseDialog.getLastImportExportDirectory() );

            // The filter limits the listing to the dialog's file extension and is also made the
            // active filter.
            FileNameExtensionFilter fileFilterDefaultImportActionFile = new FileNameExtensionFilter( dialog.getFileTypeDescription(),
                    new String[] { dialog.getFileExtension() } );
            fileChooser.addChoosableFileFilter( fileFilterDefaultImportActionFile );
            fileChooser.setFileFilter( fileFilterDefaultImportActionFile );
            fileChooser.setDialogTitle( getLocalizedMessage( MSGID_DIALOG_ACTIONFILE_SELECTOR_TITLE ) );
            // Pre-fills the chooser with the object's base name plus extension, e.g.
            // "Recipe1.<ext>".
            if ( dialog.getBaseFileName() != null )
            {
                fileChooser.setSelectedFile( new File( dialog.getBaseFileName() + "." + dialog.getFileExtension() ) );
            }

            // This is a save dialog, parented on the dialog's parent, and only APPROVE_OPTION
            // changes any state.
            int fileChooserResult = fileChooser.showSaveDialog( dialog.getParent() );
            if ( fileChooserResult == JFileChooser.APPROVE_OPTION )
            {
                File actionFile = getSelectedFileWithForcedExtension( fileChooser, dialog.getFileExtension() );
                dialog.setActionFile( actionFile );
                // Clearing the result area removes the result icon, which lets enableActionButtons
                // enable export again.
                dialog.clearResultArea();
                // Choosing an action file always replaces the log file with one derived from the
                // new action file name.
                setLogFile( actionFile );

                // Stores the chosen file's directory so the next chooser opens there.
                setLastImportExportDirectory( parseDirectoryFromPath( actionFile.getPath() ) );

                dialog.enableActionButtons();
            }
        }

        private void setLogFile( File actionFile )
        {
            // The log text field is located by name in the content pane. The text field and the
            // stored log file are both updated so the two stay consistent.
            JTextField logFileEdit = (JTextField)CommonSwingHelper.getComponentByName( (JPanel)dialog.getContentPane(), "logFileEdit" );

            String defaultLogFileName = dialog.getDefaultLogFileNameFromActionFileName( actionFile, "log" );
            logFileEdit.setText( defaultLogFileName );
            dialog.setLogFile( new File( defaultLogFileName ) );
        }

    }
}
