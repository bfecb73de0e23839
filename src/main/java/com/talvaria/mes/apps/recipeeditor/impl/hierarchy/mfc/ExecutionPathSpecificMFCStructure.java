package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IExecutionPath;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCInput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCOutput;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSingleMaterialNode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCSwitch;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * View on MFC structure that allows exploring the full underlying MFC structure but restricted to one execution path,
 * thus pretending that the other selection alternatives do not exist in the underlying MFC structure.
 */
public class ExecutionPathSpecificMFCStructure extends AbstractExecutionPathSpecificMFCStructure {

	// ---------------------------------------------------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------------------------------------------------
	
	private final IExecutionPath executionPath;
	
	
	// ---------------------------------------------------------------------------------------------------------------
	// Construction
	// ---------------------------------------------------------------------------------------------------------------

	/**
	 * Constructor creating wrapper MFC structure for the given execution path, restricting full MFC structure
	 * to the given execution path.
	 * 
	 * <p>Note that it is not checked if the given execution path belongs to the given MFC structure.
	 * 
	 * @param mfcStructure Full underlying MFC structure.
	 * @param theExecutionPath Execution path belonging to the full underlying MFC structure.
	 */
	public ExecutionPathSpecificMFCStructure(IMFCStructure mfcStructure, IExecutionPath theExecutionPath) {
		
		super(mfcStructure);
		
		this.executionPath = theExecutionPath;
	}

	
	// ---------------------------------------------------------------------------------------------------------------
	// Access to execution path
	// ---------------------------------------------------------------------------------------------------------------

	
	@Override
	public IExecutionPath getExecutionPath() {
		
		return this.executionPath;
	}
	
	
	// ---------------------------------------------------------------------------------------------------------------
	// Querying recipe elements in being in this view
	// ---------------------------------------------------------------------------------------------------------------
	@Override
	public boolean contains(IRecipeElement unitProcedure) {
	
		// A unit procedure belongs to this view only if the execution path visits it.
		return isOnExecutionPath(unitProcedure);
	}

	private boolean isOnExecutionPath(IRecipeElement unitProcedure) {
	
		return executionPath.isVisiting(unitProcedure);
	}
	 
	
	// ---------------------------------------------------------------------------------------------------------------
	// Access to MFC structure: Unit Procedures
	// ---------------------------------------------------------------------------------------------------------------
	
	@Override
	public List<IRecipeElement> getUnitProcedures() {
		
		// Keeps the underlying order, dropping unit procedures of branches not taken, and returns
		// a read-only copy.
		return Collections
				.unmodifiableList(getUnderlyingMFCStructure()
						.getUnitProcedures()
						.stream()
						.filter(this::contains)
						.collect(Collectors.toList()));
	}
	
	
	// ---------------------------------------------------------------------------------------------------------------
	// Querying nodes in being in this view
	// ---------------------------------------------------------------------------------------------------------------

	@Override
	public boolean contains(IMFCNode node) {
	
		// A node is in this view exactly when its unit procedure is on the path. Nodes carry no
		// path information of their own.
		return isOnExecutionPath(node.getUnitProcedure());
	}
	
	
	// --------------------------------------------------------------------------------------------------------------- 
	// Access to MFC structure: Nodes
	// ---------------------------------------------------------------------------------------------------------------
	@Override
	public Collection<IMFCInput> getInputs() {

		return Collections.unmodifiableList(getUnderlyingMFCStructure().getInputs().stream()
					.filter(this::contains)
					.collect(Collectors.toList()));
	}

	public Collection<IMFCOutput> getOutputs() {
		
		return Collections.unmodifiableList(getUnderlyingMFCStructure().getOutputs().stream()
				.filter(this::contains)
				.collect(Collectors.toList()));
	}

	@Override
	public Collection<IMFCSwitch> getSwitches() {
		
		return Collections.unmodifiableList(getUnderlyingMFCStructure().getSwitches().stream()
				.filter(this::contains)
				.collect(Collectors.toList()));
	}
	
	
	// ---------------------------------------------------------------------------------------------------------------
	// Access to MFC structure: Links
	// ---------------------------------------------------------------------------------------------------------------

	@Override
	public List<IMFCLink> getIncomingLinks(IMFCNode node) {
		
		// Returns a new, modifiable list on each call, unlike the node getters.
		return getIncomingLinksAsStream(node).collect(Collectors.toList());
	}
	
	private Stream<IMFCLink> getIncomingLinksAsStream(IMFCNode node) {

		// Only the source side is checked, because the queried node is the target. A link from a
		// unit procedure on another branch is hidden.
		return getUnderlyingMFCStructure().getIncomingLinks(node)
				.stream()
				.filter(incomingLink -> isOnExecutionPath(incomingLink.getSourceUnitProcedure()));
	}

	@Override
	public List<IMFCLink> getOutgoingLinks(IMFCNode node) {
		
		return getOutgoingLinksAsStream(node).collect(Collectors.toList());
	}
	
	private Stream<IMFCLink> getOutgoingLinksAsStream(IMFCNode node) {

		// Mirror of the incoming case: a link is hidden when its target unit procedure is off the
		// path.
		return getUnderlyingMFCStructure().getOutgoingLinks(node)
				.stream()
				.filter(outgoingLink -> isOnExecutionPath(outgoingLink.getTargetUnitProcedure()));
	}
	
	@Override
	public int getInDegree(IMFCNode node) {
		
		// Counts the same filtered stream, so the degree always equals the size of
		// getIncomingLinks.
		return (int) getIncomingLinksAsStream(node).count();
	}
	
	@Override
	public int getOutDegree(IMFCNode node) {
		
		return (int) getOutgoingLinksAsStream(node).count();
	}


	// ---------------------------------------------------------------------------------------------------------------
	//  Merged vs. unmerged node views
	// ---------------------------------------------------------------------------------------------------------------
	@Override
	public boolean isMerged(IMFCSingleMaterialNode node) {
		
		// Inputs and outputs are never merged. For switches it depends on the links visible on
		// this path.
		switch (node.getType()) {
			
		case INPUT:

			return false; // Never counted as merged
	
		case OUTPUT:

			return false; // Never counted as merged
	
		case SWITCH:

			// A switch node is merged if the relevant side has links on this execution path
			
			switch (node.getSubType()) {
			
			// The same switch can be merged on one path and unmerged on another. For example, an
			// IN switch whose only incoming link comes from a unit procedure on branch A has
			// in-degree 1 in the branch A view and 0 in the branch B view.
			case IN:

				// Switch (IN) node is merged if its in-degree is greater than 0.
				
				return (getInDegree(node) > 0);
				
			case OUT:

				// Switch (OUT) node is merged if its out-degree is greater than 0.
				
				return (getOutDegree(node) > 0);
			
			default:
				// Unknown kinds fail loudly rather than silently counting as unmerged.
				throw new MESRuntimeException("Unexpected switch node sub-type: " + node.getSubType());
			}

		default:
			throw new MESRuntimeException("Unexpected node type: " + node.getType());
		}
	}
	
	@Override
	public Collection<IMFCSingleMaterialNode> getUnmergedOutNodes() {
		
		// Restricted to nodes on this path first, then the nodes without links on their relevant
		// side are kept.
		return getOutNodesAsStream()
				.filter(outNode -> !isMerged(outNode))
				.collect(Collectors.toList());
	}
	
	private Stream<IMFCSingleMaterialNode> getOutNodesAsStream() {
		
		return getUnderlyingMFCStructure().getOutNodes()
				.stream()
				.filter(this::contains);
	}
	
	@Override
	public Collection<IMFCSingleMaterialNode> getUnmergedInNodes() {
		
		return getInNodesAsStream()
				.filter(inNode -> !isMerged(inNode))
				.collect(Collectors.toList());
	}
	
	private Stream<IMFCSingleMaterialNode> getInNodesAsStream() {
		
		return getUnderlyingMFCStructure().getInNodes()
				.stream()
				.filter(this::contains);
	}
}
