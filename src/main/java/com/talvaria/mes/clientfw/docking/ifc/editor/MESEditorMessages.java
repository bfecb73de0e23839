package com.talvaria.mes.clientfw.docking.ifc.editor;

import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import org.apache.commons.lang3.StringUtils;

/**
 * This class provides a wrapper for a concrete message pack in order to get access to the messages in a easier way. There is no fallback mechanism implemented
 * 
 */
public class MESEditorMessages implements IMESMessageProvider {

  /**
   * Determines the name of this message pack
   */
  private final String messagePackName;

  /**** constructor ****/

  /**
   * Creates a new message pack.
   * 
   * @param theMessagePackName determines which message pack should be used
   */
  public MESEditorMessages(final String theMessagePackName) {
    super();
    messagePackName = theMessagePackName;
  }

  /**
   * Provides the name of the message pack which is used.
   * 
   * @return the name of the message pack
   */
  @Deprecated
  public String getMessagePack() {
    return getMessagePackNameForUI();
  }

  /**
   * Extracts the message pack name for the user interface.
   * 
   * @return the message pack name
   */
  @Override
  public String getMessagePackNameForUI() {
    return messagePackName;
  }

  /**
   * Extracts the localized short text for a message id. If the localized text for the id does NOT exist an exception will be thrown.
   * 
   * @param msgID the message id
   * @return the localized short text
   */
  @Override
  public String getLocalizedMessage(final String msgID) {
    // The short forms default to mustExist true and null arguments.
    return getLocalizedMessage(msgID, true);
  }

  /**
   * Extracts the localized short text for a message id with an optional parameter if the text for the id exist or not. If the optional parameter and
   * the localized text do not exist an empty string will be returned.
   * 
   * @param msgID the message id
   * @param mustExist optional parameter to define if the short text exist or not
   * @return the localized short text
   */
  @Override
  public String getLocalizedMessage(final String msgID, final boolean mustExist) {
    return getLocalizedMessage(msgID, null, mustExist);
  }

  /**
   * Extracts the localized short text for a message id with the respective parameters. If the text for the id does NOT exist an exception will be thrown.
   * 
   * @param msgID the message id
   * @param args the messages arguments
   * @return the localized short text
   */
  @Override
  public String getLocalizedMessage(final String msgID, final Object... args) {
    // A null passed alone as args arrives here as a null array, the same as the no-argument form.
    return getLocalizedMessage(msgID, args, true);
  }

  /**
   * Extracts the localized short text for a message id with the respective parameters and an optional parameter if the text for the id exist or not. If the optional parameter and
   * the localized text do not exist an empty string will be returned.
   * 
   * @param msgID the message id
   * @param args the messages arguments
   * @param mustExist optional parameter to define if the short text exist or not
   * @return the localized short text
   */
  @Override
  public String getLocalizedMessage(final String msgID, final Object[] args, final boolean mustExist) {
    // Goes through the overridable hook, so a subclass can change how the pack is used.
    String msg = getLocalizedMessage(this.messagePackName, msgID, args, mustExist);
    // Whatever isEmptyMessage rejects becomes "", e.g. a whitespace-only text "  " by default.
    return isEmptyMessage(msg) ? "" : msg;
  }

  /**
   * Determines the localized text for the message id.
   * 
   * @param msgPackName the message pack to which the msgID belong
   * @param msgID the id of the message
   * @param args the arguments which will be placed in the place holder of the message
   * @param mustExist if true and the msgID is not defined an exception will be thrown
   * @return the localized text for the message id
   */
  protected String getLocalizedMessage(final String msgPackName, final String msgID, final Object[] args, final boolean mustExist) {
    // The default adds no fallback to another pack; a subclass may override this.
    return getLocalizedMessageFromPack(msgPackName, msgID, args, mustExist);
  }

  /**
   * Tries to get localized hint for the specified message prefix.
   * 
   * @param msgIdPrefix - message prefix
   * @return Returns localized hint or an empty String
   */
  @Override
  public String getLocalizedHint(final String msgIdPrefix) {
    // For example, prefix "Save" looks up "Save_Hint"; a missing message gives an empty string.
    return getLocalizedMessage(msgIdPrefix + "_Hint", false);
  }

  /***
   * Check the returned short text of the message id. Can be overridden by subclasses.
   * 
   * @param msg the short text to check if it's not defined
   * @return <code>true</code> if the short text is not defined or <code>false</code> if the short text is defined
   */
  protected boolean isEmptyMessage(final String msg) {
    // Blank means null, empty or whitespace only.
    return StringUtils.isBlank(msg);
  }

  /**
   * Returns the localized message for the specified pack, without taking case of a fallback mechanism.
   * 
   * @param msgPackName the message pack name
   * @param msgID the message id
   * @param args the messages arguments
   * @return the localized short text
   * @param mustExist if true and the msgID is not defined an exception will be thrown
   */
  protected static String getLocalizedMessageFromPack(final String msgPackName, final String msgID, final Object[] args, final boolean mustExist) {
    return I18nMessageUtility.getLocalizedMessage(msgPackName, msgID, args, mustExist);
  }

  /**
   * This methods provides a generic way to resolve messages which can depend on the current perspective of a docking editor.
   * 
   * @param editorInstance instance of a docking editor to access resources
   * @param msgIdPrefix prefix of the message identifier
   * @param msgIdSuffix suffix of the message identifier
   * @param msgArgs arguments to replace in the message. Note: If you pass a null object as parameter (instead of an Object[] or a series of elements) the | last message | is considered an
   *          Object[] as used in {@link MESEditorMessages#getLocalizedMessage(String, Object[], boolean)}
   * @param mustExist see {@link MESEditorMessages#getLocalizedMessage(String, Object[], boolean)}
   * @return the perspective specific message if defined, otherwise the general message
   */
  public static final String getPerspectiveDependentMessage(final MESAbstractEditorInstance<?> editorInstance, final String msgIdPrefix, final String msgIdSuffix, final Object[] msgArgs,
      final boolean mustExist) {
    String ttBaseKey;
    boolean baseMustExist;
    // Without a perspective manager or a current perspective, only the general key is tried.
    MESAbstractPerspectiveManager perspectiveManager = editorInstance.getPerspectiveManager();
    IMESPerspective currentPerspective = perspectiveManager != null ? perspectiveManager.getCurrentPerspective() : null;
    if (currentPerspective != null) {
      // For example, prefix "Btn", perspective "P1" and suffix "_Tooltip" give "Btn_P1_Tooltip",
      // before falling back to "Btn_Tooltip".
      ttBaseKey = msgIdPrefix + "_" + currentPerspective.getShortIdentifier() + msgIdSuffix;
      // The specific key is always optional, so a missing perspective text never throws.
      String specificTT = editorInstance.getMessageProvider().getLocalizedMessage(ttBaseKey, msgArgs, false);
      // An empty specific text falls through to the general message; blank texts were already
      // turned into "" by the provider.
      if (!StringUtils.isEmpty(specificTT)) {
        return specificTT;
      }
      baseMustExist = mustExist;
    } else {
      // With no current perspective the general message is never required, whatever mustExist
      // says.
      baseMustExist = false;
    }
    ttBaseKey = msgIdPrefix + msgIdSuffix;
    return editorInstance.getMessageProvider().getLocalizedMessage(ttBaseKey, msgArgs, baseMustExist);
  }
}
