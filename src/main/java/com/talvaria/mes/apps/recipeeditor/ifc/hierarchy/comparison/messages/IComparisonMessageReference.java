/*
 * Narrows the generic message reference to non-branching points within a recipe structure, as used
 * by comparison messages.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessageReference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;

public interface IComparisonMessageReference extends IRDMessageReference<ISFCNonBranchingPointInRecipeStructure>{

}
