/*
 * Holds one check message as a fixed set of values: the message pack and ID with their arguments,
 * a type and level, and what the message points at (a reference kind, a primary recipe element, an
 * attribute name and parameters). The constructor stores each argument as given, and the getters
 * hand back those same references. Only getLocalizedMessage computes anything, by resolving the
 * pack and ID through I18nMessageUtility.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class PersistentMessage implements IPersistentMessage {

  private final String messagePack;
  private final String messageID;
  // make sure that this object is immutable and that the messageArguments passed into the constructor are not also used anywhere else!
  private final List<ILocalizableMessageArgument> messageArguments;
  private final String type;
  private final CheckMessageLevel level;

  private final CheckMessageReferenceKind referenceKind;
  private final IRecipeElement primaryReference;
  private final String referencedAttributeName;
  private final Collection<IParameter> referencedParameters;

  /**
   * Performs no null checks or copies; every field, including the referenced parameter collection,
   * is kept exactly as passed.
   */
  public PersistentMessage(String theMessagePack, String theMessageID, List<ILocalizableMessageArgument> theMessageArguments, String theType,
                           CheckMessageLevel theLevel, CheckMessageReferenceKind theReferenceKind,
                           IRecipeElement thePrimaryReference, String theReferencedAttributeName, Collection<IParameter> theReferencedParameters) {
    messagePack = theMessagePack;
    messageID = theMessageID;
    messageArguments = theMessageArguments;
    type = theType;
    level = theLevel;
    referenceKind = theReferenceKind;
    primaryReference = thePrimaryReference;
    referencedAttributeName = theReferencedAttributeName;
    referencedParameters = theReferencedParameters;
  }

  @Override
  public String getMessagePack() {
    return messagePack;
  }

  @Override
  public String getMessageID() {
    return messageID;
  }

  @Override
  public List<ILocalizableMessageArgument> getMessageArguments() {
    return messageArguments;
  }

  @Override
  public String getLocalizedMessage() {
    // A null list and an empty list both take the lookup without arguments, so the text is
    // resolved with no placeholder values.
    if ( (messageArguments == null) || messageArguments.isEmpty()) {
      return I18nMessageUtility.getLocalizedMessage(messagePack, messageID);
    }

    // Each argument is localized in list order and passed as an Object array. With arguments [a,
    // b], the utility receives {a.getLocalizedValue(), b.getLocalizedValue()} for its first and
    // second placeholders.
    return I18nMessageUtility.getLocalizedMessage(messagePack, messageID,
        messageArguments.stream().map(i -> i.getLocalizedValue()).collect(Collectors.toList()).toArray());
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public CheckMessageLevel getLevel() {
    return level;
  }

  @Override
  public CheckMessageReferenceKind getReferenceKind() {
    return referenceKind;
  }

  @Override
  public IRecipeElement getPrimaryReference() {
    return primaryReference;
  }

  @Override
  public Collection<IParameter> getReferencedParameters() {
    // Returns the stored collection itself, which may be null; the synchronizer treats null like
    // any size other than one.
    return referencedParameters;
  }

  @Override
  public String getReferencedAttributeName() {
    return referencedAttributeName;
  }

}
