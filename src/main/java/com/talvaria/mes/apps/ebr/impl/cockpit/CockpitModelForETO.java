/*
 * Keeps a cockpit item list, shared with a CockpitModel, in step with ETO events for runtime
 * operation templates and runtime operations, and fires property-change events on that model after
 * each change so its listeners can refresh. Template items are found by key and created when a
 * template becomes available. Creating one also broadcasts a request for the template's next
 * trigger times, which come back later through onETORtTemplateNextTriggerTime. Operation items are
 * created on the startable event, updated by the warning, overdue and started events, and removed
 * on expiry. Events for an operation with no item in the list are logged and ignored.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitConfiguration;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModelForETO;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRtTemplateCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.OperationRtTemplateCockpitItem;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CockpitModelForETO implements ICockpitModelForETO {
  private static final Log LOGGER = LogFactory.getLog(CockpitModelForETO.class);
  /**
   * The constructor stores the caller's list itself, so every add and remove here changes the list
   * the caller holds.
   */
  private final List<ICockpitItem> currentItems;
  private final CockpitModel cockpitModel;
  private final ICockpitConfiguration cockpitConfiguration;

  public CockpitModelForETO(final CockpitModel theModel, final List<ICockpitItem> currentCockpitItems) {
    this.cockpitModel = theModel;
    this.currentItems = currentCockpitItems;
    // Read once at construction; used to derive group names for template items and to build
    // startable operation items.
    this.cockpitConfiguration = cockpitModel.getCockpitConfiguration();
  }

  /**
   * Gives back the existing item for this template if there is one, null if the template cannot be
   * processed on this station, and otherwise a new item that has been added to the list.
   */
  public IOperationRtTemplateCockpitItem onETORtTemplateAvailable(final IMESOperationRtTemplate operationRtTemplate) {

    IOperationRtTemplateCockpitItem templateOperationCockpitItem = getTemplateOperationCockpitItem(operationRtTemplate);
    // A repeated availability event returns the item already held, without adding a duplicate,
    // re-requesting trigger times or firing events.
    if (templateOperationCockpitItem != null) {
      return templateOperationCockpitItem;
    }

    /** check if the actual operation would be startable **/
    if (!CockpitModelHelper.isProcessableOnCurrentStation(operationRtTemplate)) {
      // Null tells the caller nothing was added and no events were fired.
      return null;
    }

    IOperationRtTemplateCockpitItem item = createTemplateOperationCockpitItem(operationRtTemplate);

    currentItems.add(item);

    // The item is added before the request is sent, because onETORtTemplateNextTriggerTime only
    // records times on items already in currentItems; a reply to an earlier send would be dropped.
    requestTriggerTimesForETOTemplate(operationRtTemplate);

    // A general workflow event with no values is fired first, then a specific event carrying the
    // template as the new value.
    cockpitModel.firePropertyChange("WorkflowPreparedToStart", null, null);
    cockpitModel.firePropertyChange("RT_TEMPLATE_ADDED", null, operationRtTemplate);
    return item;
  }

  private void requestTriggerTimesForETOTemplate(final IMESOperationRtTemplate operationRtTemplate) {
    // request all trigger times of the template
    ETOTemplateMessage message = ETOTemplateMessageFactory.ETO_TEMPLATE_GET_NEXT_TRIGGER_TIME_BROADCAST
        .createMessage(operationRtTemplate);
    try {
      MessagingActivity.getInstance().send(message);
    }
    catch (JMSException e) {
      // A send failure is only logged, so the item stays in the list with no trigger times until
      // another request is made, for example by updateETOTemplatesOnUnitProcedureContinue.
      LOGGER.warn(
          "Could not send ETO_TEMPLATE_GET_NEXT_TRIGGER_TIME_BROADCAST for ETO template " + operationRtTemplate, e);
    }

  }

  private IOperationRtTemplateCockpitItem getTemplateOperationCockpitItem(final IMESOperationRtTemplate templateOperation) {
    for (ICockpitItem item : this.currentItems) {
      if (item instanceof IOperationRtTemplateCockpitItem) {
        IOperationRtTemplateCockpitItem item1 = (IOperationRtTemplateCockpitItem) item;
        // Matches on getKey() rather than on the template object, and the first matching template
        // item wins.
        if (item1.getOperationRtTemplate().getKey() == templateOperation.getKey()) {
          return item1;
        }
      }
    }

    return null;
  }

  private IOperationRtTemplateCockpitItem createTemplateOperationCockpitItem(
      final IMESOperationRtTemplate templateOperation) {
    // The group name comes from the parent of the operation's parent, so this needs the template's
    // operation to have two levels of parents.
    String groupName = CockpitModelHelper.getGroupName(templateOperation.getOperation().getParent().getParent(),
        cockpitConfiguration);
    // This model is passed to the item so the item can call back into it.
    return new OperationRtTemplateCockpitItem(groupName, templateOperation, this);
  }

  /**
   * An unknown template does nothing; a known one is removed and reported with the template as the
   * old value.
   */
  public void onETORtTemplatedEnded(final IMESOperationRtTemplate opRtTemplate) {
    IOperationRtTemplateCockpitItem templateOperationCockpitItem = getTemplateOperationCockpitItem(opRtTemplate);
    if (templateOperationCockpitItem != null) {
      this.currentItems.remove(templateOperationCockpitItem);
      cockpitModel.firePropertyChange("WorkflowTerminated", null, null);
      cockpitModel.firePropertyChange("RT_TEMPLATE_REMOVED", opRtTemplate, null);
    }
  }

  public IRtOperationCockpitItem onETOStartableOperation(final IMESRtOperation rtOperation, Long scheduledTemplateKey,
      final ETONotificationStatusChoiceListEnum nextevent, final Time nexttime) {
    // The station check comes first, so a call for an operation that cannot be processed here
    // returns null without touching an item that may already exist for it.
    if (!CockpitModelHelper.isProcessableOnCurrentStation(rtOperation)) {
      /** check if the actual operation would be startable **/
      return null;
    }
    IRtOperationCockpitItem rtOperationOperationCockpitItem = getRtOperationOperationCockpitItem(rtOperation);
    // An existing item is reused, so a repeated startable event refreshes its next escalation data
    // instead of adding a duplicate; the events below fire in both cases.
    if (rtOperationOperationCockpitItem == null) {
      rtOperationOperationCockpitItem = CockpitModelHelper.createStartableOSOperationWorkflow(cockpitConfiguration,
          rtOperation);
      this.currentItems.add(rtOperationOperationCockpitItem);
    }
    // Only the next time and next event are set here; the current notification status is left as
    // it was, unlike in updateCockpitItem.
    rtOperationOperationCockpitItem.setNextEscalationTimeStamp(nexttime);
    rtOperationOperationCockpitItem.setNextNotificationStatus(nextevent);
    cockpitModel.firePropertyChange("WorkflowPreparedToStart", null, null);
    cockpitModel.firePropertyChange("RT_OPERATION_ADDED", null, rtOperation);

    return rtOperationOperationCockpitItem;
  }

  public void onETOOperationStartWarning(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
      Time nexttime) {

    LOGGER.debug("onETOOperationStartWarning called rtOperation=" + rtOperation);

    // Each status handler below follows the same pattern: look up the item, log and return if it
    // is missing, then record the new status and next escalation.
    IRtOperationCockpitItem rtOperationOperationCockpitItem = getRtOperationOperationCockpitItem(rtOperation);
    if (rtOperationOperationCockpitItem == null) {
      LOGGER.warn("cockpitItem does not exists for rtOperation" + rtOperation);
      return;
    }

    updateCockpitItem(ETONotificationStatusChoiceListEnum.START_WARNING, nexttime, nextevent,
        rtOperationOperationCockpitItem);
  }

  public void onETOOperationStartOverdue(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
      Time nexttime) {

    LOGGER.debug("onETOOperationStartOverdue called rtOperation=" + rtOperation);

    IRtOperationCockpitItem rtOperationOperationCockpitItem = getRtOperationOperationCockpitItem(rtOperation);
    if (rtOperationOperationCockpitItem == null) {
      LOGGER.warn("cockpitItem does not exists for rtOperation" + rtOperation);
      return;
    }

    updateCockpitItem(ETONotificationStatusChoiceListEnum.START_OVERDUE, nexttime, nextevent,
        rtOperationOperationCockpitItem);
  }

  /**
   * Unlike the other status events, expiry removes the item from the list instead of updating it.
   */
  public void onETOOperationStartExpiry(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
      Time nexttime) {
    LOGGER.debug("onETOOperationStartExpiry called rtOperation=" + rtOperation);

    IRtOperationCockpitItem rtOperationOperationCockpitItem = getRtOperationOperationCockpitItem(rtOperation);
    if (rtOperationOperationCockpitItem == null) {
      LOGGER.warn("cockpitItem does not exists for rtOperation" + rtOperation);
      return;
    }

    this.currentItems.remove(rtOperationOperationCockpitItem);
    cockpitModel.firePropertyChange("WorkflowTerminated", null, null);
    cockpitModel.firePropertyChange("RT_OPERATION_REMOVED", rtOperation, null);
  }

  public void onETOOperationStarted(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
      Time nexttime) {
    LOGGER.debug("onETOOperationStarted called rtOperation=" + rtOperation);

    IRtOperationCockpitItem rtOperationOperationCockpitItem = getRtOperationOperationCockpitItem(rtOperation);
    if (rtOperationOperationCockpitItem == null) {
      LOGGER.warn("cockpitItem does not exists for rtOperation" + rtOperation);
      return;
    }

    // A null status clears any earlier warning or overdue status once the operation has started.
    updateCockpitItem(null, nexttime, nextevent, rtOperationOperationCockpitItem);

    // RT_OPERATION_ADDED is fired again with the item's operation, after the WorkflowStatusChange
    // event from updateCockpitItem.
    cockpitModel.firePropertyChange("RT_OPERATION_ADDED", null,
        rtOperationOperationCockpitItem.getRtOperation());

  }

  public void onETOOperationFinishWarning(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
      Time nexttime) {
    LOGGER.debug("onETOOperationFinishWarning called rtOperation=" + rtOperation);

    IRtOperationCockpitItem rtOperationOperationCockpitItem = getRtOperationOperationCockpitItem(rtOperation);
    if (rtOperationOperationCockpitItem == null) {
      LOGGER.warn("cockpitItem does not exists for rtOperation" + rtOperation);
      return;
    }

    updateCockpitItem(ETONotificationStatusChoiceListEnum.FINISH_WARNING, nexttime, nextevent,
        rtOperationOperationCockpitItem);
  }

  public void onETOOperationFinishOverdue(IMESRtOperation rtOperation, ETONotificationStatusChoiceListEnum nextevent,
      Time nexttime) {
    LOGGER.debug("onETOOperationFinishOverdue called rtOperation=" + rtOperation);

    IRtOperationCockpitItem rtOperationOperationCockpitItem = getRtOperationOperationCockpitItem(rtOperation);
    if (rtOperationOperationCockpitItem == null) {
      LOGGER.warn("cockpitItem does not exists for rtOperation" + rtOperation);
      return;
    }

    updateCockpitItem(ETONotificationStatusChoiceListEnum.FINISH_OVERDUE, nexttime, nextevent,
        rtOperationOperationCockpitItem);
  }

  /**
   * Example: a start warning with nextevent START_OVERDUE and time T leaves the item at
   * START_WARNING, with START_OVERDUE as the next escalation due at T.
   */
  private void updateCockpitItem(ETONotificationStatusChoiceListEnum status, Time nexttime,
      ETONotificationStatusChoiceListEnum nextevent, IRtOperationCockpitItem cockpitItem) {

    cockpitItem.setNotificationStatus(status);
    cockpitItem.setNextEscalationTimeStamp(nexttime);
    cockpitItem.setNextNotificationStatus(nextevent);
    cockpitModel.firePropertyChange("WorkflowStatusChange", null, null);
  }

  /**
   * The lookup runs over the same shared list that the handlers add to and remove from.
   */
  private IRtOperationCockpitItem getRtOperationOperationCockpitItem(final IMESRtOperation rtOperation) {
    return CockpitModelHelper.getRtOperationCockpitItem(this.currentItems, rtOperation);
  }

  /**
   * Passing false counts all ETO instances of the template; the two methods below pass true to
   * consider only instances not yet started.
   */
  public boolean hasETOInstances(ICockpitItem cockpitItem) {
    return CockpitModelHelper.hasETOOperationInstancesForTemplate(currentItems, cockpitItem, false);
  }

  public boolean hasNotStartedETOInstances(ICockpitItem cockpitItem) {
    return CockpitModelHelper.hasETOOperationInstancesForTemplate(currentItems, cockpitItem, true);
  }

  public List<IRtOperationCockpitItem> getNotStartedETOInstances(ICockpitItem cockpitItem) {
    return CockpitModelHelper.getETOOperationInstancesForTemplate(currentItems, cockpitItem, true);
  }

  @Override
  public boolean isRtTemplateVisible(IMESOperationRtTemplate templateOperation) {
    // A template is visible only while no ETO operation instance for it is in the list.
    return !CockpitModelHelper.existETOOperationInstanceForTemplate(currentItems, templateOperation);
  }

  public boolean isPreNotificationETOInstanceVisible() {
    return true;
  }

  /**
   * A trigger time for a template with no item is dropped silently; times for a known one are
   * appended, so repeated replies add up until clearTriggerTimes.
   */
  public void onETORtTemplateNextTriggerTime(IMESOperationRtTemplate operationRtTemplate, Time triggerTime) {
    IOperationRtTemplateCockpitItem templateOperationCockpitItem = getTemplateOperationCockpitItem(operationRtTemplate);
    if (templateOperationCockpitItem != null) {
      templateOperationCockpitItem.addTriggerTime(triggerTime);
    }
  }

  /**
   * On pause, the trigger times of template items belonging to this unit procedure are cleared;
   * items of other kinds are passed over.
   */
  public void updateETOTemplatesOnUnitProcedurePause(final IMESRtUnitProcedure rtUnitProcedure) {
    CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter filter = new CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter(
        rtUnitProcedure);
    for (ICockpitItem item : CockpitModelHelper.getFilteredList(currentItems, filter)) {
      if (CockpitModelHelper.isETORtTemplate(item)) {
        ((IOperationRtTemplateCockpitItem) item).clearTriggerTimes();
      }
    }

  }

  /**
   * On continue, trigger times are requested again for the same items, and the replies refill the
   * lists cleared on pause through onETORtTemplateNextTriggerTime.
   */
  public void updateETOTemplatesOnUnitProcedureContinue(IMESRtUnitProcedure rtUnitProcedure) {
    CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter filter = new CockpitItemTerminator.CockpitItemsRtUnitProcedureFilter(
        rtUnitProcedure);
    for (ICockpitItem item : CockpitModelHelper.getFilteredList(currentItems, filter)) {
      if (CockpitModelHelper.isETORtTemplate(item)) {
        requestTriggerTimesForETOTemplate(((IOperationRtTemplateCockpitItem) item).getOperationRtTemplate());
      }
    }
  }

}
