/*
 * Carries one recipe check finding: a message pack and ID from which its text is looked up, an
 * ordered list of arguments, a type and level, and what it points at, namely a tree node, a set of
 * parameters and an attribute name. Everything except the arguments is fixed in the constructor.
 * Arguments are appended afterwards through the two add methods. Each stores a
 * CompactMessageArgument that fills either the constant slot or the pack and ID pair, leaving the
 * other slots null.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageLevel;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageReferenceKind;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessage;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMessageArgument;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CompactCheckMessage implements ICompactCheckMessage
{
  private static final long serialVersionUID = -323877271485512101L;

  private String messagePack;
  private String messageID;
  /**
   * Starts empty in the constructor and grows only through the add methods, which keep the order
   * of the calls.
   */
  private List<ICompactMessageArgument> messageArguments;
  private String type;
  private CompactCheckMessageLevel level;
  private CompactCheckMessageReferenceKind referenceKind;
  private ICompactRecipeEntityTreeNode primaryReference;
  private Collection<ICompactParameter> referencedParameters;
  private String referencedAttributeName;

  public CompactCheckMessage(String msgPack,
                             String msgID,
                             String msgType,
                             CompactCheckMessageLevel msgLevel,
                             CompactCheckMessageReferenceKind msgReferenceKind,
                             ICompactRecipeEntityTreeNode referencedEntity,
                             Collection<ICompactParameter> refParameters,
                             String refAttributeName)
  {
    this.messagePack = msgPack;
    this.messageID = msgID;
    this.messageArguments = new ArrayList<>();
    this.type = msgType;
    this.level = msgLevel;
    this.referenceKind = msgReferenceKind;
    this.primaryReference = referencedEntity;
    // Stored as given rather than copied, so later changes the caller makes to the collection show
    // through getReferencedParameters.
    this.referencedParameters = refParameters;
    this.referencedAttributeName = refAttributeName;
  }

  public String getMessagePack()
  {
    return this.messagePack;
  }

  public String getMessageID()
  {
    return this.messageID;
  }

  /**
   * Returns the live list, so a caller can add or remove arguments directly.
   */
  public List<ICompactMessageArgument> getMessageArguments()
  {
    return this.messageArguments;
  }

  public String getType()
  {
    return this.type;
  }

  public CompactCheckMessageLevel getLevel()
  {
    return this.level;
  }

  public CompactCheckMessageReferenceKind getReferenceKind()
  {
    return this.referenceKind;
  }

  public ICompactRecipeEntityTreeNode getPrimaryReference()
  {
    return this.primaryReference;
  }

  public Collection<ICompactParameter> getReferencedParameters()
  {
    return this.referencedParameters;
  }

  public String getReferencedAttributeName()
  {
    return this.referencedAttributeName;
  }

  @Override
  public void addConstantMessageArgument(String constantValue)
  {
    // Passes the constant as the first constructor argument, with null for the pack and ID.
    this.messageArguments.add(new CompactMessageArgument(constantValue, null, null));
  }

  @Override
  public void addLocalizableMessageArgument(String msgPackName, String msgID)
  {
    this.messageArguments.add(new CompactMessageArgument(null, msgPackName, msgID));
  }

}
