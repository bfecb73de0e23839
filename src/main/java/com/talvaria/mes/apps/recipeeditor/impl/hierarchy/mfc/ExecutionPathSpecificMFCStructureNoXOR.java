/*
 * View used when the procedure has a single execution path: every query is passed unfiltered to
 * the full structure, and both contains checks return true. Only merge state differs from the
 * path-filtered view. Inputs and outputs are never merged and switches always are, so the unmerged
 * out-nodes and in-nodes are exactly the outputs and inputs. The base class's candidate search
 * therefore scans only inputs.
 */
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
import java.util.List;

public class ExecutionPathSpecificMFCStructureNoXOR extends AbstractExecutionPathSpecificMFCStructure {

	public ExecutionPathSpecificMFCStructureNoXOR(IMFCStructure mfcStructure) {
		
		super(mfcStructure);
	}

	@Override
	public IExecutionPath getExecutionPath() {
		
		// Builds a new path from the procedure's children on each call, with no selection
		// transitions. The base-class factory creates this view only after checking that the
		// procedure is not null.
		return ExecutionPath.createPathNoXOR(getUnderlyingMFCStructure().getProcedure());
	}

	@Override
	public boolean contains(IRecipeElement unitProcedure) {
		
		return true; // All elements of the procedure are included
	}

	@Override
	public List<IRecipeElement> getUnitProcedures() {
		
		// Returns the underlying list itself, not a filtered read-only copy as the path-filtered
		// view does.
		return getUnderlyingMFCStructure().getUnitProcedures();
	}

	@Override
	public boolean contains(IMFCNode node) {
		
		return true; // All nodes of the procedure are included
	}

	@Override
	public Collection<IMFCInput> getInputs() {
		
		return getUnderlyingMFCStructure().getInputs();
	}

	public Collection<IMFCOutput> getOutputs() {
		
		return getUnderlyingMFCStructure().getOutputs();
	}

	@Override
	public Collection<IMFCSwitch> getSwitches() {

		return getUnderlyingMFCStructure().getSwitches();
	}

	@Override
	public List<IMFCLink> getIncomingLinks(IMFCNode node) {

		return getUnderlyingMFCStructure().getIncomingLinks(node);
	}

	@Override
	public List<IMFCLink> getOutgoingLinks(IMFCNode node) {

		return getUnderlyingMFCStructure().getOutgoingLinks(node);
	}

	@Override
	public int getInDegree(IMFCNode node) {

		return getUnderlyingMFCStructure().getInDegree(node);
	}

	@Override
	public int getOutDegree(IMFCNode node) {

		return getUnderlyingMFCStructure().getOutDegree(node);
	}
	
	@Override
	public boolean isMerged(IMFCSingleMaterialNode node) {
		
		switch (node.getType()) {
			
		case INPUT:
	
			return false; // Never counted as merged
	
		case OUTPUT:
	
			return false; // Never counted as merged
	
		// Switches count as merged, which keeps them out of both unmerged collections below.
		case SWITCH:
	
			// Without XOR splits, switch nodes are always considered merged
			
			return true;
	
		default:
			// Any other node type is rejected with a runtime exception.
			throw new MESRuntimeException("Unexpected node type: " + node.getType());
		}
	}
	
	@Override
	public Collection<? extends IMFCSingleMaterialNode> getUnmergedOutNodes() {
		
		// Only outputs are returned, matching isMerged, which treats outputs as unmerged and
		// switches as merged.
		return getUnderlyingMFCStructure().getOutputs();
	}
	
	@Override
	public Collection<? extends IMFCSingleMaterialNode> getUnmergedInNodes() {
		
		return getUnderlyingMFCStructure().getInputs();
	}

}
