package com.talvaria.mes.dcs.ifc.exception;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * List of error texts which are thrown from the DCS communication layer.
 * 
 *
 */
public class DCSErrorText {

  /** Default logger */
  private static final Log LOGGER = LogFactory.getLog(DCSErrorText.class);

  /**
   * The base constructor.
   * 
   * @param textID Error ID.
   */
  public DCSErrorText(String textID) {
    this.textID = textID;
  }

  private final String textID;

  /**
   * Get's the ID of the error text.
   * 
   * @return error text ID.
   */
  public String getTextID() {
    return this.textID;
  }

  /**
   * Get's a formated text.
   * 
   * @param arguments List of arguments which are referenced in the error text.
   * @return Formated error text.
   */
  public String getText(Object... arguments) {
    return getTextFromDCSBundle(this, arguments);
  }

  /**
   * Gets the text from surrounding (DCS) message pack.
   * 
   * @param textID The error text ID.
   * @param arguments List of explanation arguments.
   * @return The text.
   */
  private static String getTextFromDCSBundle(DCSErrorText textID, Object... arguments) {
    // All DCS error texts come from this one bundle name.
    return getMessageFromBundle("DCSAdapterMsgPack", textID, arguments);
  }

  /**
   * Gets the message from surrounding message pack.
   * 
   * @param packSurroundingName Name of the text pack.
   * @param textID The error text ID.
   * @param arguments List of arguments which are referenced in the error text.
   * @return Formated error text.
   */
  public static String getMessageFromBundle(String packSurroundingName,
      DCSErrorText textID, Object... arguments) {
    // Texts are always resolved in Locale.US, whatever the user's locale. A missing bundle throws
    // MissingResourceException, because this call is outside the try.
    ResourceBundle resourceBundlePack = ResourceBundle
        .getBundle(packSurroundingName, Locale.US);

    // Keys are prefixed, so an ID of "ABC" is looked up as "DCSAdapterErrorText.ABC".
    String messageKey = "DCSAdapterErrorText." + textID.getTextID();

    String message;

    // try to get proper message, fallback to dummy message when not found
    try {
      message = resourceBundlePack.getString(messageKey);

    } catch (MissingResourceException resourceException) {
      // A missing key is logged but does not fail the caller, so the exception being built still
      // gets a message.
      LOGGER.error("No error text with ID " + textID + " in bundle "
          + packSurroundingName, resourceException);
      // The fallback gets the same arguments as the lookup so that no argument value is lost.
      message = buildFallbackMessage(messageKey, arguments);
    }

    // MessageFormat runs only when arguments exist. Without them, braces and quotes in the text
    // stay literal.
    if (!ArrayUtils.isEmpty(arguments)) {
      message = MessageFormat.format(message, arguments);
    }

    return message;
  }

  /**
   * Gets a fallback message, if text bundle does not contain the key. The
   * argument number is inserted to provide a reference, which argument from
   * outside should be set inside this error string.
   * 
   * @param messageKey The message key.
   * @param arguments Arguments used in the dcs text line.
   * @return The text.
   */
  private static String buildFallbackMessage(String messageKey, Object... arguments) {
    // Without arguments the bare key is the whole message.
    if (ArrayUtils.isEmpty(arguments)) {
      return messageKey;
    } else {
      // Two arguments give "DCSAdapterErrorText.ABC <{0}> <{1}>", which MessageFormat then fills
      // with the argument values.
      StringBuilder sbMessage = new StringBuilder(messageKey);
      for (int ii = 0; ii < arguments.length; ii++) {
        sbMessage.append(" <{" + ii + "}>");
      }
      return sbMessage.toString();
    }
  }

  @Override
  public String toString() {
    return this.textID;
  }
}
