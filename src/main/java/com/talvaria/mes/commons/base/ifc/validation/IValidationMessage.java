package com.talvaria.mes.commons.base.ifc.validation;

/**
 * Interface for a validation messages as a response for a bean validation.
 */
public interface IValidationMessage {

  /**
   * Trivalent enum: log level of the validation message.
   */
  public enum ValidationLevel {
    /**
     * Information, no problem.
     */
    INFO,

    /**
     * Warning, but user can continue.
     */
    WARNING,

    /**
     * Error, should stop to continue.
     */
    ERROR;

    /**
     * Return true if this level is more severe than the given level.
     * 
     * @param otherLevel the other level to compare
     * @return true if this level is more severe than the given level
     */
    public boolean isMoreSevereThan(ValidationLevel otherLevel) {
      // Severity follows declaration order, so reordering the constants changes every comparison,
      // and a new level must be inserted at its severity position. Equal levels are not more
      // severe: ERROR beats WARNING and INFO, WARNING beats INFO, and
      // ERROR.isMoreSevereThan(ERROR) is false.
      return this.ordinal() > otherLevel.ordinal();
    }
  }

  // --- message ---

  /**
   * The validation message, already translated.
   * 
   * @return localized message string
   */
  public String getLocalizedMessage();

  /**
   * Returns translated validation text.
   * 
   * @return text (translated shouldn't be translated if not possible!) containing validation info
   */
  public String getLocalizedTextMessage();

  /**
   * @return not localized message pack name
   */
  public String getMessagePackName();

  /**
   * The not translated message id.
   * 
   * @return message id string
   */
  public String getMessageID();

  /**
   * Get message arguments.
   * 
   * @return message arguments
   */
  public String[] getMessageArguments();

  // --- structure ---

  /**
   * @return error level
   */
  public ValidationLevel getValidationLevel();

  /**
   * Returns context of the validation, e.g. the model bean which was validated.
   * @return validation context value
   */
  public Object getValidationContext();

  /**
   * Sort index of message to sort the messages itself, e.g. to be displayed in correct order.
   * 
   * @return sort index
   */
  public int getSortIndex();

  /**
   * Returns the indentation level of this message to show the hierarchy within the validation structure, e.g. displayed in a
   * tree.
   * 
   * @return indentation level using integers
   */
  public int getIndentationLevel();

}
