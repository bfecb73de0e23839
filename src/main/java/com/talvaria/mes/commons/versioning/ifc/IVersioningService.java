package com.talvaria.mes.commons.versioning.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ProposalResult;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Versioning operations on Production Centre objects: proposals, version trees, locking,
 * transition messages, notifications and time-driven status updates. Most methods report
 * Production Centre failures as DatasweepException and service failures as MESException.
 */
public interface IVersioningService extends IMESService {

  /**
   * Message pack for this service's own texts; getUniqueDisplayName formats "NameRevision_Format"
   * from it. MESSAGE_PACK_NAME below holds the standard versioning messages, such as the status
   * category names.
   */
  String MSG_PACK = "srv_versioning";
  /**
   * This is the name of the message pack that is used for standard versioning messages.
   */
  String MESSAGE_PACK_NAME = "MESVersioningMsgPack";
  /**
   * State names used for versioning
   */
  String STATE_NAME_SCHEDULED = "Scheduled";
  /**
   * Versioning state names, written exactly as the states are named.
   * VersionControlUtility.getCurrentVersioningStateName returns names in this form, or an empty
   * string when there is no state.
   */
  String STATE_NAME_VALID = "Valid";
  String STATE_NAME_ARCHIVED = "Archived";
  String STATE_NAME_OBSOLETE = "Obsolete";

  // Semantic Property
  /**
   * The {@link #SEMANTIC_PROPERTY_ALLOW_EDITING} semantic property indicates if any non-state changes of a versioned
   * object is allowed.
   */
  String SEMANTIC_PROPERTY_ALLOW_EDITING = "mes.versioning.Editable";

  /**
   * The {@link #SEMANTIC_PROPERTY_IN_VERIFICATION} semantic property indicates that a versioned object is currently being checked for
   * its application intent.
   */
  String SEMANTIC_PROPERTY_IN_VERIFICATION = "mes.versioning.InVerification";

  /**
   * This is the semantic property name associated with the Effective state.
   */
  String SEMANTIC_PROPERTY_NAME_STATE_IS_EFFECTIVE = "sys.versioning.stateIsEffective";
  /**
   * This is the semantic property name associated with the Retired state.
   */
  String SEMANTIC_PROPERTY_STATE_RETIRED = "mes.versioning.Retired";
  /**
   * This is the semantic property name associated with the Retired state for status models
   */
  String SEMANTIC_PROPERTY_STATUS_RETIRED = "mes.statusControlled.Retired";

  /**
   * Defines which eSignature transaction requests will be logged for a version object's status transitions
   */
  String SEMANTIC_PROPERTY_STATUS_TRANSITION_SIGNATURE = "mes.value.StatusTransitionSignature";
  /**
   * Defines which eSignature transaction requests will be logged for a version object's status transitions
   * that are fired by a workflow
   */
  String SEMANTIC_PROPERTY_STATUS_TRANSITION_SIGNATURE_WF = "mes.value.StatusTransitionSignatureWF";

  /**
   * On a state, this semantic property defines the sort order of a status in the UI
   */
  String SEMANTIC_PROPERTY_UI_SORT_ORDER = "mes.value.StatusUISortOrder";

  /**
   * Get a ProposalResult Object from Datasweep
   *
   * @param rootInfoObj
   * @param start
   * @param end
   * @param trans
   * @return ProposalResult
   * @throws DatasweepException
   */
  ProposalResult getProposalResult(IVersionTreeHeader rootInfoObj, Time start, Time end,
      Transition trans) throws DatasweepException, MESException;

  /**
   * Get an object of the specified class by OIDF
   *
   * @param type
   * @param oIdf
   * @return
   * @throws DatasweepException
   */
  Keyed getObjectByClass(Class type, long oIdf) throws DatasweepException;

  /**
   * Build a VersionTree for a versioned object in production centre
   *
   * @param obj
   * @return rootInfoObj
   */
  IVersionTreeHeader buildObjectTree(IVPVersionObject obj);

  /**
   * Get the localized name for a Keyed Object
   *
   * @param obj - the object for which the name is to be found
   * @return the name
   */
  String getLocalizedObjectType(Keyed obj);

  /**
   * Unlock previously locked objects
   *
   * @param vtHO - versioning tree header
   */
  void unlockAllObjects(final IVersionTreeHeader vtHO);

  /**
   * Get transition instance message ID
   *
   * @param tI - transition instance
   * @return the message ID
   */
  String getTransitionInstanceMessageId(final TransitionInstance tI);

  /**
   * Get transition instance message
   *
   * @param tI - transition instance
   * @return the message
   */
  String getTransitionInstanceMessage(final TransitionInstance tI);

  /**
   * Get transition instance message
   *
   * @param tI - transition instance
   * @param t - transition
   * @return the message
   */
  String getTransitionInstanceMessage(final TransitionInstance tI, final Transition t);

  /**
   * Send mails to the administrators of the above retrieved VersioningStateChangeRequests list
   *
   * @param ch - ChangeRequests
   * @param obj - Objects
   */
  void sendNotificationMails(final List<VersioningStateChangeRequest> ch, Map<IVPVersionObject, ObjectState> obj) throws MESException;

  /**
   * Returns nothing, so it works on the given calendar in place; callers read the result from cal.
   */
  public void clearTime(final Calendar cal);

  /**
   * Like clearTime, this changes the given calendar in place rather than returning a new value.
   */
  public void endOfDayTime(final Calendar cal);

  /**
   * Change the status of versioned object due to version validity
   *
   * @return number of changed status
   */
  int triggerVersionStatusUpdate();

  /**
   * determine expected End-Time by Revision, this information could be used for new Start-Time of a new version when old version is already {@link IVersioningService#STATE_NAME_ARCHIVED archived}.
   * @param obj the Archived version for which we want to get its coming versions for
   * @return the expected valid from for the old Revision(inclusive) for it's upcoming versions.
   */
  Time getExpectedValidFromForArchived(final IVPVersionObject obj);

  /**
   * determine expected End-Time by Revision, this information could be used for original version, when it will be {@link IVersioningService#STATE_NAME_ARCHIVED archived}.
   * @param obj the Archived version for which we want to get its coming versions for
   * @return the expected end for the specified revision( exclusive) for it's upcoming versions.
   */
  Time getExpectedValidToForArchived(final IVPVersionObject obj);

  /**
   * Forces vObj into the state named targetStateName over the range effectivityPeriod. forceReason and the
   * signature executor accompany the change. Unlike most methods here, it declares only
   * DatasweepException.
   */
  void forceStatusChange(IVPVersionObject vObj, String targetStateName ,MESTimeRange effectivityPeriod, String forceReason, IESignatureExecutor esigExecutor) throws DatasweepException;
}
