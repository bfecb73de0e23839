/*
 * Runs the automation-tag verification for one equipment class or entity as a background
 * VerifyAutomationTagsTask, which starts when the window opens, and shows its progress, its
 * accumulated detail text and a final result icon and message. The content panel adds a progress
 * bar and a result panel below the inherited content, and the Cancel button is added to the
 * inherited button panel. Property changes from the worker move the progress bar and switch the
 * controls into running mode. The task is given this dialog, and the package-private methods let
 * same-package code append text, set the result and restore the controls. Cancel and window
 * closing only request cancellation; destruct drops the task reference.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.datasweep.plantops.swing.UIConstants;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideBoxLayout;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTDisplayableDialog;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTImportExportBaseDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTInfoDialogWithClose;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import org.apache.commons.lang3.StringUtils;

/**
 * Dialog Window for showing the result of the verification of automation tags of an
 * {@link IEquipmentClassEntityCommons equipment class or entity}, as part of the equipment master data activity
 *
 */
public class EquipmentAutomationTagVerifyDialog extends MDTInfoDialogWithClose implements IMDTDisplayableDialog,
        IHelpURLProvider, IDestructible {

    private static final long serialVersionUID = 1L;

    private static final String MSGID_DIALOG_TITLE = "verifyAutomationTagsDialog_Title"; //$NON-NLS-1$
    private static final String MSGID_DIALOG_HEADER = "verifyAutomationTags_Label"; //$NON-NLS-1$
    private static final String HELP_MESSAGE_ID = "TagVerify_Dialog"; //$NON-NLS-1$

    /**
     * Upper bound of the progress bar, which runs from 0 to 100, the same range SwingWorker allows
     * for its progress property.
     */
    static final int MAX_PROGRESS = 100;
    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

    /**
     * Source of the identifier shown in the header, and the object handed to the verification
     * task.
     */
    private final IEquipmentClassEntityCommons equipmentClassOrEntity;

    /**
     * Created in createButtonPanel; createContentPanel dereferences it, so the button panel must
     * already have been built by then.
     */
    private JButton cancelButton = null;
    private JProgressBar progressBar = null;
    /**
     * Null until the window opens and again after destruct; wasDestructed reads that null as the
     * destructed state.
     */
    private VerifyAutomationTagsTask verifyTask = null;

    /**
     * Constructor
     *
     * @param parent the parent frame.
     * @param classOrEntity the equipment type or master this tag verification was started on.
     */
    public EquipmentAutomationTagVerifyDialog(final JFrame parent,final IEquipmentClassEntityCommons classOrEntity) {
        super(getLocalizedMessage(MSGID_DIALOG_TITLE), parent);
        this.equipmentClassOrEntity = classOrEntity;
        // Closing is taken over by the window listener in createContentPanel, which cancels the
        // task before running the close action.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    private static String getLocalizedMessage(final String messageId) {
        return MDTEditorMessages.getInstance().getLocalizedMessage(messageId);
    }

    private static String getLocalizedMessage(final String messageId, final Object... args) {
        return MDTEditorMessages.getInstance().getLocalizedMessage(messageId, args);
    }

    @Override
    public JComponent createContentPanel() {
        JComponent component = super.createContentPanel();

        // vertical box layout holding the progress bar and the result panel
        JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.PAGE_AXIS, 10));

        this.progressBar = new JProgressBar(0, MAX_PROGRESS);
        panel.add(progressBar, JideBoxLayout.FIX);

        JPanel detailPanel = createResultPanel();
        panel.add(detailPanel, JideBoxLayout.FIX);

        // add panel at the bottom of the content
        component.add(panel, BorderLayout.PAGE_END);

        // buttons disabled until verification task has started or ended
        this.cancelButton.setEnabled(false);
        // Close stays disabled while verifying; the window's close control still works through
        // windowClosing.
        this.getCloseButton().setEnabled(false);
        this.getCopyToClipboardButton().setEnabled(false);

        // process verification, on dialog opening
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // Starting here means verification only begins once the dialog is visible.
                createAndRunVerificationTask();
            }

            @Override
            public void windowClosing(WindowEvent e) {
                EquipmentAutomationTagVerifyDialog.this.cancelVerifyTask();
                // Runs the Close button's action with a null event, so that action must not read
                // its event argument.
                EquipmentAutomationTagVerifyDialog.this.getCloseButton().getAction().actionPerformed(null);
            }
        });

        return component;
    }

    /**
     * Creates the result panel containing the result icon and the result text area
     *
     * @return the result panel
     */
    private JPanel createResultPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.LINE_AXIS, 5));
        panel.setBorder(BorderUtility
                .createGroupBorder(MDTImportExportBaseDialog.getLocalizedMessage("impexpDialog_Result_Label"))); //$NON-NLS-1$

        JLabel resultIcon = new JLabel((Icon) null);
        resultIcon.setBorder(BorderUtility.createEmptyBorder(5));
        // getResultIcon finds this label by this name, so the two strings must match.
        resultIcon.setName("resultIcon");
        resultIcon.setLocation(0, 0);
        // The 50 by 50 size only applies until the box layout sizes the label.
        resultIcon.setSize(50, 50);
        panel.add(resultIcon, JideBoxLayout.FIX);

        JTextArea resultTextArea = new JTextArea();
        resultTextArea.setBorder(BorderUtility.createEmptyBorder(5, 5, 0, 5));
        resultTextArea.setName("resultTextArea");
        // Matching the panel background makes the read-only area look like a label rather than an
        // input.
        resultTextArea.setBackground(panel.getBackground());
        resultTextArea.setEditable(false);
        resultTextArea.setLineWrap(true);
        resultTextArea.setWrapStyleWord(true);
        // VARY lets the text area take the width the fixed icon leaves over.
        panel.add(resultTextArea, JideBoxLayout.VARY);

        return panel;
    }

    /**
     * The result must be non-null, because its icon is read without a check.
     */
    void setResultMessage(final MDTImportExportBaseDialog.Result result, final String resultMessage) {
        setResultIcon(result);
        setResultText(resultMessage);

    }

    private void setResultIcon(MDTImportExportBaseDialog.Result result) {
        ImageIcon resultIcon = result.getResultIcon();

        getResultIcon().setIcon(resultIcon);
    }

    private void setResultText(String resultMsg) {
        getResultArea().setText(resultMsg);
    }

    protected JTextArea getResultArea() {
        // Searches the dialog by component name on each call, so the name must match the one set
        // in createResultPanel.
        return (JTextArea) CommonSwingHelper.getComponentByName("resultTextArea", this);
    }

    protected JLabel getResultIcon() {
        return (JLabel) CommonSwingHelper.getComponentByName("resultIcon", this);
    }

    @Override
    public ButtonPanel createButtonPanel() {
        ButtonPanel buttonPanel = super.createButtonPanel();

        // create cancel button that cancels the running verification task
        this.cancelButton = new JButton();
        this.cancelButton.setName("cancelButton");
        String cancelButtonText = UIConstants.cancelButtonText;
        this.cancelButton.setText(cancelButtonText);
        // setAction replaces the button text with the action's name, so the same text is passed to
        // both.
        this.cancelButton.setAction(new AbstractAction(cancelButtonText) {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                EquipmentAutomationTagVerifyDialog.this.cancelVerifyTask();
            }
        });

        // ALTERNATIVE places Cancel apart from the inherited main buttons.
        buttonPanel.addButton(this.cancelButton, "ALTERNATIVE");

        return buttonPanel;
    }

    @Override
    public void display() {
        setColumns(80);
        setRows(30);
        setWrapLines(false);
        // The header gets the equipment identifier; the detail text starts empty and fills through
        // addText.
        show(getLocalizedMessage(MSGID_DIALOG_HEADER, this.equipmentClassOrEntity.getIdentifier()), StringUtils.EMPTY);
    }

    /**
     * Appends one line to the inherited detail text; blank existing text is replaced, so "" then
     * "A" gives "A", and "B" after that gives "A", a line break, then "B".
     */
    void addText(final String text) {
        String errorDetailsText = super.errorDetailsTextComponent.getText();
        if (StringUtils.isBlank(errorDetailsText)) {
            super.errorDetailsTextComponent.setText(text);
        } else {
            super.errorDetailsTextComponent.setText(errorDetailsText + StringConstants.LINE_BREAK + text);
        }
    }

    // create and run the background task
    private void createAndRunVerificationTask() {
        verifyTask = new VerifyAutomationTagsTask(this.equipmentClassOrEntity, this);
        // SwingWorker fires these property changes on the event dispatch thread, so the handlers
        // may touch Swing components directly.
        verifyTask.addPropertyChangeListener(evt -> {
            switch (evt.getPropertyName()) {
                case "progress":
                    updateProgressBar((Integer) evt.getNewValue());
                    break;
                case "state":
                    // Only the STARTED state is handled here; the finished-state controls are set
                    // through updateUIControlsOnTaskDone.
                    if (SwingWorker.StateValue.STARTED.equals(evt.getNewValue())) {
                        updateUIControlsOnTaskStart();
                    }
                    break;

                default:
                    break;
            }
        });
        // A SwingWorker runs at most once, so each window opening creates a new task.
        verifyTask.execute();
    }

    private void updateProgressBar(final int progress) {
        // The bar is switched to indeterminate when the task starts; the first progress value
        // switches it back to a determinate value.
        if (progressBar.isIndeterminate()) {
            progressBar.setIndeterminate(false);
        }
        progressBar.setValue(progress);
    }

    private void updateUIControlsOnTaskStart() {
        getContentPane().setCursor(WAIT_CURSOR);
        // Cancel keeps the normal cursor so it still looks clickable under the content pane's wait
        // cursor.
        this.cancelButton.setCursor(DEFAULT_CURSOR);
        this.cancelButton.setEnabled(true);
        getCloseButton().setEnabled(false);
        getCopyToClipboardButton().setEnabled(false);
        progressBar.setIndeterminate(true);
    }

    void updateUIControlsOnTaskDone() {
        // A null cursor makes the components inherit their parent's cursor again.
        getContentPane().setCursor(null);
        cancelButton.setCursor(null);
        cancelButton.setEnabled(false);
        getCloseButton().setEnabled(true);
        getCopyToClipboardButton().setEnabled(true);
        if (progressBar.isIndeterminate()) {
            // ensure that the progress bar is not indeterminate anymore, even if the swing worker thread did not update
            // the progress values
            progressBar.setIndeterminate(false);
        }
    }

    void updateUIControlsAfterInitialTaskSetup() {
        // ensure that the progress bar is not indeterminate anymore, even if the swing worker thread did not update
        // the progress values
        progressBar.setIndeterminate(false);
    }

    private void cancelVerifyTask() {
        // Disabling first blocks repeated cancel requests from further clicks.
        cancelButton.setEnabled(false);
        if (this.verifyTask != null) {
            // Passing false does not interrupt the worker thread; the task has to check its own
            // cancelled state to stop. The null check covers closing before the window-opened
            // handler has created the task.
            this.verifyTask.cancel(false);
        }
    }

    @Override
    public void destruct() {
        // Only clears the reference; a task that is still running is neither cancelled nor
        // awaited.
        if (!wasDestructed()) {
            verifyTask = null;
        }
    }

    @Override
    public boolean wasDestructed() {
        // Also returns true before the task has been created.
        return verifyTask == null;
    }

    @Override
    public String getHelpURL() {
        // The help link depends on the perspective this dialog is found in, keyed by the fixed
        // help message id.
        return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, HELP_MESSAGE_ID);
    }
}
