package com.talvaria.mes.services.eto.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.eto.ifc.generated.IMESGeneratedScheduledInstance;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 * Base for rows of the X_ScheduledInstance AT definition. Scalar properties are read from and
 * written to dgtATRow under their X_ column names. Every setter fires a property change named
 * after the property without the X_ prefix.
 */
public abstract class MESGeneratedScheduledInstance extends MESATObject implements IMESGeneratedScheduledInstance {

  protected static final String PROP_NAME_EXPIRATION = "expiration";

  protected static final String PROP_NAME_OVERDUE = "overdue";

  protected static final String PROP_NAME_WARNING = "warning";

  /**
   * get static AtDefintion name
   */
  @Override
  public String getATDefinitionName() {

    // Must match ATDEFINITION_NAME in MESGeneratedScheduledInstanceFilter, so that objects and
    // filters address the same AT definition.
    return "X_ScheduledInstance";
  }

  public MESGeneratedScheduledInstance(MESGeneratedScheduledInstance source) {

    super(source);
    // Field initializers run only after super(source) returns, so both handlers already exist
    // here, bound to this new object. They then take over the source's reference state.
    refOperationRtTemplate.initFromCopyConstructor(source.refOperationRtTemplate);
    refRtOperation.initFromCopyConstructor(source.refRtOperation);
  }

  public MESGeneratedScheduledInstance(final long key) {

    super(key);
  }

  public MESGeneratedScheduledInstance(final ATRow baseATRow) {

    super(baseATRow);
  }

  public MESGeneratedScheduledInstance() {

    super();
  }

  /**
   * prop for column X_expiration
   */
  protected Time getExpiration() {

    return (Time) dgtATRow.getValue("X_expiration");
  }

  /**
   * Method to provoke screen update (= call for all server props)
   */
  protected void setExpiration(Time value) {

    // Read before setValue so the event carries the previous value rather than the new one.
    Time oldValue = getExpiration();

    dgtATRow.setValue("X_expiration", value);

    firePropertyChange(PROP_NAME_EXPIRATION, oldValue, value);
  }

  /**
   * prop for column X_finishOverdue
   */
  @Override
  public Time getFinishOverdue() {

    return (Time) dgtATRow.getValue("X_finishOverdue");
  }

  /**
   * Method to provoke screen update (= call for all server props)
   */
  @Override
  public void setFinishOverdue(Time value) {

    Time oldValue = getFinishOverdue();

    dgtATRow.setValue("X_finishOverdue", value);

    firePropertyChange("finishOverdue", oldValue, value);
  }

  /**
   * prop for column X_finishWarning
   */
  @Override
  public Time getFinishWarning() {

    return (Time) dgtATRow.getValue("X_finishWarning");
  }

  /**
   * Method to provoke screen update (= call for all server props)
   */
  @Override
  public void setFinishWarning(Time value) {

    Time oldValue = getFinishWarning();

    dgtATRow.setValue("X_finishWarning", value);

    firePropertyChange("finishWarning", oldValue, value);
  }

  /**
   * reference field handler for ref of IMESOperationRtTemplate
   */
  private final MESATObjectReferenceFieldHandler<IMESOperationRtTemplate> refOperationRtTemplate = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESOperationRtTemplate.class,
      "X_operationRtTemplate");

  /**
   * prop for one cplx ref column (cardinality MANY TO ONE) pointing to an object of "IMESOperationRtTemplate"
   */
  @Override
  public IMESOperationRtTemplate getOperationRtTemplate() {

    return refOperationRtTemplate.getReference();
  }

  /**
   * Method to provoke screen update (= call for all server props)
   */
  @Override
  public void setOperationRtTemplate(IMESOperationRtTemplate value) {

    refOperationRtTemplate.setReference(value, pcs, "operationRtTemplate");
  }

  /**
   * prop for column X_overdue
   */
  protected Time getOverdue() {

    return (Time) dgtATRow.getValue("X_overdue");
  }

  /**
   * Method to provoke screen update (= call for all server props)
   */
  protected void setOverdue(Time value) {

    Time oldValue = getOverdue();

    dgtATRow.setValue("X_overdue", value);

    firePropertyChange(PROP_NAME_OVERDUE, oldValue, value);
  }

  /**
   * reference field handler for ref of IMESRtOperation
   */
  private final MESATObjectReferenceFieldHandler<IMESRtOperation> refRtOperation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESRtOperation.class, "X_rtOperation");

  /**
   * prop for one cplx ref column (cardinality MANY TO ONE) pointing to an object of "IMESRtOperation"
   */
  @Override
  public IMESRtOperation getRtOperation() {

    return refRtOperation.getReference();
  }

  /**
   * Method to provoke screen update (= call for all server props)
   */
  @Override
  public void setRtOperation(IMESRtOperation value) {

    refRtOperation.setReference(value, pcs, "rtOperation");
  }

  /**
   * prop for choicelist column X_status
   */
  @Override
  public IMESChoiceElement getStatus() {

    // Resolved from the Long in X_status through the ETONotificationStatus choice list. Every
    // status setter must use the same list name.
    return MESChoiceListHelper.getChoiceElement("ETONotificationStatus", (Long) dgtATRow.getValue("X_status"));
  }

  @Override
  public final String getStatusAsMeaning() {

    return null == getStatus() ? null : getStatus().getMeaning();
  }

  @Override
  public final Long getStatusAsValue() {

    return null == getStatus() ? null : getStatus().getValue();
  }

  @Override
  public void setStatus(IMESChoiceElement newElement) {

    // All old forms are captured before the row is written. getStatus reads the row, so reading it
    // afterwards would return the new element.
    IMESChoiceElement oldValueElement = getStatus();

    String oldValueMeaning = oldValueElement != null ? oldValueElement.getMeaning() : null;
    String valueMeaning = newElement != null ? newElement.getMeaning() : null;

    Long oldValueValue = oldValueElement != null ? oldValueElement.getValue() : null;
    Long value = newElement != null ? newElement.getValue() : null;

    // Only the numeric choice value is stored. The element and its meaning are derived again from
    // the choice list on every read.
    dgtATRow.setValue("X_status", value);

    // Three events are fired so that listeners bound to the element, the meaning or the value all
    // see the change.
    firePropertyChange("status", oldValueElement, newElement);
    firePropertyChange("statusAsMeaning", oldValueMeaning, valueMeaning);
    firePropertyChange("statusAsValue", oldValueValue, value);
  }

  @Override
  public final void setStatusAsMeaning(String newMeaning) {

    // A null meaning or value clears the status through setStatus(null), which stores null in
    // X_status.
    setStatus(null == newMeaning ? null : MESChoiceListHelper.getChoiceElement("ETONotificationStatus", newMeaning));
  }

  @Override
  public final void setStatusAsValue(Long newValue) {

    setStatus(null == newValue ? null : MESChoiceListHelper.getChoiceElement("ETONotificationStatus", newValue));
  }

  /**
   * prop for column X_userNotificationId
   */
  @Override
  public String getUserNotificationId() {

    return (String) dgtATRow.getValue("X_userNotificationId");
  }

  /**
   * Method to provoke screen update (= call for all server props)
   */
  @Override
  public void setUserNotificationId(String value) {

    String oldValue = getUserNotificationId();

    dgtATRow.setValue("X_userNotificationId", value);

    firePropertyChange("userNotificationId", oldValue, value);
  }

  /**
   * prop for column X_warning
   */
  protected Time getWarning() {

    return (Time) dgtATRow.getValue("X_warning");
  }

  /**
   * Method to provoke screen update (= call for all server props)
   */
  protected void setWarning(Time value) {

    Time oldValue = getWarning();

    dgtATRow.setValue("X_warning", value);

    firePropertyChange(PROP_NAME_WARNING, oldValue, value);
  }

  /**
   * add missing functionalities - MOreferenceFieldHandler etc
   */
  @Override
  protected Response prepareATRowForSave() {

    // The base row is prepared first. Both reference handlers then write into the same response,
    // which is returned.
    Response response = super.prepareATRowForSave();

    // sync refs to (new) atlas rows

    refOperationRtTemplate.prepareATRowForSave(response);
    refRtOperation.prepareATRowForSave(response);

    return response;
  }

  /**
   * refresh refs
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {

    // Reference handlers resynchronize before the base refresh, the reverse of the order used when
    // saving.
    refOperationRtTemplate.synchronizeAfterATRowRefresh();
    refRtOperation.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
  }

}
