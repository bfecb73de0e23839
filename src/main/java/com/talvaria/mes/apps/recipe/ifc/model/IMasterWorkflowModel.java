/*
 * Read-only view of a master recipe workflow: the backing MasterRecipe, its name and descriptions,
 * revision, versioning state, effectivity window, comment, creation reason and order prefix, with
 * workflow type and review mode given as numeric values.
 */
package com.talvaria.mes.apps.recipe.ifc.model;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.clientfw.pmc.ifc.model.IObjectWithStatusChoice;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataForNode;

public interface IMasterWorkflowModel extends IDataForNode, IObjectWithStatusChoice {

    MasterRecipe getMasterRecipe();

    String getName();

    String getDescription();

    String getShortDescription();

    String getExtendedRevision();

    String getLocalizedVersioningState();

    Time getEffectivityStart();

    Time getEffectivityEnd();

    String getComment();

    String getReasonForCreation();

    String getPrefixWorkflowOrder();

    Long getWorkflowTypeAsValue();

    Long getReviewModeAsValue();
}
