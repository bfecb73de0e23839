/*
 * Builds a create dialog whose Save button is enabled only for a non-blank identifier, while
 * subclasses lay out the form with the static factory helpers. createButtonsForButtonPanel must
 * run before createButtonPanel, and createIdentifierField before any member reads the identifier
 * field. Listeners on that field's document recheck Save and the field background on each edit and
 * call the fireIdentifierTextChanged hook. destruct detaches the listeners and clears the members,
 * ending with the parent reference that wasDestructed checks.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.SFCEditorDialogs;
import com.talvaria.mes.clientfw.commons.ifc.view.popup.DialogFocusTraversalPolicy;
import com.talvaria.mes.clientfw.docking.ifc.action.DefaultCancelActionListener;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.II18nSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract popup dialog for creating new root entities.
 * It contains the following controls: A text field for identifier, <br> 
 * the buttons <b>Save</b> and <b>Cancel</b>. 
 */
public abstract class AbstractCreateRootEntityDialog extends StandardDialog implements IDestructible
{
	private static final Log LOGGER = LogFactory.getLog( AbstractCreateRootEntityDialog.class );

	private static final long serialVersionUID = 1L;
	/**
	 * Input limit used when a property descriptor gives a length of zero or less.
	 */
	private static final int MAX_FIELD_INPUT_LENGTH = 64;
	private static final int LABEL_WIDTH = 85;
	private static final int FIELD_WIDTH = 160;
	private static final int FIELD_HEIGHT = 21;
	private static final Dimension LABEL_SIZE = new Dimension(LABEL_WIDTH, FIELD_HEIGHT);
	/**
	 * Minimum sizes halve the width and keep the height, so labels can shrink to 42 pixels and
	 * fields to 80.
	 */
	private static final Dimension LABEL_MIN_SIZE = new Dimension(LABEL_WIDTH / 2, FIELD_HEIGHT);
	private static final Dimension LABEL_MAX_SIZE = new Dimension(LABEL_WIDTH, FIELD_HEIGHT);
	private static final Dimension FIELD_SIZE = new Dimension(FIELD_WIDTH, FIELD_HEIGHT);
	private static final Dimension FIELD_MIN_SIZE = new Dimension(FIELD_WIDTH / 2, FIELD_HEIGHT);
	/**
	 * The maximum equals the preferred size, so fields never grow past 160 by 21 pixels.
	 */
	private static final Dimension FIELD_MAX_SIZE = FIELD_SIZE;
	protected static final int DEFAULT_SMALL_GAP = 6;
	protected static final int DEFAULT_BIG_GAP = 12;
	protected static final int DEFAULT_MINI_GAP = 2;

	/**
	 * Set by createIdentifierField, and most members that read it assume it is non-null.
	 */
	private JTextField fieldIdentifier;
	/**
	 * Stays null unless a subclass creates the combo box, and the access-privilege methods test
	 * for that.
	 */
	private JComboBox<AccessPrivilege> fieldAccessPrivilegeConfidentialObject;
	private JButton saveButton;
	private JButton cancelButton;
	/**
	 * Also the destruction marker, because wasDestructed reports true once it is null.
	 */
	private Component parentComponent;
	private DefaultCancelActionListener cancelActionListener;
	private ActionListener saveButtonActionListener;

	private static final II18nSupport I18N_SUPPORT = SingletonProviderRecipeDesigner.getI18nSupport();

	/**
	 * One instance per dialog, so the remove methods detach exactly the listener objects that were
	 * added.
	 */
	private DocumentListener mandatoryListener = new MandatoryFieldListener();
	private DocumentListener identifierChangeListener = new IdentifierFieldListener();

	private class MandatoryFieldListener implements DocumentListener
	{
		/**
		 * Only insertions and removals change the text, so attribute changes trigger no check.
		 */
		@Override
		public void changedUpdate(DocumentEvent e)
		{
		}

		@Override
		public void removeUpdate(DocumentEvent e)
		{
			mandatoryTextChanged();
		}

		@Override
		public void insertUpdate(DocumentEvent e)
		{
			mandatoryTextChanged();
		}
	}

	private class IdentifierFieldListener implements DocumentListener
	{
		@Override
		public void changedUpdate(DocumentEvent e)
		{
		}

		@Override
		public void removeUpdate(DocumentEvent e)
		{
			fireIdentifierTextChanged();
		}

		@Override
		public void insertUpdate(DocumentEvent e)
		{
			fireIdentifierTextChanged();
		}
	}

	/**
	 * @param parent the component the dialog belongs to
	 * @param titleId message id of the dialog title
	 * @param preferredSize the preferred size of the dialog
	 */
	public AbstractCreateRootEntityDialog(Component parent, final String titleId, final Dimension preferredSize)
	{
		// The owner window is derived from the given component, while the component itself is
		// stored for getParentComponent and as the destruction marker.
		super(SFCEditorDialogs.getParentForDialog(parent));
		setTitle(getEditorMessage(titleId));

		parentComponent = parent;
		setPreferredSize(preferredSize);
		setResizable(true);
		setDefaultCancelAction(EscapeKeyListener.getDefaultCancelAction(this));
	}

	/**
	 * Returns null as we do not have a banner.
	 */
	@Override
	public JComponent createBannerPanel()
	{
		return null;
	}

	/**
	 * Creates the panel holding the save and cancel buttons.
	 */
	@Override
	public ButtonPanel createButtonPanel()
	{
		// Requires createButtonsForButtonPanel to have run first, because both buttons come from
		// fields it sets.
		ButtonPanel buttonPanel = new ButtonPanel();
		buttonPanel.add(saveButton);
		// Enter triggers Save, which has no effect while Save is disabled.
		getRootPane().setDefaultButton(saveButton);

		buttonPanel.add(cancelButton);
		buttonPanel.setAlignmentX(Component.RIGHT_ALIGNMENT);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 6, 10));
		return buttonPanel;
	}
	
	/** * Creates the save and cancel buttons * */
	protected void createButtonsForButtonPanel(final ActionListener saveListener)
	{
		// destruct casts this listener to IDestructible, so the listener passed in must implement
		// that interface.
		this.saveButtonActionListener = saveListener; 
		// Save
		saveButton = new JButton();
		saveButton.setText(getEditorMessage("ok_ButtonLabel"));
		saveButton.addActionListener(saveButtonActionListener);
		// Cancel
		cancelActionListener = EscapeKeyListener.getDefaultCancelActionListener(this);
		cancelButton = new JButton();
		cancelButton.setText(getEditorMessage("cancel_ButtonLabel"));
		cancelButton.addActionListener(cancelActionListener);

		// Built after both buttons exist, because the policy takes them as arguments.
		setFocusTraversalPolicy(new DialogFocusTraversalPolicy(this, saveButton, cancelButton) );
	}

	/**
	 * Creates the mandatory identifier field.
	 * @return the identifier field, never null
	 */
	protected JTextField createIdentifierField(String initialIdentifier, ExtendedPropertyDescriptor epdName)
	{
		// The initial text is already in the document before the listeners attach, so it fires no
		// event, and Save's state and the background are first updated on the next edit.
		fieldIdentifier = createTextField(initialIdentifier, "identifier", epdName);
		addMandatoryLister(fieldIdentifier);
		addIdentifierChangeLister(fieldIdentifier);
		return fieldIdentifier;
	}

	protected void initIdentifierField()
	{
		setInitFocusedComponent(fieldIdentifier);
	}

	protected void setIdentifierField(String identifierValue)
	{
		// Unlike the initial text, this fires document events, so Save and the background are
		// recomputed and the identifier hook runs.
		fieldIdentifier.setText(identifierValue);
	}

	protected void initAccessPrivilegeConfidentialObject(AccessPrivilege accessPrivilegeConfidentialObject)
	{
		// Does nothing when no combo box was created, so dialogs without one can still call it.
		if (fieldAccessPrivilegeConfidentialObject != null)
		{
			fieldAccessPrivilegeConfidentialObject.setSelectedItem(accessPrivilegeConfidentialObject);
			boolean enable;
			// The empty choice always leaves the combo editable, while a set privilege is editable
			// only when the service reports it as modifiable.
			if (accessPrivilegeConfidentialObject == null)
			{
				enable = true;
			}
			else
			{
				final IConfidentialObjectAccessPrivilegeService confidentialObjAccessService = ServiceFactory
						.getService(IConfidentialObjectAccessPrivilegeService.class);
				enable = confidentialObjAccessService.isAccessPrivilegeForConfidentialObjectsModifiable();
			}
			fieldAccessPrivilegeConfidentialObject.setEnabled(enable);
		}
	}

	protected JComboBox creatAccessPrivilegeConfidentialObjectComboBox(String marathonComboName, List<AccessPrivilege> apList)
	{
		/** add null at the first position to support no access privileged option for the data objects (confidential entities) */
		apList.add(0, null);
		// The caller's list has just been changed in place and must be modifiable: for example,
		// [A, B] becomes [null, A, B], and the combo starts with the null entry selected.
		final AccessPrivilege[] accessPrivileges = apList.toArray(new AccessPrivilege[apList.size()]);
		fieldAccessPrivilegeConfidentialObject = new JComboBox<AccessPrivilege>(accessPrivileges);
		fieldAccessPrivilegeConfidentialObject.setName(marathonComboName);

		return fieldAccessPrivilegeConfidentialObject;
	}

	protected boolean isSaveButtonSensitive()
	{
		// The base rule only asks for a non-empty trimmed identifier, so an input of three spaces
		// disables Save, and subclasses may add conditions by overriding.
		return (! StringUtils.isEmpty( getFieldIdentifier() ) );
	}

	protected void mandatoryTextChanged()
	{
		// The background follows only the identifier, while Save follows the overridable check, so
		// a subclass can keep Save disabled even with a filled identifier.
		final boolean isIdentifierTextFieldFilled = ! StringUtils.isEmpty(getFieldIdentifier());
		final boolean isSaveButtonSensitive = isSaveButtonSensitive();
		saveButton.setEnabled(isSaveButtonSensitive);
		adaptBackgroundColor(fieldIdentifier, isIdentifierTextFieldFilled);
	}

	protected void adaptBackgroundColor(JTextField textField, boolean isFilled)
	{
		if (isFilled)
		{
			// Restores the look-and-feel default rather than a previously saved color.
			textField.setBackground(UIManager.getColor("TextField.background") );
		}
		else
		{
			textField.setBackground( StyleSheetUtility.getErrorColor() );
		}
	}

	/**
	 * Method gets called whenever the identifier field(s) change
	 */
	protected void fireIdentifierTextChanged()
	{
		// Subclasses may implement to perform additional actions.
	}

	protected void addMandatoryLister(JTextField textField)
	{
		textField.getDocument().addDocumentListener(mandatoryListener);
	}

	protected void removeMandatoryLister(JTextField textField)
	{
		textField.getDocument().removeDocumentListener(mandatoryListener);
	}

	private void addIdentifierChangeLister(JTextField textField)
	{
		textField.getDocument().addDocumentListener(identifierChangeListener);
	}

	private void removeIdentifierChangeLister(JTextField textField)
	{
		textField.getDocument().removeDocumentListener(identifierChangeListener);
	}

	protected static JPanel createBoxLayoutPanel(int axis)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, axis));
		return panel;
	}

	private static MaximalStringLengthDocument createCustomDocument(String initTxt, String marathonFieldName, int maxInputLength)
	{
		MaximalStringLengthDocument doc = new MaximalStringLengthDocument(maxInputLength);
		// The text goes in before the document is attached to any field, so no listener sees it,
		// and a failed insert is only logged while the empty document is still returned.
		if (!StringUtils.isEmpty(initTxt))
		{
			try
			{
				doc.insertString(0, initTxt, null);
			}
			catch (BadLocationException badLocExc)
			{
				LOGGER.error("Could not intialize the field " + marathonFieldName, badLocExc);
			}
		}
		return doc;
	}

	protected static JLabel createLabel(String labelMsg, float width)
	{
		final JLabel label = new JLabel(labelMsg);
		// Only the preferred width scales, so a factor of 0.5 gives 42 pixels, while the minimum
		// and maximum stay at 42 and 85.
		label.setPreferredSize(new Dimension((int) (LABEL_SIZE.width * width), LABEL_SIZE.height) );
		label.setMinimumSize(LABEL_MIN_SIZE);
		label.setMaximumSize(LABEL_MAX_SIZE);
		return label;
	}

	protected static JTextField createTextField(String initTxt, ExtendedPropertyDescriptor exProperty)
	{
		return createTextField(initTxt, exProperty.getName(), exProperty);
	}

	protected static JTextField createTextField(final String initTxt, final String marathonFieldName, ExtendedPropertyDescriptor exProperty)
	{
		final JTextField textField = new JTextField();
		textField.setName(marathonFieldName);
		textField.setPreferredSize(FIELD_SIZE);
		textField.setMinimumSize(FIELD_MIN_SIZE);
		textField.setMaximumSize(FIELD_MAX_SIZE);

		// set field length
		int fieldLength = exProperty.getLength();
		// A length of zero or less falls back to 64 characters, and a positive length such as 40
		// is used as is.
		if (fieldLength <= 0 ) {
			fieldLength = MAX_FIELD_INPUT_LENGTH;
		}
		textField.setDocument(createCustomDocument(initTxt, marathonFieldName, fieldLength));
		return textField;
	}

	/** * Create a JCheckBox with an optional pre-selection. * */
	protected static JCheckBox createCheckBox(final boolean initSelection)
	{
		final JCheckBox checkBox = new JCheckBox();
		checkBox.setSelected(initSelection);
		checkBox.setPreferredSize(FIELD_SIZE);
		checkBox.setMinimumSize(FIELD_MIN_SIZE);
		checkBox.setMaximumSize(FIELD_MAX_SIZE);

		return checkBox;
	}

	/**
	 * Return localized message from set of editor messages (by calling {@link #getMessage(String, String)}). Convenience method.
	 */
	protected final String getEditorMessage(final String messageId)
	{
		// A null id gives null without a lookup, and any other id is read from the
		// ui_RecipeDesigner package.
		return (messageId != null) ? getMessage("ui_RecipeDesigner", messageId) : null;
	}

	/**
	 * Method returns the parent component.
	 * 
	 * @return the parent component
	 */
	protected Component getParentComponent()
	{
		return parentComponent;
	}

	/**
	 * Method returns the (trimmed) input for the identifier field.
	 * 
	 * @return the (trimmed) input for identifier field
	 */
	protected String getFieldIdentifier()
	{
		// Needs createIdentifierField to have run and destruct not to have run, and the trim keeps
		// surrounding spaces from reaching the caller.
		return fieldIdentifier.getText().trim();
	}
	
	protected AccessPrivilege getAccessPrivilegeConfidentialObject()
	{
		// Null both when no combo exists and when its empty first entry is selected.
		return fieldAccessPrivilegeConfidentialObject == null ? null : 
			(AccessPrivilege)fieldAccessPrivilegeConfidentialObject.getSelectedItem();
	}
	
	/**
	 * Return localized message from a specific message package (by calling {@link II18nSupport#getLocalizedMessage}).
	 */
	protected final static String getMessage(final String messagePackageName, final String messageId)
	{
		return I18N_SUPPORT.getLocalizedMessage(messagePackageName, messageId, null, true);
	}

	/**
	 * Shows the given dialog centered. Convenience method.
	 * 
	 * @param dialog
	 *            the dialog
	 */
	protected static void showCenteredDialog(final StandardDialog dialog)
	{
		// pack runs first so the centering uses the real size: for example, a 400 by 300 dialog on
		// a 1920 by 1080 screen goes to 760, 390.
		dialog.pack();
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		final int dialogLocationX = (screenSize.width - dialog.getWidth()) / 2;
		final int dialogLocationY = (screenSize.height - dialog.getHeight()) / 2;
		dialog.setLocation(dialogLocationX, dialogLocationY);
		dialog.setVisible(true);
	}

	/**
	 * Destructs the <code>AbstractCreateRootEntityDialog</code>.<br>
	 * 
	 * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#destruct()
	 */
	@Override
	public void destruct()
	{
		// has been destructed yet?
		if (!wasDestructed())
		{
			// destruct members
			removeMandatoryLister(fieldIdentifier);
			// Both listeners leave the field's document before the field reference is cleared,
			// since the field can't be reached afterwards.
			removeIdentifierChangeLister(fieldIdentifier);
			fieldIdentifier = null;
			fieldAccessPrivilegeConfidentialObject = null;

			saveButton.removeActionListener(saveButtonActionListener);
			saveButton = null;

			cancelButton.removeActionListener(cancelActionListener);
			cancelButton = null;

			((IDestructible)saveButtonActionListener).destruct();
			saveButtonActionListener = null;

			cancelActionListener.destruct();
			cancelActionListener = null;
			// Clearing the parent last is what makes wasDestructed true, so a repeated call does
			// nothing, and if an earlier step throws, the parent stays set.
			parentComponent = null;
		}
	}

	/**
	 * Returns whether the <code>AbstractCreateRootEntityDialog</code> has been destructed.<br>
	 */
	public boolean wasDestructed()
	{
		return parentComponent == null;
	}
}
