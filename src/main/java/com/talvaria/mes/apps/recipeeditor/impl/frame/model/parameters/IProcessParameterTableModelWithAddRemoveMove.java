package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * Combines the add/remove/move interfaces which an {@link IProcessParameter}
 * type table model should implement when it is used for the parameter table
 * which is in the process parameter explorer and not in the parameter explorer.
 */
public interface IProcessParameterTableModelWithAddRemoveMove
		extends
		TableModel,
		IProcessParameterTableModelWithMasterAndSlaveParameters {

	void addSlaveProcessParameter(
			IMESDynamicParameterConfigClass dynamicParameterConfigurationClass,
			IProcessParameter strdProcessParameterDefinitionToCreateParamFor);
	
	/**
	 * Ask this with the same parameter and movement type before calling moveObject.
	 */
	boolean canMoveObject(IProcessParameter processParameterToMove,
			MovementType moveType);

	void moveObject(IProcessParameter processParameterToMove,
			MovementType moveType);

	/**
	 * Ask this with the same list before calling removeObjects.
	 */
	boolean canRemoveObjects(List<IProcessParameter> objects);
	
	void removeObjects(List<IProcessParameter> objects);

	/**
	 * Paired with unlockTablesAfterRemove. Between the two calls isLockedForRemove reports the
	 * lock, so a removal can be bracketed by them.
	 */
	public void lockTablesInRemove();

	public void unlockTablesAfterRemove();

	public boolean isLockedForRemove();

}
