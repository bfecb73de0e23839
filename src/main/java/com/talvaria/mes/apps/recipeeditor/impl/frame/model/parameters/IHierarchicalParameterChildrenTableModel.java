package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IHierarchicalParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import javax.swing.table.TableModel;

/**
 * An interface which a table model can implement when it displays
 * {@link IParameterChild}ren of an {@link IHierarchicalParameter} instance.
 * <p>
 * It gives external entities generic access to a table model holding the
 * children of a parameter.
 */
public interface IHierarchicalParameterChildrenTableModel extends TableModel,
			IDestructible {

	IHierarchicalParameter getParentParameter();

	/**
	 * Returns the child shown in the given model row.
	 */
	IParameterChild getParameterChild(int rowIndex);

	/**
	 * Counterpart of getParameterChild: gives the model row for a child of the parent parameter.
	 */
	int indexOf(IParameterChild parameterChild);

}
