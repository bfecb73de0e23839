/*
 * Links a pluggable external authenticator to a login form's user and password fields. The
 * authenticator class is loaded reflectively from the "CustomAuthentication" system property,
 * falling back to the default class named in the code; if loading fails, or a virtual keyboard is
 * configured, the support stays inactive. A mouse click on the user field asks the authenticator,
 * on the Swing event thread, to start a sign-in. Its events are then handled by an inner listener
 * that fills both fields and may press the OK button, either at once or after a delay on a lazily
 * created single-thread scheduler. Callers use the order construct, activate, then deactivate or
 * cleanUpCurrentWorkInProgress, and finally shutdown. A static flag can switch the support off for
 * every instance.
 */
package com.talvaria.mes.clientfw.commons.ifc.external;

import com.talvaria.external.AuthenticationEvent;
import com.talvaria.external.AuthenticationEventListener;
import com.talvaria.external.CustomAuthentication;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.clientfw.commons.ifc.swing.TouchFieldSwing;
import com.talvaria.mes.clientfw.pec.ifc.view.TouchField;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Connect the first textfield of two textfields in a login-form with an external approach to enter the username and password.
 * The activated approach, needs to have implemented the interface {@link CustomAuthentication}.<br>
 *
 * <pre>
 *         HOWTO USE:
 *         in LoginModule:
 *         constructor:
 *         externalAuthenticationSupport = new ExternalAuthenticationSupport(usernameField, pwField, myButton);
 *         showForm() method:
 *         externalAuthenticationSupport.activate();
 *         endForm() method:
 *         externalAuthenticationSupport.deactivate();
 *         after canceled the login, the login aborted, the user authenticated or whenever
 *         you will  validate the content of the new filled up fields - which means a submit-action
 *         externalAuthenticationSupport.cleanUpCurrentWorkInProgress();
 * </pre>
 */
public class ExternalAuthenticationSupport extends MouseAdapter {

  private static final Log LOGGER = LogFactory.getLog(ExternalAuthenticationSupport.class);
  /**
   * Created on the first delayed click and stopped only by shutdown.
   */
  private ScheduledExecutorService executorService;
  /**
   * Handle of the pending delayed OK click; any earlier task is cancelled before a new one is
   * stored.
   */
  private ScheduledFuture<?> clickButtonRunnable;
  /**
   * Static, so one call to disableExternalAuthentication affects every instance; each instance
   * checks it on its next click.
   */
  private static AtomicBoolean disabledExternalAuthentication = new AtomicBoolean(false);
  private String identifier;
  private CustomAuthentication authenticator;
  private JTextComponent activationField;
  /**
   * Keeps activate from adding this mouse listener twice and lets deactivate skip removal when
   * nothing was added.
   */
  private boolean listenerAdded = false;
  private AuthenticationEventHandler authenticationEventHandler;
  private IPasswordClearance passwordClearance;
  /**
   * When false, events still fill the fields but OK is never pressed; the inverted value is also
   * handed to a mock authenticator as its first-signature flag.
   */
  private boolean enabledAutoOk = true;

  /**
   * Returns early for a TouchFieldSwing when the virtual keyboard is on, so the authenticator
   * stays null, isActive is false and activate does nothing.
   */
  public ExternalAuthenticationSupport(JTextComponent theUserField, JTextComponent thePasswordField, JButton theOKButton) {
    super();
    if ((theUserField instanceof TouchFieldSwing) &&
      TouchField.useVirtualKeyboard()) {
      LOGGER.info("External Authentication Support is not activated because virtual keyboard is configured.");
      return;
    }
    activationField = theUserField;
    createListeners(new FieldWrapper(theUserField), new FieldWrapper(thePasswordField), theOKButton);
  }

  /**
   * Checks the virtual-keyboard setting without a type test; the click listener goes on the
   * field's input-verifier component, cast to JTextComponent.
   */
  public ExternalAuthenticationSupport(TouchField theUserField, TouchField thePasswordField, JButton theOKButton) {
    super();
    if (TouchField.useVirtualKeyboard()) {
      LOGGER.info("External Authentication Support is not activated because virtual keyboard is configured.");
      return;
    }
    activationField = (JTextComponent) theUserField.getInputVerifierField();
    createListeners(new FieldWrapper(theUserField), new FieldWrapper(thePasswordField), theOKButton);
  }

  /**
   * The handler is created and registered only if the authenticator loaded, so code that uses the
   * handler first checks that the authenticator is non-null.
   */
  private void createListeners(FieldWrapper theUserField, FieldWrapper thePasswordField, JButton theOKButton) {
    createCustomAuthentificator();
    if (authenticator != null) {
      authenticationEventHandler = new AuthenticationEventHandler(theUserField, thePasswordField, theOKButton);
      authenticator.addEventListener(authenticationEventHandler);
    }
  }

  /**
   * Uses the no-arg constructor; any of the three caught failures leaves the authenticator null,
   * which quietly disables the support.
   */
  private void createCustomAuthentificator() {
    String property = System.getProperty("CustomAuthentication", "com.talvaria.external.BiometricAuthentication");
    try {
      Class c = Class.forName(property);
      if (c != null) {
        authenticator = (CustomAuthentication) c.newInstance();
      }
    }
    catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
      authenticator = null;
    }
  }

  public void setIdentifier(String anIdentifier) {
    identifier = anIdentifier;
  }

  public void setPasswordClearance(IPasswordClearance pwClearance) {
    passwordClearance = pwClearance;
  }

  public void setEnabledAutoOk(boolean value) {
    this.enabledAutoOk = value;
  }

  public boolean isActive() {
    return authenticator != null;
  }

  /**
   * Cancels only a pending delayed OK click; field contents are left as they are.
   */
  public void cleanUpCurrentWorkInProgress() {
    if (authenticationEventHandler != null) {
      authenticationEventHandler.cancelOutstandingClickTask();
    }
  }

  /**
   * Register a listener to the field.
   *
   */
  public void activate() {
    // Also cancels a click task left over from an earlier showing of the form.
    if (!listenerAdded && authenticator != null) {
      activationField.addMouseListener(this);
      listenerAdded = true;
      authenticationEventHandler.cancelOutstandingClickTask();
    }
  }

  /**
   * Deregister a listener to the field.
   *
   */
  public void deactivate() {
    if (listenerAdded) {
      activationField.removeMouseListener(this);
      listenerAdded = false;
      cleanUpCurrentWorkInProgress();
    }
  }

  /**
   * Clean up the custom authentication.
   *
   */
  public void shutdown() {
    // shutdownNow interrupts a delayed click that is still waiting. Clearing the authenticator
    // afterwards makes isActive false and turns later activate calls into no-ops.
    if (executorService != null) {
      executorService.shutdownNow();
    }
    deactivate();
    authenticator = null;
  }

  /**
   * Zero, also used when there is no authenticator, means the OK button is clicked at once.
   */
  private int getAutoOKDelay() {
    if (authenticator != null) {
      return authenticator.getAutoOKDelay();
    }
    return 0;
  }

  /**
   * Events from any other authenticator instance are ignored.
   */
  private boolean isSourceOfEvent(final AuthenticationEvent event) {
    return event.getSource().equals(authenticator);
  }

  private void readyToAuthenticate() {
    if (authenticator != null) {
      // Runs before the deferred request, so an old pending click cannot submit the form while a
      // new sign-in is under way.
      cancelLastOngoingAuthentication();
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          callExternalAuthenticator();
        }
      });
    }
  }

  /**
   * The password clearance is disabled only for the length of the request, and the finally block
   * enables it again even if the authenticator throws.
   */
  private void callExternalAuthenticator() {
    try {
      if (passwordClearance != null) {
        passwordClearance.setDisabled(true);
      }
      if (authenticator instanceof IExternalAuthenticationMock) {
        ((IExternalAuthenticationMock) authenticator).setIsFirstSignature(!enabledAutoOk);
      }
      authenticator.readyToAuthenticate();
    }
    finally {
      if (passwordClearance != null) {
        passwordClearance.setDisabled(false);
      }
    }
  }

  private void cancelLastOngoingAuthentication() {
    // cancel a pending automatic click and clear the password
    authenticationEventHandler.cancelOutstandingClickTask();
    authenticationEventHandler.passwordField.setText("");
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    LOGGER.debug("mouseClicked " + identifier);
    if (isDisabledExternalAuthentication()) {
      return;
    }
    // No null check is needed here, because this listener is only attached once an authenticator
    // exists.
    readyToAuthenticate();
  }

  /**
   * If the static flag is set, this instance shuts itself down and removes its listener, so it
   * ignores later clicks.
   */
  private boolean isDisabledExternalAuthentication() {
    if (disabledExternalAuthentication.get()) {
      LOGGER.debug("disabled External Authentication in general");
      shutdown();
      return true;
    }
    return false;
  }

  /**
   * Does not stop running instances right away; each one shuts down on its next click.
   */
  public static void disableExternalAuthentication(boolean value) {
    disabledExternalAuthentication.set(value);
  }

  private class AuthenticationEventHandler implements AuthenticationEventListener {

    private final FieldWrapper userField;
    private final FieldWrapper passwordField;
    private final JButton okButton;

    AuthenticationEventHandler(FieldWrapper theUserField, FieldWrapper thePasswordField, JButton theOKButton) {
      super();
      this.userField = theUserField;

      this.passwordField = thePasswordField;
      this.okButton = theOKButton;
    }

    /**
     * This callback method gets invoked after a user signs in via external authentication.
     */
    @Override
    public void onAuthenticationEvent(final AuthenticationEvent event) {
      // Events with no user name, or from a foreign source, are dropped before any hand-off to the
      // event thread.
      if (!isSourceOfEvent(event) || (event.getUserName() == null)) {
        return;
      }
      SwingInvoker.invokeAndWait(new Runnable() {
        public void run() {
          handleAuthenticationEvent(event);
        }

      });
    }

    /**
     * onAuthenticationEvent will call this method via EDT
     */
    private void handleAuthenticationEvent(AuthenticationEvent event) {
      insertUserAndPassword(event);
      if (enabledAutoOk) {
        clickOkButtonIfConfigured(event);
      }

    }

    private void insertUserAndPassword(AuthenticationEvent event) {
      userField.setText(event.getUserName());
      passwordField.setText(event.getPassword());
    }

    /**
     * handleAuthenticationEvent will call this method via EDT
     */
    private void clickOkButtonIfConfigured(AuthenticationEvent event) {
      // Needs the event's auto-OK flag and an enabled button. A delay of 3 schedules the click 3
      // seconds later; a delay of 0 or less clicks at once.
      if (event.isAutoOK() && okButton != null && okButton.isEnabled()) {
        LOGGER.debug("we will Click ...");
        int i = getAutoOKDelay();
        if (i > 0) {
          delayedClickButton(i);
        }
        else {
          clickOkButton();
        }
      }
    }

    /**
     * Called via EDT
     */
    private void clickOkButton() {
      // Checked again because a delayed click can fire after the button has been disabled.
      if (!okButton.isEnabled()) {
        return;
      }
      LOGGER.debug("... clicked ");

      okButton.doClick();
    }

    /**
     * Cancels the previous task first, so only the most recent delayed click stays pending.
     */
    private void delayedClickButton(final int delay) {
      initExecutorService();
      cancelOutstandingClickTask();
      clickButtonRunnable = executorService.schedule(new ClickOkButtonRunnable(), delay, TimeUnit.SECONDS);
    }

    /**
     * The thread name includes the identifier only if it was set before the first delayed click;
     * for example, "login" gives "ExternalAuthenticationSupport-login".
     */
    private void initExecutorService() {
      if (executorService == null) {
        String s = "ExternalAuthenticationSupport";
        if (StringUtils.isNotEmpty(identifier)) {
          s += "-" + identifier;
        }
        executorService = Executors.newSingleThreadScheduledExecutor(new BasicThreadFactory.Builder().namingPattern(s)
          .uncaughtExceptionHandler(new ExternalAuthenticationSupportUncaughtExceptionHandler()).build());
      }
    }

    public void cancelOutstandingClickTask() {
      if ((clickButtonRunnable != null) && !clickButtonRunnable.isDone()) {
        LOGGER.debug("  cancel outstanding click task");
        // Passing true interrupts the task if it is already running; tasks that are done are
        // skipped.
        clickButtonRunnable.cancel(true);
      }

    }

    /**
     * Click the OK button via EDT
     *
     */
    class ClickOkButtonRunnable implements Runnable {

      @Override
      public void run() {
        // Runs on the scheduler thread, so the click is passed to the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {

          @Override
          public void run() {
            clickOkButton();
          }
        });
      }
    }

  }

  /**
   * Helper class to prevent duplicate codes to enter the UserName and Password if either JTextField or TouchField is used.
   *
   */
  private static class FieldWrapper {

    /**
     * Each constructor sets exactly one of these two fields; setText prefers the JTextComponent
     * and does nothing if both are null.
     */
    private TouchField touchField;
    private JTextComponent jTextComponent;

    FieldWrapper(TouchField theTouchField) {
      touchField = theTouchField;
    }

    FieldWrapper(JTextComponent theJTextComponent) {
      jTextComponent = theJTextComponent;
    }
    
    void setText(String value) {
      if (jTextComponent != null) {
        jTextComponent.setText(value);
      }
      else if (touchField != null) {
        touchField.setText(value);
      }
    }
  }
  
  /**
   * Logs exceptions that escape the scheduler thread, so they are not lost.
   */
  private static class ExternalAuthenticationSupportUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
      LOGGER.error("Unexpected uncaught exception in ExternalAuthenticationSupport. Thread was: " + t, e);
    }
  }
}
