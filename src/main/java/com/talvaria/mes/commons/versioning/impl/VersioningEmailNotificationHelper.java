package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Helper class for sending mails based on the configured mail receivers and the email content
 * provider for a transition.
 * 
 */
public class VersioningEmailNotificationHelper {

  private final List<VersioningStateChangeRequest> appliedChangeRequests;
  private final Map<IVPVersionObject, ObjectState> objectStateBeforeChange;
  /**
   * Created lazily on the first request that has receivers, then reused for all later requests of
   * this helper.
   */
  private IEmailContentForStateChangeProvider emailContentProvider;
  private static final String SEMANTIC_PROPERTY_MAIL_RECEIVERS =
                                                               "mes.versioning.statechange.mailreceivers";

  private static final String MSG_PACK = "srv_versioning";

  /**
   * Creates a new instance.
   * 
   * @param changeRequests
   *          Change requests for which mails should be send.
   * @param stateBeforeChange
   *          Map from object to object state before the change.
   */
  public VersioningEmailNotificationHelper(List<VersioningStateChangeRequest> changeRequests,
                                           Map<IVPVersionObject, ObjectState> stateBeforeChange) {
    appliedChangeRequests = changeRequests;
    objectStateBeforeChange = stateBeforeChange;
  }

  /**
   * Sends all mails related to the change requests passed to the constructor.
   * 
   * @throws MESException
   *           Exception is thrown when a problem occurs during sending the email.
   */
  public void sendNotificationMails() throws MESException {
    for (VersioningStateChangeRequest request : appliedChangeRequests) {
      IVPVersionObject associatedObject = (IVPVersionObject) request.getAssociatedObject();
      // The object must match the key used when the map was filled. A missing entry gives null,
      // and no mail is sent for that request.
      ObjectState state = objectStateBeforeChange.get(associatedObject);
      List<String> receiverEmailAddresses = getReceiverEmailAddresses(state, request);
      // Content is only built when someone is configured to receive it. A null content also means
      // no mail for that request.
      if (!receiverEmailAddresses.isEmpty()) {
        MESEmailContent content =
                                getEmailContentProvider().createEmailContentForStateChange(request,
                                                                                           state);
        if (content != null) {
          sendMail(receiverEmailAddresses, content);
        }
      }
    }
  }

  /**
   * Subclasses change the content by overriding createEmailContentProvider, which this calls at
   * most once per helper.
   */
  private IEmailContentForStateChangeProvider getEmailContentProvider() {
    if (emailContentProvider == null) {
      emailContentProvider = createEmailContentProvider();
    }
    return emailContentProvider;
  }

  /**
   * Creates the email content provider for the transition for which the email should be sent. In
   * this base implementation a {@link DefaultEmailContentForStateChangeProvider} is created.
   * 
   * @return Email content provider created for the transition.
   */
  protected IEmailContentForStateChangeProvider createEmailContentProvider() {
    return new DefaultEmailContentForStateChangeProvider();
  }

  private static List<String> getReceiverEmailAddresses(ObjectState oldObjectState,
                                                        VersioningStateChangeRequest changeRequest) {
    if (oldObjectState == null) {
      // Should not happen, but if somehow the old object state was not stored, then just return an
      // empty list.
      return Collections.emptyList();
    }
    // Receivers come from a semantic property on the transition reached from the old state by the
    // request's transition name. No property means no receivers.
    DsList receivers =
                     (DsList) FSMHelper.getSemanticPropertyValue(FSMHelper.getTransitionInstanceByName(oldObjectState,
                                                                                                       changeRequest.getTransitionName(),
                                                                                                       false),
                                                                 SEMANTIC_PROPERTY_MAIL_RECEIVERS);
    return receivers != null ? receivers.getItems() : Collections.<String> emptyList();
  }

  private static void sendMail(List<String> receiverEmailAddresses, MESEmailContent emailContent)
                                                                                                 throws MESException {
    // One mail is sent per address. The first failure throws, so mails already sent stay sent.
    // Remaining addresses and remaining requests get no mail.
    for (String s : receiverEmailAddresses) {
      Response response = PCContext.getFunctions().sendEmail(s,
                                                             emailContent.getSubject(),
                                                             emailContent.getBody());
      if (response.isError()) {
        String s1 = "Error sending email to " + s + ": " + response.getFirstErrorMessage();
        throw new MESException(MSG_PACK, "emailSendFailed_ErrorMsg", null, s1);
      }
    }
  }
}
