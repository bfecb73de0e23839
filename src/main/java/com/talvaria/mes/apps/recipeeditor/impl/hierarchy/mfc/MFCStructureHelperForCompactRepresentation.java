/*
 * Converts an MFC structure to and from its compact form, in both directions. Building first maps
 * compact parameter references to the model's MFC-relevant material parameters. Then, inside one
 * graph-builder modification, it replays confluence and transfer tuples in the compact's order,
 * marks product-output merges, and sets the terminal-node id numbers. A runtime exception cancels
 * the modification. Without a findings container, an unresolvable reference or a transfer tuple of
 * the wrong size throws. With a container, those entries are skipped and one MFC_INCONSISTENT
 * finding is added. The reverse direction asks the compact service for an empty structure and
 * fills it from the live structure's confluences, product-output marks, transfer links and id
 * numbers.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSingleMaterialNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFinding;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFindingContainer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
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

public final class MFCStructureHelperForCompactRepresentation {

  /**
   * Builds an {@link IMFCStructure} from a {@link ICompactMFCStructure}.
   */
  public static void buildMFCStructureFromCompact(final IMFCStructure mfcStructure, final ICompactMFCStructure compactMFCStructure) {
    // Passing null for the findings container selects abort mode, so any inconsistency throws.
    buildMFCStructureFromCompact(mfcStructure, compactMFCStructure, null);
  }

  /**
   * Builds an {@link IMFCStructure} from a {@link ICompactMFCStructure}.
   * <p>
   * Without a findings list, inconsistencies abort with an exception; otherwise they are reported as a finding.
   */
  public static void buildMFCStructureFromCompact(final IMFCStructure mfcStructure,
                                                  final ICompactMFCStructure compactMFCStructure,
                                                  final IRecipeStructureFindingContainer findingsList) {
    // A null compact structure leaves the MFC structure untouched and adds no finding, even when a
    // container is given.
    if (compactMFCStructure == null) {
      return;
    }
    // Built before the modification opens. Lookups depend on the refs created here being equal to
    // the refs held in the compact's tuples, marks and id-number map.
    final Map<ICompactMaterialParameterRef, IMaterialParameter> compactMatParamRefs2MatParams =
        createMapFromCompactMatParamRefs2MatParams(mfcStructure.getRecipeStructureModel(), compactMFCStructure);

    final boolean isAbortMode = findingsList == null;
    // Each helper returns false on an inconsistency but still applies what it can resolve. The
    // loop keeps going, so one bad tuple does not stop the rest from being replayed.
    boolean mfcStructureIsConsistentAccordingToCompact = true;

    // Try-with-resources groups all graph edits into one modification and closes it on normal exit
    // as well as on exception.
    try (IGraphBuilderModification modification = mfcStructure.getGraphBuilder().newModification()) {
      try {
        for (final ICompactMFCTuple mfcTuple : compactMFCStructure.getMFCTuples()) {
          if (mfcTuple.isTransfer()) {
            if (!createMFCTransfer(mfcStructure, mfcTuple, compactMatParamRefs2MatParams, isAbortMode)) {
              mfcStructureIsConsistentAccordingToCompact = false;
            }
          } else {
            if (!createMFCConfluence(mfcStructure, mfcTuple, compactMatParamRefs2MatParams, isAbortMode)) {
              mfcStructureIsConsistentAccordingToCompact = false;
            }
          }
        }

        // Runs after every tuple has been replayed, so each mark applies to the confluence that
        // holds the parameter after all merges.
        if (!markMFCConfluencesAsMergedWithProductOutput(mfcStructure, compactMFCStructure
            .getMFCConfluencesMergedWithProductOutput(), compactMatParamRefs2MatParams, isAbortMode)) {
          mfcStructureIsConsistentAccordingToCompact = false;
        }

        if (!createMFCIdNumbers(mfcStructure, compactMFCStructure, compactMatParamRefs2MatParams, isAbortMode)) {
          mfcStructureIsConsistentAccordingToCompact = false;
        }
      } catch (RuntimeException e) {
        // Cancel runs before the modification is closed, so a throw in abort mode leaves none of
        // the partial edits applied.
        modification.cancel();
        throw e;
      }
    }

    // Can only be false when findingsList is non-null, because in abort mode every helper throws
    // instead of returning false. That makes the dereference below reachable only with a container
    // present.
    if (!mfcStructureIsConsistentAccordingToCompact) {
      RecipeStructureFindingForMFC finding = new RecipeStructureFindingForMFC();

      findingsList.addRecipeStructureFinding(IRecipeStructureFindingContainer.RecipeStructureFindingType.MFC_INCONSISTENT, finding);
    }

  }

  /**
   * Merges the confluences of all resolvable parameters in the tuple into one. For example, a
   * tuple of three refs with one unresolved still merges the other two and returns false. If no
   * ref resolves, nothing is merged.
   */
  private static boolean
          createMFCConfluence(final IMFCStructure mfcStructure,
                              final ICompactMFCTuple mfcTuple,
                              final Map<ICompactMaterialParameterRef, IMaterialParameter> compactMatParamRefs2MatParams,
                              final boolean isAbortMode) {

    boolean mfcTupleIsConsistentAccordingToCompact = true;

    final Collection<IMFCConfluence> materialParameters = new ArrayList<>();
    for (final ICompactMaterialParameterRef matParamRef : mfcTuple.getMaterialParameterReferences()) {
      final IMaterialParameter materialParameter =
          getMaterialParameterForCompactReference(matParamRef, compactMatParamRefs2MatParams, isAbortMode);

      if (materialParameter == null) {
        mfcTupleIsConsistentAccordingToCompact = false;
        continue;
      }

      materialParameters.add(mfcStructure.getConfluence(materialParameter));
    }
    // Skips mergeConfluences when no parameter resolved.
    if (!materialParameters.isEmpty()) {
      mfcStructure.getGraphBuilder().mergeConfluences(materialParameters);
    }

    return mfcTupleIsConsistentAccordingToCompact;
  }

  /**
   * Returns the mapped parameter. In abort mode an unmapped ref throws; otherwise it returns null
   * and the caller records the inconsistency.
   */
  private static IMaterialParameter getMaterialParameterForCompactReference(
      final ICompactMaterialParameterRef matParamRef,
      final Map<ICompactMaterialParameterRef, IMaterialParameter> compactMatParamRefs2MatParams,
      final boolean isAbortMode) {
    final IMaterialParameter materialParameter = compactMatParamRefs2MatParams.get(matParamRef);

    if (materialParameter == null) {
      if (isAbortMode) {
        throw new MESRuntimeException("no material parameter found for compact material parameter reference "
                                      + matParamRef);
      } else {
        return null;
      }
    }
    return materialParameter;
  }

  /**
   * Expects exactly two refs. In lenient mode a wrong count is recorded and the refs are still
   * processed. The OUT parameter supplies the out node and the IN parameter the in node, whatever
   * their order in the tuple. The nodes are joined only when both were found. With two OUT refs,
   * the second replaces the first, no in node is found, nothing is merged, and the method still
   * returns true.
   */
  private static boolean
          createMFCTransfer(final IMFCStructure mfcStructure,
                            final ICompactMFCTuple mfcTuple,
                            final Map<ICompactMaterialParameterRef, IMaterialParameter> compactMatParamRefs2MatParams,
                            final boolean isAbortMode) {

    boolean mfcTupleIsConsistentAccordingToCompact = true;

    final Collection<ICompactMaterialParameterRef> matParamRefs = mfcTuple.getMaterialParameterReferences();
    if (matParamRefs.size() != 2) {
      if (isAbortMode) {
        throw new MESRuntimeException("ICompactMFCTuple for MFC transfer does not contain not exactly 2 references");
      }
      mfcTupleIsConsistentAccordingToCompact = false;
    }

    IMFCSingleMaterialNode outNode = null;
    IMFCSingleMaterialNode inNode = null;
    for (final ICompactMaterialParameterRef matParamRef : matParamRefs) {

      final IMaterialParameter materialParameter =
          getMaterialParameterForCompactReference(matParamRef, compactMatParamRefs2MatParams, isAbortMode);
      if (materialParameter == null) {
        mfcTupleIsConsistentAccordingToCompact = false;
        continue;
      }

      // A parameter whose subtype is neither OUT nor IN resolves but contributes no node and does
      // not mark the tuple inconsistent.
      if (materialParameter.getSubType() == ParameterType.ParameterSubType.OUT) {
        outNode = mfcStructure.getOutNode(materialParameter);
      } else if (materialParameter.getSubType() == ParameterType.ParameterSubType.IN) {
        inNode = mfcStructure.getInNode(materialParameter);
      }

    }

    if (outNode != null && inNode != null) {
      mfcStructure.getGraphBuilder().mergeOutNodeWithInNode(outNode, inNode);
    }

    return mfcTupleIsConsistentAccordingToCompact;
  }

  /**
   * Each resolvable ref's current confluence is merged with the product output. Unresolved refs
   * are skipped and make the result false.
   */
  private static boolean markMFCConfluencesAsMergedWithProductOutput(final IMFCStructure mfcStructure,
                                                                     final Set<ICompactMaterialParameterRef> mfcConfluencesMergedWithProductOutput,
                                                                     final Map<ICompactMaterialParameterRef, IMaterialParameter> compactMatParamRefs2MatParams,
                                                                     final boolean isAbortMode) {
    boolean mfcStructureIsConsistentAccordingToCompact = true;

    for (final ICompactMaterialParameterRef compactMaterialParameterRef : mfcConfluencesMergedWithProductOutput) {
      final IMaterialParameter parameter =
          getMaterialParameterForCompactReference(compactMaterialParameterRef, compactMatParamRefs2MatParams, isAbortMode);
      if (parameter == null) {
        mfcStructureIsConsistentAccordingToCompact = false;
        continue;
      }
      final IMFCConfluence confluence = mfcStructure.getConfluence(parameter);
      mfcStructure.getGraphBuilder().mergeConfluenceWithProductOutput(confluence);
    }

    return mfcStructureIsConsistentAccordingToCompact;
  }

  private static boolean createMFCIdNumbers(final IMFCStructure mfcStructure,
                                            final ICompactMFCStructure compactMFCStructure,
                                            final Map<ICompactMaterialParameterRef, IMaterialParameter> compactMatParamRefs2MatParams,
                                            final boolean isAbortMode) {

    final Map<ICompactMaterialParameterRef, Integer> mapIdNumbers = compactMFCStructure.getMapMFCIdNumbers();

    // An empty id-number map returns early and leaves the builder's current map unchanged.
    if (mapIdNumbers.isEmpty()) {
      return true;
    }

    boolean mfcStructureIsConsistentAccordingToCompact = true;

    final Map<IMaterialParameter, Integer> mapParameterToTerminalNodeIdNumber = new HashMap<>();
    for (final Map.Entry<ICompactMaterialParameterRef, Integer> entry : mapIdNumbers.entrySet()) {
      final IMaterialParameter materialParameter =
          getMaterialParameterForCompactReference(entry.getKey(), compactMatParamRefs2MatParams, isAbortMode);
      if (materialParameter == null) {
        mfcStructureIsConsistentAccordingToCompact = false;
        continue;
      }
      // If two refs resolve to the same parameter, the later entry's id number wins.
      mapParameterToTerminalNodeIdNumber.put(materialParameter, entry.getValue());
    }

    // Replaces the builder's map even when some entries were dropped as unresolvable.
    mfcStructure.getGraphBuilder().setMapParameterToTerminalNodeIdNumber(mapParameterToTerminalNodeIdNumber);

    return mfcStructureIsConsistentAccordingToCompact;
  }

  /**
   * Keys are refs that the compact structure creates from each MFC-relevant parameter's instance.
   * Parameters whose refs are equal collapse into one key, and the last one wins. The cast assumes
   * getMFCRelevantMaterialParameters returns a List.
   */
  public static Map<ICompactMaterialParameterRef, IMaterialParameter>
          createMapFromCompactMatParamRefs2MatParams(final IRecipeStructureModel rsm,
                                                     final ICompactMFCStructure compactMFCStructure) {
    Map<ICompactMaterialParameterRef, IMaterialParameter> compactMatParamRefs2MatParams = new HashMap<>();
    final List<IMaterialParameter> matParams = (List<IMaterialParameter>) MFCStructure.getMFCRelevantMaterialParameters(rsm);
    for (IMaterialParameter matParam : matParams) {
      compactMatParamRefs2MatParams.put(compactMFCStructure.createMaterialParameterReference(matParam
          .getInstance()), matParam);
    }
    return compactMatParamRefs2MatParams;
  }

  /**
   * Returns null for a null structure. Otherwise it fills a fresh compact structure from the
   * service in four passes, each keyed by the parameter instances.
   */
  public static ICompactMFCStructure createCompactMFCStructure(final IMFCStructure mfcStructure) {

    if (mfcStructure == null) {
      return null;
    }

    final ICompactS88RecipeService s88RecipeService =
        ServiceFactory.getService(ICompactS88RecipeService.class);

    final ICompactMFCStructure compactMFCStructure = s88RecipeService.createCompactMFCStructure();

    createCompactMFCTuplesForConfluences(mfcStructure, compactMFCStructure);
    markCompactMFCConfluencesAsMergedWithProductOutput(mfcStructure, compactMFCStructure);
    createCompactMFCTuplesForTransfers(mfcStructure, compactMFCStructure);
    createCompactMFCIdNumbers(mfcStructure, compactMFCStructure);

    return compactMFCStructure;
  }

  private static void createCompactMFCTuplesForConfluences(final IMFCStructure mfcStructure,
                                                           final ICompactMFCStructure compactMFCStructure) {
    for (final IMFCConfluence confluence : mfcStructure.getConfluences()) {

      final List<IMaterialParameter> connectedMaterialParameters = mfcStructure.getAllParameters(confluence);

      if (connectedMaterialParameters.size() < 2) {
        // confluences with less than 2 connected material parameters => not stored
        continue;
      }

      // Collects parameter instances rather than parameter objects, matching what the transfer and
      // id-number passes hand to the compact structure.
      final List connectedMaterialParameterRefs = new ArrayList<>();
      for (final IMaterialParameter connectedMaterialParameter : connectedMaterialParameters) {
        connectedMaterialParameterRefs.add(connectedMaterialParameter.getInstance());
      }

      compactMFCStructure.addMFCConfluenceTuple(connectedMaterialParameterRefs);
    }
  }

  private static void markCompactMFCConfluencesAsMergedWithProductOutput(final IMFCStructure mfcStructure,
                                                                         final ICompactMFCStructure compactMFCStructure) {
    for (final IMFCConfluence confluence : mfcStructure.getConfluences()) {
      if (confluence.isMergedWithProductOutput()) {
        // Records the confluence by the instance of its parameter, taken as the single element of
        // its parameter list. A confluence marked as merged with the product output is therefore
        // expected to have exactly one connected parameter. The building side turns that ref back
        // into the confluence through getConfluence.
        compactMFCStructure.setMFCConfluenceMergedWithProductOutput(
            CollectionUtility.getSingletonElement(mfcStructure.getAllParameters(confluence)).getInstance());
      }
    }
  }

  private static void createCompactMFCTuplesForTransfers(final IMFCStructure mfcStructure,
                                                         final ICompactMFCStructure compactMFCStructure) {
    // Stores each transfer link as a source/target instance pair. The building side tells the two
    // apart by parameter subtype, not by position.
    for (final IMFCLink link : mfcStructure.getTransferLinks()) {
      compactMFCStructure.addMFCTransferTuple(link.getSourceParameter().getInstance(),
                                              link.getTargetParameter().getInstance());
    }
  }

  private static void createCompactMFCIdNumbers(final IMFCStructure mfcStructure,
                                                final ICompactMFCStructure compactMFCStructure) {
    // Copies the builder's parameter-to-id-number map entry by entry, keyed by parameter instance;
    // an empty builder map adds nothing.
    for (final Map.Entry<IMaterialParameter, Integer> entry : mfcStructure.getGraphBuilder()
        .getMapParameterToTerminalNodeIdNumber().entrySet()) {
      compactMFCStructure.addMFCIdNumber(entry.getKey().getInstance(), entry.getValue());
    }
  }

  /**
   * MFCStructureHelper is a static Helper class and thus needs no Instance
   */
  private MFCStructureHelperForCompactRepresentation() {
    // Also makes reflective instantiation fail.
    throw new MESRuntimeException("MFCStructureHelper not instantiable");
  }

  /**
   * Carries no detail about which references or tuples failed; its toString only yields the
   * localized warning text.
   */
  private static class RecipeStructureFindingForMFC implements IRecipeStructureFinding {
    @Override
    public String toString() {
      return SFCEditorMessages.getMessage("RecipeStructureFindingsMFCStructureInconsistent_WarnMsg");
    }
  }

}
