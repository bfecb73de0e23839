package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.SFCEditorUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;

/**
 * A single usage of a building block, displayed as a row of the usage list.
 *
 */
public class UsageListSingleUsage
{
	private IBuildingBlockUsage usage;
	/**
	 * The reference this row reports for level, identifier and revision.
	 */
	private IBuildingBlockUsage.IBBReference actualReferencingBBReference;

	/**
	 * Constructor
	 * 
	 * @param inUsage An S88 usage.
	 */
	public UsageListSingleUsage(IBuildingBlockUsage inUsage)
	{
		this.usage = inUsage;

		// An indirect usage shows its ancestor CBB reference, and a direct usage shows its used
		// reference. All three reference getters read from whichever one was chosen here.
		if (!usage.isDirect())
		{
			actualReferencingBBReference = usage.getAncestorCBBReference();
		}
		else
		{
			actualReferencingBBReference = usage.getUsedBBReference();
		}
	}

	/**
	 * Possible values: 'direct' or 'indirect'
	 * 
	 * @return The usage type
	 */
	public String getUsageType()
	{
		return SFCEditorMessages.getMessage(usage.isDirect() ? "BulkChange_UsageDirect_Label" : "BulkChange_UsageIndirect_Label");
	}

	public String getUsageAsGroup()
	{
		// Gives the localized text for the group-usage flag rather than a raw true/false.
		return I18nMessageUtility.getI18NValue(Boolean.valueOf(usage.isGroupUsage()));
	}

	public String getUsageLevel()
	{
		return HierarchyLevelAndStructureTypeTraits.getLocalizedName(actualReferencingBBReference.getHierarchyLevel());
	}

	public String getIdentifierOfActuallyReferencingCBB()
	{
		return actualReferencingBBReference.getName();
	}

	public String getRevisionOfActuallyReferencingCBB()
	{
		return actualReferencingBBReference.getRevision();
	}

	public String getPathOfUsingRecipeElement()
	{
		return getUsagePath(usage);
	}

	/**
	 * @param usage {@link IBuildingBlockUsage}
	 * @return The path of the recipe element that uses a building block, or an empty string if there is no used reference
	 */
	static String getUsagePath(IBuildingBlockUsage usage)
	{
		// A usage may have no used reference. The path is then empty instead of failing.
		if (usage.getUsedBBReference() == null)
		{
			return "";
		}

		return SFCEditorUtil.getPathAsString(usage.getUsedBBReference().getPathAsList());
	}

	IBuildingBlockUsage getS88Usage()
	{
		return usage;
	}
}
