/*
 * Binds the generic messages core model to comparison messages, their non-branching-point
 * references and ComparisonMessagesModelChangeEvent as the change event type.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.ISFCNonBranchingPointInRecipeStructure;

public interface IComparisonMessagesCoreModel
extends IRDMessagesCoreModel<ISFCNonBranchingPointInRecipeStructure, IComparisonMessage, ComparisonMessagesModelChangeEvent> 
{
}
