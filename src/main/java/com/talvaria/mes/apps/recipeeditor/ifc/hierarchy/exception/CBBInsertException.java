/*
 * Builds the error raised when a building block cannot be inserted into a target recipe structure.
 * The message key depends on the usage type, and the message is filled with the block's name, its
 * revision and the target's structure type in lower case. Any detail messages are appended to the
 * localized message, one per line. The two shorter constructors delegate to the full one,
 * defaulting to a single detail and to ENTITY usage.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.Collections;
import java.util.List;

/**
 * Custom-Building-Block insert-exception.
 */
public class CBBInsertException extends MESException {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds every detail, each preceded by a line break; an empty detail list leaves this empty,
	 * so the localized message is then just the base text.
	 */
	private final String localizedDetails;

	public CBBInsertException(final IRecipeStructureModel targetModel, final IRecipeStructureModel buildingBlockToInsert, final String localizedDetailMessage) {
		// Wraps the single detail in a one-element list; a null detail would be appended as the
		// text "null".
		this(targetModel, buildingBlockToInsert, Collections.singletonList(localizedDetailMessage));
	}

	public CBBInsertException(final IRecipeStructureModel targetModel, final IRecipeStructureModel buildingBlockToInsert,
			final List<String> localizedDetailMessages) {
		// ENTITY usage always selects the non-group message key.
		this(targetModel, buildingBlockToInsert, BuildingBlockUsageType.ENTITY, localizedDetailMessages);
	}

	public CBBInsertException( //
			final IRecipeStructureModel targetModel, final IRecipeStructureModel buildingBlockToInsert,
			final BuildingBlockUsageType usageType, final List<String> localizedDetailMessages) {
		// Only GROUP selects the "AsGroup" key, and every other usage type gets the generic one.
		// The arguments are passed in the order block name, block revision, target structure type.
		super(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName(), //
				(usageType == BuildingBlockUsageType.GROUP) ? "CustomBuildingBlockIncompatibleAsGroup_ErrorMsg" : //$NON-NLS-1$
						"CustomBuildingBlockIncompatible_ErrorMsg", //$NON-NLS-1$
				new Object[] { buildingBlockToInsert.getName(), buildingBlockToInsert.getRevision(), //
						HierarchyLevelAndStructureTypeTraits.getLocalizedName(targetModel.getStructureType(),
								HierarchyLevelHelper.LetterCase.LOWER_CASE, true) });

		final StringBuilder builder = new StringBuilder();

		// For details ["A", "B"] this yields LINE_BREAK + "A" + LINE_BREAK + "B", so each detail
		// starts its own line after the base message.
		for (final String s: localizedDetailMessages) {
			builder.append(StringConstants.LINE_BREAK).append(s);
		}

		this.localizedDetails = builder.toString();
	}

	@Override
	public String getLocalizedMessage() {
		return super.getLocalizedMessage() + this.localizedDetails;
	}
}
