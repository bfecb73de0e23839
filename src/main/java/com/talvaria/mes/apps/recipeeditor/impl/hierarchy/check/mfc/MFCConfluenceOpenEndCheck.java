package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractMFCStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;

/**
 * Only when merging is allowed, this reports confluences with no outgoing edge (unless merged with
 * the product output) and confluences with no incoming edge.
 */
public class MFCConfluenceOpenEndCheck extends AbstractMFCStructureCheck {

	static final String ERROR_MSG_OPEN_END_OUT = "mfcConfluenceOpenEndOut_ErrorMsg"; //$NON-NLS-1$
	static final String ERROR_MSG_OPEN_END_IN = "mfcConfluenceOpenEndIn_ErrorMsg"; //$NON-NLS-1$

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
			return false;
		}

		//no structure checks required if merges are not allowed anyway
		return recipeStructureModel.getMFCStructure().isMergingAllowed();
	}

	@Override
	protected void checkMFCStructure(IMFCStructure mfcStructure) {
		for (IMFCConfluence mfcConfluence: mfcStructure.getConfluences()) {
			int outDegree = mfcStructure.getOutDegree(mfcConfluence);
			boolean mergedWithProductOutput = mfcConfluence.isMergedWithProductOutput();
			// The two conditions are checked independently, so a confluence with neither edge gets
			// both messages.
			if (outDegree < 1 && !mergedWithProductOutput) {
				// dangling confluence edges are not allowed, the final output is
				// treated as an imaginary sink, so out degree 0 is allowed for it
				addMFCElementRelatedMessage(getLocalizedMessage(ERROR_MSG_OPEN_END_OUT), "0063RS", //$NON-NLS-1$
						mfcConfluence.getUnitProcedure(), mfcConfluence);
			}

			int inDegree = mfcStructure.getInDegree(mfcConfluence);
			if (inDegree < 1) {
				// dangling confluence edges are not allowed
				addMFCElementRelatedMessage(getLocalizedMessage(ERROR_MSG_OPEN_END_IN), "0064RS", //$NON-NLS-1$
						mfcConfluence.getUnitProcedure(), mfcConfluence);
			}
		}
	}

}
