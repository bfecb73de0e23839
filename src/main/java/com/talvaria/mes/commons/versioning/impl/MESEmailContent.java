/*
 * Holds a mail subject and body in final fields that the constructor sets once, exposed only
 * through getters. The constructor checks neither value, so a null is kept as given.
 */
package com.talvaria.mes.commons.versioning.impl;

/**
 * Subject and body of a notification mail sent on a versioning state change.
 * 
 */
public class MESEmailContent {

  private final String subject;
  private final String body;

  /**
   * 
   * @param aSubject
   *          The mail subject.
   * @param aBody
   *          The mail body.
   */
  public MESEmailContent(String aSubject, String aBody) {
    this.subject = aSubject;
    this.body = aBody;
  }

  public String getSubject() {
    return this.subject;
  }

  public String getBody() {
    return this.body;
  }
}
