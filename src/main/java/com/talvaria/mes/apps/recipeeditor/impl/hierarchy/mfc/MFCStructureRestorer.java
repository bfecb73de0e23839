package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.helper.RecipeStructureParameterAndTransitionMerger;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCStructure;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCTuple;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMaterialParameterRef;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Responsible for restoring the MFC structure of an embedding recipe element of
 * a operation / phase: rebuilds the MFC tuples using the new material
 * parameters. For this the old MFC structure is saved in a compact
 * representation before the update of the operation / phase and rebuilt
 * afterwards.
 */
public class MFCStructureRestorer {

	/** the logger instance. */
	private static final Log LOGGER = LogFactory.getLog(MFCStructureRestorer.class);

	/** the RSM of the using object of the MFC (the root of the MFC). */
	private IRecipeStructureModel rsmOfUsingObject;

	/** the old compact MFC structure. */
	private ICompactMFCStructure oldCompactMFCStructure;

	/** the internal map referring the old to the new material parameter references. */
	private Map<ICompactMaterialParameterRef, ICompactMaterialParameterRef> matParamRefMap;

	/**
	 * the old material parameters of the MFC relevant material parameters of the
	 * using recipe element.
	 */
	private List<IMaterialParameter> oldMFCRelevantMatParamsOfUsingRecipeElement;

	/** the map referring the new material parameter references to the new material parameters. */
	private Map<ICompactMaterialParameterRef, IMaterialParameter> newMatParamRefs2newMatParamsMap;

	/**
	 * Creates an instance of {@link MFCStructureRestorer}.
	 *
	 * @param inRSMOfUsingObject the RSM of the using object of the MFC (= root of the MFC).
	 */
	public MFCStructureRestorer(final IRecipeStructureModel inRSMOfUsingObject) {
		// Only stores the RSM; call rememberOldDataBeforeRestore, then updateAfterMerge, then
		// restoreMFC, since each step reads fields the previous one sets.
		rsmOfUsingObject = inRSMOfUsingObject;
	}

	/**
	 * Remembers the old data for MFC restore before the replace of a recipe element.
	 *
	 * @param usingRecipeElement the using recipe element.
	 */
	public void rememberOldDataBeforeRestore(final IRecipeElementOrGroup usingRecipeElement) {
		// Must run before the element is replaced, while its descendants still carry the old MFC
		// relevant material parameters.
		oldMFCRelevantMatParamsOfUsingRecipeElement = collectMFCMaterialParamsOfElementAndDescendants(usingRecipeElement);
		// The old structure is kept in compact form so it can later be rebuilt against the new
		// parameters after the live structure is reset.
		oldCompactMFCStructure = MFCStructureHelperForCompactRepresentation
				.createCompactMFCStructure(rsmOfUsingObject.getMFCStructure());
	}

	/**
	 * Collects the MFC material parameters of an recipe element and its descendants.
	 *
	 * @param recipeElementOrGroup the recipe element.
	 *
	 * @return the list of material parameters.
	 */
	private List<IMaterialParameter> collectMFCMaterialParamsOfElementAndDescendants(
			final IRecipeElementOrGroup recipeElementOrGroup) {
		final List<IMaterialParameter> matParams = new ArrayList<IMaterialParameter>();

		// The element itself is included (argument true), so its own material parameters are
		// collected as well as those of its descendants.
		final List<IRecipeElement> allDescendants = recipeElementOrGroup.getDescendants(true);

		for (final IRecipeElement element : allDescendants) {
			final List<IMaterialParameter> parameters = (List<IMaterialParameter>) (List) element.getParameters(ParameterType.MATERIAL);

			for (final IMaterialParameter matParam : parameters) {
				if (matParam.isMFCRelevant()) {
					matParams.add(matParam);
				}
			}
		}

		return matParams;
	}

	/**
	 * Updates after the merge for MFC restore with the merge helper.
	 *
	 * @param merger the merger.
	 */
	public void updateAfterMerge(final RecipeStructureParameterAndTransitionMerger merger) {
		// Without an MFC structure the reference map stays unset; restoreMFC then returns early on
		// the same null check.
		if (rsmOfUsingObject.getMFCStructure() != null) {
			createMaterialParameterReferenceMap(merger.getMaterialParameterMapping());
		} else {
			LOGGER.info("using object " + rsmOfUsingObject.getName() + "[" + rsmOfUsingObject.getRevision()
					+ "] (root) has no MFC structure");
		}
	}

	/**
	 * Creates the internal material parameter reference map.
	 *
	 * @param materialParameterMapping the map of old and matching new material parameters.
	 */
	private void createMaterialParameterReferenceMap(
			final Map<IMaterialParameter, IMaterialParameter> materialParameterMapping) {
		matParamRefMap = new HashMap<ICompactMaterialParameterRef, ICompactMaterialParameterRef>();

		// Only MFC relevant parameters remembered before the replace get an entry; references to
		// other parameters are not put in this map.
		for (final IMaterialParameter oldMatParam : oldMFCRelevantMatParamsOfUsingRecipeElement) {
			final ICompactMaterialParameterRef oldMatParamRef = createMaterialParameterReference(oldMatParam);

			final IMaterialParameter newMatParam = materialParameterMapping.get(oldMatParam);

			if (newMatParam != null) {
				final ICompactMaterialParameterRef newMatParamRef = createMaterialParameterReference(newMatParam);
				matParamRefMap.put(oldMatParamRef, newMatParamRef);
			} else {
				// An explicit null entry marks an old parameter that has no successor, so the
				// lookup later yields no new parameter. Leaving the key out would instead make the
				// lookup reuse the old reference.
				matParamRefMap.put(oldMatParamRef, null);
			}
		}
	}

	/**
	 * Creates the internal material parameter reference.
	 *
	 * @param matParam the material parameter.
	 *
	 * @return the internal material parameter reference.
	 */
	private ICompactMaterialParameterRef createMaterialParameterReference(final IMaterialParameter matParam) {
		final IMESMaterialParameter oldMESMatParam = matParam.getInstance();
		// Old and new parameters both get their references from the old compact structure, so they
		// share one reference scheme and work as map keys.
		return this.oldCompactMFCStructure.createMaterialParameterReference(oldMESMatParam);
	}

	/**
	 * Restores the MFC structure of the using object.
	 */
	public void restoreMFC() {
		// An empty list also ends the restore, so a structure holding only untouched parameters is
		// left as it is.
		if (oldMFCRelevantMatParamsOfUsingRecipeElement.isEmpty() || (rsmOfUsingObject.getMFCStructure() == null)) {
			LOGGER.info(
					"using object <" + rsmOfUsingObject.getName() + "[" + rsmOfUsingObject.getRevision()
							+ "] (root) has no MFC structure ==> nothing to do");
			return;
		}

		final ICompactMFCStructure newCompactMFCStructure = duplicateOldCompactMFCStructureAndReplaceMatParamRefs();

		// The new compact structure is assembled before this reset, because the mapping built in
		// duplicateOldCompactMFCStructureAndReplaceMatParamRefs reads the RSM of the using object.
		rsmOfUsingObject.getMFCStructure().reset(true);

		MFCStructureHelperForCompactRepresentation.buildMFCStructureFromCompact(rsmOfUsingObject.getMFCStructure(),
				newCompactMFCStructure);
	}

	/**
	 * Creates the new MFC structure for restoring into the RSM structure.
	 *
	 * @return the compact representation of the new structure.
	 */
	private ICompactMFCStructure duplicateOldCompactMFCStructureAndReplaceMatParamRefs() {
		final ICompactS88RecipeService service = ServiceFactory.getService(ICompactS88RecipeService.class);
		final ICompactMFCStructure newCompactMFCStructure = service.createCompactMFCStructure();

		// Maps references from the new compact structure to the parameters now in the RSM; all
		// three restore steps below resolve through it.
		newMatParamRefs2newMatParamsMap = MFCStructureHelperForCompactRepresentation
				.createMapFromCompactMatParamRefs2MatParams(this.rsmOfUsingObject, newCompactMFCStructure);

		restoreCompactMFCTuples(newCompactMFCStructure);
		restoreCompactMFCIdNumbers(newCompactMFCStructure);
		restoreCompactMFCConfluenceMergedWithProductOutput(newCompactMFCStructure);

		return newCompactMFCStructure;
	}

	/**
	 * Restores the compact MFC tuple lists in the compact new MFC structure.
	 *
	 * @param newCompactMFCStructure the compact new MFC structure.
	 */
	private void restoreCompactMFCTuples(final ICompactMFCStructure newCompactMFCStructure) {
		for (final ICompactMFCTuple oldMFCTuple : this.oldCompactMFCStructure.getMFCTuples()) {
			restoreOldMFCTupleInNewCompactMFCStructure(oldMFCTuple, newCompactMFCStructure);
		}
	}

	/**
	 * Restores a compact MFC tuple in a new MFC structure.
	 *
	 * @param oldMFCTuple the compact old MFC tuple.
	 * @param newCompactMFCStructure the compact new MFC structure.
	 */
	private void restoreOldMFCTupleInNewCompactMFCStructure(final ICompactMFCTuple oldMFCTuple,
			final ICompactMFCStructure newCompactMFCStructure) {
		final List<IMESMaterialParameter> newMFCTupleList = createNewMFCTupleFromCompactOldMFCTuple(oldMFCTuple);
		// A null list means the tuple lost too many parameters, so it is dropped instead of being
		// added with fewer members.
		if (newMFCTupleList != null) {
			final boolean isTransfer = oldMFCTuple.isTransfer();
			newCompactMFCStructure.addMFCTuple(newMFCTupleList, isTransfer);
		}
	}

	/**
	 * Creates a new MFC tuple from a compact old MFC tuple.
	 *
	 * @param oldMFCTuple the compact old MFC tuple.
	 *
	 * @return the new MFC tuple.
	 */
	private List<IMESMaterialParameter> createNewMFCTupleFromCompactOldMFCTuple(final ICompactMFCTuple oldMFCTuple) {
		final List<IMESMaterialParameter> newMFCTupleList = new ArrayList<IMESMaterialParameter>();

		final Collection<ICompactMaterialParameterRef> oldTupleMatParamRefs = oldMFCTuple.getMaterialParameterReferences();
		for (final ICompactMaterialParameterRef oldMatParamRef : oldTupleMatParamRefs) {
			final IMaterialParameter newMatParam = getCorrespondingNewMaterialParameterForOldMaterialParameterRef(oldMatParamRef);
			if (newMatParam != null) {
				newMFCTupleList.add(newMatParam.getInstance());
			} else {
				// Unmatched parameters are skipped, so a tuple may come back shorter than before,
				// e.g. three old members with one lost gives two.
				LOGGER.info("there is no corresponding new material parameter for old material parameter reference "
						+ oldMatParamRef + " ==> restore of MFC tuple is not fully possible");
			}
		}

		// A tuple needs at least two parameters. If only one of two old members has a successor,
		// the tuple is discarded.
		final boolean tupleMustConsistOfAtLeastTwoMaterialParameters = 2 <= newMFCTupleList.size();
		return tupleMustConsistOfAtLeastTwoMaterialParameters ? newMFCTupleList : null;
	}

	/**
	 * Determines the corresponding new material parameter of an old compact
	 * material parameter reference.
	 *
	 * @param oldMatParamRef the old compact material parameter reference.
	 *
	 * @return the corresponding new material parameter.
	 */
	private IMaterialParameter getCorrespondingNewMaterialParameterForOldMaterialParameterRef(
			final ICompactMaterialParameterRef oldMatParamRef) {
		final ICompactMaterialParameterRef correspondingNewMaterialParameterRefForOldRef = getCorrespondingNewMaterialParameterRefForOldRef(oldMatParamRef);

		return newMatParamRefs2newMatParamsMap.get(correspondingNewMaterialParameterRefForOldRef);
	}

	/**
	 * Determines the corresponding new material parameter reference of an old
	 * compact material parameter reference.
	 *
	 * @param oldMatParamRef the old compact material parameter reference.
	 *
	 * @return the corresponding new compact material parameter reference.
	 */
	private ICompactMaterialParameterRef getCorrespondingNewMaterialParameterRefForOldRef(
			final ICompactMaterialParameterRef oldMatParamRef) {
		final ICompactMaterialParameterRef correspondingNewMaterialParameterRefForOldRef;

		// containsKey is used instead of a null check on get, so that an explicit null entry (no
		// successor) differs from an absent key.
		if (this.matParamRefMap.containsKey(oldMatParamRef)) {
			correspondingNewMaterialParameterRefForOldRef = this.matParamRefMap.get(oldMatParamRef);
		} else {
			// References outside the replaced element are not in the map and are used as they are,
			// since those parameters did not change.
			correspondingNewMaterialParameterRefForOldRef = oldMatParamRef;
		}
		return correspondingNewMaterialParameterRefForOldRef;
	}

	/**
	 * Restores the MFC id numbers.
	 *
	 * @param newCompactMFCStructure the new compact MFC structure.
	 */
	private void restoreCompactMFCIdNumbers(final ICompactMFCStructure newCompactMFCStructure) {
		final Map<ICompactMaterialParameterRef, Integer> oldCompactMapOfIdNumbers = this.oldCompactMFCStructure
				.getMapMFCIdNumbers();

		for (final Map.Entry<ICompactMaterialParameterRef, Integer> entry : oldCompactMapOfIdNumbers.entrySet()) {
			final ICompactMaterialParameterRef oldMatParamRef = entry.getKey();

			final IMaterialParameter newMatParam = getCorrespondingNewMaterialParameterForOldMaterialParameterRef(oldMatParamRef);

			// Id numbers of parameters without a successor are dropped and only logged; restoring
			// goes on for the rest.
			if (newMatParam != null) {
				final Integer idNumber = entry.getValue();
				newCompactMFCStructure.addMFCIdNumber(newMatParam.getInstance(), idNumber);
			} else {
				LOGGER.info("there is no corresponding new material parameter for old material parameter reference "
						+ oldMatParamRef + " ==> restore of MFC id number not possible");
			}
		}
	}

	/**
	 * Restores the MFC confluences merged with the product output.
	 *
	 * @param newCompactMFCStructure the new compact MFC structure.
	 */
	private void restoreCompactMFCConfluenceMergedWithProductOutput(final ICompactMFCStructure newCompactMFCStructure) {
		final Set<ICompactMaterialParameterRef> oldMatParamRefs = this.oldCompactMFCStructure
				.getMFCConfluencesMergedWithProductOutput();

		for (final ICompactMaterialParameterRef oldMatParamRef : oldMatParamRefs) {
			final IMaterialParameter newMatParam = getCorrespondingNewMaterialParameterForOldMaterialParameterRef(oldMatParamRef);

			if (newMatParam != null) {
				// Only confluences whose parameter still has a successor are marked as merged with
				// the product output again.
				newCompactMFCStructure.setMFCConfluenceMergedWithProductOutput(newMatParam.getInstance());
			} else {
				LOGGER.info("there is no corresponding new material parameter for old material parameter reference "
						+ oldMatParamRef + " ==> restore of MFC merge with product output not possible");
			}
		}
	}
}
