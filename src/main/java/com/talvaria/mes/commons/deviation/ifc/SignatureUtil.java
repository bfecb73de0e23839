package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ESignatureDefinition;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.PerformerESigDefinition;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.VerifierESigDefinition;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAAccessPrivilege;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers for signer texts and signature definitions. Signer texts come in two forms: the
 * buildSignature* and formatSignatureUser methods use the localized "ui_Signatures" patterns,
 * while the append* methods write a fixed "first last (id)" layout that is not localized.
 */
public final class SignatureUtil {

  private static final String MSG_ID_SIGNATURE_INFO_LABEL = "SignatureInfo_Label"; //$NON-NLS-1$
  private static final String MSG_ID_FIRST_COMMENT_LABEL = "SignatureFirstComment_Label"; //$NON-NLS-1$
  private static final String MSG_ID_SECOND_COMMENT_LABEL = "SignatureSecondComment_Label"; //$NON-NLS-1$


  /**
   * Don't instantiate
   */
  private SignatureUtil() {
  }

  /**
   * Keep me in synch with formatSignatureUser for silent signatures.
   */
  static final String SILENT_SIGNATURE_FORMAT_MSGID = "Signature_SilentFormat"; //$NON-NLS-1$

  /**
   * Keep me in synch with formatSignatureUser for non-silent signatures.
   */
  static final String EXPLICIT_SIGNATURE_FORMAT_MSGID = "Signature_ExplicitFormat"; //$NON-NLS-1$


  /**
   * Builds a signature metadata string in the form {@code firstName lastName (loginName) sigTimeStamp}.
   * <p>
   * The timestamp will be converted to the time zone and format configured in
   * {@link IMESDateFormatConfig#SIGNATURE_DATE}.<br>
   * If the user's name is missing, dashes will be substituted for it.<br>
   * If the signature time stamp is missing, the last part ({@code sigTimeStamp}) will be empty.<br>
   * If the login name is missing (the most important part of the metadata), the whole string will be empty and the
   * signature time stamp will be ignored.
   *
   * @param loginName loginName of the user performing the signature
   * @param sigTimeStamp time stamp for the signature, or {@code null} if unknown
   * @param firstName first name of the user performing the signature
   * @param lastName last name of the user performing the signature
   * @return signature metadata string (empty if username is missing)
   */
  public static String buildSignatureInfo(String loginName, Time sigTimeStamp, String firstName, String lastName) {
    // Only null counts as missing here, so an empty login name still produces a full line.
    // formatSignatureUser treats empty as missing too.
    if (loginName == null) {
      return ""; //$NON-NLS-1$
    }

    String timestampText = null;
    if (sigTimeStamp != null) {
      // Left null when there is no time stamp, so the pattern's fourth argument is null rather
      // than a formatted date.
      timestampText = MESDateUtility.getLocalizedDateTime(sigTimeStamp, IMESDateFormatConfig.SIGNATURE_DATE);
    }

    // The argument order (first name, last name, login, time stamp) is positional and must match
    // the placeholders of SignatureInfo_Label.
    return I18nMessageUtility.getLocalizedMessage(
        "ui_Signatures", //$NON-NLS-1$
        MSG_ID_SIGNATURE_INFO_LABEL,
        new Object[] {
            StringUtilsEx.stringOrDashes(firstName),
            StringUtilsEx.stringOrDashes(lastName),
            loginName,
            timestampText
        }
    );
  }

  /**
   * Builds a full signature metadata string for a single or double signature.
   * <p>
   * The signature metadata string consists of one or two lines of text of the form
   * {@code firstName lastName (loginName) sigTimeStamp}.
   * <p>
   * The timestamps will be converted to the time zone and format configured in
   * {@link IMESDateFormatConfig#SIGNATURE_DATE}.<br>
   * If a user's name is missing, dashes will be substituted for it.<br>
   * If the signature time stamp is missing, the last part ({@code sigTimeStamp}) will be empty.<br>
   * A line is only added for a user whose {@code loginName} is present.
   *
   * @param signature {@link IMESSignature} object with enough data to build both signatures
   * @return signature metadata string (empty if no username is present)
   */
  public static String buildSignatureData(IMESSignature signature) {
    if (signature == null) {
      return ""; //$NON-NLS-1$
    }

    String result = ""; //$NON-NLS-1$
    String firstSignerInfo =
        buildSignatureInfo(
            signature.getLoggedInUser(),
            signature.getTimestamp(),
            signature.getUserFirstName(),
            signature.getUserLastName()
        );

    if (!firstSignerInfo.isEmpty()) {
      result = firstSignerInfo;
    }

    // add second part if a second user is present
    String secondSignerInfo =
        buildSignatureInfo(
            signature.getUsername2(),
            signature.getTimestamp2(),
            signature.getUser2FirstName(),
            signature.getUser2LastName()
        );

    // The break is added whenever a second line exists, even if the first line is empty, so a
    // signature with only a second signer starts with a line break.
    if (!secondSignerInfo.isEmpty()) {
      result += StringConstants.LINE_BREAK;
      result += secondSignerInfo;
    }

    return result;
  }

  /**
   * Builds a readable signature comment string which includes comments from both signature performers.
   * <p>
   * The signature comment consists of one or two lines of text.<br>
   * The first line contains the first comment introduced with a translatable prefix.<br>
   * The second line contains the second comment (if required) introduced with another translatable prefix.
   * <p>
   * If no second user has been recorded, only the plain first comment will be returned.
   *
   * @param signature {@link IMESSignature} object with enough data to build the signature comment
   * @return readable comment string
   */
  public static String buildSignatureComment(IMESSignature signature) {
    // bail out early if not enough data is present
    if (signature == null) {
      return ""; //$NON-NLS-1$
    }
    // With no second user the first comment is returned unprefixed and may be null. The other
    // branches return an empty string instead.
    if (signature.getUsername2() == null) {
      return signature.getComment();
    }

    String result = ""; //$NON-NLS-1$
    // A null first comment gets no prefix line at all, so the second comment alone can make up the
    // result.
    if (signature.getComment() != null) {
      String localizedMessage =
          I18nMessageUtility.getLocalizedMessage("ui_Signatures", MSG_ID_FIRST_COMMENT_LABEL); //$NON-NLS-1$
      result = localizedMessage + signature.getComment();
    }

    if (signature.getComment2() != null) {
      // Avoids a leading break when the first comment was null. If both comments are null the
      // result is an empty string.
      if (!result.isEmpty()) {
        result += StringConstants.LINE_BREAK;
      }

      String localizedMessage =
          I18nMessageUtility.getLocalizedMessage("ui_Signatures", MSG_ID_SECOND_COMMENT_LABEL); //$NON-NLS-1$
      result += localizedMessage + signature.getComment2();
    }

    return result;
  }

  /**
   * Return a unique string representation of an electronic signature consisting of two text lines.
   *
   * @param signature electronic signature to be displayed as user readable string
   * @return signature string
   */
  public static String getSignersDisplayString(final IMESSignature signature) {
    // Same as the two-argument form with a line break as the delimiter.
    return getSignersDisplayString(signature, StringConstants.LINE_BREAK);
  }

  /**
   * Return a unique string representation of an electronic signature.
   *
   * @param signature electronic signature to be displayed as user readable string
   * @param delimiterBetweenSigners delimiter between first and second signer
   * @return signature string
   */
  public static String getSignersDisplayString(final IMESSignature signature, final String delimiterBetweenSigners) {
    StringBuilder builder = new StringBuilder();
    appendSignersDisplayString(
        builder,
        signature,
        delimiterBetweenSigners
    );
    return builder.toString();
  }

  /**
   * Return a string representation of an electronic signature consisting of one text line, containing first name,
   * last name and user id of the first signer.
   *
   * @param signature electronic signature to be displayed as user readable string
   * @return signature string
   */
  public static String getFirstSignerDisplayString(final IMESSignature signature) {
    StringBuilder builder = new StringBuilder();
    appendFirstSignerDisplayString(
        builder,
        signature
    );
    return builder.toString();
  }

  /**
   * Return a string representation of the performer of a signature consisting of one text line, consisting of
   * first name, last name and user id of the user.
   *
   * @param id user id of the performer
   * @param firstName first name of the performer
   * @param lastName last name of the performer
   * @return signature string
   */
  public static String getPerformerDisplayString(String id, String firstName, String lastName) {
    StringBuilder builder = new StringBuilder();
    appendPerfomerDisplayString(
        builder,
        id,
        firstName,
        lastName
    );
    return builder.toString();
  }

  /**
   * Return a string representation of the second signer of an electronic signature consisting of one text line,
   * containing first name, last name and user id of the second signer.
   *
   * @param signature electronic signature to be displayed as user readable string
   * @return signature string
   */
  public static String getSecondSignerDisplayString(final IMESSignature signature) {
    StringBuilder builder = new StringBuilder();
    appendSecondSignerDisplayString(
        builder,
        signature
    );
    return builder.toString();
  }

  /**
   * Return a string representation of the entry user of a {@link ObjectStateHistory} entry consisting of one text
   * line.
   *
   * @param objectStateHistory object state history record containing information
   * @return signature string
   */
  public static String getEntryUserDisplayString(final ObjectStateHistory objectStateHistory) {
    StringBuilder builder = new StringBuilder();
    appendEntryUserDisplayString(
        builder,
        objectStateHistory
    );
    return builder.toString();
  }

  /**
   * Return a unique string representation of an electronic signature consisting of up to six text lines (signer,
   * reason and timestamp for each signer), without translatable prefixes.
   *
   * @param signature electronic signature to be displayed as user readable string
   * @return signature string
   */
  public static String convertToDisplayString(IMESSignature signature) {
    String lineBreak = StringConstants.LINE_BREAK;

    StringBuilder builder = new StringBuilder();
    appendFirstSignerDisplayString(
        builder,
        signature
    );
    // The reason and time stamp lines are appended even if the first user name is null, because
    // appendPerfomerDisplayString then writes nothing. The output then starts with a line break.
    builder.append(lineBreak).append(signature.getReason()).append(lineBreak).append(
        MESDateUtility.getLocalizedDateTime(signature.getTimestamp(), IMESDateFormatConfig.SIGNATURE_DATE)
    );

    // The second block is keyed on the second user name alone, as in appendSignersDisplayString,
    // so a second reason or time stamp without that name is not shown.
    if (signature.getUsername2() != null) {
      builder.append(lineBreak);

      appendSecondSignerDisplayString(
          builder,
          signature
      );
      builder.append(lineBreak).append(signature.getReason2()).append(lineBreak).append(
          MESDateUtility.getLocalizedDateTime(signature.getTimestamp2(), IMESDateFormatConfig.SIGNATURE_DATE)
      );
    }

    return builder.toString();
  }

  /**
   * Produces three lines: the system performer, the reason and the localized time stamp.
   */
  public static String getDisplayStringOfSystemSignature(String reason, Time signatureTimestamp) {
    String lineBreak = StringConstants.LINE_BREAK;

    StringBuilder builder = new StringBuilder();
    // "NOTSET" must match the check in appendPerfomerDisplayString, which replaces it with the
    // localized system user label. The null names are shown as dashes.
    appendPerfomerDisplayString(
        builder,
        "NOTSET", //$NON-NLS-1$
        null,
        null
    );
    builder.append(lineBreak).append(reason).append(lineBreak)
        .append(MESDateUtility.getLocalizedDateTime(signatureTimestamp, IMESDateFormatConfig.SIGNATURE_DATE));

    return builder.toString();
  }

  /**
   * Add a unique string representation of an electronic signature consisting of two text lines.<br>
   * A user-defined delimiter is used to separate the two lines.
   *
   * @param sbuilder string builder to add the user readable signature string to
   * @param signature electronic signature to be displayed as user readable string
   * @param delimiterBetweenSigners delimiter between first and second signer
   */
  public static void appendSignersDisplayString(StringBuilder sbuilder, final IMESSignature signature,
      final String delimiterBetweenSigners) {
    appendFirstSignerDisplayString(
        sbuilder,
        signature
    );

    // The delimiter is written only when a second signer exists, so a single signature has no
    // trailing delimiter.
    if (signature.getUsername2() != null) {
      sbuilder.append(delimiterBetweenSigners);
      appendSecondSignerDisplayString(
          sbuilder,
          signature
      );
    }
  }

  /**
   * Add a string representation of an electronic signature consisting of one text line, containing first name,
   * last name and user id of the first/single signer.
   *
   * @param sbuilder string builder to add the user readable signature string to
   * @param signature electronic signature to be displayed as user readable string
   */
  public static void appendFirstSignerDisplayString(StringBuilder sbuilder, final IMESSignature signature) {
    appendPerfomerDisplayString(
        sbuilder,
        signature.getUsername(),
        signature.getUserFirstName(),
        signature.getUserLastName()
    );
  }

  /**
   * Add a string representation of an electronic signature consisting of one text line, containing first name,
   * last name and user id of the second signer.
   *
   * @param sbuilder string builder to add the user readable signature string to
   * @param signature electronic signature to be displayed as user readable string
   */
  public static void appendSecondSignerDisplayString(StringBuilder sbuilder, final IMESSignature signature) {
    appendPerfomerDisplayString(
        sbuilder,
        signature.getUsername2(),
        signature.getUser2FirstName(),
        signature.getUser2LastName()
    );
  }

  /**
   * Add a string representation of the performer of an electronic signature consisting of one text line, containing
   * user name information consisting of firstName, lastName and User ID.
   *
   * @param sbuilder string builder to add the user readable signature string to
   * @param id user id of the performer
   * @param firstName first name of the performer
   * @param lastName last name of the performer
   */
  public static void appendPerfomerDisplayString(StringBuilder sbuilder, final String id, final String firstName,
      final String lastName) {
    // A null id writes nothing at all, not even the names or parentheses.
    if (id == null) {
      return;
    }

    // For example, "Ann", "Lee", "alee" gives "Ann Lee (alee)". A missing name part is replaced by
    // dashes, but the id is always shown.
    sbuilder.append(StringUtilsEx.stringOrDashes(firstName)).append(" ").append(StringUtilsEx.stringOrDashes(lastName)) //$NON-NLS-1$
        .append(" ").append("("); //$NON-NLS-1$ //$NON-NLS-2$
    // Sentinel id for system signatures. It is shown as a localized label instead of the raw
    // value.
    if ("NOTSET".equals(id)) { //$NON-NLS-1$
      sbuilder.append(
          I18nMessageUtility
              .getLocalizedMessage("ui_Signatures", "SystemLoggingSignature_DisplayUsername") //$NON-NLS-1$ //$NON-NLS-2$
      );
    } else {
      sbuilder.append(id);
    }
    sbuilder.append(")"); //$NON-NLS-1$
  }

  /**
   * Add a string representation of the entry user of a {@link ObjectStateHistory} entry consisting of one text line.
   *
   * @param sbuilder string builder to add the user readable signature string to
   * @param objectStateHistory object state history record containing information
   */
  public static void appendEntryUserDisplayString(StringBuilder sbuilder, final ObjectStateHistory objectStateHistory) {
    String entryUserName = objectStateHistory.getEntryUserName();
    // The user is looked up only to get the names. If no user is found, the names are shown as
    // dashes and the entry user name is still printed as the id.
    User user = PCContext.getFunctions().getUser(entryUserName);
    String firstName;
    String lastName;
    if (user != null) {
      firstName = user.getFirstName();
      lastName = user.getLastName();
    } else {
      firstName = null;
      lastName = null;
    }

    appendPerfomerDisplayString(
        sbuilder,
        entryUserName,
        firstName,
        lastName
    );
  }

  public static int getAccessPrivilegeType(AccessPrivilege accessPrivilege) {
    return MESNamedUDAAccessPrivilege.getType(accessPrivilege).intValue();
  }

  public static int getSignatureType(AccessPrivilege accessPrivilege) {
    int type = getAccessPrivilegeType(accessPrivilege);
    if (type != AccessPrivilegeType.SIGNATURE) {
      throw new MESRuntimeException(
          "access privilege is not a signature definition: unexpected or invalid access privilege type " + //$NON-NLS-1$
              type
      );
    }

    // Null is rejected here with its own message, before unboxing.
    Long signatureType = MESNamedUDAAccessPrivilege.getSignatureType(accessPrivilege);
    if (signatureType == null) {
      throw new MESRuntimeException(
          "access privilege is not a valid signature definition: signature type is null" //$NON-NLS-1$
      );
    }

    int result = signatureType.intValue();
    // Only signature types 1 to 6 are accepted. They are returned unchanged, and any other value
    // throws.
    switch (result) {
      case IMESSignature.DISABLED:
      case IMESSignature.LOGGING:
      case IMESSignature.SIGNATURE:
      case IMESSignature.EXCEPTION:
      case IMESSignature.WARNING:
      case IMESSignature.ERROR:
        return result;
      default:
        throw new MESRuntimeException(
            "access privilege is not a valid signature definition: invalid signature type " + //$NON-NLS-1$
                signatureType
        );
    }
  }

  public static boolean isDoubleSignature(AccessPrivilege accessPrivilege) {
    // Called only for its exceptions: a non-signature privilege throws before the groups are read.
    getSignatureType(accessPrivilege); // sanity check
    List performerGroups = accessPrivilege.getPerformerGroups();
    // A definition without performer groups is invalid and throws rather than returning false.
    if (performerGroups == null || performerGroups.isEmpty()) {
      throw new MESRuntimeException(
          "First signatory missing - not a valid signature definition" //$NON-NLS-1$
      );
    }

    List verifierGroups = accessPrivilege.getVerifierGroups();
    // Double means at least one verifier group. A null verifier list counts as a single signature.
    return verifierGroups != null && !verifierGroups.isEmpty();
  }

  private static String getLocalizedMessage(long messagePackKey, String messageId) {
    // A non-positive pack key or an empty id returns null, which makes the callers fall back to
    // the definition's raw text.
    if (messagePackKey <= 0 || StringUtils.isEmpty(messageId)) {
      return null; // no message pack or message id specified
    }

    try {
      DsMessages messages = (DsMessages) PCContext
          .getServerImpl()
          .getMessagesManager()
          .getObject(messagePackKey);
      // A missing pack and a lookup failure below both return null, so either one leads to the
      // same fallback to unlocalized text.
      if (messages == null) {
        return null; // this message pack doesn't exist
      }

      return messages.getValue(messageId);
    }
    catch (DatasweepException e) {
      return null;
    }
  }

  /**
   * Returns the localized text of a verifier's signature reason. If the reason could not be found in the messages
   * properties, the original value will be returned.
   *
   * @param accessPrivilege access privilege to retrieve the reason from
   * @return localized text of the signature reason
   */
  public static String getVerifierSignatureReasonMessage(AccessPrivilege accessPrivilege) {
    // This also runs the signature type check, so a non-signature privilege throws even though
    // only the reason is wanted.
    boolean isI18nForSignatureDisabled = isI18nForSignatureDisabled(accessPrivilege);
    VerifierESigDefinition signatureDefinition = accessPrivilege.getVerifiedBySignature();
    // When I18n is disabled, the raw reason is returned without any message pack lookup. A null
    // definition gives null on either path.
    String reason = isI18nForSignatureDisabled ? (signatureDefinition == null ? null : signatureDefinition.getReason())
        : getReasonMessage(signatureDefinition);
    return reason;
  }

  /**
   * Returns the localized text of a performer's signature reason. If the reason could not be found in the messages
   * properties, the original value will be returned.
   *
   * @param accessPrivilege access privilege to retrieve the reason from
   * @return localized text of the signature reason
   */
  public static String getPerformerSignatureReasonMessage(AccessPrivilege accessPrivilege) {
    boolean isI18nForSignatureDisabled = isI18nForSignatureDisabled(accessPrivilege);
    PerformerESigDefinition signatureDefinition = accessPrivilege.getPerformedBySignature();
    // Same rules as the verifier variant, applied to the performer definition.
    String reason = isI18nForSignatureDisabled ? (signatureDefinition == null ? null : signatureDefinition.getReason())
        : getReasonMessage(signatureDefinition);
    return reason;
  }

  /**
   * Returns the localized text of the signature reason. If the reason could not be found in the messages properties, the
   * original value will be returned.
   *
   * @param signatureDefinition signature definition to retrieve the reason from
   * @return localized text of the signature reason
   */
  public static String getReasonMessage(ESignatureDefinition signatureDefinition) {
    String reason = null;
    if (signatureDefinition != null) {
      // Falls back to the stored reason text when the pack has no value for the message id.
      reason = getLocalizedMessage(signatureDefinition.getLocalMessagePack(), signatureDefinition.getReasonMessageID());
      if (reason == null) {
        reason = signatureDefinition.getReason();
      }
    }

    return reason;
  }

  /**
   * Returns the localized text of the signature description. If the description could not be found in the messages
   * properties, the original value will be returned.
   *
   * @param signatureDefinition signature definition to retrieve the description from
   * @return localized text of the signature description
   */
  public static String getDescriptionMessage(ESignatureDefinition signatureDefinition) {
    String description = null;
    if (signatureDefinition != null) {
      description =
          getLocalizedMessage(signatureDefinition.getLocalMessagePack(), signatureDefinition.getDescriptionMessageID());
      if (description == null) {
        description = signatureDefinition.getDescription();
      }
    }

    return description;
  }

  /**
   * Check if the signature is a global signature
   *
   * @param accessPrivilege access privilege
   * @return true if is a global signature
   */
  public static boolean isGlobalSignature(AccessPrivilege accessPrivilege) {
    getSignatureType(accessPrivilege); // sanity check
    Long isGlobalSignature = MESNamedUDAAccessPrivilege.getIsGlobalSignature(accessPrivilege);
    // Only a value equal to LONG_TRUE counts. Null or any other value means not global.
    return (MesClassUtility.LONG_TRUE.equals(isGlobalSignature)) ? true : false;
  }

  /**
   * Check if automatic I18N handling of the signature reason/description is disabled
   *
   * @param accessPrivilege access privilege
   * @return true if is not using auto I18N
   */
  public static boolean isI18nForSignatureDisabled(AccessPrivilege accessPrivilege) {
    getSignatureType(accessPrivilege); // sanity check
    Long isI18nForSignatureDisabled = MESNamedUDAAccessPrivilege.getIsI18nForSignatureDisabled(accessPrivilege);
    // Only a value equal to LONG_TRUE disables I18n. Null or any other value leaves it enabled.
    return (MesClassUtility.LONG_TRUE.equals(isI18nForSignatureDisabled)) ? true : false;
  }

  /**
   * Formats a username with the respective first and last names.
   * <p>
   * This method must not be used to format a system signature, and format of the signature constants
   * {@code EXPLICIT_SIGNATURE_FORMAT_MSGID} and {@code SILENT_SIGNATURE_FORMAT_MSGID} must be in sync.
   *
   * @param userName The username to be formatted
   * @param userFirstName The first name for the username
   * @param userLastName The last name for the username
   * @param silent <code>true</code> for a silent signature format; <code>false</code> otherwise
   * @return The username formatted with the silent or explicit signature format message; or an empty string if
   *         {@code userName} is empty or null.
   */
  public static String formatSignatureUser(String userName, String userFirstName, String userLastName, boolean silent) {
    // Unlike buildSignatureInfo, an empty user name is treated like null here.
    if (userName == null || userName.length() == 0) {
      return ""; //$NON-NLS-1$
    }
    // The argument order (first name, last name, user name) is positional and must match the
    // placeholders in both format messages.
    return I18nMessageUtility.getLocalizedMessage(
        "ui_Signatures", //$NON-NLS-1$
        (silent ? SILENT_SIGNATURE_FORMAT_MSGID : EXPLICIT_SIGNATURE_FORMAT_MSGID),
        new String[] {
            userFirstName,
            userLastName,
            userName
        }
    );
  }
}
