package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.jidesoft.dialog.ButtonPanel;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.fsm.IGenericTransitionWrapper;
import com.talvaria.mes.clientfw.commons.ifc.view.fsm.ITransitionWrapper;
import com.talvaria.mes.clientfw.commons.ifc.view.fsm.TransitionWrapperForComboBox;
import com.talvaria.mes.clientfw.commons.ifc.view.popup.TabOrderTraversalPolicy;
import com.talvaria.mes.clientfw.docking.ifc.action.DefaultCancelActionListener;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.help.AbstractHelpProvidingStandardDialog;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.ClipBoardUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.ContextMenuUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * This is an abstract class that can present a popup window that displays the possible next status and
 * a result area. Depending on the concrete subclass parameters and abstract methods the right allowed transitions
 * should be computed.<br>
 * Subclasses should implement at least the {@link #createContentPanel()} method (e.g. by invoking the methods from this class and
 * overriding the ones you need) and the {@link #getTransitionWrappers()} abstract method.
 * 
 * @param <T>
 *            the concrete type of transition to work with
 * 
 */
public abstract class BaseChangeStatusDialog<T> extends AbstractHelpProvidingStandardDialog implements IDestructible {

	private static final long serialVersionUID = 1L;

	private static final String MSG_ID_APPLY_BUTTON_LABEL = "apply_ButtonLabel";

	private static final String MSG_ID_CANCEL_BUTTON_LABEL = "cancel_ButtonLabel";

	private static final String MSG_ID_CURRENT_STATUS_LABEL = "CurrentStatus_Label";

	private static final String MSG_ID_TARGET_TRANSITION_LABEL = "TargetTransition_Label";

	private static final String MSG_ID_COPY_TO_CLIPBOARD_BUTTON_LABEL = "copyToClipboard_Label";
	
	private static final int RESULTS_PANEL_HEIGHT = 100;

	private static final int RESULTS_PANEL_MAX_HEIGHT = 100;

	/** parentComponent */
	private Component parentComponent;

	/** string showing the results */
	private JTextComponent resultDetailsTextComponent;

	/** button to apply selected changes */
	private JButton saveButton;

	/** button to close without applying any changes */
	private JButton cancelButton;

	/** used to copy the result string into the clipboard */
	private JButton copyToClipBoardButton;

	/** saveActionListener */
	private IChangeStatusDialogSaveActionListener saveActionListener;

	/** cancelActionListener */
	private DefaultCancelActionListener cancelActionListener;

	/**
	 * combo-box for the target transition
	 */
	private JComboBox statusTransitionComboBox;

	/**
	 * selection listener for the combo-box for the target transition
	 */
	private ItemListener statusTransitionSelectionChangedListener;

	/** dialog width */
	private final int dialogWidth;

	/** dialogHeight */
	private final int dialogHeight;

	/**
	 * Constructor.
	 * 
	 * @param component
	 *            actual parent component invoking the dialog
	 * @param titleMsgId
	 *            versioning message id pointing to the dialog title
	 * @param theHelpMsgId
	 *            message id pointing to the help message (context help for this dialog)
	 * @param theDialogWidth
	 *            dialog width in pixels
	 * @param theDialogHeight
	 *            dialog height in pixels
	 */
	protected BaseChangeStatusDialog(Component component, String titleMsgId, String theHelpMsgId, int theDialogWidth, int theDialogHeight) {
		// The dialog owner is derived from the component. The component itself is stored
		// separately and doubles as the destructed flag.
		super(SFCEditorDialogs.getParentForDialog(component), theHelpMsgId, theDialogWidth, theDialogHeight);

		// Must be non-null for wasDestructed() to report false.
		parentComponent = component;
		dialogWidth = theDialogWidth;
		dialogHeight = theDialogHeight;

		setTitle(VersioningHelper.getVersioningMessage(titleMsgId));

		// The listener is kept in a field so that destruct() can detach it from the cancel button.
		// Escape is bound to the same default cancel behaviour.
		cancelActionListener = EscapeKeyListener.getDefaultCancelActionListener(this);
		setDefaultCancelAction(EscapeKeyListener.getDefaultCancelAction(this));

	}

	Component getParentComponent() {
		return parentComponent;
	}

	/**
	 * @return dialogs
	 */
	protected IMESEditorDialogs getDialogs() {
		return SingletonProviderRecipeDesigner.getDialogSupport();
	}

	/**
	 * Creates the results panel
	 * 
	 * @param titleMsgId
	 *            versioning message id pointing to the panel title
	 * @return the results panel
	 */
	protected JPanel createResultPanel(String titleMsgId) {
		String title = VersioningHelper.getVersioningMessage(titleMsgId);
		JPanel resultPanel = new JPanel(new BorderLayout(2, 2));
		resultPanel.setBorder(BorderUtility.createSectionBorder(title, 6));
		// Preferred size is the full dialog width and 100 px high.
		resultPanel.setPreferredSize(new Dimension(dialogWidth, RESULTS_PANEL_HEIGHT));
		resultPanel.setMaximumSize(new Dimension(dialogHeight, RESULTS_PANEL_MAX_HEIGHT));

		resultDetailsTextComponent = new ResultDetailsEditPanel();
		// Starts empty until setResults is called.
		resultDetailsTextComponent.setText("");
		resultDetailsTextComponent.setName("resultLabel");

		JScrollPane scrollPane = new JScrollPane(resultDetailsTextComponent, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		GUIHelper.scrollToTop(scrollPane);
		resultPanel.add(scrollPane, BorderLayout.CENTER);
		return resultPanel;
	}

	/**
	 * Creates the buttons (apply and cancel)
	 * 
	 * @param theOkActionListener
	 *            action listener for the apply button
	 */
	protected void createButtons(IChangeStatusDialogSaveActionListener theOkActionListener) {

		saveActionListener = theOkActionListener;

		saveButton = new JButton();
		saveButton.setName("applyStatusChangeButton");
		saveButton.setText(VersioningHelper.getVersioningMessage(MSG_ID_APPLY_BUTTON_LABEL));
		saveButton.addActionListener(saveActionListener);

		cancelButton = new JButton();
		cancelButton.setName("cancelStatusChangeButton");
		cancelButton.setText(VersioningHelper.getVersioningMessage(MSG_ID_CANCEL_BUTTON_LABEL));
		cancelButton.addActionListener(cancelActionListener);
	}

	/**
	 * Creates a button which copies the selected result text into the clipboard
	 */
	protected void createCopyToClipBoardButton() {
		copyToClipBoardButton = new JButton();
		copyToClipBoardButton.setName("copytoClipBoardButton");

		String buttonLabelText = VersioningHelper.getEditorMessage(MSG_ID_COPY_TO_CLIPBOARD_BUTTON_LABEL);
		copyToClipBoardButton.setText(buttonLabelText);
		// setAction replaces the button text with the action name. Both use buttonLabelText, so
		// the label stays the same.
		copyToClipBoardButton.setAction(new AbstractAction(buttonLabelText) {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// Copies only the selected part of the result text, not the whole text.
				ClipBoardUtility.copySelectedTextToClipboard(resultDetailsTextComponent);
			}
		});
	}

	/**
	 * No banner needed for this dialog
	 * 
	 * @return null
	 */
	public JComponent createBannerPanel() {
		// Returning null means no banner is shown.
		return null;
	}

	/**
	 * Creates the buttons panel which currently contains the apply and the cancel buttons.
	 * 
	 * @return final buttons panel
	 */
	public ButtonPanel createButtonPanel() {

		ButtonPanel buttonPanel = new ButtonPanel();

		buttonPanel.addButton(saveButton, ButtonPanel.AFFIRMATIVE_BUTTON);

		// Enter triggers the apply button. Requires createButtons to have run, otherwise a null
		// default button is set.
		getRootPane().setDefaultButton(saveButton);

		buttonPanel.addButton(cancelButton, ButtonPanel.CANCEL_BUTTON);

		buttonPanel.setAlignmentX(1.0F);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 6, 10));

		return buttonPanel;
	}

	/**
	 * Builds a panel containing the label and text field for the actual status, returns the built panel.
	 * 
	 * @param epd
	 *            Current ExtendedPropertyDescriptor
	 * @param localizedStateName
	 *            localized state name
	 * @return panel showing the actual state
	 */
	protected JPanel createCurrentStatusPanel(ExtendedPropertyDescriptor epd, String localizedStateName) {

		JPanel currentStatusPanel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);

		JLabel currentStatusLabel = VersioningHelper.createLabel(VersioningHelper.getVersioningMessage(MSG_ID_CURRENT_STATUS_LABEL));
		currentStatusPanel.add(currentStatusLabel);
		currentStatusPanel.add(Box.createHorizontalStrut(2));
		JTextField statusTextField = VersioningHelper.createTextField(localizedStateName, epd);
		currentStatusPanel.add(statusTextField);
		currentStatusPanel.add(Box.createHorizontalStrut(12));
		currentStatusPanel.add(Box.createHorizontalGlue());

		return currentStatusPanel;
	}

	/**
	 * Builds a panel containing the label and combo-box for the target transition of the actual status.
	 * 
	 * @return panel with a combo-box showing the state transitions
	 */
	protected JPanel createTargetStatusPanel() {

		JPanel targetStatusPanel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);

		JLabel targetStatusLabel = VersioningHelper.createLabel(VersioningHelper.getVersioningMessage(getMessageIdForTargetTransitionLabel()));
		targetStatusPanel.add(targetStatusLabel);
		targetStatusPanel.add(Box.createHorizontalStrut(2));

		statusTransitionComboBox = VersioningHelper.createComboBox(getTransitionWrappers(), "targetStatus");
		targetStatusPanel.add(statusTransitionComboBox);

		targetStatusPanel.add(Box.createHorizontalStrut(12));
		targetStatusPanel.add(Box.createHorizontalGlue());

		return targetStatusPanel;
	}

	/**
	 * Subclasses override this to use a different label message id for the target status.
	 */
	protected String getMessageIdForTargetTransitionLabel() {
		return MSG_ID_TARGET_TRANSITION_LABEL;
	}

	/**
	 * Configures the focus traversal.
	 * 
	 * @param tabbedPanels
	 *            the components to traverse in tab order
	 */
	protected void configureFocusTraversalPolicy(Component[] tabbedPanels) {
		// Uses saveButton and cancelButton, so createButtons must be called before this.
		setFocusTraversalPolicy(new TabOrderTraversalPolicy(this, saveButton, cancelButton, tabbedPanels));
	}

	/**
	 * Adds a selection listener to the combo-box for the target transition and sets the actual focused component to the combo-box.
	 */
	protected void configureStatusTransitionComboBox() {
		// The event itself is ignored and the current selection is read again. JComboBox fires a
		// DESELECTED and a SELECTED event for one change, so this runs twice, and both runs see
		// the same final selection.
		statusTransitionSelectionChangedListener = itemEvent -> targetStatusChanged(getSelectedTransition());
		statusTransitionComboBox.addItemListener(statusTransitionSelectionChangedListener);

		// Requires createTargetStatusPanel to have run first, because statusTransitionComboBox is
		// created there.
		setInitFocusedComponent(statusTransitionComboBox);
	}

	/**
	 * @return JButton
	 */
	JButton getCancelButton() {
		return cancelButton;
	}

	/**
	 * @return JButton
	 */
	JButton getSaveButton() {
		return saveButton;
	}

	/**
	 * @return JButton
	 */
	JButton getCopyToClipBoardButton() {
		return copyToClipBoardButton;
	}

	/**
	 * Returns the combo-box component showing the available target status transitions.
	 * 
	 * @return JComboBox
	 */
	protected JComboBox getStatusTransitionComboBox() {
		return statusTransitionComboBox;
	}

	/**
	 * Returns the selected transition in the gui combo-box as type safe TransitionWrapper.
	 * 
	 * @return the gui combo-box selection cast to the type safe TransitionWrapper
	 */
	private IGenericTransitionWrapper<T> getComboStatusTransition() {
		// The cast holds only while the combo-box items come from getTransitionWrappers(). Any
		// other item type fails at the first use of the wrapper.
		@SuppressWarnings("unchecked")
		IGenericTransitionWrapper<T> wrapper = (IGenericTransitionWrapper<T>) statusTransitionComboBox.getSelectedItem();
		return wrapper;
	}

	/**
	 * Returns the selected target transition.
	 * 
	 * @return selected target transition or null if nothing is selected
	 */
	public T getSelectedTransition() {
		IGenericTransitionWrapper<T> selectedTransition = getComboStatusTransition();
		// Null when the combo-box has no selection, for example when getTransitionWrappers()
		// returned an empty array.
		return selectedTransition != null ? selectedTransition.getTransition() : null;
	}

	/**
	 * Indicates if the apply (save) button should be sensitive.
	 * 
	 * @return true if a target transition is selected
	 */
	protected boolean isSaveButtonSensitive() {
		T selectedTransition = getSelectedTransition();
		return selectedTransition != null;
	}

	/**
	 * Is invoked to check if the save button needs to be set to (in)sensitive.
	 */
	protected void updateButtonSensitivity() {
		boolean sensitive = isSaveButtonSensitive();
		// setEnabled is called only when the state actually differs.
		if (sensitive != saveButton.isEnabled()) {
			saveButton.setEnabled(sensitive);
		}
	}

	/**
	 * Called when the selected target transition changes; updates the save button and marks a missing selection.
	 * 
	 * @param newTransition
	 *            newly selected target transition or null if there is no selection
	 */
	protected void targetStatusChanged(T newTransition) {
		updateButtonSensitivity();

		// A missing selection is marked with the error color. Otherwise the look-and-feel text
		// field background is restored.
		Color color = newTransition != null ? getFocusColor() : StyleSheetUtility.getErrorColor();
		statusTransitionComboBox.setBackground(color);
	}

	protected static Color getFocusColor() {
		// UIManager returns null if the look and feel defines no such key.
		return UIManager.getColor("TextField.background");
	}

	/**
	 * Returns the possible transitions as combo box friendly array.
	 * 
	 * @return array of possible transitions
	 */
	protected abstract IGenericTransitionWrapper<T>[] getTransitionWrappers();

	/**
	 * Creates an array of type-safe transition wrappers out of a list of transitions.
	 * 
	 * @param transitions
	 *            transitions that need to be used in the combo box
	 * @param currentState
	 *            current state that will be rendered textually
	 * @return the array of transition wrappers
	 */
	protected static ITransitionWrapper[] createTransitionWrappers(List<Transition> transitions, State currentState) {
		// An empty list yields an empty array, so the combo-box has no selection and apply stays
		// disabled.
		return TransitionWrapperForComboBox.createTransitionWrappers(transitions.toArray(new Transition[transitions.size()]), currentState, true);
	}

	/**
	 * Set the result details for the status change actions.
	 * 
	 * @param resultString
	 *            the result details
	 */
	protected void setResults(String resultString) {
		// The text is rendered as HTML, because the pane uses the text/html content type.
		resultDetailsTextComponent.setText(resultString);
	}

	/**
	 * Clears the results.
	 */
	protected void clearResults() {
		resultDetailsTextComponent.setText("");
	}

	/**
	 * Destructs this object by removing internal references explicitly to objects that have the same lifetime with this dialog.
	 */
	@Override
	public void destruct() {
		// Runs only once: parentComponent is the destructed flag and is cleared first, so a repeat
		// call, or a call after a step below threw, does nothing. The steps below require
		// createButtons and createTargetStatusPanel to have run, since saveButton, cancelButton,
		// both listeners and the combo-box are dereferenced without null checks.
		if (!wasDestructed()) {

			parentComponent = null;

			// Each listener is detached from its button before it is destructed, so the button no
			// longer references a dead listener.
			saveButton.removeActionListener(saveActionListener);
			saveButton = null;

			cancelButton.removeActionListener(cancelActionListener);
			cancelButton = null;

			saveActionListener.destruct();
			saveActionListener = null;

			cancelActionListener.destruct();
			cancelActionListener = null;

			copyToClipBoardButton = null;

			statusTransitionComboBox.removeItemListener(statusTransitionSelectionChangedListener);
			statusTransitionComboBox = null;

			resultDetailsTextComponent = null;
		}
	}

	/**
	 * @return true if this object was destructed
	 */
	public boolean wasDestructed() {
		// parentComponent is nulled in destruct(), so == null is used as indicator
		return (parentComponent == null);
	}

	/**
	 * Extends JEditorPane for the addContextMenu functionality.
	 */
	protected static class ResultDetailsEditPanel extends JEditorPane {

		/**
		 * generated Serial
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Default Constructor.
		 */
		public ResultDetailsEditPanel() {
			super();

			// Read-only but focusable, so the user can still select text for the copy button and
			// the context menu.
			setEditable(false);
			setRequestFocusEnabled(true);
			setFocusable(true);
			// use html content:
			setContentType("text/html");
			// Adds the shared context menu to the result pane.
			ContextMenuUtility.addContextMenu(this);
		}
	}
}
