/*
 * Base for import builders bound to one compact recipe entity node: it reports missing parameter
 * references against that node and resolves the phase library name that the node's AT row derives
 * from. Phase library names are cached in a static map shared by all instances, keyed by the row's
 * X_derivedFrom value.
 */
package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageLevel;
import com.talvaria.mes.services.s88.ifc.recipe.compact.CompactCheckMessageReferenceKind;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

public abstract class AbstractParameterImportBuilder extends AbstractImportBuilder
{
  private final ICompactRecipeEntityTreeNode compactEntity;
  /**
   * Only getPhaseLibName writes this map, and it never removes entries, so each cached name lasts
   * for the life of the class.
   */
  private static final Map<String, String> ATROW_NAME_TO_PHASE_LIBNAME = Collections.synchronizedMap(new HashMap<>());

  public AbstractParameterImportBuilder(final ICompactCheckMessagesPool messagePool,
      final ICompactRecipeEntityTreeNode compactEntityNode)
  {
    super(messagePool);
    compactEntity = compactEntityNode;
  }

  /**
   * Each missing reference is reported twice: once through addMissingParameterReferenceWarning,
   * and once as a WARNING compact check message that refers to this node and has objectIdentifier
   * as its only argument.
   */
  protected void handleMissingReference(final String objectIdentifier, final String info,
      final String parameterType, final XmlObject param, final String messageID)
  {
    addMissingParameterReferenceWarning(objectIdentifier, info, parameterType, param);
    getMessagePool().addCompactCheckMessage(getMessagePack(), messageID,
        Arrays.asList(new ILocalizableMessageArgument[] { new ConstantMessageArgument(
            objectIdentifier) }), "0160RS", CompactCheckMessageLevel.WARNING,
            CompactCheckMessageReferenceKind.ENTITY, compactEntity, Collections.emptyList(),
        null);
  }

  protected void addMissingReferenesMessages(ICompactParameter compactParameter)
  {
    addMissingReferenesMessages(compactEntity, compactParameter);
  }

  protected String getPhaseLibName()
  {
    // Returns null when the AT definition has no X_derivedFrom column, so the row value is never
    // read in that case.
    if (compactEntity.getATRow().getATDefinition().getATColumnDefinition("X_derivedFrom") == null)
    {
      return null;
    }

    String value = (String) compactEntity.getATRow().getValue("X_derivedFrom");

    // containsKey is used rather than a null check on get, so a cached null name is returned
    // without querying the library service again.
    if (ATROW_NAME_TO_PHASE_LIBNAME.containsKey(value))
    {
      return ATROW_NAME_TO_PHASE_LIBNAME.get(value);
    }

    String phaseLibName =
        ServiceFactory.getService(IS88LibraryService.class)
            .getPhaseLibByUniqueName(value).getPhaseLibName();

    ATROW_NAME_TO_PHASE_LIBNAME.put(value, phaseLibName);

    return phaseLibName;
  }
}
