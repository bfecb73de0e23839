package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property.ParameterPropertyComparator;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Material parameters with the same non-empty {@link IMaterialParameter#getMFCPosition MFCPosition} must not have different values
 * in any of the remaining material parameter properties.
 */
public class MaterialParametersWithSameMFCPositionConsistencyCheck extends AbstractMaterialParametersWithSameMFCPositionCheck {

	/** Message ID for message text */
	static final String ERROR_MSG_PROPERTIES_DIFFER = "materialParameterSameMFCPosButDifferentProperties_ErrorMsg";

	@Override
	public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		// A change of position or relevance can move parameters between groups, so the base class
		// regroups. Any other property change only rechecks the group of the changed parameter.
		if (propertyName.equals("MFCPosition")
				|| propertyName.equals("MFCRelevant")) {
			super.parameterPropertyChanged(parentElement, event);
			return;
		}

		final Object eventSource = event.getSource();
		// Only material parameters carry an MFC position, so other sources are ignored.
		if (!(eventSource instanceof IMaterialParameter)) {
			return;
		}
		String mfcPosition = ((IMaterialParameter) eventSource).getMFCPosition();
		Collection<IMaterialParameter> mfcRelevantParametersWithMFCPosition = getMaterialParametersWithMFCPosition(mfcPosition);
		// A group with fewer than two parameters has nothing to compare.
		if (mfcRelevantParametersWithMFCPosition.size() > 1) {
			// This check's earlier message for exactly this parameter set is dropped before
			// rechecking. A resolved difference leaves no stale error, and a remaining one is not
			// reported twice.
			getCheckMessagesModel().removeFilteredMessages(
					checkMessage -> ObjectUtilsEx.isSame(checkMessage.getCheck(), this) && checkMessage.getReference().getReferencedParameters().equals(mfcRelevantParametersWithMFCPosition));
			checkMFCPosition(mfcPosition, mfcRelevantParametersWithMFCPosition);
		}
	}

	/**
	 * Checks whether all material input/output parameters associated with the given MFC position have the same values of all parameter properties.
	 *
	 * @param mfcPosition to be considered
	 * @param mfcRelevantParametersWithMFCPosition input/output material parameters with the given MFC position
	 */
	@Override
	protected void checkMFCPosition(String mfcPosition, Collection<IMaterialParameter> mfcRelevantParametersWithMFCPosition) {
		Iterator<IMaterialParameter> iterator = mfcRelevantParametersWithMFCPosition.iterator();
		// The TreeSet sorts the names for the message and keeps each name once when several
		// parameters differ in the same property.
		SortedSet<String> differingPropertyNames = new TreeSet<>();
		ParameterPropertyComparator comparator = new ParameterPropertyComparator(propertyDifference -> differingPropertyNames
				.add(propertyDifference.getLocalizedPropertyName(IRecipeStructureComparisonResultsCollector.Side.LEFT)));

		// The group must not be empty, or next() throws NoSuchElementException.
		IMaterialParameter first = iterator.next();
		while (iterator.hasNext()) {
			// Comparing each parameter only with the first is enough. If B and C differ in a
			// property, at least one of them differs from A in it.
			comparator.compareProperties(first, iterator.next());
			// compare all parameters to collect every differing property name
		}

		if (!differingPropertyNames.isEmpty()) {
			reportDifferingProperties(mfcPosition, mfcRelevantParametersWithMFCPosition, differingPropertyNames);
		}
	}

	/**
	 * Reports the given list of differing property names in a message attached to the lowest common ancestor of the parameters.
	 *
	 * @param mfcPosition MFCPosition value of all parameters in the given collection
	 * @param mfcRelevantParametersWithMFCPosition parameters differing in at least one property
	 * @param displayNamesOfDifferingProperties names of differing properties
	 */
	private void reportDifferingProperties(String mfcPosition, Collection<IMaterialParameter> mfcRelevantParametersWithMFCPosition, SortedSet<String> displayNamesOfDifferingProperties) {
		String displayNamesList = StringUtilsEx.buildCommaSeparatedListForUI(displayNamesOfDifferingProperties, 5);

		// Attaching the message to the lowest common ancestor lets one message cover parameters
		// spread over several elements.
		IRecipeElement lowestCommonAncestor = AbstractRecipeStructureParameterCheck.getLowestCommonAncestor(mfcRelevantParametersWithMFCPosition);
		String localizedMessage = getLocalizedMessage(ERROR_MSG_PROPERTIES_DIFFER, new Object[] { mfcPosition, displayNamesList });
		getCheckMessagesModel().addParameterRelatedMessage(localizedMessage, "0136RS", CheckMessageLevel.ERROR, lowestCommonAncestor,
				ParameterType.MATERIAL, mfcRelevantParametersWithMFCPosition, null, this);
	}

}
