/*
 * Builds a compact privilege parameter from a B2MML batch parameter whose ID names an access
 * privilege. createMESPrivilegeParameter looks up the privilege, creates the MES privilege
 * parameter and checks for exactly one non-empty sub-type. getParameter maps that sub-type to a
 * PrivilegeUsage choice value, then copies description, lock/freeze, usage name, reasons and
 * tagged values. The result is TRUE with null for a missing privilege, FALSE after any XML error,
 * and TRUE with a compact parameter built from the parameter's AT row otherwise.
 */
package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.batchrecord.ifc.IParameterImportBuilder;
import com.talvaria.mes.services.batchrecord.impl.converter.LockFreezeB2MMLHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactDefaultParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.BatchParameterType;

public class PrivilegeParameterImportBuilder extends AbstractParameterImportBuilder
  implements IParameterImportBuilder
{
  PrivilegeParameterImportBuilder(ICompactCheckMessagesPool messagePool, ICompactRecipeEntityTreeNode compactEntity)
  {
    super(messagePool, compactEntity);
  }

  public Pair<Boolean, ICompactParameter> getParameter(BatchParameterType origParam)
  {
    Pair createMESPrivilegeParameterResult = createMESPrivilegeParameter(origParam);
    // A FALSE here means the sub-type check failed and its XML error is already recorded.
    if (!((Boolean)createMESPrivilegeParameterResult.getFirst()).booleanValue())
    {
      return new Pair(Boolean.FALSE, null);
    }

    IMESPrivilegeParameter mesPrivilegeParam = (IMESPrivilegeParameter)createMESPrivilegeParameterResult.getSecond();
    // TRUE with no parameter means the privilege was missing and already reported, so that result
    // is passed on unchanged.
    if (mesPrivilegeParam == null) {
      return new Pair(Boolean.TRUE, null);
    }

    // Index 0 exists because createMESPrivilegeParameter already required exactly one non-empty
    // sub-type.
    String subTypeString = origParam.getParameterSubTypeArray(0).getStringValue();
    // EnumUtils.getEnum returns null unless the string exactly matches a PrivilegeUsage constant
    // name, so a sub-type differing only in case is rejected below.
    PrivilegeUsage privilegeUsageElement = EnumUtils.getEnum(PrivilegeUsage.class, subTypeString);
    Long usageType = (privilegeUsageElement == null) ? null : privilegeUsageElement.getChoiceValue();
    if (usageType == null) {
      addXMLError("The ParameterSubType '" + subTypeString + "' is invalid as PrivilegeUsage", origParam);

      return new Pair(Boolean.FALSE, null);
    }
    mesPrivilegeParam.setUsageType(usageType);

    if (origParam.isSetDescription()) {
      mesPrivilegeParam.setUsageDescription(origParam.getDescription().getStringValue());
    }
    if (origParam.isSetLocked()) {
      mesPrivilegeParam.setLocked(origParam.getLocked());
    }
    if (origParam.isSetLockFrozenLevel()) {
      LockFreezeB2MMLHelper.setLockFreezeLevelAndDepthInLockableObject(origParam.getLockFrozenLevel(), origParam.getLockFrozenDepth(), ((IS88Parameter)mesPrivilegeParam)::setLevelAndDepthOfLockFreeze);
    }

    if (origParam.isSetUsageName()) {
      mesPrivilegeParam.setUsageName(origParam.getUsageName());
    }

    // Both reasons are always set, to the XML value or to null, so an absent element clears the
    // reason rather than keeping a default.
    if (origParam.isSetReasonPerformed())
      mesPrivilegeParam.setReasonPerformed(origParam.getReasonPerformed());
    else {
      mesPrivilegeParam.setReasonPerformed(null);
    }
    if (origParam.isSetReasonVerified())
      mesPrivilegeParam.setReasonVerified(origParam.getReasonVerified());
    else {
      mesPrivilegeParam.setReasonVerified(null);
    }
    ATRow recipeParameterATRow = mesPrivilegeParam.getATRow();
    // Customer-specific values are written into the same AT row later used for the compact
    // parameter; a FALSE aborts this parameter.
    if (!storeCustomerSpecificBatchValuesInATRowMatchingColumnsByTag(origParam.getValueList(), recipeParameterATRow)) {
      return new Pair(Boolean.FALSE, null);
    }
    ICompactS88RecipeService compactS88RecipeService = ServiceFactory.getService(ICompactS88RecipeService.class);

    ICompactDefaultParameter compactDefaultParameter = compactS88RecipeService.createCompactDefaultParameter(mesPrivilegeParam.getATRow(), ParameterType.PRIVILEGE);

    addMissingReferenesMessages(compactDefaultParameter);

    return new Pair(Boolean.TRUE, compactDefaultParameter);
  }

  /**
   * The privilege lookup runs before the sub-type check, so a missing privilege returns TRUE with
   * null even if its sub-types are malformed. The parameter is created before validation, but on
   * failure only FALSE is returned and the created parameter is dropped.
   */
  private Pair<Boolean, IMESPrivilegeParameter> createMESPrivilegeParameter(BatchParameterType origParam)
  {
    IMESPrivilegeParameter mesPrivilegeParam = null;

    String privilegeName = origParam.getID().getStringValue();
    AccessPrivilege accessPrivilege = PCContext.getFunctions().getAccessPrivilegeByName(privilegeName);

    if (accessPrivilege == null) {
      handleMissingReference(privilegeName, "The access privilege", "privilege", origParam, "expectedParameterAccessPrivilegeDoesNotExist_WarningMsg");

      return new Pair(Boolean.TRUE, null);
    }

    mesPrivilegeParam = ServiceFactory.getService(IS88RecipeService.class).createMESPrivilegeParameter(accessPrivilege);

    // Fails for a null sub-type list, a count other than one, or an empty first string; for
    // example two sub-types produce this XML error.
    if ((origParam.getParameterSubTypeList() == null) || (origParam.getParameterSubTypeList().size() != 1) || (StringUtils.isEmpty(origParam.getParameterSubTypeArray(0).getStringValue())))
    {
      addXMLError("Exactly one ParameterSubType is excpected", origParam);

      return new Pair(Boolean.FALSE, null);
    }

    return new Pair(Boolean.TRUE, mesPrivilegeParam);
  }
}
