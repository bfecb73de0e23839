/*
 * Restricts a full MFC structure to one execution path and finds which in-nodes an unmerged
 * out-node may be merged with. Subclasses decide which nodes count as unmerged, so the candidate
 * search follows each view's own filtering. Merges themselves are applied to the full structure
 * through its graph builder. The static factory creates the views: one view covering everything
 * when the procedure has a single SFC execution path, otherwise one path-filtered view per path.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPathSpecificMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSingleMaterialNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCExecutionPathsFinder;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCExplorableEmbeddedGraphModelWithSortedIteration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public abstract class AbstractExecutionPathSpecificMFCStructure implements IExecutionPathSpecificMFCStructure {

	// ---------------------------------------------------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------------------------------------------------
	private final IMFCStructure fullMFCStructure;


	
	// ---------------------------------------------------------------------------------------------------------------
	// Construction
	// ---------------------------------------------------------------------------------------------------------------
	public AbstractExecutionPathSpecificMFCStructure(IMFCStructure mfcStructure) {
		
		// Stored as given with no null check; every other method reaches the structure through
		// getUnderlyingMFCStructure.
		fullMFCStructure = mfcStructure;
	}

	// ---------------------------------------------------------------------------------------------------------------
	// Access to MFC structure
	// ---------------------------------------------------------------------------------------------------------------
	public IMFCStructure getUnderlyingMFCStructure() {

		return fullMFCStructure;
	}
	
	// ---------------------------------------------------------------------------------------------------------------
	// Merge candidates
	// ---------------------------------------------------------------------------------------------------------------
	@Override
	public Collection<IMFCSingleMaterialNode> getMergeCandidatesForOutNode(IMFCSingleMaterialNode unmergedOutNode) {
		// When the structure disallows merging, an immutable empty list is returned and no nodes
		// are scanned.
		if (!isMergingAllowed()) {

			return Collections.emptyList();
		}

		final List<IMFCSingleMaterialNode> mergeCandidates = new ArrayList<>();

		final Part material = unmergedOutNode.getMaterial();
		final IRecipeElement unitProcedure = unmergedOutNode.getUnitProcedure();
		final MFCQuerySupportForTransferLinks links = new MFCQuerySupportForTransferLinks();
		// Iterates the subclass's unmerged in-nodes, so only nodes visible in this view can become
		// candidates.
		for (final IMFCSingleMaterialNode node : getUnmergedInNodes()) {
			final IRecipeElement nodeUnitProcedure = node.getUnitProcedure();
			if (nodeUnitProcedure.isDispense()) {
				continue; // Nodes of dispense unit procedures are never merge candidates
			}

			// A candidate needs the same material as the out-node and a transfer between the two
			// unit procedures that the procedure SFC allows.
			if (material.equals(node.getMaterial()) &&
					links.isTransferLinkConsistentWithProcedureSFC(unitProcedure, nodeUnitProcedure)) {

				mergeCandidates.add(node);
			}
		}

		// Callers get a read-only view of the collected candidates.
		return Collections.unmodifiableList(mergeCandidates);
	}

	private boolean isMergingAllowed() {

		return getUnderlyingMFCStructure().isMergingAllowed();
	}

	@Override
	public IMFCLink mergeOutNodeWithInNode(IMFCSingleMaterialNode outNode, IMFCSingleMaterialNode inNode) {

		// The merge is applied to the full structure, not to this view, so it is visible in every
		// view built on the same structure.
		return getUnderlyingMFCStructure().getGraphBuilder().mergeOutNodeWithInNode(outNode, inNode);
	}
	
	
	// ---------------------------------------------------------------------------------------------------------------
	// Creating all / per-execution-path MFC structures for given MFC structure
	// ---------------------------------------------------------------------------------------------------------------
	public static List<IExecutionPathSpecificMFCStructure> getAllExecutionPathSpecificMFCStructures(
			IMFCStructure mfcStructure) {

		final IRecipeElement procedure = mfcStructure.getProcedure();
		// Without a procedure there are no paths, so no views are returned.
		if (procedure == null) {

			return Collections.emptyList();
		}
		
		final Collection<? extends SFCExecutionPathsFinder.ISFCExecutionPath> sfcExecutionPaths =	
				new SFCExecutionPathsFinder()
					.findAll(new SFCExplorableEmbeddedGraphModelWithSortedIteration(procedure.getGraphModel()));
		
		// With exactly one path, the view that includes everything is used instead of filtering by
		// path.
		if (sfcExecutionPaths.size() == 1) {
			
			return Collections.singletonList(new ExecutionPathSpecificMFCStructureNoXOR(mfcStructure));
		}
		
		// Each SFC path becomes one view, in the finder's iteration order. For example, three
		// paths give a list of three views. If the finder returns no paths at all, the list is
		// empty.
		return sfcExecutionPaths
			.stream()
			.map(sfcExecutionPath -> ExecutionPath.create(sfcExecutionPath, procedure))
			.map(executionPath -> new ExecutionPathSpecificMFCStructure(mfcStructure, executionPath))
			.collect(Collectors.toList());
	}
	
}
