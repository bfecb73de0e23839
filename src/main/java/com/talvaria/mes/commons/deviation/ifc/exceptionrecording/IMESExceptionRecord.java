/*
 * Declares the exception record contract: setters for category, risk class, result, status, cause
 * and classification that take the nested enums, plus access to comments, signature and context
 * counts. Each nested enum wraps one choice list: its constructor hands the list name and the
 * constant's meaning to a ChoiceListEnumDelegate, and getChoiceElement, longValue and the static
 * valueOf overloads all go through that delegate. RiskClass adds rules that read the
 * mandatory-comment suffix off the element's meaning and map a constant to its counterpart without
 * the suffix.
 */
package com.talvaria.mes.commons.deviation.ifc.exceptionrecording;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.generated.IMESGeneratedExceptionRecord;

import java.util.List;

/**
 * Through IMESComparableExceptionRecord, records can be ordered by MESExceptionRecordComparator
 * using creation time, identifier and key.
 */
public interface IMESExceptionRecord extends IMESGeneratedExceptionRecord, IMESExceptionRecordItem, IMESComparableExceptionRecord {

  // deviations from the generated class
  public static final String EXCEPTION_STATUS_CHOICE = "ExceptionStatus";
  /**
   * ExceptionResult and ExceptionClassification declare their own list-name constants with this
   * same text instead of using these fields, so renaming a list means changing both places.
   */
  public static final String EXCEPTION_RESULT_CHOICE = "ExceptionResult";
  /**
   * Used by ExceptionCategory as its list name, as EXCEPTION_STATUS_CHOICE is by Status.
   */
  public static final String EXCEPTION_CATEGORY_CHOICE = "ExceptionCategory";
  public static final String EXCEPTION_CLASSIFICATION_CHOICE = "ExceptionClassification";


  /**
   * RiskClass compares meanings against this text twice, with endsWith to decide whether a comment
   * is required and with replace to strip it when looking up the plain class, so it must match the
   * stored meanings.
   */
  public static final String RISK_CLASS_SUFFIX_WITH_MANDATORY_COMMENT = "WithMandatoryComment";

  /**
   * Sets the exception category.
   */
  public void setExceptionCategory(final ExceptionCategory pExceptionCategory);

  /**
   * Sets the risk class.
   */
  public void setRiskClass(final RiskClass pRiskClass);

  /**
   * Sets the exception result.
   */
  public void setExceptionResult(final ExceptionResult pExceptionResult);

  /**
   * Sets the exception status.
   */
  @Override
  public void setStatus(final Status pExceptionStatus);

  /**
   * Sets the exception cause.
   */
  public void setExceptionCause(final ExceptionCause pExceptionCause);

  /**
   * Sets the exception classification.
   */
  public void setExceptionClassification(final ExceptionClassification pExceptionClassification);

  /**
   * Retrieve all comments for a given ExceptionRecord
   */
  public List<IMESExceptionComment> getExceptionComments();

  /**
   * Return the count of the ExceptionComment Object related to the ExceptionRecord
   * @return Number of related comments
   */
  public long getExceptionCommentsCount();

  /**
   * Get the signature which is related to the exception record object.
   *
   * @return The signature which is related to the exception record object.
   */
  public IMESSignature getESignature();

  /**
   * Returns the number of objects the exception context points to
   *
   * @return number of objects the exception context points to
   */
  public long getContextObjectsCount();

  /**
   * Defines if the exception is SYSTEM triggered
   * @return {@code true} if the exception is SYSTEM triggered; {@code false} otherwise
   */
  public boolean isSystemTriggered();

  /**
   *
   * Choice List for Exception Status
   *
   */
  public static enum Status implements IMESChoiceListEnum<Status> {
    /**
     * Each meaning text is handed with the list name to the delegate, which supplies the element
     * and numeric value, so editing a meaning here changes what the constant resolves to.
     */
    open("Open"),
    inReview("In review"),
    toBeClosed("To be closed"),
    closed("Closed"),
    notApplicable("N/A");

    /**
     * Built once per constant when the enum is initialised and shared by every call;
     * getChoiceElement and longValue only forward to it.
     */
    private final ChoiceListEnumDelegate<Status> enumDelegateExceptionStatus;

    Status(String pMeaning) {
      enumDelegateExceptionStatus = new ChoiceListEnumDelegate<Status>(EXCEPTION_STATUS_CHOICE, pMeaning);
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
      return enumDelegateExceptionStatus.getChoiceElement();
    }

    @Override
    public long longValue() {
      return enumDelegateExceptionStatus.longValue();
    }

    /**
     * Static overload beside the enum's implicit valueOf(String); it resolves a stored choice
     * element back to a constant by passing all constants to the delegate.
     */
    public static Status valueOf(IMESChoiceElement pChoiceElement) {
      return ChoiceListEnumDelegate.<Status>valueOf(Status.values(), pChoiceElement);
    }
  }

  /**
   *
   * Choice List for Exception Cause
   *
   */
  public static enum ExceptionCause implements IMESChoiceListEnum<ExceptionCause> {
    detachOperation("Detach operation"),
    abortOperation("Abort operation"),
    appendOrders("Append orders"),
    reactivateUnitProcedure("Reactivate unit procedure"),
    pauseUnitProcedure("Pause unit procedure"),
    holdUnitProcedure("Hold unit procedure"),
    holdOESOperation("Hold OES operation"),
    finishOrderWithAborted("Finish order with aborted unit procedure"),
    unloadOrder("Unload order"),
    forceExecutionTransition("Force execution transition"),
    repairPhase("Phase repair"),
    abortPhase("Phase abort"),
    cancelException("Cancel exception"),
    cancelWorkflow("Cancel workflow"),
    newAdditionalOSI("New additional OSI"),
    increaseQuantity("Increase OSI quantity"),
    reactivateOSI("Reactivate OSI"),
    replaceTargetSublot("Replacement Target Sublot"),
    /**
     * The delegate receives a null meaning for this constant alone.
     */
    createOSI(null),
    releaseOSILock("Release OSI lock"),
    releaseOSOLock("Release OSO lock");

    private final ChoiceListEnumDelegate<ExceptionCause> enumDelegateExceptionCause;

    /**
     * Uses a string literal for the list name rather than a constant of this interface.
     */
    ExceptionCause(String pMeaning) {
      enumDelegateExceptionCause = new ChoiceListEnumDelegate<ExceptionCause>("ExceptionCause", pMeaning);
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
      return enumDelegateExceptionCause.getChoiceElement();
    }

    @Override
    public long longValue() {
      return enumDelegateExceptionCause.longValue();
    }

    public static ExceptionCause valueOf(IMESChoiceElement pChoiceElement) {
      return ChoiceListEnumDelegate.<ExceptionCause>valueOf(ExceptionCause.values(), pChoiceElement);
    }
  }

  /**
   * Declared without modifiers, but as a member of an interface it is still public and static;
   * unlike the other enums it also implements ILocalizedValue and has no
   * valueOf(IMESChoiceElement).
   */
  enum ExceptionCommunicationStatus implements IMESChoiceListEnum<ExceptionCommunicationStatus>, ILocalizedValue {
    notSent("Not sent"),
    sent("Sent"),
    received("Received"),
    error("Error");

    public static final String CHOICE_LIST_NAME = "ExceptionCommunicationStatus";
    private final ChoiceListEnumDelegate<ExceptionCommunicationStatus> enumDelegateCommunicationStatus;

    ExceptionCommunicationStatus(String pMeaning) {
      enumDelegateCommunicationStatus = new ChoiceListEnumDelegate<>(CHOICE_LIST_NAME, pMeaning);
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
      return enumDelegateCommunicationStatus.getChoiceElement();
    }

    @Override
    public long longValue() {
      return enumDelegateCommunicationStatus.longValue();
    }

    @Override
    public String getLocalizedRepresentation() {
      // The text comes from the choice element's localized message, not from the meaning passed to
      // the constructor.
      return getChoiceElement().getLocalizedMessage();
    }
  }
  /**
   *
   * Choice List for Exception Classification
   *
   */
  public static enum ExceptionClassification implements IMESChoiceListEnum<ExceptionClassification> {
    MINIMUM_CLASSIFICATION("Minimum classification");

    private static final String CHOICELIST_NAME = "ExceptionClassification";
    private final ChoiceListEnumDelegate<ExceptionClassification> enumDelegateExceptionClassification;

    ExceptionClassification(String pMeaning) {
      enumDelegateExceptionClassification = new ChoiceListEnumDelegate<ExceptionClassification>(CHOICELIST_NAME, pMeaning);
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
      return enumDelegateExceptionClassification.getChoiceElement();
    }

    @Override
    public long longValue() {
      return enumDelegateExceptionClassification.longValue();
    }

    public static ExceptionClassification valueOf(IMESChoiceElement pChoiceElement) {
      return ChoiceListEnumDelegate.<ExceptionClassification>valueOf(ExceptionClassification.values(), pChoiceElement);
    }

    /**
     * Exposes the otherwise private list name to callers outside the enum.
     */
    public static String getChoiceListName() {
      return CHOICELIST_NAME;
    }
  }

  /**
   *
   * Choice List for Exception Result
   *
   */
  public static enum ExceptionResult implements IMESChoiceListEnum<ExceptionResult> {

    /**
     * Declaration order does not decide longValue; the numeric value comes from the delegate.
     */
    noneEvent("None-event"),
    noteToRecord("Note to record"),
    deviation("Deviation");

    public static final String CHOICE_LIST_NAME = "ExceptionResult";

    private final ChoiceListEnumDelegate<ExceptionResult> enumDelegateExceptionResult;

    ExceptionResult(String pMeaning) {
      enumDelegateExceptionResult = new ChoiceListEnumDelegate<ExceptionResult>(CHOICE_LIST_NAME, pMeaning);
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
      return enumDelegateExceptionResult.getChoiceElement();
    }

    @Override
    public long longValue() {
      return enumDelegateExceptionResult.longValue();
    }

    public static ExceptionResult valueOf(IMESChoiceElement pChoiceElement) {
      return ChoiceListEnumDelegate.<ExceptionResult>valueOf(ExceptionResult.values(), pChoiceElement);
    }

    /**
     * Overload resolving a numeric value instead of an element; the delegate does the resolution
     * over all constants.
     */
    public static ExceptionResult valueOf(long pChoiceElementLongValue) {
      return ChoiceListEnumDelegate.<ExceptionResult>valueOf(ExceptionResult.values(), pChoiceElementLongValue);
    }
  }

  /**
   * RiskClass. Choice element name ending with {@value IMESExceptionRecord#RISK_CLASS_SUFFIX_WITH_MANDATORY_COMMENT}
   * denotes that a comment for the exception record is obligatory.
   *
   */
  public static enum RiskClass implements IMESChoiceListEnum<RiskClass> {

    /**
     * Each plain class is followed by its WithMandatoryComment counterpart, whose meaning is the
     * plain meaning plus the suffix; the suffix lookup below depends on that pairing, and none has
     * no counterpart.
     */
    none("None"),
    low("Low"),
    lowWithMandatoryComment("LowWithMandatoryComment"),
    medium("Medium"),
    mediumWithMandatoryComment("MediumWithMandatoryComment"),
    high("High"),
    highWithMandatoryComment("HighWithMandatoryComment");

    public static final String CHOICE_LIST_NAME = "RiskClass";

    private final ChoiceListEnumDelegate<RiskClass> enumDelegateRiskClass;

    RiskClass(String pMeaning) {
      enumDelegateRiskClass = new ChoiceListEnumDelegate<RiskClass>(CHOICE_LIST_NAME, pMeaning);
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
      return enumDelegateRiskClass.getChoiceElement();
    }

    @Override
    public long longValue() {
      return enumDelegateRiskClass.longValue();
    }

    /**
     * @return {@code true} if a mandatory comments needs to be provided for an exception for this risk class
     */
    public boolean hasMandatoryComment() {
      // Checks the element's meaning, not the constructor text: for "MediumWithMandatoryComment"
      // endsWith the suffix gives true, for "Medium" false.
      return enumDelegateRiskClass.getChoiceElement().getMeaning().endsWith(RISK_CLASS_SUFFIX_WITH_MANDATORY_COMMENT);
    }

    public RiskClass getRiskClassWithoutMandatoryComment() {
      // Constants without the suffix, such as low, are returned unchanged, so the search below
      // runs only when the suffix is present.
      if (!hasMandatoryComment())
        return this;

      return lookForRiskClassWithoutMandatoryComment(this);
    }

    /**
     * Maps an element to its constant, strips the suffix and returns that constant's element, e.g.
     * the element for highWithMandatoryComment becomes the one for high.
     */
    public static IMESChoiceElement getChoiceElementWithoutMandatoryComment(final IMESChoiceElement pChoiceElement) {
      return valueOf(pChoiceElement).getRiskClassWithoutMandatoryComment().getChoiceElement();
    }

    /**
     * Static form of the instance method; a null argument throws NullPointerException.
     */
    public static RiskClass getRiskClassWithoutMandatoryComment(final RiskClass pRiskClass) {
      return pRiskClass.getRiskClassWithoutMandatoryComment();
    }

    private static RiskClass lookForRiskClassWithoutMandatoryComment(final RiskClass aRiskClass) {
      // replace removes every occurrence of the suffix: "LowWithMandatoryComment" becomes "Low".
      String meaningWithoutSuffix = aRiskClass.getChoiceElement().getMeaning().replace(RISK_CLASS_SUFFIX_WITH_MANDATORY_COMMENT, "");
      // Linear scan in declaration order, returning the first constant whose element meaning
      // equals the stripped text, here low.
      for (RiskClass riskClass : values()) {
        if (meaningWithoutSuffix.equals(riskClass.getChoiceElement().getMeaning()))
          return riskClass;
      }

      // Reached only when no constant carries the stripped meaning; the message names the constant
      // through its default toString.
      throw new MESRuntimeException("RiskClass without mandatory comment not found for " + aRiskClass);
    }

    public static RiskClass valueOf(IMESChoiceElement pChoiceElement) {
      return ChoiceListEnumDelegate.<RiskClass>valueOf(RiskClass.values(), pChoiceElement);
    }

    public static RiskClass valueOf(long pChoiceElementLongValue) {
      return ChoiceListEnumDelegate.<RiskClass>valueOf(RiskClass.values(), pChoiceElementLongValue);
    }

    /**
     * Takes a boxed Long and hands it with all constants to the delegate, which builds the
     * localized text.
     */
    public static String toLocalizedString(final Long pChoiceElementLongValue) {
      return ChoiceListEnumDelegate.toLocalizedString(RiskClass.values(), pChoiceElementLongValue);
    }
  }

  /**
   * Categories of an exception record.
   *
   */
  public static enum ExceptionCategory implements IMESChoiceListEnum<ExceptionCategory> {
    userDefined("User defined"),
    outOfSpec("Out of spec"),
    userTriggered("User triggered"),
    systemTriggered("System triggered"),
    postCompletion("Post completion");

    private final ChoiceListEnumDelegate<ExceptionCategory> enumDelegateExceptionCategory;

    ExceptionCategory(String pMeaning) {
      enumDelegateExceptionCategory = new ChoiceListEnumDelegate<ExceptionCategory>(EXCEPTION_CATEGORY_CHOICE, pMeaning);
    }

    @Override
    public IMESChoiceElement getChoiceElement() {
      return enumDelegateExceptionCategory.getChoiceElement();
    }

    @Override
    public long longValue() {
      return enumDelegateExceptionCategory.longValue();
    }

    public static ExceptionCategory valueOf(IMESChoiceElement pChoiceElement) {
      return ChoiceListEnumDelegate.<ExceptionCategory>valueOf(ExceptionCategory.values(), pChoiceElement);
    }
  }
}
