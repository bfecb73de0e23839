package com.talvaria.mes.clientfw.commons.ifc.deviation;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;

import javax.swing.JFrame;

/**
 * This helper class is intended to standardize the usage of electronic signatures. It doesn't bring anything or has any other functionality in case there aren't any electronic signatures required to be executed.
 */
public class SignatureExecutionHelper {

  /**
   * Static helpers only.
   */
  private SignatureExecutionHelper() {
    // Utility class
  }

  /**
   * Initiates a signature for the given access privilege. The signature can be cancelled. See {@link IESignatureExecutor}.
   * @param accessPrivilege Name of the access privilege to validate; {@code null} if no signature is required.
   * @param parentFrame The parent frame of the E-Signature dialog.
   * @return Returns {@link IESignatureExecutor} which must be evaluated to see if the signature has been signed correctly. Null must be checked.
   */
  public static IESignatureExecutor requestSignature(String accessPrivilege, JFrame parentFrame) {
    // A null privilege takes the disabled executor, so callers follow the same flow whether or not
    // a signature is required.
    IESignatureService eSignatureService = ServiceFactory.getService(IESignatureService.class);
    IESignatureExecutor signatureExecutor;
    if (accessPrivilege != null) {
      signatureExecutor = eSignatureService.getESignatureExecutor(accessPrivilege);
    }
    else {
      // No E-signature required.
      signatureExecutor = eSignatureService.getDisabledESignatureExecutor();
    }
    return requestSignature(signatureExecutor, parentFrame);
  }

  /**
   * Initiates a signature for the given access privilege. The signature can be cancelled. See {@link IESignatureExecutor}.
   * @param accessPrivilege The privilege that the user who will be signing should have; {@code null} if no signature is required.
   * @param parentFrame The parent frame of the E-Signature dialog.
   * @return Returns {@link IESignatureExecutor} which must be evaluated to see if the signature has been signed correctly. Null must be checked.
   */
  public static IESignatureExecutor requestSignature(AccessPrivilege accessPrivilege, JFrame parentFrame) {
    // Same handling as the String overload, keyed by an AccessPrivilege object instead of a name.
    IESignatureService eSignatureService = ServiceFactory.getService(IESignatureService.class);
    IESignatureExecutor signatureExecutor;
    if (accessPrivilege != null) {
      signatureExecutor = eSignatureService.getESignatureExecutor(accessPrivilege);
    }
    else {
      // No E-signature required.
      signatureExecutor = eSignatureService.getDisabledESignatureExecutor();
    }
    return requestSignature(signatureExecutor, parentFrame);
  }

  /**
   * Executes the given signature executor. The signature can be cancelled. See {@link IESignatureExecutor}.
   * @param signatureExecutor The executor of the signature.
   * @param parentFrame The parent frame of the E-Signature dialog.
   * @return Returns {@link IESignatureExecutor} which must be evaluated to see if the signature has been signed correctly. Null must be checked.
   */
  private static IESignatureExecutor requestSignature(IESignatureExecutor signatureExecutor, JFrame parentFrame) {
    // The parent frame is set before execute() so the dialog belongs to that frame.
    signatureExecutor.setParentFrame(parentFrame);

    boolean processExecuted = signatureExecutor.execute();
    // Runs whatever the outcome, after the dialog has closed.
    if (parentFrame != null) {
      // Ensure focus back to parent dialog.
      parentFrame.toFront();
    }

    // null means execute() returned false. A returned executor still has to be checked for a valid
    // signature.
    if (!processExecuted) {
      return null;
    }

    // Also returned for the disabled executor when its execute() succeeds.
    return signatureExecutor;
  }
}
