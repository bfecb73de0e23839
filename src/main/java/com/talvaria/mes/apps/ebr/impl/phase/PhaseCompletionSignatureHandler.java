package com.talvaria.mes.apps.ebr.impl.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.exception.PasswordClearance;
import com.talvaria.mes.apps.ebr.ifc.exception.PhaseSignatureUtil;
import com.talvaria.mes.apps.ebr.ifc.exception.SignatureInputVerifier;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionSignatureComponent;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IVetoableCompletionComponent;
import com.talvaria.mes.clientfw.commons.ifc.external.ExternalAuthenticationSupport;
import com.talvaria.mes.clientfw.commons.ifc.swing.IComponentWithVirtualKeyboard;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeEntityUtility;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains all functionality for the phase complete signature. It is intended to be embedded into the phase completion component of a user
 * interface. Aggregate this class in your phase implementation and call the methods of this class from your implemented methods.
 * 
 */
public class PhaseCompletionSignatureHandler implements IVetoableCompletionComponent, IPhaseCompletionSignatureComponent
{
  protected static final Log LOGGER = LogFactory.getLog(PhaseCompletionSignatureHandler.class);

  protected IPhaseExecutor phaseExecutor;
  /**
   * One executor per handler, created from the signature definition name; it holds both
   * signatures.
   */
  protected final IESignatureExecutor signatureExecutor;

  // fields for initial signature
  private final JTextField editUser1;
  private final JTextField editPassword1;

  // fields for optional second signature
  private JTextField editUser2;
  private JTextField editPassword2;

  // names of signing persons and passwords, set in the method
  // prepareForCompletionCheck()
  protected String userName1;
  /**
   * Null until prepareForCompletionCheck copies the field texts.
   */
  private String password1;
  protected String userName2;
  private String password2;

  /** utility class for password clearance on the dialog */
  private PasswordClearance passwordClearance;

  /** the external authentication support for each signature input field */
  private ExternalAuthenticationSupport extAuthenticatorUser1;
  private ExternalAuthenticationSupport extAuthenticatorUser2;

  /** listener activating and deactivating the external authentication support when the user field is added to or removed from its ancestor */
  private ExtAuthenticationAncestorListener extAuthenticationListener;

  /** the input verifier for all relevant signature input components */
  private SignatureInputVerifier signatureInputVerifier;

  /**
   * Initializes the signature components
   * 
   * @param inPhaseExecutor the phase executor, needed to access the completion button and some other data
   * @param signatureDefinition the e-signature definition used for execution of the signature
   * @param inputFieldsUser1 the GUI fields for the first signature
   * @param inputFieldsUser2 the GUI fields for second signature; optional parameter (may be <code>null</code>)
   */
  public PhaseCompletionSignatureHandler(final IPhaseExecutor inPhaseExecutor, final AccessPrivilege signatureDefinition,
                                         final Pair<JComponent, JComponent> inputFieldsUser1,
                                         final Pair<JComponent, JComponent> inputFieldsUser2)
  {
    // define phase performer
    final JTextField editUser1 = (JTextField) inputFieldsUser1.getFirst();
    // Both components of each pair must be JTextField; any other type fails here with
    // ClassCastException.
    final JTextField editPassword1 = (JTextField) inputFieldsUser1.getSecond();
    this.editUser1 = editUser1;
    this.editPassword1 = editPassword1;

    // setup possible fields for second user
    if (inputFieldsUser2 != null)
    {
      // The second pair is optional; without it both second fields stay null.
      this.editUser2 = (JTextField) inputFieldsUser2.getFirst();
      this.editPassword2 = (JTextField) inputFieldsUser2.getSecond();
    }
    else
    {
      this.editUser2 = null;
      this.editPassword2 = null;
    }

    // create the single e-signature executor for execution and global validation
    this.phaseExecutor = inPhaseExecutor;
    this.signatureExecutor = ServiceFactory.getService(IESignatureService.class).getESignatureExecutor(signatureDefinition.getName());
    this.signatureExecutor.setErrorCallback(PhaseSignatureUtil.ERROR_CALLBACK);

    // The phase completion privilege parameter supplies the external performer and verifier reason
    // for the executor.
    IMESPrivilegeParameter phaseCompletionParam = RecipeEntityUtility.getPhaseCompletionPrivilegeParameter(this.phaseExecutor.getPhase());
    PhaseSignatureUtil.setExternalPerformerAndVerifierReason(this.signatureExecutor, signatureDefinition, phaseCompletionParam);

    // create the password clearance support object
    this.createPasswordClearance();

    // create the external authentication support
    this.createExternalAuthenticationSupport();

    // set the input verifier on the first signature input fields.
    this.setInputVerifierOnSignatureFields();
  }

  /**
   * Performs remaining initialization for the external authentication support.
   */
  private void createExternalAuthenticationSupport()
  {
    // Must run after createPasswordClearance, because the passwordClearance set on both supports
    // below would otherwise be null.
    JButton okButton = this.phaseExecutor.getConfirmButton();

    // create the external authentication support
    this.extAuthenticatorUser1 = new ExternalAuthenticationSupport(this.editUser1, this.editPassword1, okButton);

    // identifier used for the auto-authentication
    String autoAuthenticationKey = "PhaseCompletion";

    // Both supports use the same auto-authentication key.
    this.extAuthenticatorUser1.setIdentifier(autoAuthenticationKey);
    this.extAuthenticatorUser1.setPasswordClearance(this.passwordClearance);
    this.extAuthenticatorUser1.activate();

    // do we need as a support for the second user also?
    if ((this.editUser2 != null) && (this.editPassword2 != null))
    {
      // With a second user, only the second support has auto-OK enabled; the first one has it
      // turned off.
      this.extAuthenticatorUser1.setEnabledAutoOk(false);

      this.extAuthenticatorUser2 = new ExternalAuthenticationSupport(this.editUser2, this.editPassword2, okButton);
      this.extAuthenticatorUser2.setIdentifier(autoAuthenticationKey);
      this.extAuthenticatorUser2.setPasswordClearance(this.passwordClearance);

      // set the second extension to be responsible for the initial execution of the password check
      this.extAuthenticatorUser2.setEnabledAutoOk(true);
      this.extAuthenticatorUser2.activate();
    }

    // register the ancestor listener
    this.extAuthenticationListener = new ExtAuthenticationAncestorListener();
    // Only editUser1 carries the listener, but it activates and deactivates both supports.
    this.editUser1.addAncestorListener(this.extAuthenticationListener);
  }

  /**
   * Activates the external authentication support on all user fields.
   */
  private void authenticationSupportActivate()
  {
    this.extAuthenticatorUser1.activate();
    if (this.extAuthenticatorUser2 != null)
    {
      this.extAuthenticatorUser2.activate();
    }
  }

  /**
   * Deactivates the external authentication support on all user fields.
   */
  private void authenticationSupportDeactivate()
  {
    this.extAuthenticatorUser1.deactivate();
    if (this.extAuthenticatorUser2 != null)
    {
      this.extAuthenticatorUser2.deactivate();
    }
  }

  /**
   * Creates and initializes the password clearance object, add all fields which should be checked on modifications.
   */
  private void createPasswordClearance()
  {
    JButton okButton = this.phaseExecutor.getConfirmButton();
    List<JComponent> fields = new ArrayList<JComponent>();
    List<PasswordClearance.IPasswordField> adapters = new ArrayList<PasswordClearance.IPasswordField>();

    // handle the input fields of the UI dialog
    fields.add(this.editUser1);
    fields.add(this.editPassword1);
    // The confirm button is optional and is watched only when present.
    if (okButton != null)
    {
      fields.add(okButton);
    }
    adapters.add(new PasswordClearance.JTextToPasswordFieldAdapter(this.editPassword1));

    // handle second signature
    if (this.signatureExecutor.isDoubleSignature())
    {
      // For a double signature the second-user fields must have been passed to the constructor;
      // the null check is made only for the authentication support.
      fields.add(this.editUser2);
      fields.add(this.editPassword2);
      adapters.add(new PasswordClearance.JTextToPasswordFieldAdapter(this.editPassword2));
    }

    // detect and add all components with virtual keyboard
    List<IComponentWithVirtualKeyboard> keyboardComponents = new ArrayList<IComponentWithVirtualKeyboard>();
    // Only fields that implement IComponentWithVirtualKeyboard are handed over as keyboard
    // components.
    for (JComponent field : fields)
    {
      if (field instanceof IComponentWithVirtualKeyboard)
      {
        keyboardComponents.add((IComponentWithVirtualKeyboard) field);
      }
    }

    this.passwordClearance = new PasswordClearance(this.phaseExecutor, fields, adapters, keyboardComponents);
  }

  /**
   * Pushes the e-signature verification on all relevant input components.
   */
  private void setInputVerifierOnSignatureFields()
  {
    // Needs passwordClearance and both authentication supports to exist, so it runs last in the
    // constructor.
    this.signatureInputVerifier = new SignatureInputVerifier(this.signatureExecutor, this.passwordClearance);

    // set the input fields for the first signature
    this.signatureInputVerifier.setFieldsForSignature1(this.editUser1, this.editPassword1,
                                                       this.extAuthenticatorUser1);

    // if configured, set the input fields for the second signature
    if (this.signatureExecutor.isDoubleSignature())
    {
      this.signatureInputVerifier.setFieldsForSignature2(this.editUser2, this.editPassword2,
                                                         this.extAuthenticatorUser2);
    }

    // set the input verifier on all known signature components
    setInputVerifierOnInputFields(this.signatureInputVerifier);
  }

  /**
   * Sets the provided input verifier to all input fields.
   * 
   * @param fieldInputVerifier the input verifier to use for all fields. Use here <code>null</code> to unset previous one
   */
  private void setInputVerifierOnInputFields(SignatureInputVerifier fieldInputVerifier)
  {
    // The key listener added or removed is always the signatureInputVerifier field, not the
    // argument, so passing null still removes the listener registered earlier.
    this.editUser1.setInputVerifier(fieldInputVerifier);
    if (fieldInputVerifier != null)
    {
      this.editUser1.addKeyListener(this.signatureInputVerifier);
    }
    else
    {
      this.editUser1.removeKeyListener(this.signatureInputVerifier);
    }

    this.editPassword1.setInputVerifier(fieldInputVerifier);
    if (fieldInputVerifier != null)
    {
      this.editPassword1.addKeyListener(this.signatureInputVerifier);
    }
    else
    {
      this.editPassword1.removeKeyListener(this.signatureInputVerifier);
    }

    // handle optional second signature
    if (this.editUser2 != null)
    {
      // The second fields are checked separately, so either one may be absent.
      this.editUser2.setInputVerifier(fieldInputVerifier);
      if (fieldInputVerifier != null)
      {
        this.editUser2.addKeyListener(this.signatureInputVerifier);
      }
      else
      {
        this.editUser2.removeKeyListener(this.signatureInputVerifier);
      }
    }
    if (this.editPassword2 != null)
    {
      this.editPassword2.setInputVerifier(fieldInputVerifier);
      if (fieldInputVerifier != null)
      {
        this.editPassword2.addKeyListener(this.signatureInputVerifier);
      }
      else
      {
        this.editPassword2.removeKeyListener(this.signatureInputVerifier);
      }
    }
  }

  /**
   * Clears the input verifier on all signature input fields.
   */
  private void clearInputVerifierOnSignatureFields()
  {
    this.setInputVerifierOnInputFields(null);
  }

  /**
   * Checks for the signature if the entered password and user name are correct and creates the signature on save.
   */
  protected boolean checkAndExecuteSignature()
  {
    // clear all existing e-signatures
    this.signatureExecutor.clear();

    // set the timestamp for the first signature and also the second signature
    Time signatureTS1 = this.signatureInputVerifier.getTimestamp1();
    Time signatureTS2 = this.signatureInputVerifier.getTimestamp2();
    LOGGER.debug(String.format("checkAndExecuteSignature() timestamp1=%s, timestamp2=%s", signatureTS1, signatureTS2));

    // Runs after clear(), so a repeated call replaces the signatures instead of adding to them.
    // The timestamps come from the input verifier, not the current time. For a single signature,
    // userName2 and password2 are empty strings.
    return this.signatureExecutor.execute(this.userName1, this.password1, signatureTS1, this.userName2,
                                          this.password2, signatureTS2);
  }

  @Override
  public boolean performCompletionCheck()
  {
    // Depends on prepareForCompletionCheck having run. Before that the names are null, count as
    // empty, and focus goes to editUser1.
    JTextField firstEmptySignatureField = this.getFirstEmptySignatureField();
    if (firstEmptySignatureField != null)
    {
      firstEmptySignatureField.requestFocus();
      return false;
    }
    return this.checkAndExecuteSignature();
  }

  private JTextField getFirstEmptySignatureField()
  {
    JTextField firstEmptyField = null;
    // Fields are checked in the order user 1, password 1, user 2, password 2; the second pair is
    // checked only for a double signature.
    boolean isDoubleSignature = this.signatureExecutor.isDoubleSignature();
    if (StringUtils.isEmpty(this.userName1))
    {
      firstEmptyField = this.editUser1;
    }
    else if (StringUtils.isEmpty(this.password1))
    {
      firstEmptyField = this.editPassword1;
    }
    else if (isDoubleSignature && StringUtils.isEmpty(this.userName2))
    {
      firstEmptyField = this.editUser2;
    }
    else if (isDoubleSignature && StringUtils.isEmpty(this.password2))
    {
      firstEmptyField = this.editPassword2;
    }
    return firstEmptyField;
  }

  /**
   * Order: execute the signatures, save the row if it is new or changed, attach and save the
   * signatures, clear the credentials, shut down authentication. The verifiers and the ancestor
   * listener are then gone for good.
   */
  @Override
  public Response performComplete()
  {
    // clear the input verifier on all signature fields to avoid revalidation on changed authentication state after clean up
    this.clearInputVerifierOnSignatureFields();

    // perform signature execution (again if necessary)
    this.checkAndExecuteSignature();

    // Perform a save of the runtime phase entity, if required.
    if (this.phaseExecutor.getRtPhase().getATRow().isNew() || this.phaseExecutor.getRtPhase().getATRow().isChanged())
    {
      // The row is saved before the signatures are attached, so they refer to a stored row.
      AccessPrivilege privilege = PCContext.getDefaultAccessPrivilege();
      Response response = this.phaseExecutor.getRtPhase().getATRow().save(null, null, privilege);

      if (response.isError())
      {
        // A failed save stops completion before any signature is saved.
        throw new MESRuntimeException(response.getFirstErrorMessage());
      }
    }

    // attach the signature to the runtime phase row
    this.signatureExecutor.addContext(this.phaseExecutor.getRtPhase().getATRow());

    // and save the runtime signature entities
    this.signatureExecutor.save();

    // clear the entered credentials
    this.passwordClearance.cleanUp();

    // perform shutdown of external authentication support if required
    this.shutdownExtAuthenticationSupport();

    // An empty Response signals success; failures are thrown instead.
    return new Response();
  }

  /**
   * Clean up and shutdown external authentication support. This is responsible for removal of listeners and a reset of the support components to not
   * used state.
   */
  private void shutdownExtAuthenticationSupport()
  {
    // After shutdown the ancestor listener is removed, so showing the field again no longer
    // reactivates the supports.
    this.extAuthenticatorUser1.shutdown();
    if (this.extAuthenticatorUser2 != null)
    {
      this.extAuthenticatorUser2.shutdown();
    }

    // deregister ancestor listener
    this.editUser1.removeAncestorListener(this.extAuthenticationListener);
  }

  /**
   * Must run before performCompletionCheck. For a single signature the second name and password
   * are set to empty strings, so getVerifier returns "".
   */
  @Override
  public void prepareForCompletionCheck()
  {
    // set the user names and passwords
    this.userName1 = this.editUser1.getText();
    this.password1 = this.editPassword1.getText();
    if (this.signatureExecutor.isDoubleSignature())
    {
      this.userName2 = this.editUser2.getText();
      this.password2 = this.editPassword2.getText();
    }
    else
    {
      this.userName2 = "";
      this.password2 = "";
    }

    // clean up the external authentication support
    this.cleanUpExtAuthenticationSupport();
  }

  @Override
  public String getPerformer()
  {
    // Returns "" before prepareForCompletionCheck has run.
    return this.userName1 == null ? "" : this.userName1;
  }

  @Override
  public String getVerifier()
  {
    return this.userName2 == null ? "" : this.userName2;
  }

  /**
   * Cleans up the current work in progress of the external authentication support.
   */
  private void cleanUpExtAuthenticationSupport()
  {
    this.extAuthenticatorUser1.cleanUpCurrentWorkInProgress();
    if (this.extAuthenticatorUser2 != null)
    {
      this.extAuthenticatorUser2.cleanUpCurrentWorkInProgress();
    }
  }

  /**
   * An ancestor listener which activates the external authentication support when the user field is added to an ancestor and cleans it up and
   * deactivates it when the field is removed.
   */
  private class ExtAuthenticationAncestorListener implements AncestorListener
  {
    @Override
    public void ancestorAdded(AncestorEvent event)
    {
      // Reactivates both supports whenever the user field is shown again.
      PhaseCompletionSignatureHandler.this.authenticationSupportActivate();
    }

    @Override
    public void ancestorRemoved(AncestorEvent event)
    {
      // Unfinished authentication work is cleaned up before the supports are deactivated.
      PhaseCompletionSignatureHandler.this.cleanUpExtAuthenticationSupport();
      PhaseCompletionSignatureHandler.this.authenticationSupportDeactivate();
    }

    @Override
    public void ancestorMoved(AncestorEvent event)
    {
      // not used
    }
  }
}
