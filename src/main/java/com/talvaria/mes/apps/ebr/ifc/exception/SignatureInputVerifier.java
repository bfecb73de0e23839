package com.talvaria.mes.apps.ebr.ifc.exception;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.clientfw.commons.ifc.external.ExternalAuthenticationSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the {@link InputVerifier} designed to take the input text of 2
 * input fields into account for validation via the {@link IESignatureExecutor}.
 * On a failed validation the password field is cleared.
 * Whenever the entered user name or password changes, the timestamp of the change is recorded.
 *
 */
public class SignatureInputVerifier extends InputVerifier implements KeyListener {
    
    /** The LOGGER. */
    protected static final Log LOGGER = LogFactory.getLog(SignatureInputVerifier.class);
    
    /** The edit user1. */
    private JTextField editUser1;
    
    /** The edit user2. */
    private JTextField editUser2;
    
    /** The edit password1. */
    private JTextField editPassword1;
    
    /** The edit password2. */
    private JTextField editPassword2;


    /** The last user name1. */
    private String lastUserName1;

    /** The last user name2. */
    private String lastUserName2;

    /** The last password1. */
    private String lastPassword1;

    /** The last password2. */
    private String lastPassword2;

    /** The timestamp1. */
    private Time timestamp1;

    /** The timestamp2. */
    private Time timestamp2;

    /** The ext authenticator user1. */
    private ExternalAuthenticationSupport extAuthenticatorUser1;

    /** The ext authenticator user2. */
    private ExternalAuthenticationSupport extAuthenticatorUser2;

    /** The signature executor. */
    private final IESignatureExecutor signatureExecutor;

    /** The password clearance. */
    private PasswordClearance passwordClearance;

    /**
     * Gets the timestamp1.
     *
     * @return the timestamp1
     */
    public Time getTimestamp1() {
        return timestamp1;
    }

    /**
     * Gets the timestamp2.
     *
     * @return the timestamp2
     */
    public Time getTimestamp2() {
        return timestamp2;
    }

    /**
     * <CODE>SignatureInputVerifier</CODE> constructor comment.
     *
     * @param argSigExecutor    The signature exection logic
     * @param argPassClearance  Power of attorney to clear the passwords
     */
    public SignatureInputVerifier(IESignatureExecutor argSigExecutor, PasswordClearance argPassClearance) {
        signatureExecutor = argSigExecutor;
        passwordClearance = argPassClearance;
    }

    /**
     * The user name and password for the first signature.
     *
     * @param user          user name field
     * @param password      password field
     */
    public void setFieldsForSignature1(JTextField user, JTextField password, ExternalAuthenticationSupport externalAuth) {
        setFieldsForSignature(user, password, externalAuth, 1);
    }

    /**
     * The user name and password for the second signature.
     *
     * @param user          user name field
     * @param password      password field
     */
    public void setFieldsForSignature2(JTextField user, JTextField password, ExternalAuthenticationSupport externalAuth) {
        setFieldsForSignature(user, password, externalAuth, 2);
    }

    /**
     * The user name and password for the given signature.
     *
     * @param user          user name field
     * @param password      password field
     * @param signatureNo   1 for first signature, any other value for verifier.
     */
    private void setFieldsForSignature(JTextField user, JTextField password, ExternalAuthenticationSupport externalAuth, int signatureNo) {

        // Any signatureNo other than 1 fills the second signature's fields.
        if (signatureNo == 1) {
        editUser1     = user;
        editPassword1 = password;
        extAuthenticatorUser1 = externalAuth;
        } else {
        editUser2     = user;
        editPassword2 = password;
        extAuthenticatorUser2 = externalAuth;
        }
    }

    /**
    * Validates input text passed via {@link JComponent}
     * for final validation. Any input text I will be checked and will take the other
     * input text into account if signatures are validated via their user name and password.
     *
     * @return <CODE>boolean</CODE> validation result
     */
    @Override
    public boolean verify(JComponent input) {
        // Password clearance stays disabled for the whole check, and the finally block re-enables
        // it on every path, including the early returns and any exception.
        try {
        	// Disable the password feature
        	passwordClearance.setDisabled(true);

            // setFieldsForSignature1 must have supplied a non-null authenticator before the first
            // verify; only the second one is null-checked elsewhere.
            extAuthenticatorUser1.cleanUpCurrentWorkInProgress();

            if (input.equals(editUser1) || input.equals(editPassword1)) {

                // If either field is still empty, focus may leave without validation, and no
                // timestamp is recorded.
                if (StringUtils.isEmpty(editUser1.getText()) || StringUtils.isEmpty(editPassword1.getText())) {
                    return true;
                }

                final boolean isDoubleSignature = signatureExecutor.isDoubleSignature();
                // For a double signature the second signature's current text is validated together
                // with the first, so editUser2 and editPassword2 must be set; otherwise empty
                // strings are passed.
                final boolean createEventRecord = signatureExecutor.validatePerformerSignature(editUser1.getText(),
                		editPassword1.getText(), isDoubleSignature ? editUser2.getText() : "",
                		isDoubleSignature ? editPassword2.getText() : "");

                if (!createEventRecord) {
                    // The error handling may clear the second signature's fields before password 1
                    // is cleared here.
                    verifyErrorHandlingUser1ForAuthentication(isDoubleSignature);
                    editPassword1.setText("");
                }

                // record timestamp if the data entered for signature 1 changed
                if(!editUser1.getText().equals(lastUserName1) ||
                   !editPassword1.getText().equals(lastPassword1)) {
                    // The check above sees the field texts after any clearing on failure. The
                    // first non-empty verify always gets here because lastUserName1 starts null.
                    // keyTyped resets the last values to "", which never equals the non-empty text
                    // checked above, so any keystroke forces a new timestamp even if the text ends
                    // up unchanged.
                    timestamp1 = PCContext.getCurrentServerTime();
                    lastUserName1 = editUser1.getText();
                    lastPassword1 = editPassword1.getText();
                    LOGGER.debug(String.format("verify() timestamp recorded, user1=%s, timestamp1=%s", lastUserName1, timestamp1));
                }

                return createEventRecord;
            } else if (input.equals(editUser2) || input.equals(editPassword2)) {

                if (StringUtils.isEmpty(editUser2.getText()) || StringUtils.isEmpty(editPassword2.getText())) {
                    return true;
                }

                // The verifier check always receives the performer's credentials as well as its
                // own.
                final boolean createEventRecord = signatureExecutor.validateVerifierSignature(editUser1.getText(), editPassword1
                        .getText(), editUser2.getText(), editPassword2.getText());

                if (!createEventRecord) {
                    verifyErrorHandlingUser2ForAuthentication();
                    // Only password 2 is cleared here. On failure, user name 2 may already have
                    // been cleared by the error handling.
                    editPassword2.setText("");
                }

                // record timestamp if the data entered for signature 2 changed
                if(!editUser2.getText().equals(lastUserName2) ||
                   !editPassword2.getText().equals(lastPassword2)) {
                    timestamp2 = PCContext.getCurrentServerTime();
                    lastUserName2 = editUser2.getText();
                    lastPassword2 = editPassword2.getText();
                    LOGGER.debug(String.format("verify() new timestamp recorded, user2=%s, timestamp2=%s", lastUserName2, timestamp2));
                }

                return createEventRecord;
            } else {
                return true;
            }
        } finally {
        	// Enable the password feature
        	passwordClearance.setDisabled(false);

            // editUser2 is null-checked because it is unset for a single signature; editUser1 is
            // not checked.
            LOGGER.debug(String.format("verify() finished, recording user1=%s, timestamp1=%s, user2=%s, timestamp2=%s",
                              editUser1.getText(), timestamp1, (editUser2 != null ? editUser2.getText() : ""), timestamp2));
        }

    }

    /* Handle the error message in case of not valid user / password */
    /**
     * Verify error handling user1 for authentication.
     *
     * @param isDoubleSig the is double sig
     */
    private void verifyErrorHandlingUser1ForAuthentication(final boolean isDoubleSig) {

        cleanUpExtAuthenticationSupport();

        // Identity is tested only for a double signature with a non-empty first user name.
        final boolean isIdenticalUsers = isDoubleSig && StringUtils.isNotEmpty(editUser1.getText())
                && signatureExecutor.areUsersIdentical(editUser1.getText(), editUser2.getText());

        // When user 1 authenticates externally and the same user was entered for both signatures,
        // the whole second signature is cleared too.
        if (extAuthenticatorUser1.isActive() && isIdenticalUsers) {
            editUser2.setText("");
            editPassword2.setText("");
        }
    }

    /* Handle the error message in case of not valid user / password */
    /**
     * Verify error handling user2 for authentication.
     */
    private void verifyErrorHandlingUser2ForAuthentication() {

        cleanUpExtAuthenticationSupport();

        final boolean isIdenticalUsers = StringUtils.isNotEmpty(editUser1.getText())
                && signatureExecutor.areUsersIdentical(editUser1.getText(), editUser2.getText());

        // Only the name is cleared here; verify clears password 2 afterwards.
        if (extAuthenticatorUser2.isActive() && isIdenticalUsers) {
            editUser2.setText("");
        }
    }

    /**
     * Clean up ext authentication support.
     */
    private void cleanUpExtAuthenticationSupport() {
        extAuthenticatorUser1.cleanUpCurrentWorkInProgress();
        // extAuthenticatorUser2 stays null when no second signature was configured.
        if (extAuthenticatorUser2 != null) {
            extAuthenticatorUser2.cleanUpCurrentWorkInProgress();
        }
    }

    /**
     * Key Typed event handler.
     * <p>
     * If a user name or password field is typed into, the last recorded value of that field is reset, so that
     * the timestamp is recorded again on the next verification.
     * </p>
     *
     * @param e the e
     */
    @Override
    public void keyTyped(KeyEvent e) {
        // Presses and releases have their own empty handlers; only typed characters reset the last
        // values.
        if (e.getID() == KeyEvent.KEY_TYPED) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(String.format("keyPressed KeyChar=%s", e.getKeyChar()));
            }
            // Registration is only valid on JTextField sources; any other source fails this cast.
            JTextField source = (JTextField)e.getSource();
            if (source == null) {
                return;
            }
            // Fields are matched by component name, not identity. The source must have a non-null
            // name, and two fields sharing a name are both reset.
            if (editUser1 != null && source.getName().equals(editUser1.getName())) {
                lastUserName1 = "";
            }
            if (editPassword1 != null && source.getName().equals(editPassword1.getName())) {
                lastPassword1 = "";
            }
            if (editUser2 != null && source.getName().equals(editUser2.getName())) {
                lastUserName2 = "";
            }
            if (editPassword2 != null && source.getName().equals(editPassword2.getName())) {
                lastPassword2 = "";
            }
        }
    }

/*  (non-Javadoc)
 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
 */
@Override
    public void keyPressed(KeyEvent e) {
    }

    /*  (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    @Override
    public void keyReleased(KeyEvent e) {
    }
}
