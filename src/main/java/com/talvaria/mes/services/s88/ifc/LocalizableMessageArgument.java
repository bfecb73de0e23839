package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Simple implementation of interface {@link ILocalizableMessageArgument} that returns the localized message
 * of the given message pack and message ID for {@link #getLocalizedValue()}.
 *
 */
public class LocalizableMessageArgument implements ILocalizableMessageArgument {
  private final String messagePack;
  private final String messageID;

  public LocalizableMessageArgument (final String msgPack, final String msgID) {
    this.messagePack = msgPack;
    this.messageID = msgID;
  }

  /**
   * The text is looked up anew on every call, not at construction, so only the pack and ID are
   * kept.
   */
  @Override
  public String getLocalizedValue() {
    return I18nMessageUtility.getLocalizedMessage(messagePack, messageID);
  }

  public String getMessagePack() {
    return messagePack;
  }

  public String getMessageID() {
    return messageID;
  }
}
