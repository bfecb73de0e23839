/*
 * Builds the localized subject and body of a versioning state-change email. It gathers the
 * object's localized type, name and extended revision, the transition's source and target states,
 * the formatted effectivity start and end, and the current user's name fields into one ten-value
 * argument array. Blank name, state, date and user values are replaced by a localized empty-field
 * marker. Subject and body are each looked up under an ID that includes the object's class simple
 * name, and the generic ID is used when that lookup yields null.
 */
package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.TransitionInstance;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.versioning.ifc.IVersioningService;

public class DefaultEmailContentForStateChangeProvider implements IEmailContentForStateChangeProvider
  {
  protected static final String MSG_PACK = "srv_versioning";
  protected static final String MSG_ID_PREFIX = "email";

  @Override
  public MESEmailContent createEmailContentForStateChange(VersioningStateChangeRequest aChangeRequest, ObjectState anEndState)
    {
    Keyed versCtrLObj = aChangeRequest.getAssociatedObject();
    
    String objectType = getVersioningService().getLocalizedObjectType(versCtrLObj);
    String objectName = normalize(aChangeRequest.getAssociatedObject().getName());
    // The cast requires the associated object to implement IVPVersionObject, otherwise a
    // ClassCastException is thrown; type and revision are passed on without the empty-field
    // replacement.
    String objectVersion = ((IVPVersionObject) versCtrLObj).getExtendedRevision();
    
    // The transition is looked up by the request's transition name on the end state, and its
    // current and next states are used without a null check, so the transition must exist.
    TransitionInstance ti = FSMHelper.getTransitionInstanceByName(anEndState, aChangeRequest.getTransitionName(), false);
    String sourceState = normalize(ti.getCurrentState().getLocalizedName());
    String targetState = normalize(ti.getNextState().getLocalizedName());
    
    String effectivityStart = normalize(MESDateUtility.getLocalizedDateTime(aChangeRequest.getEffectivityStart(), IMESDateFormatConfig.STATE_CHANGE_EFFECTIVITY_DATE));
    String effectivityEnd = normalize(MESDateUtility.getLocalizedDateTime(aChangeRequest.getEffectivityEnd(), IMESDateFormatConfig.STATE_CHANGE_EFFECTIVITY_DATE));
    
    User user = PCContext.getFunctions().getCurrentUser();
    // Without a current user, all three user fields become the empty-field marker.
    String userName = normalize(user != null ? user.getName() : null);
    String userFirstName = normalize(user != null ? user.getFirstName() : null);
    String userLastName = normalize(user != null ? user.getLastName() : null);
    
    // The order of this array fixes the argument index of each value for both subject and body
    // texts, so it must stay in step with the message texts in the message pack.
    Object[] mappedArguments = new Object[] { objectType, objectName, objectVersion, sourceState, targetState, effectivityStart, effectivityEnd, userName, userFirstName, userLastName };
    
    String mailSubject = getMailI18N(versCtrLObj, "Subject", mappedArguments);
    String mailBody = getMailI18N(versCtrLObj, "Body", mappedArguments);

    return new MESEmailContent(mailSubject, mailBody);
    }

  // service methods
  private static String normalize(String aString)
    {
    // The marker is read under the generic ID "emailEmptyFieldMarker", since the generic lookup
    // joins prefix and postfix without an underscore.
    return StringUtilsEx.isNotBlank(aString) ? aString : getMailI18N("EmptyFieldMarker");    
    }
  
  /**
   * For a class with simple name Foo and postfix "Subject", the specific ID is
   * "email_Foo_Subject"; if the element is null or that lookup returns null, "emailSubject" is
   * used instead.
   */
  protected static String getMailI18N(Keyed anAffectedElement, String mailElementPostFix, Object... args)
    {
    String i18nMsg = null;
    
    if (anAffectedElement != null)
      { // create i18n message ID by combining message ID prefix, element type name of object, field/part name, i. e. "email_dsfSample_Subject"
      i18nMsg = I18nMessageUtility.getLocalizedMessage(MSG_PACK, MSG_ID_PREFIX + "_" + anAffectedElement.getClass().getSimpleName() + "_" + mailElementPostFix, args, false);
      }

    if (i18nMsg == null)
      { // fallback to default mail content based on property id
      i18nMsg = getMailI18N(mailElementPostFix, args);
      }
    
    return i18nMsg;
    }
  
  /**
   * Generic IDs have no separator: "email" + "Body" gives "emailBody".
   */
  protected static String getMailI18N(String mailElementPostFix, Object... args)
    {
    return I18nMessageUtility.getLocalizedMessage(MSG_PACK, MSG_ID_PREFIX + mailElementPostFix, args);
    }
  
  /**
   * The service is fetched from the factory on every call rather than cached.
   */
  private static IVersioningService getVersioningService()
    {
    return ServiceFactory.getService(IVersioningService.class);
    }
  }
