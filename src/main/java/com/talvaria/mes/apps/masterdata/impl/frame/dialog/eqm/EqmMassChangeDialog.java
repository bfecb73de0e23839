/*
 * Dialog that validates an equipment class and shows the changes its non-retired assigned entities
 * would receive. If validation passes, the dialog can then update those entities once the user
 * gives an electronic signature and shows the result for each entity. Each phase runs in one
 * SwingWorker whose background thread starts a mass change service operation and polls its
 * progress handle. It posts label and panel updates to the event thread, and the dialog, as the
 * worker's property listener, copies the 0–100 percentage into the progress bar. The centre panel
 * is swapped between mismatch text, a progress bar and a results panel, and the buttons are locked
 * while a phase runs. The fields task, expectedChangesHandle, executionHandle and
 * signatureExecutor carry state between the listeners, the worker thread and done() on the event
 * thread.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.jidesoft.dialog.ButtonPanel;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeExecutionHandle;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeGetExpectedChangesHandle;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeOperationProgress;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeProgressHandle;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeRequest;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeService;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.data.ValidationMessageUtils;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.ChangeControlHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.popup.TabOrderTraversalPolicy;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.ClipBoardUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.ContextMenuUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * The dialog implements a two-step workflow:
 * 
 * <ul>
 * <li>First, the "expected changes" are computed based on the changes made in s88_Equipment Class editor</li>
 * <li>Secondly, all assigned entities are updated on user request. Then the returned results (and possible failure messages) are displayed.</li>
 * </ul>
 * <p>
 */
@SuppressWarnings("squid:S1948") // Suppress Sonar issue regarding non serializable attributes
public class EqmMassChangeDialog extends AbstractHelpProvidingStandardDialog implements PropertyChangeListener {
    private static final long serialVersionUID = 1L;

    /**
     * Source of every value shown and edited here: identifier, short description, validation
     * messages, the associated entities and the object passed to the mass change request.
     */
    private transient IEquipmentClassDataHolder classDataHolder;
    private JButton applyButton;
    private JButton closeButton;
    private JButton copyToClipBoardButton;

    /**
     * Resolved once, when the class is initialised, and shared by every dialog instance and every
     * task.
     */
    private static final IEqmMassChangeService EQM_MASS_CHANGE_SERVICE = ServiceFactory.getService(IEqmMassChangeService.class);

    private static final String MSG_ID_EQM_MASS_CHANGE_DIALOG_TITLE = "EqmMassChangeDialog_Title";
    private static final String EQM_MASS_CHANGE_DIALOG_HELP_MSG_ID = "MassChange_Dialog";
    private static final int EQM_MASS_CHANGE_DIALOG_WIDTH = 1400;
    private static final int EQM_MASS_CHANGE_DIALOG_HEIGHT = 900;
    private static final int EQM_MASS_CHANGE_DETAILS_PANEL_HEIGHT = 750;
    /**
     * Equal to the preferred height, so the centre panel keeps 750 pixels and the 1400-pixel
     * dialog width when the layout shrinks it.
     */
    private static final int EQM_MASS_CHANGE_DETAILS_PANEL_MIN_HEIGHT = EQM_MASS_CHANGE_DETAILS_PANEL_HEIGHT;
 
    /**
     * These empty-border widths centre the progress label and bar inside the 750-pixel centre
     * panel: 320 above and below leaves 110 pixels vertically, and 100 on each side leaves 1200
     * pixels.
     */
    private static final int PROGRESS_BAR_TOP_BORDER = 320;
    private static final int PROGRESS_BAR_LEFT_BORDER = 100;
    private static final int PROGRESS_BAR_BOTTOM_BORDER = 320;
    private static final int PROGRESS_BAR_RIGHT_BORDER = 100;

    protected static final int DEFAULT_SMALL_GAP = 6;

    private static final String MSG_ID_EQM_MASS_CHANGE_MISMATCH_DETAILS_LABEL = "EqmMassChangeMismatchDetails_Label";
    final static String MSG_ID_EQM_MASS_CHANGE_EXPECTED_CHANGES_LABEL = "EqmMassChangeExpectedChanges_Label";
    private static final String MSG_ID_EQM_MASS_CHANGE_CALCULATING_CHANGES_LABEL = "EqmMassChangeCalculatingChanges_Label";
    private static final String MSG_ID_EQM_MASS_CHANGE_UPDATE_PROGRESS_LABEL = "EqmMassChangeUpdateProgress_Label";
    final static String MSG_ID_EQM_MASS_CHANGE_UPDATE_RESULTS_LABEL = "EqmMassChangeUpdateResults_Label";
    private static final String MSG_ID_EQM_MASS_CHANGE_PROCESSING_ITEMS_LABEL = "EqmMassChangeProcessingItems_Label";
    private static final String MSG_ID_EQM_MASS_CHANGE_PROCESSING_STATUS_LABEL = "EqmMassChangeProcessingStatus_Label";
    public static final String MSG_ID_APPLY_BUTTON_LABEL = "EqmMassChange_ApplyButton_Label";
    public static final String MSG_ID_CLOSE_BUTTON_LABEL = "EqmMassChange_CloseButton_Label";
    public static final String MSG_ID_COPY_TO_CLIPBOARD_BUTTON_LABEL = "copyToClipBoard_Label";


    /**
     * Written by the background task and read in done() to fetch the calculated changes or the
     * update results.
     */
    private transient IEqmMassChangeGetExpectedChangesHandle expectedChangesHandle;
    private transient IEqmMassChangeExecutionHandle executionHandle;
    /**
     * Stays null until the Apply listener stores the executor returned by the signature request;
     * passed to the service when entities are updated.
     */
    private transient IESignatureExecutor signatureExecutor = null;

    private JPanel contentPanel;
    private JPanel massChangePanel;
    private JTextComponent mismatchDetailsTextComponent;
    private JPanel progressBarPanel;
    private JProgressBar progressBar;
    private JLabel progressLabel;
    private EqmMassChangeDetailsPanel massChangeDetailsPanel;
    /**
     * Holds the HTML rendering of the last validation run, which is built whether or not
     * validation failed; displayed only in the mismatch view.
     */
    private String validationFailedMessage = "";

    /**
     * The worker of the current phase. It is replaced when the update starts, and
     * displayProgressBarPanel reads its progress for the initial status text.
     */
    private transient UpdateEntitiesTask task;
  
    public EqmMassChangeDialog(final Frame parentComponent, IEquipmentClassDataHolder dataHolder) {
        super(parentComponent, EQM_MASS_CHANGE_DIALOG_HELP_MSG_ID, EQM_MASS_CHANGE_DIALOG_WIDTH, EQM_MASS_CHANGE_DIALOG_HEIGHT);

        setTitle(MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_DIALOG_TITLE));
        classDataHolder = dataHolder;
        // Lets the Escape key act on the dialog's content pane. classDataHolder is assigned here,
        // after the super call, and every panel-building method reads it.
        EscapeKeyListener.registerEscapeKeyListener((JComponent) getContentPane());
    }

    @Override
    public JComponent createBannerPanel() {
        // No banner component is supplied for this dialog.
        return null;
    }

    @Override
    @SuppressWarnings("squid:MaximumInheritanceDepth")
    public JComponent createContentPanel() {
        // main panel is a border panel
        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        Border border = ChangeControlHelper.createEmptyBorderWithDefaultGap();
        contentPanel.setBorder(border);

        // north part are the object fields
        ExtendedBeanInfo ebi = ExtendedBeanUtility.getExtendedBeanInfo(DataDictionaryClass.getClassId(getBoundClassName()));
        JPanel panel = createFieldsPanel(ebi);
        contentPanel.add(panel, BorderLayout.NORTH);
        setInitFocusedComponent(panel);

        // center part is the mass change panel which contains a validation message or the changes
        createMassChangePanel();
        // The focus policy below and initMassChangePanel both use the buttons, so
        // createButtonPanel must already have run. When validation passes, initMassChangePanel
        // also starts the first background calculation.
        contentPanel.add(massChangePanel, BorderLayout.CENTER);

        // define the focus order
        configureFocusTraversalPolicy(new Component[] {getCopyToClipBoardButton(), getApplyButton(), getCloseButton() });

        // handle validation (and initially calculate the expected changes)
        initMassChangePanel();
        return contentPanel;

    }

    /**
     * The runtime class name of the data holder is used as the data dictionary class. Its bean
     * info provides the property descriptors for the identifier and description fields.
     */
    protected String getBoundClassName() {
        return classDataHolder.getClass().getName();
    }

    @Override
    public ButtonPanel createButtonPanel() {
        // the button panel only contains the buttons
        createCopyToClipBoardButton();

        // Copy, Apply and Close are added in this order; Close is registered as the affirmative
        // button.
        ButtonPanel buttonPanel = new ButtonPanel(SwingConstants.RIGHT);
        buttonPanel.addButton(copyToClipBoardButton, "ALTERNATIVE");

        createApplyButton();
        createCloseButton();

        buttonPanel.addButton(applyButton, "ALTERNATIVE");
        buttonPanel.addButton(closeButton, "AFFIRMATIVE");
        buttonPanel.setButtonOrder("OAC");

        setDefaultCancelAction(closeButton.getAction());
        setDefaultAction(applyButton.getAction());
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        return buttonPanel;
    }

    private void createApplyButton() {
        applyButton = new JButton();
        applyButton.setName("applyEqmMassChangeButton");
        applyButton.setText(MDTEditorMessages.getMessage(MSG_ID_APPLY_BUTTON_LABEL));
        // Stays disabled until a calculation reports that an update is available. The mismatch
        // view never enables it.
        applyButton.setEnabled(false);
        // Clicks go to ApplyActionListener, which requests the signature and starts the update
        // phase.
        applyButton.addActionListener(new ApplyActionListener(this));
    }

    private void createCloseButton() {
        closeButton = new JButton();
        closeButton.setName("closeEqmMassChangeButton");
        closeButton.setText(MDTEditorMessages.getMessage(MSG_ID_CLOSE_BUTTON_LABEL));
        // Close hides and disposes the dialog and always reports OK as the dialog result.
        closeButton.addActionListener(new CloseActionListener(this));
    }

    private void createCopyToClipBoardButton() {
        copyToClipBoardButton = new JButton();
        copyToClipBoardButton.setName("copytoClipBoardButton");
        String copyToClipBoardString = MDTEditorMessages.getMessage(MSG_ID_COPY_TO_CLIPBOARD_BUTTON_LABEL);
        copyToClipBoardButton.setText(copyToClipBoardString);
        // setAction replaces the button text with the action name, which here is the same label
        // string; the action performs the copy.
        copyToClipBoardButton.setAction(new AbstractAction(copyToClipBoardString) {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                try (AutoWaitCursor autoWaitCursor = new AutoWaitCursor(EqmMassChangeDialog.this)) {
                    // Only one of the two views exists at a time. In the mismatch view, the text
                    // the user selected is copied. In the results view, the whole result is copied
                    // as text with the class identifier and description. Before either view exists
                    // nothing is copied, but the button is disabled during calculation anyway.
                    if (mismatchDetailsTextComponent != null) {
                        ClipBoardUtility.copySelectedTextToClipboard(mismatchDetailsTextComponent);
                    } else if (massChangeDetailsPanel != null) {
                        ClipBoardUtility.putTextIntoClipBoard(massChangeDetailsPanel.provideMassChangeResultAsString(classDataHolder.getIdentifier(), classDataHolder.getShortDescription()));
                    }
                }
            }
        });
    }

    JButton getApplyButton() {
        return applyButton;
    }

    JButton getCloseButton() {
        return closeButton;
    }

    JButton getCopyToClipBoardButton() {
        return copyToClipBoardButton;
    }

    protected void configureFocusTraversalPolicy(Component[] tabOrder) {
        setFocusTraversalPolicy(new TabOrderTraversalPolicy(this, applyButton, closeButton, tabOrder));
    }

    /**
     * Set all buttons enabled or not.
     * 
     * @param enabled
     *            the enabled to set
     */
    private void setButtonsEnabled(boolean enabled) {
        // Used to lock all three buttons while a background phase runs; the phases re-enable them
        // selectively afterwards.
        applyButton.setEnabled(enabled);
        closeButton.setEnabled(enabled);
        copyToClipBoardButton.setEnabled(enabled);
    }

    // LAYOUT CREATOR METHODS

    private JPanel createFieldsPanel(ExtendedBeanInfo ebi) {
        // One row with two cells puts the identifier block and the description block side by side
        // at equal width.
        JPanel fieldsPanel = new JPanel(new GridLayout(1, 2));
        addObjectDataFields(fieldsPanel, ebi);
        return fieldsPanel;
    }

    private void addObjectDataFields(final JPanel fieldsPanel, ExtendedBeanInfo ebi) {

        // identifier
        JPanel identifierPanel = ChangeControlHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
        // A 2-pixel strut separates each label from its text field. The identifier block ends with
        // a 12-pixel strut and glue that absorbs the remaining width.
        identifierPanel.add(ChangeControlHelper.createLabel(ChangeControlHelper.getMESS88EquipmentMessage("identifier_Label")));
        identifierPanel.add(Box.createHorizontalStrut(2));

        ExtendedPropertyDescriptor extendedPropertyDescriptor = ebi.getExtendedPropertyDescriptor("identifier");
        identifierPanel.add(ChangeControlHelper.createTextField(classDataHolder.getIdentifier(), extendedPropertyDescriptor));
        identifierPanel.add(Box.createHorizontalStrut(12));
        identifierPanel.add(Box.createHorizontalGlue());

        // short description
        JPanel shortDescPanel = ChangeControlHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
        shortDescPanel.add(ChangeControlHelper.createLabel(ChangeControlHelper.getMESS88EquipmentMessage("shortDescription_Label")));
        shortDescPanel.add(Box.createHorizontalStrut(2));

        ExtendedPropertyDescriptor propertyDescriptor = ebi.getExtendedPropertyDescriptor("description");
        shortDescPanel.add(ChangeControlHelper.createTextField(classDataHolder.getShortDescription(), propertyDescriptor));

        fieldsPanel.add(identifierPanel);
        fieldsPanel.add(shortDescPanel);
    }
 
    private JPanel createMassChangePanel() {

        // set default layout manager and size of the panel
        massChangePanel = new JPanel(new BorderLayout(2, 2));
        // Fixes the centre area at the full dialog width and 750 pixels high, whichever view is
        // swapped into it.
        massChangePanel.setPreferredSize(new Dimension(EQM_MASS_CHANGE_DIALOG_WIDTH, EQM_MASS_CHANGE_DETAILS_PANEL_HEIGHT));
        massChangePanel.setMinimumSize(new Dimension(EQM_MASS_CHANGE_DIALOG_WIDTH, EQM_MASS_CHANGE_DETAILS_PANEL_MIN_HEIGHT));
        
        // createContentPanel ignores the return value and adds the massChangePanel field instead.
        return massChangePanel;
	}
 
    /**
     * Check if changes to this class have been made which cause a mismatch with the equipment entities
     * 
     * @return true if mismatches occur
     */
    private boolean hasClassValidationFailed() {
        // Any message above INFO level fails validation. For INFO, WARNING the loop stops at
        // WARNING and returns true, and an empty list returns false. The HTML text for all
        // messages is stored either way.
        boolean validationFailed = false;

        // first validate the class
        List<IValidationMessage> validation = classDataHolder.validateStandAlone();

        // check if there is at least one validation message with a level other than "info"
        for (IValidationMessage message : validation) {
            if (message.getValidationLevel() != IValidationMessage.ValidationLevel.INFO) {
                validationFailed = true;
                break;
            }
        }
 
        // create a html overview of all the validation messages for later on display
        validationFailedMessage = ValidationMessageUtils.convertToHTMLValidationText(validation);

        return validationFailed;
    }

    private List<IS88EquipmentEntityBase> getEntitiesToBeUpdated() {
        List<IS88EquipmentEntityBase> entitiesToBeUpdated = new ArrayList<>();
        // The associated entities come as an untyped list and are cast through the raw type.
        // Retired entities are skipped, so with 5 associated entities of which 2 are retired, the
        // count used for progress is 3.
        for (IS88EquipmentEntityBase assignedEntity : (List<IS88EquipmentEntityBase>) (List) classDataHolder.getObject().getAssociatedEntities()) {
            // do not consider retired entities
            if (!assignedEntity.isRetired()) {
                entitiesToBeUpdated.add(assignedEntity);
            }
        }

        return entitiesToBeUpdated;
    }

    /**
     * Display all the validation messages if any mismatches occur.
     */
    private void displayMismatchDetailsPanel() {
        String mismatchDetailsLabelMsg = MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_MISMATCH_DETAILS_LABEL);
        massChangePanel.setBorder(BorderUtility.createSectionBorder(mismatchDetailsLabelMsg, DEFAULT_SMALL_GAP));

        // Kept in a field so the copy action knows the mismatch view is active and copies its
        // selected text.
        mismatchDetailsTextComponent = new MismatchDetailsPanel();
        mismatchDetailsTextComponent.setName("HTMLMismatchDetailsTextEditorPane");
        mismatchDetailsTextComponent.setText(validationFailedMessage);

        JScrollPane scrollPane = new JScrollPane(mismatchDetailsTextComponent);
        GUIHelper.scrollToTop(scrollPane);
        massChangePanel.add(scrollPane, BorderLayout.CENTER);
        massChangePanel.validate();

        // Blocks the update while mismatches exist; Close and Copy stay usable.
        applyButton.setEnabled(false);
    }

    /**
     * Displays a progress bar.
     */
    private void displayProgressBarPanel(ProcessingMode processingMode) {
        String label;
        // The mode only selects the heading text above the bar. Any value other than the two enum
        // constants is rejected.
        if (processingMode.equals(ProcessingMode.CALCULATE_CHANGES)) {
            label = MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_CALCULATING_CHANGES_LABEL);
        } else if (processingMode.equals(ProcessingMode.UPDATE_ENTITIES)) {
            label = MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_PROCESSING_ITEMS_LABEL);
        } else {
            throw new MESRuntimeException("Unknown processing mode for eqm mass change!");
        }

        // change the cursor to wait cursor
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Locks the buttons again because this runs later on the event thread, after being posted
        // from the worker thread.
        setButtonsEnabled(false);

        // Create a progressPanel
        progressBarPanel = new JPanel(new BorderLayout());
        progressBarPanel.setName("ProgressBarPane");
        // The wide top and bottom borders keep the label, status text and bar grouped in the
        // middle of the panel.
        progressBarPanel.setBorder(BorderFactory.createEmptyBorder(PROGRESS_BAR_TOP_BORDER, PROGRESS_BAR_LEFT_BORDER, PROGRESS_BAR_BOTTOM_BORDER, PROGRESS_BAR_RIGHT_BORDER));

        JLabel calculatingChangesLabel = new JLabel(label);
        calculatingChangesLabel.setHorizontalAlignment(JLabel.CENTER);

        progressBarPanel.add(calculatingChangesLabel, BorderLayout.PAGE_START);

        // Counts the non-retired entities again; for the initial status text, task.getProgress()
        // supplies the first number, for example "0 of 3".
        int numberOfAssignedEntities = getEntitiesToBeUpdated().size();

        progressLabel = new JLabel(MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_PROCESSING_STATUS_LABEL,
                new Object[] {Integer.valueOf(task.getProgress()), Integer.valueOf(numberOfAssignedEntities) }));

        progressLabel.setHorizontalAlignment(JLabel.CENTER);

        progressBarPanel.add(progressLabel, BorderLayout.CENTER);

        // the task reports its progress as a percentage
        progressBar = new JProgressBar(0, 100);
        // Starts at 0. propertyChange then copies each percentage the worker reports.
        progressBar.setValue(0);
        progressBar.setStringPainted(true);

        progressBarPanel.add(progressBar, BorderLayout.SOUTH);

        // Replaces whatever was shown before, either nothing or the expected changes panel, with
        // the progress view.
        massChangePanel.removeAll();
        massChangePanel.add(progressBarPanel, BorderLayout.CENTER);
        massChangePanel.validate();
    }

    /**
     * Display the expected changes.
     */
    private void displayMassChangeDetailsPanel(List<? extends IEqmMassChangeResult.IBaseSingleChangeResult> massChangeResults) {
        // Builds the expected changes view and resets the cursor.
        createMassChangeDetailsPanel(ProcessingMode.CALCULATE_CHANGES, massChangeResults);

        // after calculating the result, buttons are available again
        setButtonsEnabled(true);
        // setButtonsEnabled(true) also enabled Apply, so this line narrows it to whether the
        // details panel reports an available update.
        applyButton.setEnabled(massChangeDetailsPanel.isUpdateAvailable());

    }

    /**
     * Calculate the expected changes. Shows intermediate progress and finally displays the expected changes.
     */
    private void computeExpectedChanges() {
        // Sets the heading for the calculation phase; the progress view and later the expected
        // changes view appear under it.
        String label = MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_EXPECTED_CHANGES_LABEL);
        massChangePanel.setBorder(BorderUtility.createSectionBorder(label, DEFAULT_SMALL_GAP));

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setButtonsEnabled(false);

        // The entity count is fixed when the task is created and converts the service's progress
        // ratio into a completed-entity count.
        task = new UpdateEntitiesTask(getEntitiesToBeUpdated().size(), ProcessingMode.CALCULATE_CHANGES);
        // Registers the dialog as listener so the worker's progress percentage reaches
        // propertyChange and the progress bar.
        task.addPropertyChangeListener(this);
        task.execute();
    }

    private void displayUpdateResultsPanel(List<? extends IEqmMassChangeResult.IBaseSingleChangeResult> massChangeResults) {
        // Results view after an update. Apply stays disabled (updateEntities turned it off), so a
        // dialog can run the update only once.
        String updateResultsLabel = MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_UPDATE_RESULTS_LABEL);
        massChangePanel.setBorder(BorderUtility.createSectionBorder(updateResultsLabel, DEFAULT_SMALL_GAP));

        createMassChangeDetailsPanel(ProcessingMode.UPDATE_ENTITIES, massChangeResults);

        closeButton.setEnabled(true);
        copyToClipBoardButton.setEnabled(true);
    }

    private void createMassChangeDetailsPanel(ProcessingMode processingMode, List<? extends IEqmMassChangeResult.IBaseSingleChangeResult> massChangeResults) {
        // REMARK: Restore the default cursor. To keep the code simple, this is done regardless of the calling function.
        setCursor(null);

        // The mode tells the details panel whether it shows expected changes or update results.
        // Because the field is set here, the copy action copies this result.
        massChangeDetailsPanel = new EqmMassChangeDetailsPanel<>(processingMode, massChangeResults);
        // Removes the progress view that was shown while the phase ran.
        massChangePanel.removeAll();
        massChangePanel.add(massChangeDetailsPanel, BorderLayout.CENTER);
        massChangePanel.validate();
        // Installs help on the newly added descendants of the content panel, including the new
        // details panel.
        MESHelpUtil.installHelpInHelpProviderDescendants(contentPanel, true);
    }

    private void updateEntities() {
        // Same flow as computeExpectedChanges, but the task calls the service to execute the
        // change, using the stored signature executor.
        String updateEntitiesProgressLabel = MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_UPDATE_PROGRESS_LABEL);
        massChangePanel.setBorder(BorderUtility.createSectionBorder(updateEntitiesProgressLabel, DEFAULT_SMALL_GAP));

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setButtonsEnabled(false);

        // Replaces the calculation task; the new worker and its handle are what done() and the
        // progress label read from now on.
        task = new UpdateEntitiesTask(getEntitiesToBeUpdated().size(), ProcessingMode.UPDATE_ENTITIES);
        task.addPropertyChangeListener(this);
        task.execute();
    }

    /**
     * Initialize mass change panel by computing expected changes if there is no mismatch. Otherwise show mismatch message.
     */
    private void initMassChangePanel() {
        // Either shows the mismatch text and leaves Apply disabled, or starts the background
        // calculation of expected changes.
        if (hasClassValidationFailed()) {
            displayMismatchDetailsPanel();
        } else {
            computeExpectedChanges();
        }
    }

    @Override
    protected IMDTEditorDialogs getDialogs() {
        // Supplies the shared editor dialogs, which the Apply listener uses to request the
        // electronic signature.
        return ObjectFactory.getInstance().getSingletonInstance(IMDTEditorDialogs.class);
    }

    /**
    * Invoked when task's progress property changes.
    */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // SwingWorker also reports other bound properties, such as state, to this listener; only
        // progress events are handled.
        if ("progress" == evt.getPropertyName()) {
            int progress = (Integer) evt.getNewValue();
            // Uses progressBar, which exists only after displayProgressBarPanel has run on the
            // event thread.
            progressBar.setValue(progress);
        }
    }
    
    /**
     * The task for updating the entities or calculating the expected changes using the IEqmMassChangeService.
     * 
     */
    private class UpdateEntitiesTask extends SwingWorker<Void, Void> {

        private ProcessingMode processingMode;
        private int numberOfEntities;

        /**
         * Built once per task from the class object as it is when the task is created on the event
         * thread; the same request is passed to the service.
         */
        private IEqmMassChangeRequest massChangeRequest;

        public UpdateEntitiesTask(int theNumberOfEntitiesToBeUpdated, ProcessingMode theProcessingMode) {
            super();
            numberOfEntities = theNumberOfEntitiesToBeUpdated;
            processingMode = theProcessingMode;

            massChangeRequest = EQM_MASS_CHANGE_SERVICE.createMassChangeRequest(classDataHolder.getObject());
        }

        @Override
        public Void doInBackground() {
            // Runs off the event thread, so every UI change from here is posted with invokeLater.
            // The two branches store their handle in the outer dialog fields for done().
            if (processingMode == ProcessingMode.CALCULATE_CHANGES) {
                calculateExpectedChanges();
            } else {
                executeMassChange();
            }
            return null;
        }

        private void handleProgress(IEqmMassChangeProgressHandle progressHandle, IEqmMassChangeOperationProgress executionProgress) {
            // display the ongoing update progress; this runs on the worker thread, so the UI is changed on the EDT
            SwingUtilities.invokeLater(() -> displayProgressBarPanel(processingMode));

            // Both runnables are posted from this thread with invokeLater and run in order. So
            // displayProgressBarPanel creates progressLabel before any setText below uses it.
            boolean isElapsed = false;
            while (!isElapsed) {
                try {
                    // wait for a while and check then again if the progress has elapsed
                    isElapsed = progressHandle.await(10, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // Interruption ends the polling loop and the background computation with this
                    // unchecked exception.
                    throw new MESRuntimeException(e);
                }

                // Read after every 10 ms wait, including the one in which await reports
                // completion, so the final status reflects the finished operation.
                double progressRatio = executionProgress.getProgress();
                // Converts the fraction to whole entities, rounding down: 0.374 of 8 entities
                // gives (int) 2.992 = 2.
                int numberOfEntitiesCompleted = (int) (progressRatio * numberOfEntities);
                // Scales the fraction to SwingWorker's 0–100 progress range: 0.374 becomes 37,
                // which propertyChange puts into the bar.
                setProgress((int) (progressRatio * 100));

                String statusMsg = MDTEditorMessages.getMessage(MSG_ID_EQM_MASS_CHANGE_PROCESSING_STATUS_LABEL,
                        new Object[] {Integer.valueOf(numberOfEntitiesCompleted), Integer.valueOf(numberOfEntities) });
                // statusMsg is final for each iteration, so each posted update shows the count
                // from when it was read.
                SwingUtilities.invokeLater(() -> progressLabel.setText(statusMsg));
            }
        }

        private void calculateExpectedChanges() {
            // The returned handle serves as both the progress source and the holder of the result
            // that done() reads.
            expectedChangesHandle = EQM_MASS_CHANGE_SERVICE.calculateExpectedChanges(massChangeRequest);

            IEqmMassChangeOperationProgress executionProgress = expectedChangesHandle.getExecutionProgress();
            handleProgress(expectedChangesHandle, executionProgress);
        }

        private void executeMassChange() {
            // Passes the signature executor obtained when Apply was pressed; the result is read
            // from executionHandle in done().
            executionHandle = EQM_MASS_CHANGE_SERVICE.executeMassChangeRequest(massChangeRequest, signatureExecutor);

            IEqmMassChangeOperationProgress executionProgress = executionHandle.getExecutionProgress();
            handleProgress(executionHandle, executionProgress);
        }

        @Override
        public void done() {
            // Called by SwingWorker on the event thread when doInBackground has finished, so the
            // panels can be swapped directly.
            setCursor(null);

            if (processingMode.equals(ProcessingMode.CALCULATE_CHANGES)) {
                // Shows the calculated changes; Apply is enabled only if the details panel reports
                // an update to apply.
                displayMassChangeDetailsPanel(expectedChangesHandle.getResult().getExpectedChanges());
            } else if (processingMode.equals(ProcessingMode.UPDATE_ENTITIES)) {
                // Shows the results for each entity; only Close and Copy are re-enabled.
                displayUpdateResultsPanel(executionHandle.getResult().getSingleResults());
            } else {
                throw new MESRuntimeException("Unkown processing mode!");
            }
        }
    }

    protected enum ProcessingMode {
        /**
         * Selects the service call the task makes and the headings, labels and button states used
         * for each phase.
         */
        CALCULATE_CHANGES, UPDATE_ENTITIES;
    }

    private static class CloseActionListener implements ActionListener {

        private final EqmMassChangeDialog dialog;

        public CloseActionListener(EqmMassChangeDialog theDialog) {
            dialog = theDialog;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            // The dialog result is OK whether the dialog closes after a mismatch, a calculation or
            // an update.
            dialog.setDialogResult(JOptionPane.OK_OPTION);
            dialog.setVisible(false);
            dialog.dispose();
        }
    }

    private static class ApplyActionListener implements ActionListener {

        private final EqmMassChangeDialog dialog;

        public ApplyActionListener(EqmMassChangeDialog theDialog) {
            dialog = theDialog;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
            // Disabled at once so that further clicks cannot start another signature request or
            // update.
            dialog.applyButton.setEnabled(false);
            performUpdate();
        }

        private void requestMassChangeSignature() {
            // Looks up the access privilege that the signature request is issued for.
            AccessPrivilege massChangePrivilege = PCContext.getFunctions().getAccessPrivilegeByName("MDT_ES_UpdateAssignedEntities_EE");

            // the required access privilege may not be found
            if (massChangePrivilege == null) {
                // Without this privilege no signature is requested and signatureExecutor stays
                // null, so performUpdate closes the dialog as cancelled.
                return;
            }

            // The signature request needs the editor frame that owns this dialog; without one the
            // update cannot proceed and an exception is thrown.
            MESAbstractEditorInstance editorInstance = MDTEditorInstance.getEditorInstance(dialog);
            if (editorInstance == null) {
                throw new MESRuntimeException("No editor instance found");
            }

            // A null result means no signature was given, which performUpdate treats as a cancel.
            dialog.signatureExecutor = dialog.getDialogs().requestSignature(massChangePrivilege, editorInstance.getFrame());
        }

        private void performUpdate() {
            // Leaves the outcome in dialog.signatureExecutor; the check below reads it from there,
            // not from a return value.
            requestMassChangeSignature();

            if (dialog.signatureExecutor != null) {
                // Only starts the background update task and returns, so the refresh and the OK
                // result below follow right after the task starts.
                dialog.updateEntities();

                // refresh the class data holder
                dialog.classDataHolder.refresh();

                dialog.setDialogResult(JOptionPane.OK_OPTION);
            } else {

                // no signature has been given, close the dialog as canceled
                dialog.setDialogResult(JOptionPane.CLOSED_OPTION);
                // Without a signature the dialog closes as cancelled, and no update task is
                // started.
                dialog.setVisible(false);
                dialog.dispose();
            }
        }
    }

    /**
     * Simple JEditorPane to display the class mismatch messages
     */
    protected static class MismatchDetailsPanel extends JEditorPane {
        private static final long serialVersionUID = 1L;

        public MismatchDetailsPanel() {
            // Read-only, but focusable so the user can select text for the Copy button, which
            // copies only the selection.
            setEditable(false);
            setRequestFocusEnabled(true);
            setFocusable(true);
            // Renders the HTML text produced from the validation messages.
            setContentType("text/html");
            ContextMenuUtility.addContextMenu(this);
        }
    }

}
