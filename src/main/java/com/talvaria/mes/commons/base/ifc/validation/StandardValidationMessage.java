package com.talvaria.mes.commons.base.ifc.validation;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of {@link IValidationMessage}.
 */
public class StandardValidationMessage implements IValidationMessage {
  /** Pre-translated message. */
  private String localizedMessage;

  /** Pre-translated message text. */
  private String localizedTextMessage;

  /** Name of message pack. */
  private String messagePackName;

  /** Message id. */
  private String messageID;

  /** Message arguments for translation resolution. */
  private String[] messageArguments;

  /** Validation level. */
  private ValidationLevel validationLevel;

  /** Context item, e.g. hierarchical or the bean where validation was initiated. */
  private Object validationContext;

  /** Sort index of this validation message. Default is -1. */
  private int sortIndex;

  /** Indentation level for displaying validation message results. Default is -1. */
  private int indentationLevel;

  /**
   * Default constructor, level is error!
   */
  public StandardValidationMessage() {
    this.validationLevel = ValidationLevel.ERROR;
    this.validationContext = null;
    // -1 marks the sort index and the indentation as unset.
    this.sortIndex = -1;
    this.indentationLevel = -1;
  }

  /**
   * Create validation message with given level.
   * 
   * @param level used level
   */
  public StandardValidationMessage(ValidationLevel level) {
    this();
    this.validationLevel = level;
  }

  /**
   * Create validation message with given level and context.
   * 
   * @param level used level
   * @param context used context
   */
  public StandardValidationMessage(ValidationLevel level, Object context) {
    // Delegates so the level is set after the defaults. Validators in this package pass the
    // property descriptor as context.
    this(level);
    this.validationContext = context;
  }

  /**
   * Set localized message.
   * 
   * @param localizedMsg localized message
   */
  public void setLocalizedMessage(String localizedMsg) {
    // A value set here is returned as is until the pack name or message ID changes, which clears
    // it.
    this.localizedMessage = localizedMsg;
  }

  /**
   * Set message pack name.
   * 
   * @param value message pack name
   */
  public void setMessagePackName(String value) {
    this.messagePackName = value;
    // Clears the cached translation so the next getLocalizedMessage call resolves it with the new
    // pack; the text message is not cleared.
    this.localizedMessage = null;
  }

  /** {@inheritDoc} */
  @Override
  public String getLocalizedMessage() {
    // lazily translate if not done at creation time
    if (this.localizedMessage == null) {
      // Without both a pack name and an ID the result stays null, and the lookup is retried on
      // each call.
      if (StringUtils.isNotEmpty(this.messagePackName) && StringUtils.isNotEmpty(this.messageID)) {
        // An empty argument array is treated like no arguments.
        if (this.messageArguments != null && this.messageArguments.length > 0) {
          this.localizedMessage =
              I18nMessageUtility.getLocalizedMessage(this.messagePackName, this.messageID, this.messageArguments);
        } else {
          this.localizedMessage = I18nMessageUtility.getLocalizedMessage(this.messagePackName, this.messageID);
        }
      }
    }
    return this.localizedMessage;
  }

  /** {@inheritDoc} */
  @Override
  public String getLocalizedTextMessage() {
    // lazily translate if not done at creation time
    if (this.localizedTextMessage == null) {
      // Cached separately from the localized message, so setting one does not change the other.
      if (StringUtils.isNotEmpty(this.messagePackName) && StringUtils.isNotEmpty(this.messageID)) {
        if (this.messageArguments != null && this.messageArguments.length > 0) {
          this.localizedTextMessage =
              I18nMessageUtility.getLocalizedMessage(this.messagePackName, this.messageID, this.messageArguments);
        } else {
          this.localizedTextMessage = I18nMessageUtility.getLocalizedMessage(this.messagePackName, this.messageID);
        }
      }
    }
    return this.localizedTextMessage;
  }

  /**
   * Sets localized text message. Might be even non-translated message ;o)
   * 
   * @param localizedTextMessage localized text message
   */
  public void setLocalizedTextMessage(String localizedTextMessage) {
    this.localizedTextMessage = localizedTextMessage;
  }

  /** {@inheritDoc} */
  @Override
  public String getMessagePackName() {
    return this.messagePackName;
  }

  /**
   * Set message id with arguments.
   * 
   * @param msgID message id
   * @param args message arguments
   */
  public void setMessageID(String msgID, String[] args) {
    this.messageID = msgID;
    // Copied so later changes to the caller's array do not alter the message.
    this.messageArguments = args == null ? null : args.clone();
    this.localizedMessage = null;
  }

  /** {@inheritDoc} */
  @Override
  public String getMessageID() {
    return this.messageID;
  }

  /** {@inheritDoc} */
  @Override
  public String[] getMessageArguments() {
    // Returns a copy, so callers cannot change the stored arguments.
    return this.messageArguments == null ? null : this.messageArguments.clone();
  }

  /** {@inheritDoc} */
  @Override
  public ValidationLevel getValidationLevel() {
    return this.validationLevel;
  }

  /** {@inheritDoc} */
  @Override
  public Object getValidationContext() {
    return this.validationContext;
  }

  /** {@inheritDoc} */
  @Override
  public int getSortIndex() {
    return this.sortIndex;
  }

  /**
   * Set sort index.
   * 
   * @param index sort index
   */
  public void setSortIndex(int index) {
    this.sortIndex = index;
  }

  /**
   * Set indentation level.
   * 
   * @param level indentation level
   */
  public void setIndentationLevel(int level) {
    this.indentationLevel = level;
  }

  /** {@inheritDoc} */
  @Override
  public int getIndentationLevel() {
    return this.indentationLevel;
  }

  /**
   * Simple debug output.
   * 
   * @return string describing this message
   */
  @Override
  public String toString() {
    return getClass().getSimpleName() + " :" + this.getMessagePackName() + " / " + this.getMessageID();
  }
}
