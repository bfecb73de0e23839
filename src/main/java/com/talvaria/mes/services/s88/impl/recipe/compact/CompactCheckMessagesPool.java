/*
 * Gathers the check messages for a compact recipe in one list and builds new messages from generic
 * localizable arguments. The list is created lazily on the first add, so a pool that never
 * received a message holds null internally. In that case getCheckMessages returns an immutable
 * empty list. addCompactCheckMessage creates a CompactCheckMessage, registers it in the pool, and
 * then converts each given argument into the message's own argument form.
 */
package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.LocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageLevel;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageReferenceKind;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessage;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompactCheckMessagesPool implements ICompactCheckMessagesPool
{
  private static final long serialVersionUID = -887121343185335895L;

  /**
   * Null until the first add; getCheckMessages hides that from readers.
   */
  private List<ICompactCheckMessage> compactCheckMessages;

  public List<ICompactCheckMessage> getCheckMessages()
  {
    // Before the first add, callers get an immutable empty list they cannot add to. After it, they
    // get the live internal list, so their changes reach the pool.
    if (this.compactCheckMessages == null)
    {
      return Collections.emptyList();
    }
    return this.compactCheckMessages;
  }

  public void addCheckMessage(ICompactCheckMessage checkMessage)
  {
    if (this.compactCheckMessages == null)
    {
      this.compactCheckMessages = new ArrayList<>();
    }
    this.compactCheckMessages.add(checkMessage);
  }

  public void addCheckMessages(List<ICompactCheckMessage> checkMessages)
  {
    if (this.compactCheckMessages == null)
    {
      this.compactCheckMessages = new ArrayList<>();
    }
    // Appends in the given order and keeps duplicates. The internal list is created even when the
    // input is empty, and a null input throws NullPointerException.
    this.compactCheckMessages.addAll(checkMessages);
  }

  public ICompactCheckMessage addCompactCheckMessage(String messagePackName,
                                                     String messageID,
                                                     List<ILocalizableMessageArgument> messageArguments,
                                                     String messageType,
                                                     CompactCheckMessageLevel messageLevel,
                                                     CompactCheckMessageReferenceKind msgReferenceKind,
                                                     ICompactRecipeEntityTreeNode recipeEntity,
                                                     List<ICompactParameter> parameters,
                                                     String referencedAttributeName)
  {
    // The parameters list is handed over as is, so the message shares it with the caller.
    ICompactCheckMessage compactProductCheckMessage = new CompactCheckMessage(messagePackName,
                                                                              messageID,
                                                                              messageType,
                                                                              messageLevel,
                                                                              msgReferenceKind,
                                                                              recipeEntity,
                                                                              parameters,
                                                                              referencedAttributeName);
    // Added to the pool before its arguments are filled in. The pool holds the same object, so the
    // arguments added below still show up there.
    addCheckMessage(compactProductCheckMessage);

    // messageArguments must not be null; the message keeps the arguments in their list order.
    for (ILocalizableMessageArgument messageArgument : messageArguments)
    {
      // A ConstantMessageArgument contributes its localized value as fixed text. Every other
      // argument must be a LocalizableMessageArgument, otherwise the cast throws
      // ClassCastException and the message stays in the pool with only the earlier arguments.
      if (messageArgument instanceof ConstantMessageArgument)
      {
        compactProductCheckMessage.addConstantMessageArgument(((ConstantMessageArgument) messageArgument).getLocalizedValue());
      }
      else
      {
        LocalizableMessageArgument localizableMessageArgument = (LocalizableMessageArgument) messageArgument;
        compactProductCheckMessage.addLocalizableMessageArgument(localizableMessageArgument.getMessagePack(),
                                                                 localizableMessageArgument.getMessageID());
      }
    }
    return compactProductCheckMessage;
  }
}
