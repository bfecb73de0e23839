/*
 * Customizes the electronic signature dialog by catching the first signature dialog window that
 * gains focus and reaching into the private fields of its ESignature panel by reflection.
 * showSignatureDialog registers an adapter on the keyboard focus manager's "focusedWindow"
 * property and stores the access privilege in the singleton. It then shows the dialog, either
 * through the platform functions or as a child of a given frame. When the dialog gains focus, the
 * adapter resizes the buttons, disables read-only text fields, styles the panel and colors the
 * mandatory fields. It also attaches listeners that reformat the performer timestamp and focus the
 * verifier user field. After the dialog returns, the privilege is cleared and the focus and
 * property listeners are removed.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ESignatureDefinition;
import com.datasweep.compatibility.client.PerformerESigDefinition;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.VerifierESigDefinition;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.pnutsfunctions.gui.DlgESignature;
import com.datasweep.compatibility.ui.ESignature;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthPlainDocument;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;

import pnuts.lang.Context;
import pnuts.lang.PnutsException;

/**
 * This helper-class enables some very rudimentary means for customization of the electronic signature dialogs.
 */
public class SignatureDialogWorkaround 
{
	/**
	 * Privilege of the dialog being shown, read by setMandatoryBackground during the
	 * focus-triggered initialization; null between calls.
	 */
	private AccessPrivilege accessPrivilege = null;
	/**
	 * Single holder of the shared privilege, so the static methods and the listeners see the same
	 * state.
	 */
	private static SignatureDialogWorkaround instance = new SignatureDialogWorkaround();
	
	private SignatureDialogWorkaround() {
		// singleton
	}
	
	public static synchronized Response showSignatureDialog(AccessPrivilege sigDefinition)
	{
		// A null frame routes the call to the platform's own signature dialog instead of a dialog
		// owned by a parent frame.
		return showSignatureDialog(sigDefinition, null);
	}
	
	public static synchronized Response showSignatureDialog(AccessPrivilege sigDefinition, JFrame jframe) {
		// A new adapter is made per call, so its once-only flag and listener references belong to
		// this one dialog.
		ESignatureDialogAdapter eSignatureDialogAdapter = new ESignatureDialogAdapter();
		KeyboardFocusManager keyboardFocusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		// Initialization hangs on the focus change because this code does not create the dialog in
		// the null-frame path, and so has no other point at which to reach it.
		keyboardFocusManager.addPropertyChangeListener("focusedWindow", eSignatureDialogAdapter); //$NON-NLS-1$
		// Must be set before the dialog is shown, because setMandatoryBackground dereferences it
		// as soon as the dialog gains focus.
		instance.setAccessPrivilege(sigDefinition);
		Response retVal = null;
		if (jframe == null) {
			retVal = PCContext.getFunctions().showSignatureDialog(sigDefinition);
		} else {
			retVal = showSignatureDialogForParent(sigDefinition, jframe);
		}
		// Clearing the privilege and unregistering the adapter stop a later, unrelated signature
		// dialog from being initialized with stale state.
		instance.setAccessPrivilege(null);
		// Detaches the timestamp and focus listeners from the dialog's components before the
		// adapter itself stops listening for window focus.
		eSignatureDialogAdapter.removeSigPropertyChangeListener();
		keyboardFocusManager.removePropertyChangeListener("focusedWindow", eSignatureDialogAdapter); //$NON-NLS-1$
		return retVal;
		
	}

	/**
	 * Shows the signature dialog on top of the given parent frame.
	 * 
	 * @param sigDefinition the signature definition
	 * @param parentFrame the parent frame of the dialog
	 * @return the response of the dialog, or null if no performer signature is defined
	 */
	public static Response showSignatureDialogForParent(AccessPrivilege sigDefinition, JFrame parentFrame) 
	{
		Response response = null;
		// Without a performer signature no dialog is shown and null is returned; otherwise
		// parentFrame must be non-null, since toFront is called on it.
		if (sigDefinition != null && sigDefinition.getPerformedBySignature() != null) {
			try {
				parentFrame.toFront();
				FormEnvironment sigEnv = (FormEnvironment) (Object) PCContext.getEnvironment();
				// The environment's private "baseContext" field is read by reflection and handed
				// to the dialog, and it is also used to wrap dialog failures.
				Context context = (Context)ReflectionUtility.getFieldValue(sigEnv, "baseContext");
				DlgESignature eSignatureDialog = new DlgESignature(parentFrame, "N", sigDefinition, sigEnv, ESignatureDefinition.ESIGDIALOG, context); //$NON-NLS-1$
				try {
					// A failure in showDialog becomes a PnutsException, which the outer catch
					// wraps again, so callers receive a MESRuntimeException; the finally block
					// disposes the dialog in either case.
					response = eSignatureDialog.showDialog();
				} catch (Exception e) {
					throw new PnutsException(e, context);
				} finally {
					eSignatureDialog.dispose();
				}
			} catch (Exception e) {
				throw new MESRuntimeException(e);
			}
		}
		return response;
	} 
	
	protected AccessPrivilege getAccessPrivilege() {
		return accessPrivilege;
	}

	protected void setAccessPrivilege(final AccessPrivilege accessPrivilege) {
		this.accessPrivilege = accessPrivilege;
	}
	
	/**
	 * adjust the size of all buttons of the <code>DlgESignature</code> to the size of the submit button,
	 * set some components of the <code>DlgESignature</code> to enabled only if they are editable,
	 * style the signature panel and mark the mandatory fields
	 * 
	 * @param eSignatureDialog - The <code>DlgESignature</code> to initialize
	 */
	private static void initDlgESignature(DlgESignature eSignatureDialog) {
		// Mandatory coloring runs last, so its backgrounds are set after the panel styling has
		// been applied.
		adjustWidthOfButtons(eSignatureDialog);
		setEditFieldsDisabled(eSignatureDialog);
		StyleSheetUtility.style(getESignaturePanel(eSignatureDialog));
		setMandatoryBackground(eSignatureDialog);
	}

	/**
	 * Adjust the size of all buttons to the size of the submit button
	 * 
	 * @param eSignatureDialog - The <code>DlgESignature</code> to set the button size
	 */
	private static void adjustWidthOfButtons(DlgESignature eSignatureDialog) {
		//adjust the width of the buttons of the DlgESignature to the size of the btnSubmit plus an additional buffer of 30 pixels
		Dimension preferredSize = ((JButton) getESignatureField(eSignatureDialog, "btnSubmit")).getPreferredSize();
		// Example: a submit button preferred at 80 by 25 pixels gives 110 by 25, which is then
		// applied to all four performer and verifier buttons.
		int width = (int) preferredSize.getWidth() + 30;
		int height = (int) preferredSize.getHeight();
		
		Dimension newSize = new Dimension(width, height);
		String[] buttonNames = {"btnSubmit", "btnCancel", "btnSubmitV", "btnCancelV" };
		for (String fieldName : buttonNames) 
		{
			((JButton) getESignatureField(eSignatureDialog, fieldName)).setPreferredSize(newSize);
		}
	}

	/**
	 * set some components of the <code>DlgESignature</code> to enabled only if they are editable
	 * 
	 * @param eSignatureDialog - The <code>DlgESignature</code> containing the components
	 */
	private static void setEditFieldsDisabled(DlgESignature eSignatureDialog) {
		// Each named field must be a JTextComponent, or the cast fails.
		String[] fieldNames = {"labelDescription2", "labelReason2", "editUserName", "labelDescription2V", "labelReason2V"};
		for (String fieldName: fieldNames) 
		{
			JTextComponent textField = (JTextComponent) getESignatureField(eSignatureDialog, fieldName);
			// Enabled mirrors editability, so a read-only field ends up disabled and an editable
			// one enabled.
			textField.setEnabled(textField.isEditable());
		}
	}
	
	private static void setMandatoryBackground(DlgESignature signatureDialog) {
		// Needs a non-null privilege with a performer signature, which showSignatureDialog
		// provides for the dialog being shown.
		AccessPrivilege accessPrivilege = instance.getAccessPrivilege();
		
		// The performer password is always marked, whereas the comment fields are marked only when
		// their format is 1 and a comment is required.
		setFieldMandatory(getPerformerPasswordField(signatureDialog));
		PerformerESigDefinition performedBySignature = accessPrivilege.getPerformedBySignature();
		if (performedBySignature.getCommentFormat() == 1) {
			JTextField commentField = getPerformerCommentField(signatureDialog);
			// Replacing the document first matters, because setFieldMandatory attaches its
			// listener to the current document; a listener added to the old document would never
			// fire.
			commentField.setDocument(new MaxLengthPlainDocument(255));
			if (performedBySignature.isCommentRequired()) {
				setFieldMandatory(commentField);
			}
		}
		VerifierESigDefinition verifyBySignature = accessPrivilege.getVerifiedBySignature();
		// Verifier fields are touched only when a verifier signature is defined.
		if (verifyBySignature != null) {
			setFieldMandatory(getVerifierUserField(signatureDialog));
			setFieldMandatory(getVerifierPasswordField(signatureDialog));
			if (verifyBySignature.getCommentFormat() == 1) {
				JTextField commentField = getVerifierCommentField(signatureDialog);
				commentField.setDocument(new MaxLengthPlainDocument(255));
				if (verifyBySignature.isCommentRequired()) {
					setFieldMandatory(commentField);
				}
			}
		}
	}

	/**
	 * The field starts in the error color, assuming it is empty; from then on its listener
	 * switches the color as the text changes.
	 */
	private static void setFieldMandatory(JTextField inputField) {
		inputField.setBackground(StyleSheetUtility.getErrorColor());
		inputField.getDocument().addDocumentListener(new MandatoryDocumentListener(inputField));
	}
	
	/**
	 * Rewrites the performer timestamp label from the pattern "M/d/yyyy h:mm:ss a z" into the
	 * localized signature date format.
	 */
	private static class FormatTimeStampListener implements PropertyChangeListener
	{
		private final JLabel timestampLabel;
		private boolean semaphore = false;
		
		public FormatTimeStampListener(JLabel theTimeStampLabel) {
			timestampLabel = theTimeStampLabel;
		}

		@Override
		public synchronized void propertyChange(PropertyChangeEvent evt)
		{
			// setText below fires another "text" change on the same label; this flag stops the
			// listener from reprocessing its own output.
			if (semaphore) {
				return;
			}
			if (!("text".equals(evt.getPropertyName()))) { //$NON-NLS-1$
				return;
			}
			String sigDateString = (String) evt.getNewValue();
			if (StringUtils.isEmpty(sigDateString)) {
				return;
			}
			Locale locale = I18nMessageUtility.getCurrentLocale();
			Calendar sigCal = MESDateUtility.stringToCalendar(sigDateString, new SimpleDateFormat("M/d/yyyy h:mm:ss a z", locale)); //$NON-NLS-1$
			// Text that does not parse, such as text that is already localized, leaves the label
			// unchanged.
			if (sigCal == null) {
				return;
			}
			Time sigTime = new Time(sigCal);
			semaphore = true;
			timestampLabel.setText(MESDateUtility.getLocalizedDateTime(sigTime, IMESDateFormatConfig.SIGNATURE_DATE));
			semaphore = false;
		}
	}
	
	
	/**
	 * Moves focus to the field once it becomes enabled, which lets the verifier user field take
	 * focus when the verifier part opens.
	 */
	private static class SetFocusWhenEnabledListener implements PropertyChangeListener
	{

		private final Component focusField;
		
		public SetFocusWhenEnabledListener(Component theFocusField) {
			focusField = theFocusField;
		}
		
		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			boolean setFocus = ("enabled".equals(evt.getPropertyName())); //$NON-NLS-1$
			// The Boolean cast runs only for "enabled" events, because && short-circuits on false.
			setFocus = setFocus && ((Boolean) evt.getNewValue()).booleanValue();
			if (setFocus) {
				focusField.requestFocusInWindow();
			}
		}
	}
	
	
	private static class ESignatureDialogAdapter implements PropertyChangeListener
	{
		/**
		 * Ensures that only the first DlgESignature to gain focus is set up; without it,
		 * refocusing the dialog would add duplicate listeners and replace the comment documents
		 * again.
		 */
		private boolean alreadyCalled = false;
		private Component user2Field = null;
		private JLabel timestamp1Label;
		private PropertyChangeListener setFocusWhenEnabledListener = null;
		private PropertyChangeListener formatTimeStampListener = null;
		
		@Override
		public synchronized void propertyChange(PropertyChangeEvent evt) {
			// initialize only the signature dialog which gains the focus, and only once
			if (!(evt.getNewValue() instanceof DlgESignature)) {
				return;
			}
			if (alreadyCalled) {
				return;
			}
			alreadyCalled = true;
			DlgESignature eSignatureDialog = (DlgESignature) evt.getNewValue();
			SignatureDialogWorkaround.initDlgESignature(eSignatureDialog);
			timestamp1Label = SignatureDialogWorkaround.getPerformerTimestampField(eSignatureDialog);
			// Both lookups are null-checked, so a missing component skips its listener, and the
			// remove method then has nothing to detach.
			if (timestamp1Label != null) {
				formatTimeStampListener = new FormatTimeStampListener(timestamp1Label);
				timestamp1Label.addPropertyChangeListener(formatTimeStampListener);
			}
			//here the focus can be placed if needed
			user2Field = SignatureDialogWorkaround.getVerifierUserField(eSignatureDialog); 
			if (user2Field != null) {
				setFocusWhenEnabledListener = new SetFocusWhenEnabledListener(user2Field);
				user2Field.addPropertyChangeListener(setFocusWhenEnabledListener);
			}
		}
		
		public synchronized void removeSigPropertyChangeListener()
		{
			// Listener references are set only in propertyChange, so nothing is removed when the
			// dialog never gained focus.
			if (setFocusWhenEnabledListener != null) {
				user2Field.removePropertyChangeListener(setFocusWhenEnabledListener);
				setFocusWhenEnabledListener = null;
			}
			if (formatTimeStampListener != null) {
				timestamp1Label.removePropertyChangeListener(formatTimeStampListener);
				formatTimeStampListener = null;
			}
		}
	}
	
	/**
	 * Keeps a mandatory field in the error color while it is empty and in the configured
	 * "SignatureEdit" color otherwise; attribute-only changes are ignored because they leave the
	 * text unchanged.
	 */
	private static class MandatoryDocumentListener implements DocumentListener {

		private final JTextField textField;
		/**
		 * Both colors are read once, when the class is initialized, and are shared by every
		 * instance.
		 */
		private static final Color MANDATORY_COLOR = StyleSheetUtility.getErrorColor();
		private static final Color DEFAULT_COLOR = StyleSheetUtility.getConfiguredBackgroundColor("SignatureEdit"); //$NON-NLS-1$

		public MandatoryDocumentListener(JTextField tf) {
			textField = tf;
		}
		
		private void updateMandatoryStatus() {
			Color color;
			if (StringUtils.isEmpty(textField.getText())) {
				color = MANDATORY_COLOR;
			} else {
				color = DEFAULT_COLOR;
			}
			textField.setBackground(color);
		}
		
		@Override
		public void insertUpdate(DocumentEvent e) {
			updateMandatoryStatus();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			updateMandatoryStatus();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			// listener has no effect on style changes
		}
		
	}
	
	private static ESignature getESignaturePanel(DlgESignature signatureDialog) {
		// Finds the ESignature component inside the dialog's content pane by its type, passing no
		// name.
		return SwingUtilitiesEx.findComponentByName(signatureDialog.getContentPane(), null, ESignature.class);
	}
	
	/**
	 * Get a field on the ESignature control by name
	 * 
	 * @param signatureDialog the signature dialog to obtain the field from
	 * @param attributeName the name of the field
	 * @return the field with the given name
	 */
	protected static JComponent getESignatureField(DlgESignature signatureDialog, String attributeName) {
		ESignature signatureControl = getESignaturePanel(signatureDialog);
		// Reads the private field of the ESignature control by its name; every name used in this
		// class must match a field of that class, and the value must be a JComponent.
		return (JComponent) ReflectionUtility.getFieldValue(signatureControl, attributeName);
	}
	
	protected static JTextField getPerformerUserField(DlgESignature signatureDialog) {
		return (JTextField) getESignatureField(signatureDialog, "editUserName");
	}

	protected static JTextField getVerifierUserField(DlgESignature signatureDialog) {
		return (JTextField) getESignatureField(signatureDialog, "editUserNameV");
	}
	
	protected static JPasswordField getPerformerPasswordField(DlgESignature signatureDialog) {
		return (JPasswordField) getESignatureField(signatureDialog, "editPassword");
	}
	
	protected static JPasswordField getVerifierPasswordField(DlgESignature signatureDialog) {
		return (JPasswordField) getESignatureField(signatureDialog, "editPasswordV");
	}

	protected static JTextField getPerformerCommentField(DlgESignature signatureDialog) {
		return (JTextField) getESignatureField(signatureDialog, "textCommentPerformer");
	}
	
	protected static JTextField getVerifierCommentField(DlgESignature signatureDialog) {
		return (JTextField) getESignatureField(signatureDialog, "textCommentVerifier");
	}

	protected static JLabel getPerformerTimestampField(DlgESignature signatureDialog) {
		return ((JLabel)getESignatureField(signatureDialog, "labelTimestamp2"));
	}
}
