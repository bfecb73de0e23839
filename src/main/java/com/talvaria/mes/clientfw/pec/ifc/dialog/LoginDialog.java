/*
 * Provides one shared login dialog that collects a user name and password, enables OK only while
 * both fields are non-empty, and returns the typed values through getResult. showDialog records
 * whether to pre-fill the current user, builds a localized header naming that user and hands it to
 * the base dialog, whose content builder here lays out icon, header, input fields and buttons.
 * Content creation also starts an external authentication helper bound to the two fields and the
 * OK button; showDialog shuts that helper down and clears the showing flag when it returns,
 * normally or by exception.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.commons.ifc.external.ExternalAuthenticationSupport;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.PasswordTouchFieldSwing;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing.KeyboardType;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.ui.DialogHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

public class LoginDialog extends PECBaseDialog {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static LoginDialog instance;
    /**
     * True only while showDialog is running, so other code can ask through isLoginDialogShowing
     * whether a login is in progress.
     */
    private boolean loginDialogShowing;

    public static LoginDialog getInstance(){
        if (instance == null) {
        	instance = new LoginDialog();
        }
        return instance;
    }

	/**
	 * Private so instances come only from getInstance. The button panel is cleared before the OK
	 * button is added, so any buttons already present are removed.
	 */
	private LoginDialog() {
		super(DialogType.LOGIN);
		clearButtonPanel();
		this.addDefaultButton(
			new ButtonConfiguration<LoginDialog>(OK_MSG, OK_MSG, DialogEvent.OK_OPTION, DialogEvent.OK_OPTION)
		);
	}

	private static final long serialVersionUID = 1L;
	private static final String MSGCAT = "ui_ChangeUser"; //$NON-NLS-1$

	private JTextField userNameTF;
	private PasswordTouchFieldSwing passwordTF;
	/**
	 * Copied from the showDialog argument so content creation, which does not receive it, can
	 * decide whether to pre-fill the user name.
	 */
	private boolean showCurrentUser;

	/**
	 * Replaced with a new helper on each content build and shut down at the end of showDialog;
	 * null before the first build.
	 */
	private ExternalAuthenticationSupport extAuthenticatorUser;

	private static final Dimension LABEL_DIMENSION = new Dimension(150, 30);
	private static final Dimension INPUT_FIELD_DIMENSION = new Dimension(448, 30);

	/**
	 * Show Login Dialog
	 * 
	 * @param argShowCurrentUser
	 *            true: pre-fill the user name field with the current user's name, false: leave it empty
	 * @return result of dialog
	 */
  public int showDialog(boolean argShowCurrentUser) {
    try {
      loginDialogShowing = true;
      showCurrentUser = argShowCurrentUser;
      // The current user must be non-null, since its first, last and login names fill the header
      // message.
      User currentUser = PCContext.getFunctions().getCurrentUser();
      String msg = I18nMessageUtility.getLocalizedMessage(
          MSGCAT,
          "loginDialog_currentUser_Label",
          new String[] {currentUser.getFirstName(), currentUser.getLastName(), currentUser.getName()}); //$NON-NLS-1$
      // The header is the current-user message and the message list is null; this class's content
      // builder uses only the header.
      return showDialogWithHeaderAndMessage(msg, null);
    } finally {
      loginDialogShowing = false;
      if (extAuthenticatorUser != null) {
        extAuthenticatorUser.shutdown();
      }
    }
	}

	public boolean isLoginDialogShowing() {
		return loginDialogShowing;
	}

	@Override
	protected void createContentWithHeaderMessage(String header, String... messages) {
		getMainPanel().setLayout(new GridBagLayout());

		// Rows: 0 holds the icon and optional header, 1 the title and input fields, 2 the button
		// panel; each post-increment advances to the next row.
		int rowIndex = 0;

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(18, 18, 0, 14);
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;

		constraints.gridx = 0;
		constraints.gridy = rowIndex++;
		JLabel icon = getIcon();
		if (icon != null) {
			getMainPanel().add(icon, constraints);
		}

		constraints.insets = new Insets(18, 0, 14, 18);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// Column 1, to the right of the icon, holds the header, the inputs and, since gridx is not
		// reset, the button panel.
		constraints.gridx = 1;

		JPanel headerPanel = null;
		// A null or empty header leaves the header cell of row 0 empty.
		if (StringUtils.isNotEmpty(header)) {
			// If there is a header
			headerPanel = this.createHeaderWithoutTimestamp(header);
			DialogHelper.setConcatedName(headerPanel, "PhaseDialog", "Header"); //$NON-NLS-1$ //$NON-NLS-2$
			getMainPanel().add(headerPanel, constraints);
		}

		JPanel inputPanel = new JPanel();
		inputPanel.setOpaque(false);
		inputPanel.setLayout(new BorderLayout());

		String dialogTitle = I18nMessageUtility.getLocalizedMessage(MSGCAT, "loginDialog_title_Label"); //$NON-NLS-1$
		JLabel label = new JLabel(dialogTitle);
		label.setName("PhaseDialogLabel_title"); //$NON-NLS-1$
		inputPanel.add(label, java.awt.BorderLayout.PAGE_START);

		JPanel properties = new JPanel();
		properties.setOpaque(false);
		GroupLayout layout = new GroupLayout(properties);
		properties.setLayout(layout);
		initInputPanel(layout);
		inputPanel.add(properties, java.awt.BorderLayout.CENTER);

		constraints.insets = new Insets(0, 0, 14, 18);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridx = 1;
		constraints.gridy = rowIndex++;
		constraints.weightx = 1;
		constraints.weighty = 1.0;
		getMainPanel().add(inputPanel, constraints);

		// OK starts disabled because both fields are still empty; the document listeners enable it
		// once both have text. Making it the root pane's default button lets Enter trigger it.
		if (this.getOKButton() != null) {
			this.getOKButton().setEnabled(false);
			getRootPane().setDefaultButton(this.getOKButton());
		}

		constraints.insets = new Insets(0, 0, 18, 0);

		constraints.gridy = rowIndex++;
		constraints.weightx = 0;
		constraints.weighty = 0;
		getMainPanel().add(getButtonPanel(), constraints);

		// Setting the text fires the document listener, but OK stays disabled because the password
		// is still empty.
		if (showCurrentUser) {
			User currentUser = PCContext.getFunctions().getCurrentUser();
			userNameTF.setText(currentUser.getName());
		}
		setDefaultFocus(userNameTF);

		// Must run after both fields and the OK button exist, since the helper is constructed with
		// them.
		createExternalAuthenticationSupport();
	}

	private void createExternalAuthenticationSupport() {
		extAuthenticatorUser = new ExternalAuthenticationSupport(userNameTF, passwordTF, this.getOKButton());
		extAuthenticatorUser.setIdentifier("Login"); //$NON-NLS-1$
		extAuthenticatorUser.activate();
	}

	/**
	 * Labels share one trailing-aligned column and fields another, 14 pixels apart; vertically
	 * each label/field line is preceded by a 28-pixel gap.
	 */
	private void initInputPanel(GroupLayout layout) {
		// Display settings
		final ParallelGroup horizontalLabels = layout.createParallelGroup(Alignment.TRAILING);
		final ParallelGroup horizontalControls = layout.createParallelGroup();
		final SequentialGroup verticalVal = layout.createSequentialGroup();

		final String userNameTextIP = I18nMessageUtility.getLocalizedMessage(MSGCAT, "loginDialog_user_Label"); //$NON-NLS-1$
		userNameTF = createAlphaNumericTouchField(userNameTextIP, true);
		// Both fields get a listener, so any edit to either one re-checks whether OK may be
		// enabled.
		userNameTF.getDocument().addDocumentListener(new DocumentListenerAdapter());

		final ParallelGroup lineUser = addInputLinePanel(userNameTextIP, true,
				horizontalLabels, horizontalControls, layout, userNameTF);

		verticalVal.addGap(28);
		verticalVal.addGroup(lineUser);

		final String passwordTextIP = I18nMessageUtility.getLocalizedMessage(MSGCAT, "loginDialog_password_Label"); //$NON-NLS-1$
		passwordTF = createAlphaNumericPasswordTouchField(passwordTextIP, true);
		passwordTF.getDocument().addDocumentListener(new DocumentListenerAdapter());

		final ParallelGroup linePass = addInputLinePanel(passwordTextIP, true,
				horizontalLabels, horizontalControls, layout, passwordTF);

		verticalVal.addGap(28);
		verticalVal.addGroup(linePass);

		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addGroup(horizontalLabels).addGap(14).addGroup(horizontalControls));
		layout.setVerticalGroup(verticalVal);
	}

	private ParallelGroup addInputLinePanel(String name, boolean enabled,
			final ParallelGroup labels, final ParallelGroup controls,
			GroupLayout layout, JTextField field) {
		// Baseline-aligned row holding one label and its field; the boolean is passed as
		// GroupLayout's resizable argument for this row.
		final ParallelGroup line = layout.createParallelGroup(Alignment.BASELINE, enabled);
		addLabel(name, labels, line);
		addToGroup(controls, field);
		addToGroup(line, field);
		return line;
	}

	private PasswordTouchFieldSwing createAlphaNumericPasswordTouchField(String id, boolean enabled) {
		final PasswordTouchFieldSwing control = new PasswordTouchFieldSwing(KeyboardType.ALPHANUMERIC, id);
		// The component name replaces spaces in the localized label with underscores, e.g. the
		// label "User name" gives PhaseDialogTextField_User_name.
		control.setName("PhaseDialogTextField_" + StringUtils.replaceChars(id, " ", "_")); //$NON-NLS-1$ //$NON-NLS-2$
		control.setEnabled(enabled);
		control.setHorizontalAlignment(SwingConstants.LEFT);
		control.setPreferredSize(INPUT_FIELD_DIMENSION);
		CommonSwingHelper.configureTextFieldFocusMarker(control);
		return control;
	}

	private JTextField createAlphaNumericTouchField(String id, boolean enabled) {
		final JTextField control = new TouchFieldSwing(KeyboardType.ALPHANUMERIC, id);
		control.setName("PhaseDialogTextField_" + StringUtils.replaceChars(id, " ", "_")); //$NON-NLS-1$ //$NON-NLS-2$
		control.setEnabled(enabled);
		control.setHorizontalAlignment(SwingConstants.LEFT);
		control.setPreferredSize(INPUT_FIELD_DIMENSION);
		CommonSwingHelper.configureTextFieldFocusMarker(control);
		return control;
	}

	private JLabel addLabel(String name,
			final ParallelGroup labels, final ParallelGroup line) {
		JLabel label = new JLabel(name);
		label.setName("PhaseDialogLabel_" + StringUtils.replaceChars(name, " ", "_")); //$NON-NLS-1$ //$NON-NLS-2$
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setVerticalAlignment(SwingConstants.CENTER);
		label.setPreferredSize(LABEL_DIMENSION);
		addToGroup(labels, label);
		addToGroup(line, label);
		return label;
	}

	/**
	 * Minimum and maximum are both the preferred size, so the component neither stretches nor
	 * shrinks; preferred sizes come from the dimension constants.
	 */
	private void addToGroup(ParallelGroup group, JComponent control) {
		group.addComponent(control, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
	}

	public String[] getResult() {
		// Returns user name then password as plain strings; the password char array is converted
		// to a String.
		return new String[] { userNameTF.getText(), new String(passwordTF.getPassword()) };
	}

	/**
	 * Inner class so it can reach the enclosing dialog's fields and OK button; every kind of
	 * document change runs the same check.
	 */
	class DocumentListenerAdapter implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			doConfirm();
		}
		public void removeUpdate(DocumentEvent e) {
			doConfirm();
		}
		public void changedUpdate(DocumentEvent e) {
			doConfirm();
		}

		/**
		 * OK is enabled only when both fields are non-empty; e.g. name "op1" with an empty
		 * password keeps it disabled, and typing one password character enables it. Whitespace
		 * counts as content.
		 */
		private void doConfirm() {
			String password = new String(passwordTF.getPassword());
			PECDialogButton button = getOKButton();
			if (button != null) {
    			button.setEnabled(userNameTF.getText().length() != 0 && password.length() != 0);
			}
		}
	}

}
