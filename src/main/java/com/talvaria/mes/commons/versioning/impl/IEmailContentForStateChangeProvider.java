package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;

/**
 * Provides the email content (subject and body) for a versioning state change notification.
 */
public interface IEmailContentForStateChangeProvider
  {
  /**
   * Builds the subject and body for a state change; anEndState supplies the transition named in
   * the request.
   */
  MESEmailContent createEmailContentForStateChange(VersioningStateChangeRequest aChangeRequest, ObjectState anEndState);
  }
