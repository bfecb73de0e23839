/*
 * Decides whether two branching points are equivalent: either they are the same object, or both
 * are non-null, have equal kind and equal type, and lie in one strongly connected component of the
 * model. run builds the component adapter and must be called before areEquivalent.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.SCCGraphAdapter;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

public class ForkEquivalenceChecker {
	private SCCGraphAdapter<Object,Object> sccGraph;
	
	public void run(ISFCExplorableGraphModel model) {
		this.sccGraph = new SCCGraphAdapter<Object,Object>(model);
	}
	
	public boolean areEquivalent(ISFCBranchingPoint branchingPoint1, ISFCBranchingPoint branchingPoint2) {
		if (ObjectUtilsEx.isSame(branchingPoint1, branchingPoint2)) {
			return true;
		}
		
		if (branchingPoint1 == null || branchingPoint2 == null) {
			return false;
		}
		
		boolean sameKind = branchingPoint1.getKind() == branchingPoint2.getKind();
		boolean sameType = branchingPoint1.getType() == branchingPoint2.getType();	
		boolean inSameSCC = this.sccGraph.inSameSCC(branchingPoint1, branchingPoint2);
		
		return sameKind && sameType && inSameSCC;
	}
	
	/**
	 * This getter is package-visible so that JoinableForkFinder reuses this adapter instead of
	 * building another one.
	 */
	SCCGraphAdapter<Object,Object> getSCCGraphAdapter() {
		return this.sccGraph;
	}
}
