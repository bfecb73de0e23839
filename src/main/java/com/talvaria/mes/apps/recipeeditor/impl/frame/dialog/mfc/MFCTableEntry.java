/*
 * Row value for the MFC table, pairing an MFC element reference with strings for the element's
 * identifier, consolidated position, material, planned quantity input/output or mode, and
 * successor identifier. All fields are final and set only in the constructor. Two static
 * predicates decide when the table must be rebuilt: one filters property change events from
 * MFC-relevant material parameters, the other checks whether renaming an element can change what
 * the table shows. toString always joins identifier and material, and adds position and successor
 * only when they are non-empty.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents the combination of an MFC element within a recipe with an MFC-relevant material parameter in the same unit procedure line.
 */
public final class MFCTableEntry
{
	private final IMFCElement mfcElement;
	private final String mfcIdentifier;
	private final String consolidatedMFCPosition;
	private final String materialIdentifier;
	private final String materialDescription;
	private final String plannedQuantityInputOrMode;
	private final String plannedQuantityOutputOrMode;
	private final String successorMfcIdentifier;

	public MFCTableEntry(final IMFCElement mfcElementReference, final String mfcId, final String mfcPosition,
						 final String matId, final String matDesc, final String plannedQtyInputOrMode,
						 final String plannedQtyOutputOrMode, final String successorMfcId)
	{
		mfcElement = mfcElementReference;
		consolidatedMFCPosition = mfcPosition;
		mfcIdentifier = mfcId;
		materialIdentifier = matId;
		materialDescription = matDesc;
		plannedQuantityInputOrMode = plannedQtyInputOrMode;
		plannedQuantityOutputOrMode = plannedQtyOutputOrMode;
		successorMfcIdentifier = successorMfcId;
	}

	public IMFCElement getMFCElement()
	{
		return mfcElement;
	}

	public String getMFCIdentifier()
	{
		return mfcIdentifier;
	}

	public String getMFCPosition()
	{
		return consolidatedMFCPosition;
	}

	public String getMaterialIdentifier()
	{
		return materialIdentifier;
	}

	public String getMaterialDescription()
	{
		return materialDescription;
	}

	public String getPlannedQuantityInputOrMode()
	{
		return plannedQuantityInputOrMode;
	}

	public String getPlannedQuantityOutputOrMode()
	{
		return plannedQuantityOutputOrMode;
	}

	public String getSuccessorMFCIdentifier()
	{
		return successorMfcIdentifier;
	}

	/**
	 * Names of material parameter properties whose change alters a table row. The match uses
	 * List.contains, so it is exact and case-sensitive.
	 */
	private static final List<String> RELEVANT_MATERIAL_PARAMETER_PROPERTY_NAMES =
		Arrays.asList("material", "MFCPosition",
					  "plannedQuantity", "plannedQuantityMode");

	/**
	 * Returns true only when the source is a MATERIAL-typed parameter flagged MFC-relevant and the
	 * changed property name is in the list above. The source must be an IParameter, because the
	 * cast is unconditional. A null property name yields false because the list holds no null.
	 */
	public static boolean containsMFCTableRelevantChanges(final PropertyChangeEvent event)
	{
		final IParameter source = (IParameter)event.getSource();

		if (source.getType() == ParameterType.MATERIAL)
		{
			final IMaterialParameter materialParameter = (IMaterialParameter)source;
			if (!materialParameter.isMFCRelevant())
			{
				return false;
			}

			final String propertyName = event.getPropertyName();
			return RELEVANT_MATERIAL_PARAMETER_PROPERTY_NAMES.contains(propertyName);
		}

		return false;
	}

	public static boolean tableNeedsRefreshAfterElementRename(final IRecipeElement renamedElement)
	{
		// Levels above the unit procedure are treated as never affecting the table.
		if (renamedElement.getLevel().isAbove(HierarchyLevel.UNIT_PROCEDURE))
		{
			return false;
		}

		// A unit procedure rename always triggers a refresh, without inspecting any parameters.
		if (renamedElement.getLevel() == HierarchyLevel.UNIT_PROCEDURE)
		{
			return true;
		}

		// if positions on MFC elements are renamed due to parent renames we need to update
		for (final IRecipeElement descendant : renamedElement.getDescendants(true))
		{
			// The raw-type double cast relies on every MATERIAL-typed parameter being an
			// IMaterialParameter; the loop returns on the first MFC-relevant hit.
			final List<IMaterialParameter> materialParameters =
				(List<IMaterialParameter>)(List)descendant.getParameters(ParameterType.MATERIAL);
			for (final IMaterialParameter materialParameter : materialParameters)
			{
				if (materialParameter.isMFCRelevant())
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String toString()
	{
		// mfcIdentifier must be non-null here, since StringBuilder rejects a null initial string.
		// For example, identifier M1, material MAT, position P1 and successor M2 give "M1 | MAT
		// (P1) -> M2".
		final StringBuilder builder = new StringBuilder(mfcIdentifier);
		builder.append(" | ");
		builder.append(materialIdentifier);
		// StringUtils.isEmpty treats null and "" alike, so a missing position or successor adds
		// nothing.
		if (!StringUtils.isEmpty(consolidatedMFCPosition))
		{
			builder.append(" (").append(consolidatedMFCPosition).append(")");
		}
		if (!StringUtils.isEmpty(successorMfcIdentifier))
		{
			builder.append(" -> ");
			builder.append(successorMfcIdentifier);
		}
		return builder.toString();
	}
}
