package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * Combines the addParameters, the removeParameters and the getParameters API
 * of an {@link IProcessParameter} type table model, used to support the
 * master/slave-parameter explorer.
 */
public interface IProcessParameterTableModelWithMasterAndSlaveParameters
		extends TableModel {

	void addParameters(List<IProcessParameter> processParameters);
	
	/**
	 * Along with the parameters to remove, this takes the system-controlled slave parameters of
	 * the material.
	 */
	void removeParameters(List<IProcessParameter> parameters,
				List<IMESProcessParameterData> systemControlledSlaveParametersOfMaterial);

	List<IProcessParameter> getParameters();

	/**
	 * The master of the master/slave pairing this model displays.
	 */
	IProcessParameter getMasterParameter();
	
	void updateParameters(List<IProcessParameter> parameters);

}
