/*
 * Lists the triggers that lead out of the current state of an equipment entity's status graph and
 * lets the user fire one of them on that entity alone or, for a group root, on the entity and its
 * descendants. The three create-panel overrides build a banner with a group checkbox, a sorted
 * trigger table with a result area, and the Copy, Apply and Close buttons. Table selection stores
 * the chosen trigger key and enables Apply. Apply simulates the trigger first, asks for an
 * electronic signature when a target is read-only, then forces the trigger and shows the outcome
 * in the result area. After one successful firing the shared triggerExecuted flag keeps Apply
 * disabled, and destruct releases the table and model references.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.apps.commons.ifc.dialogs.TextAreaWithClipboardSupport;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTEditorDialogs;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.model.IMDTEditorModel;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.view.popup.TabOrderTraversalPolicy;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggerFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggersFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.S88StatusGraphFireTriggerResultCode;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * Implements IDestructible so that destruct can detach the selection listener and drop the model
 * references; wasDestructed reports true once statusGraphAssignment has been cleared.
 */
public class EqmTriggerGraphTransitionDialog extends AbstractHelpProvidingStandardDialog implements IDestructible {

	private static final long serialVersionUID = 1L;
	/** Initial size of the "Key" column in the table. */
    private static final int TABLE_COLUMN_WIDTH_KEY = 200;
    /** Initial size of the "DisplayText" column in the table. */
    private static final int TABLE_COLUMN_WIDTH_DISPLAY_TEXT = 200;
    /** Initial size of the "Description" column in the table. */
    private static final int TABLE_COLUMN_WIDTH_DESCRIPTION = 350;
    /** Status graph assignment. */
    private transient IMESS88StatusGraphAssignment statusGraphAssignment;
    /** The holder of the EQM entity. */
    private transient IEquipmentEntityDataHolder entityDataHolder;
    /** Dialog title. */
    private static final String MSG_ID_EQM_TRIGGER_GRAPH_TRANSITION_DIALOG_TITLE =
            "EqmTriggerGraphTransition_Dialog_Title";
    /** EqmTriggerGraphTransitionDialog help page id. */
    private static final String EQM_TRIGGER_GRAPH_TRANSITION_DIALOG_HELP_MSG_ID = "TriggerGraphTransition_Dialog";
    /** Default Width of EqmTriggerGraphTransitionDialog. */
    private static final int EQM_TRIGGER_GRAPH_TRANSITION_DIALOG_WIDTH = 850;
    /** Default Height of EqmTriggerGraphTransitionDialog. */
    private static final int EQM_TRIGGER_GRAPH_TRANSITION_DIALOG_HEIGHT = 500;
    /** One label id. */
    private static final String MSGID_FIRE_TRIGGER_ON_GROUP_LABEL = "EqmTriggerGraphTransition_FireTriggerOnGroup_Label";
    /** One label id. */
    public static final String MSG_ID_COPY_TO_CLIPBOARD_BUTTON_LABEL = "copyToClipboard_Label";
    /** One label id. */
    public static final String MSG_ID_APPLY_BUTTON_LABEL = "EqmTriggerGraphTransition_ApplyButton_Label";
    /** One label id. */
    public static final String MSG_ID_CLOSE_BUTTON_LABEL = "EqmTriggerGraphTransition_CloseButton_Label";
    /** Result label id. */
    private static final String MSGID_RESULT_LABEL = "EqmTriggerGraphTransition_Result_Label";
    /** Message ID for Result label if the trigger was fired for a single object. */
    private static final String MSGID_FIRE_TRIGGER_ON_ENTITY_RESULT_LABEL =
			"EqmTriggerGraphTransition_FireTriggerOnEntity_Result_Label";
    /** Message ID for Result label if the trigger was fired for a group. */
    private static final String MSGID_FIRE_TRIGGER_ON_GROUP_RESULT_LABEL =
			"EqmTriggerGraphTransition_FireTriggerOnGroup_Result_Label";
    /** Access privilege required to fire a trigger on a read-only entity. */
    private static final String ACCESS_PRIVILEGE_SAVE_IN_READ_ONLY_MODE = "MDT_Signature_EqEntity_SaveInReadOnlyMode";
    /** ESignatureExecutor for fire trigger action. */
    private transient IESignatureExecutor signatureExecutor = null;
    /** Content panel. */
    private JPanel contentPanel; // @jve:decl-index=0:
    /** Triggers table panel. */
	private JPanel triggerListPanel;

	/**
	 * Single-selection table whose rows are Trigger beans; the selected row supplies
	 * selectedTriggerKey.
	 */
	private SortableTable triggerTable;
	/**
	 * Created in the field initializer so createTriggerTable can register it, and removed again in
	 * destruct.
	 */
	private transient ListSelectionListener selectionChangedListener = new SelectionChangedListener(); // @jve:decl-index=0:

	/**
	 * The empty string means no trigger is selected; otherwise it holds the key from the first
	 * table column and is passed to the simulate and force calls.
	 */
	private String selectedTriggerKey = "";
	/**
	 * Used in the success message; if it is empty, the key is shown instead.
	 */
	private String selectedTriggerDisplayString = "";
    /** Fire Trigger on Group JCheckBox. */
    private JCheckBox fireTriggerOnGroupCheckBox;
    /** Result panel. */
	private JPanel resultPanel;
    /** Result text component. */
    private TextAreaWithClipboardSupport resultTextComponent;
    /** Apply button. */
	private JButton applyButton;
    /** Close button. */
	private JButton closeButton;
    /** Copy result to clipboard button. */
	private JButton copyToClipboardButton;
    /* --- other fields --- */
    /** A flag indicating if the trigger action affects the given entity as a group or not. */
    private boolean isRootEntityOfGroup = false;
    /** A flag indicating if the trigger has been executed and so if it shouldn't be executed anymore. */
    private boolean triggerExecuted = false;

    /**
     * Constructor.
     *
     * @param parentComponent the parent frame
     * @param theStatusGraphAssignment the status graph assignment whose triggers are offered
     * @param theEntityDataHolder the holder of the EQM entity
     * @param isRootEntity whether the entity is the root of a group
     */
    public EqmTriggerGraphTransitionDialog(final java.awt.Frame parentComponent,
            final IMESS88StatusGraphAssignment theStatusGraphAssignment,
            final IEquipmentEntityDataHolder theEntityDataHolder, final boolean isRootEntity) {

        // Passes the help page id and the default 850 by 500 size to the help-providing base
        // dialog.
        super(parentComponent, EQM_TRIGGER_GRAPH_TRANSITION_DIALOG_HELP_MSG_ID,
                EQM_TRIGGER_GRAPH_TRANSITION_DIALOG_WIDTH, EQM_TRIGGER_GRAPH_TRANSITION_DIALOG_HEIGHT);
        setTitle(MDTEditorMessages.getMessage(MSG_ID_EQM_TRIGGER_GRAPH_TRANSITION_DIALOG_TITLE));
        statusGraphAssignment = theStatusGraphAssignment;
        entityDataHolder = theEntityDataHolder;
        // Set before any panel is created, because the banner, the content border and every later
        // group-or-entity decision read this flag.
        isRootEntityOfGroup = isRootEntity;

        EscapeKeyListener.registerEscapeKeyListener((JComponent) getContentPane());
    }

    @Override
    public JComponent createBannerPanel() {

        // The group checkbox exists only for a group root, so every later read of
        // fireTriggerOnGroupCheckBox first checks isRootEntityOfGroup.
        if (isRootEntityOfGroup) {
            final JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());
            panel.setBorder(BorderUtility.createEmptyBorder(13, 0, 14, 14));

            final JPanel panel1 = new JPanel();
            panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));

            fireTriggerOnGroupCheckBox = new JCheckBox();
            fireTriggerOnGroupCheckBox.setText(MDTEditorMessages.getMessage(MSGID_FIRE_TRIGGER_ON_GROUP_LABEL));
            fireTriggerOnGroupCheckBox.setName("FireOnGroupCheckBox");
            fireTriggerOnGroupCheckBox.setAlignmentX(LEFT_ALIGNMENT);
            // Starts selected, so for a group root the default action fires on the whole group.
            fireTriggerOnGroupCheckBox.setSelected(true);
            fireTriggerOnGroupCheckBox.setEnabled(true);
            panel1.add(fireTriggerOnGroupCheckBox);

            panel1.setAlignmentX(LEFT_ALIGNMENT);
            panel.add(panel1);

            return panel;
        } else {
            // Returning null gives the dialog no banner when the entity is not a group root.
            return null;
        }
    }


    @Override
    public JComponent createContentPanel() {

        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());

        // The top inset is 0 when the banner is shown, because the banner panel already ends with
        // 14 pixels of bottom padding; without a banner the content gets its own 14-pixel top
        // inset.
        final Border border = BorderUtility.createEmptyBorder(isRootEntityOfGroup ? 0 : 14, 6, 14, 14);
        contentPanel.setBorder(border);

        // Building the trigger list panel also creates the table, loads its model and sets the
        // column widths.
        createTriggerListPanel();
		contentPanel.add(triggerListPanel, BorderLayout.CENTER);

        createResultPanel();
        contentPanel.add(resultPanel, BorderLayout.SOUTH);

        // Hands the three button fields, as set at this point, to the focus traversal policy as
        // the tab order.
        configureFocusTraversalPolicy(new Component[] { getCopyToClipBoardButton(), getApplyButton(), getCloseButton() });

        return contentPanel;
    }


    @Override
    public ButtonPanel createButtonPanel() {

        // Buttons are aligned to the right; Close is registered as the affirmative button and Copy
        // and Apply as alternatives.
        final ButtonPanel buttonPanel = new ButtonPanel(SwingConstants.RIGHT);

        createCopyToClipboardButton();
        createApplyButton();
        createCloseButton();

        buttonPanel.add(copyToClipboardButton, "ALTERNATIVE");
        buttonPanel.addButton(applyButton, "ALTERNATIVE");
        buttonPanel.addButton(closeButton, "AFFIRMATIVE");
        buttonPanel.setButtonOrder("OAC");

        // Close is registered as the default cancel action and Apply as the default action.
        setDefaultCancelAction(closeButton.getAction());
        setDefaultAction(applyButton.getAction());
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        return buttonPanel;
    }


    private void createCopyToClipboardButton() {
        copyToClipboardButton = new JButton();
        copyToClipboardButton.setName("copyToClipboardButton");
        copyToClipboardButton.setText(MDTEditorMessages.getMessage(MSG_ID_COPY_TO_CLIPBOARD_BUTTON_LABEL));
        copyToClipboardButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent event) {
                // Copies whatever text the result area holds, either the success message or the
                // collected error messages.
                resultTextComponent.copyTextToClipboard();
            }
        });
    }


    private void createApplyButton() {
        applyButton = new JButton();
        applyButton.setName("applyEqmTriggerGraphTransitionButton");
        applyButton.setText(MDTEditorMessages.getMessage(MSG_ID_APPLY_BUTTON_LABEL));
        // Starts disabled and is enabled only by the selection listener once a row is selected and
        // no trigger has been executed yet.
        applyButton.setEnabled(false);
        applyButton.addActionListener(new ApplyActionListener(this));
    }


    /**
     * Create the "Close" button.
     */
    private void createCloseButton() {
        closeButton = new JButton();
        closeButton.setName("closeEqmTriggerGraphTransitionButton");
        closeButton.setText(MDTEditorMessages.getMessage(MSG_ID_CLOSE_BUTTON_LABEL));
        closeButton.addActionListener(new CloseActionListener(this));
    }


    /**
     * Return the "Apply" button.
     *
     * @return the Apply button
     */
    JButton getApplyButton() {
        return applyButton;
    }


    /**
     * Return the "Close" button.
     *
     * @return the Close button
     */
    JButton getCloseButton() {
        return closeButton;
    }


    JButton getCopyToClipBoardButton() {
        return copyToClipboardButton;
    }


    /**
     * Builds a TabOrderTraversalPolicy from the Apply and Close buttons and the given component
     * order, and installs it on this dialog.
     */
    protected void configureFocusTraversalPolicy(final Component[] tabOrder) {
        setFocusTraversalPolicy(new TabOrderTraversalPolicy(this, applyButton, closeButton, tabOrder));
    }


    /**
     * @return the <code>triggerListPanel</code>
     */
    private JPanel createTriggerListPanel() {
    	// The panel is kept in a field because createContentPanel reads triggerListPanel rather
    	// than the return value.
    	triggerListPanel = new JPanel(new BorderLayout());
        triggerTable = createTriggerTable();
        final JScrollPane tableScrollPane = new JScrollPane(triggerTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tableScrollPane.setName("EqmTriggerGraphTransitionDialog_TriggerTableScrollPane");
        tableScrollPane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(UIDefaultsLookup.getColor("controlShadow")),
                BorderFactory.createEmptyBorder(0, 0, 0, 0)));
		triggerListPanel.add(tableScrollPane, BorderLayout.CENTER);

		final Border border = BorderUtility.createEmptyBorder(4);
		triggerListPanel.setBorder(border);

        // The model must be set before configureColumnWidth, since the widths are applied to the
        // columns created from that model.
        refreshTableModel();
        configureColumnWidth();

		return triggerListPanel;
    }


    /**
     * Selection events from this table drive selectedTriggerKey and the enabled state of Apply.
     */
    private SortableTable createTriggerTable() {
        final SortableTableEx table = new SortableTableEx() {
            private static final long serialVersionUID = 1L;

			@Override
            public boolean getScrollableTracksViewportWidth() {
				// The table fills the viewport only while its preferred width is smaller; with the
				// default widths of 200, 200 and 350 pixels a viewport 800 wide is filled, while
				// one 600 wide keeps 750 pixels and shows a horizontal scrollbar.
				return getPreferredSize().width < getParent().getWidth();
            }
        };
        table.setName("EqmTriggerGraphTransitionDialog_TriggerTable");
        table.setTableStyleProvider(new RowStripeTableStyleProvider());
        table.setShowSortOrderNumber(false);
        table.setShowToolTips(true);
        table.setColumnAutoResizable(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The listener is attached only when a selection model exists.
        if (table.getSelectionModel() != null) {
            table.getSelectionModel().addListSelectionListener(selectionChangedListener);
        }

        return table;
    }


    /**
     * Looks up the column by its bean property name rather than by position, so the widths do not
     * depend on the column order.
     */
    private static void setColumnWidth(final SortableTable table, final String columnProperty, final int width,
			final boolean fixedWidth) {
        final int columnIndex = BasicTableModelEx.getColumnIndexOfProperty(table.getModel(), columnProperty);
        // A property that is not in the model yields -1 and the call does nothing.
        if (columnIndex == -1) {
            return;
        }
        final TableColumn column = table.getColumnModel().getColumn(columnIndex);
        column.setPreferredWidth(width);

        // A fixed column gets a maximum equal to its preferred width, so it cannot be widened; no
        // minimum is set, so it can still be narrowed.
        if (fixedWidth) {
			column.setMaxWidth(width);
		}

        // Sets the property name as the column identifier.
        column.setIdentifier(columnProperty);
    }


    private void configureColumnWidth() {
        // Key and display text are capped at 200 pixels, while the description starts at 350 and
        // may grow.
        setColumnWidth(triggerTable, Trigger.KEY, TABLE_COLUMN_WIDTH_KEY, true);
        setColumnWidth(triggerTable, Trigger.DISPLAY_TEXT, TABLE_COLUMN_WIDTH_DISPLAY_TEXT, true);
        setColumnWidth(triggerTable, Trigger.DESCRIPTION, TABLE_COLUMN_WIDTH_DESCRIPTION, false);
    }


    private void refreshTableModel() {
        @SuppressWarnings("unchecked")
        final List<Trigger> list = getTableEntries();
        @SuppressWarnings({ "unchecked", "rawtypes" })
        final BasicTableModelEx tableModel = BeanTableModelCreator.createTableModel(Trigger.class, list, true);
        triggerTable.setModel(tableModel);
        // Switched off after setModel has built the columns, so later model changes keep these
        // columns and the widths set on them.
        triggerTable.setAutoCreateColumnsFromModel(false);
        triggerTable.setColumnResizable(true);
    }


    @SuppressWarnings({ "unchecked", "rawtypes" })
    private List<Trigger> getTableEntries() {
        final List<Trigger> res = new ArrayList<>();
        // The current state is matched to the graph's state by identifier, and the transitions
        // leaving that state are what the user may choose from.
        final IMESS88StatusGraph graph = statusGraphAssignment.getStatusGraph();
        final List<IMESS88StatusGraphTransition> validTransitionsFrom =
				(List<IMESS88StatusGraphTransition>) (List) graph.getTransitionsFromState(
				graph.getStateWithIdentifier(statusGraphAssignment.getCurrentState().getIdentifier()));
        if (!validTransitionsFrom.isEmpty()) {
            for (final IMESS88StatusGraphTransition transition : validTransitionsFrom) {
                final IMESS88StatusGraphTrigger trigger = transition.getTrigger();
                // system created triggers are not offered to the user
                if (!trigger.getSystemCreated()) {
                    final Trigger triggerEntry = new Trigger(trigger.getIdentifier(),
                            trigger.getDisplayName(), trigger.getDescription());
                    // Trigger equality compares only the key, so when several transitions from
                    // this state share a trigger key only the first one is listed, with its
                    // display name and description.
                    if (!res.contains(triggerEntry)) {
                        res.add(triggerEntry);
                    }
                }
            }

			// Rows are ordered by key through Trigger.compareTo; for example, keys "Stop", "Hold"
			// and "Start" are listed as Hold, Start, Stop.
			Collections.sort(res);
        }

        return res;
    }


    private JPanel createResultPanel() {
        // The 5-pixel gaps separate the result text area from the section border.
        resultPanel = new JPanel(new BorderLayout(5, 5));
        resultPanel.setBorder(BorderUtility.createSectionBorder(MDTEditorMessages.getMessage(MSGID_RESULT_LABEL), 6));

        // The result area is cleared at the start of each doFireTrigger call and then holds either
        // the success message or the error text.
        resultTextComponent = new TextAreaWithClipboardSupport(10);
        resultTextComponent.setName("ResultTextArea");

        resultPanel.add(new JScrollPane(resultTextComponent), BorderLayout.CENTER);

        return resultPanel;
    }

    /**
     * @return the <code>dialogs</code>.
     */
    @Override
    protected IMDTEditorDialogs getDialogs() {
        // Resolves the editor dialogs singleton through the object factory; ApplyActionListener
        // uses it to request a signature.
        return ObjectFactory.getInstance().getSingletonInstance(IMDTEditorDialogs.class);
    }

    /**
     * With checkPrecondition true it only simulates the trigger and reports the outcome; with it
     * false it forces the trigger using the stored signature executor and reports success or the
     * failure message from the exception.
     */
    private boolean doFireTriggerForEntity(final IMESS88Equipment eqmEntity, final boolean checkPrecondition) {

        final IS88EquipmentExecutionService s88EqmExecutionService =

                ServiceFactory.getService(IS88EquipmentExecutionService.class);

        // The holder is refreshed before both the simulation and the forced firing.
        entityDataHolder.refresh();

        if (checkPrecondition) {
            // The simulation receives a null signature executor, because the signature is
            // requested only after the check has passed.
            final IS88StatusGraphFireTriggerResult fireTriggerResult =
					s88EqmExecutionService.simulateFireGraphTrigger(eqmEntity,
                    statusGraphAssignment.getStatusGraph().getPurpose(), selectedTriggerKey, null);
            // Any result code other than OK counts as a failed precondition, and its localized
            // message is shown.
            if (fireTriggerResult.getResultCode() != S88StatusGraphFireTriggerResultCode.OK) {
                resultTextComponent.setText(fireTriggerResult.getLocalizedErrorMessageWithContext());
                return false;
            }

            return true;
        }

        try {
            // Editing on the holder is finished before the service changes the entity, and the
            // finally block restarts it after success, after a caught failure and after any other
            // exception.
            entityDataHolder.finishEditing();

            s88EqmExecutionService.forceGraphTrigger(eqmEntity, statusGraphAssignment.getStatusGraph().getPurpose(),
                    selectedTriggerKey, signatureExecutor);

            // Falls back to the trigger key when the display text is empty; for example, display
            // text "" with key "Release" puts "Release" in the message.
            final String triggerStr =
                    !StringUtilsEx.isNotEmpty(selectedTriggerDisplayString) ? selectedTriggerKey
                            : selectedTriggerDisplayString;

            final String msg =
                    MDTEditorMessages.getMessage(MSGID_FIRE_TRIGGER_ON_ENTITY_RESULT_LABEL, new Object[] { triggerStr,
                            eqmEntity.getIdentifier() });

            resultTextComponent.setText(msg);
            // Setting this flag keeps Apply disabled for later selections, so a trigger is fired
            // at most once per dialog.
            triggerExecuted = true;
            applyButton.setEnabled(false);

            return true;
        } catch (final MESFireStatusGraphTriggerFailedException e) {
            final IS88StatusGraphFireTriggerResult fireTriggerResult = e.getFireTriggerResult();
            resultTextComponent.setText(fireTriggerResult.getLocalizedErrorMessageWithContext());

            return false;
        } finally {
            entityDataHolder.startEditing();
        }
    }


    /**
     * Joins the localized message of every failure, each followed by two line breaks, so the
     * messages are separated by a blank line.
     */
    private void displayError(final List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> failures) {
        final StringBuilder builder = new StringBuilder();
		for (final Pair<IMESS88StatusGraphAssignment,
				IS88StatusGraphFireTriggerResult> pair : failures) {
            builder.append(pair.getSecond().getLocalizedErrorMessageWithContext());
            builder.append(StringConstants.LINE_BREAK);
            builder.append(StringConstants.LINE_BREAK);
        }

        resultTextComponent.setText(builder.toString());
    }


    @SuppressWarnings({ "unchecked", "rawtypes" })
    private List<IEquipmentEntityDataHolder> refreshGroup(final IMESS88Equipment eqmEntity) {
        final List<IEquipmentEntityDataHolder> openedDataHolders = new ArrayList<>();
        entityDataHolder.refresh();
        openedDataHolders.add(entityDataHolder);
        // Assumes that the editing controller of the current perspective is the equipment editor
        // controller; the cast fails otherwise.
        final EqmEditorController eqmEditorController =
                (EqmEditorController) MDTEditorMasterController.getInstance()
                        .getEditControllerForCurrentPerspective();
        final IEquipmentObjectType eqmObjectType = eqmEditorController.getEqmEntityObjectType();
        final IMDTEditorModel editorModel = MDTEditorMasterController.getInstance().getEditor().getModel();
        final List<IMESS88Equipment> descendants = (List<IMESS88Equipment>) (List) eqmEntity.getDescendantsFromDB();
        for (final IMESS88Equipment descendant : descendants) {
            final IEquipmentEntityDataHolder descendantHolder =
                    (IEquipmentEntityDataHolder) eqmObjectType.getDataHandler().getDataHolder(descendant);
            // Only holders that are open in the editor model are collected, because those are the
            // ones whose editing is finished and restarted around the forced firing.
            if (editorModel.isOpen(descendantHolder)) {
                descendantHolder.refresh();
                openedDataHolders.add(descendantHolder);
            }
        }

        return openedDataHolders;
    }


    /**
     * Ends editing on each open holder, in list order, before the group is changed.
     */
    private void finishEditingOnGroup(final List<IEquipmentEntityDataHolder> openedDataHolders) {
        for (final IEquipmentEntityDataHolder descendantHolder : openedDataHolders) {
            descendantHolder.finishEditing();
        }
    }


    /**
     * Restarts editing on the same holders; it is called from a finally block, so editing resumes
     * even when the firing fails.
     */
    private void restartEditingOnGroup(final List<IEquipmentEntityDataHolder> openedDataHolders) {
        for (final IEquipmentEntityDataHolder descendantHolder : openedDataHolders) {
            descendantHolder.startEditing();
        }

    }


    /**
     * An empty failure list means success; otherwise the errors are shown, the group is refreshed
     * again so the open editors reflect the database, and false is returned.
     */
    private boolean handleResults(final IMESS88Equipment eqmEntity,
			final List<Pair<IMESS88StatusGraphAssignment,
			IS88StatusGraphFireTriggerResult>> failures) {
        if (failures.isEmpty()) {
            return true;
        }

        displayError(failures);
        // The list returned here is not needed; the call is made for its refreshes.
        refreshGroup(eqmEntity);
        return false;
    }


    private boolean doFireTriggerForGroup(final IMESS88Equipment eqmEntity, final boolean checkPrecondition) {

        final IS88EquipmentExecutionService s88EqmExecutionService =

                ServiceFactory.getService(IS88EquipmentExecutionService.class);

        // The group is refreshed and its open holders are collected once, before either the
        // simulation or the firing, and that same list is used to finish and restart editing.
        final List<IEquipmentEntityDataHolder> openedDataHolders = refreshGroup(eqmEntity);

        if (checkPrecondition) {
            // A simulation can report failures either as a returned list or as an exception
            // carrying the results, and both are passed to handleResults.
            try {
                final List<Pair<IMESS88StatusGraphAssignment,
						IS88StatusGraphFireTriggerResult>> failures =
						s88EqmExecutionService.simulateFireGraphTriggerOnGroup(eqmEntity,
                        statusGraphAssignment.getStatusGraph().getPurpose(), selectedTriggerKey, null);
				return handleResults(eqmEntity, failures);
            } catch (final MESFireStatusGraphTriggersFailedException e) {
				return handleResults(eqmEntity, e.getAllResults());
            }
        }

        try {
            finishEditingOnGroup(openedDataHolders);

            // Forces the trigger on the root and its descendants under the stored signature
            // executor, with editing finished on every open holder.
            s88EqmExecutionService.forceGraphTriggerOnGroup(eqmEntity,
                    statusGraphAssignment.getStatusGraph().getPurpose(), selectedTriggerKey, signatureExecutor);

            final String triggerStr =
                    !StringUtilsEx.isNotEmpty(selectedTriggerDisplayString) ? selectedTriggerKey
                            : selectedTriggerDisplayString;
			final String msg =
                    MDTEditorMessages.getMessage(MSGID_FIRE_TRIGGER_ON_GROUP_RESULT_LABEL, new Object[] { triggerStr,
                            eqmEntity.getIdentifier() });
            resultTextComponent.setText(msg);
            triggerExecuted = true;
            applyButton.setEnabled(false);
            return true;
		} catch (final MESFireStatusGraphTriggersFailedException e) {
			// A failed group firing shows every result message and refreshes the group, and the
			// finally block still restarts editing.
			return handleResults(eqmEntity, e.getAllResults());
        } finally {
            restartEditingOnGroup(openedDataHolders);
        }
    }


    /**
     * This trigger method is used to trigger the entity itself or all entities of a group depends on operation mode and
     * the group checkbox.
     *
     * @param checkPrecondition
     *            the flag that indicates if the trigger action should be checked only or should be executed entirely.
     * @return flag that indicates whether the trigger action was successful or not.
     */
    public boolean doFireTrigger(final boolean checkPrecondition) {

        // Clearing the text first means that a caller who gets true back from a check sees an
        // empty result area.
        resultTextComponent.setText("");

        final IMESS88Equipment eqmEntity = statusGraphAssignment.getEquipmentEntity();

        // The order of this test matters: fireTriggerOnGroupCheckBox is created only for a group
        // root, and the short-circuit skips it otherwise.
        if (isRootEntityOfGroup && fireTriggerOnGroupCheckBox.isSelected()) {
            return doFireTriggerForGroup(eqmEntity, checkPrecondition);
        } else {
            return doFireTriggerForEntity(eqmEntity, checkPrecondition);
        }
    }

    /**
     * <code>SelectionChangedListener</code>
     */
	private final class SelectionChangedListener implements ListSelectionListener {

        @Override
        public void valueChanged(final ListSelectionEvent e) {

            // Intermediate events are skipped while the selection is still adjusting, so only the
            // final selection updates the state.
            if (e.getValueIsAdjusting()) { return; }
            if (((ListSelectionModel) e.getSource()).isSelectionEmpty()) {
                applyButton.setEnabled(false);
                // Only the key is cleared; the stale display text is harmless because Apply is
                // disabled until a new row sets both values.
                selectedTriggerKey = "";
            } else {
                // A row selected after a successful firing still leaves Apply disabled.
                applyButton.setEnabled(!triggerExecuted);
                final int rowIndex = triggerTable.getSelectedRow();
                // The key is read from view column 0 and the display text from column 1;
                // getSelectedRow and getValueAt both use view coordinates, so sorting the table
                // does not mix up rows.
                selectedTriggerKey = (String) triggerTable.getValueAt(rowIndex, 0);
				selectedTriggerDisplayString = (String) triggerTable.getValueAt(rowIndex, 1);
            }
        }

    }

    /**
     * Listener for the close-Button. Follows the Eclipse Naming convention.
     */
    private static class CloseActionListener implements ActionListener {

        private final EqmTriggerGraphTransitionDialog dialog;


        /**
         * Constructor.
         *
         * @param theParent
         *            the parent dialog
         */
        public CloseActionListener(final EqmTriggerGraphTransitionDialog theParent) {
            dialog = theParent;
        }


        @Override
        public void actionPerformed(final ActionEvent evt) {
            // Closing always reports OK_OPTION, whether or not a trigger was fired.
            dialog.setDialogResult(JOptionPane.OK_OPTION);
            dialog.setVisible(false);
            dialog.dispose();
        }
    }

    /**
     * Listener for the apply-Button. Follows the Eclipse Naming convention.
     */
    private static class ApplyActionListener implements ActionListener {

        private final EqmTriggerGraphTransitionDialog dialog;


        /**
         * Constructor.
         *
         * @param theParent
         *            the parent dialog
         */
        public ApplyActionListener(final EqmTriggerGraphTransitionDialog theParent) {
            dialog = theParent;
        }


        @Override
        public void actionPerformed(final ActionEvent evt) {
            // All the work is done in fireTrigger, which runs on the event thread and shows a wait
            // cursor during the service calls.
            fireTrigger();
        }


        /**
         * Looks up the read-only save privilege and asks for a signature on the editor frame that
         * owns this dialog, then stores the result on the dialog for the forced firing.
         */
        private void requestFireTriggerSignature() {

            final AccessPrivilege accPriv =
                    PCContext.getFunctions().getAccessPrivilegeByName(
                            ACCESS_PRIVILEGE_SAVE_IN_READ_ONLY_MODE);

            // A missing privilege is a configuration error and is raised as a runtime exception
            // rather than shown in the result area.
            if (accPriv == null) { throw new MESRuntimeException("Access privilege '"
                    + ACCESS_PRIVILEGE_SAVE_IN_READ_ONLY_MODE + "' not found"); }

            final MESAbstractEditorInstance editorInstance = MDTEditorInstance.getEditorInstance(dialog);
            if (editorInstance == null) { throw new MESRuntimeException("No editor instance found"); }

            dialog.signatureExecutor =
                    dialog.getDialogs().requestSignature(accPriv, editorInstance.getFrame());

        }


        @SuppressWarnings({ "unchecked", "rawtypes" })
        private boolean isMemberOfGroupReadOnly(final IEquipmentEntityDataHolder eqmDataHolder) {

            if (eqmDataHolder.isReadOnly()) { return true; }

            final List<IEquipmentEntityDataHolder> descendants =
                    (List<IEquipmentEntityDataHolder>) (List) eqmDataHolder.getDescendantEntitiesFromCacheOrDB();
            for (final IEquipmentEntityDataHolder descendant : descendants) {
                if (descendant.isReadOnly()) { return true; }
            }

            return false;
        }


        /**
         * Follows a fixed sequence: simulate, decide whether a signature is needed, request it,
         * stop if none was obtained, then force the trigger.
         */
        private void fireTrigger() {

            final AutoWaitCursor autoWaitCursor = new AutoWaitCursor(dialog.getContentPanel());

            final boolean checkResult;
            // The existing resource variable keeps the wait cursor up only for the simulation and
            // restores it when the block exits, even on an exception.
            try (autoWaitCursor) {
                checkResult = dialog.doFireTrigger(true);
            }

            // A failed check leaves the dialog open, with the reason already in the result area,
            // so the user can pick another trigger.
            if (!checkResult) {
                dialog.setDialogResult(JOptionPane.OK_OPTION);
                return;
            }

            final boolean isEntityReadOnly;

            // The read-only test follows the same group-or-entity choice as doFireTrigger, so a
            // signature is requested exactly for the targets that would be changed.
            if (dialog.isRootEntityOfGroup && dialog.fireTriggerOnGroupCheckBox.isSelected()) {
                isEntityReadOnly = isMemberOfGroupReadOnly(dialog.entityDataHolder);
            } else {
                isEntityReadOnly = dialog.entityDataHolder.isReadOnly();
            }

            if (isEntityReadOnly) {
                requestFireTriggerSignature();
            }

            // When a signature was needed but no executor was obtained, the dialog closes with
            // CLOSED_OPTION and nothing is fired.
            if (isEntityReadOnly && dialog.signatureExecutor == null) {
                dialog.setDialogResult(JOptionPane.CLOSED_OPTION);
                dialog.setVisible(false);
                dialog.dispose();
                return;
            }

            final AutoWaitCursor autoWaitCursorTmp = new AutoWaitCursor(dialog.getContentPanel());

            try (autoWaitCursorTmp) {

                // The return value is ignored because the outcome, success or failure, is already
                // written to the result area; the dialog stays open to show it.
                dialog.doFireTrigger(false);
                dialog.setDialogResult(JOptionPane.OK_OPTION);
            }

        }

    }


    @Override
    public void destruct() {

        // Guarded by wasDestructed, so calling destruct a second time does nothing.
        if (wasDestructed()) { return; }

        if (triggerTable != null) {
            final ListSelectionModel selectionModel = triggerTable.getSelectionModel();
            if (selectionModel != null) {
                selectionModel.removeListSelectionListener(selectionChangedListener);
                // The listener reference is dropped only when it could be removed from an existing
                // selection model.
                selectionChangedListener = null;
            }

            // Model rows are cleared only when the model is a BasicTableModel.
            if (triggerTable.getModel() instanceof BasicTableModel) {
                ((BasicTableModel) triggerTable.getModel()).clear();
            }

            triggerTable.setModel(null);
            triggerTable = null;
        }
        // Clearing the assignment is what makes wasDestructed return true.
        statusGraphAssignment = null;
        entityDataHolder = null;
    }


    @Override
    public boolean wasDestructed() {
        return statusGraphAssignment == null;
    }

    /**
     * A dto-class displaying the key, displayString and description of the available Triggers.
     */
    public static class Trigger implements Comparable {

        /** TriggerID. */
        public static final String KEY = "key";

        /** DisplayText. */
        public static final String DISPLAY_TEXT = "displayText";

        /** Description. */
        public static final String DESCRIPTION = "description";

        private String key;

        private String displayText;

        private String description;


        /**
         * Constructor.
         *
         * @param theKey
         *            the trigger id
         * @param theDisplayText
         *            the display name of the trigger
         * @param theDescription
         *            the description of the trigger
         */
        private Trigger(final String theKey, final String theDisplayText, final String theDescription) {
            super();
			key = theKey;
            displayText = theDisplayText;
            description = theDescription;
        }


        /**
         * @return the key
         */
        public String getKey() {
            return key;
        }


        /**
         * @return the displayString
         */
        public String getDisplayText() {
            return displayText;
        }


        /**
         * @return the description
         */
        public String getDescription() {
            return description;
        }


        @Override
        public int compareTo(final Object obj) {
            // The cast happens before the null check, so a null argument reaches the check and
            // returns -1, while a non-Trigger argument throws ClassCastException.
            final Trigger other = (Trigger) obj;
            if (other == null) { return -1; }
            // Ordering is by key alone, which matches equals and hashCode and gives the sort in
            // getTableEntries.
            return ObjectUtilsEx.compare(key, other.key);
        }


        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Hashes only the key, so triggers that are equal by key always share a hash code, as
            // equals requires.
            result = (prime * result) + (key == null ? 0 : key.hashCode());
            return result;
        }


        @Override
        public boolean equals(final Object obj) {
            if (this == obj) { return true; }
            if (obj == null) { return false; }
            // Requires the exact runtime class, so an instance of a subclass never equals a plain
            // Trigger.
            if (getClass() != obj.getClass()) { return false; }
            final Trigger other = (Trigger) obj;
            // Two null keys count as equal; a null key never equals a non-null key.
            if (key == null) {
                if (other.key != null) { return false; }
            } else if (!key.equals(other.key)) { return false; }
            return true;
        }

    }

}
