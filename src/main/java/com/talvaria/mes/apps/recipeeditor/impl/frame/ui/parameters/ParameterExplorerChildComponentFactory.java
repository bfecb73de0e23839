/*
 * Supplies the child components of the parameter explorer's hierarchical table and handles process
 * parameter bundles specially. A bundle row gets a ProcessParameterBundlePanel from a
 * ProcessParameterBundleManager. The manager is given a callback that builds each inner table
 * through the superclass, adjusts it and registers it with the same manager. Other child models,
 * and the teardown of non-bundle components, go to ExplorerPanelChildTableFactory, while bundle
 * panels are torn down through destruct.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterBundleModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ProcessParameterMasterAttributesTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer.ExplorerPanelChildTableFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.ForwardingScrollPane;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESSystemProcessParameter;

import java.awt.Component;

import javax.swing.table.TableModel;

@SuppressWarnings("squid:S2160")
public class ParameterExplorerChildComponentFactory extends ExplorerPanelChildTableFactory {

	@Override
	protected Component createActualChildComponent(HierarchicalTable parentTable,
			Object childModel, int rowInParentTableModel) {
		if (childModel instanceof ProcessParameterBundleModel) {
			return createProcessParameterBundlePanel(parentTable,
					(ProcessParameterBundleModel) childModel);
		} else {
			return super.createActualChildComponent(parentTable, childModel, rowInParentTableModel);
		}
	}

	private ProcessParameterBundlePanel createProcessParameterBundlePanel(
			HierarchicalTable parentTable, ProcessParameterBundleModel processParameterBundleModel) {
		ProcessParameterBundleManager manager = new ProcessParameterBundleManager(
				processParameterBundleModel);
		// The lambda builds a table for whichever child table model the manager hands it, sharing
		// this manager and parent table.
		return manager.createProcessParameterBundlePanel(childTableModel -> createChildTableImpl(
				manager, parentTable, processParameterBundleModel, childTableModel));
	}

	private Component createChildTableImpl(ProcessParameterBundleManager manager,
			HierarchicalTable parentTable, ProcessParameterBundleModel processParameterBundleModel,
			TableModel childTableModel) {
		SortableTable table = (SortableTable) super.createActualChildComponent(parentTable,
				childTableModel, 0);
		// Sorting is switched off for bundles whose master parameter is a system process
		// parameter, so their rows keep the model order.
		if (processParameterBundleModel.getMasterParameter()
				.getParameterData() instanceof IMESSystemProcessParameter) {
			table.setSortingEnabled(false);
		}
		// Only the master attributes table reports its edits to the manager's value-changed
		// listener.
		if (childTableModel instanceof ProcessParameterMasterAttributesTableModel) {
			table.getModel().addTableModelListener(manager.createValueChangedListener());
		}
		manager.addSlaveParameterTableModelAndTable(childTableModel, table);
		// The scroll pane is tagged with the superclass's client property name for marking the
		// top-level container.
		return new ForwardingScrollPane(table, getClientPropertyNameForMarkingTopLevelContainer());
	}

	@Override
	protected void destroyActualChildComponent(HierarchicalTable parentTable,
			Component childComponent, Object childModel, int row) {
		if (childComponent instanceof ProcessParameterBundlePanel) {
			((ProcessParameterBundlePanel) childComponent).destruct();
		} else {
			super.destroyActualChildComponent(parentTable, childComponent, childModel, row);
		}
	}

	/**
	 * A single-method interface, so it can be supplied as a lambda.
	 */
	public interface IChildTableCreator {
		Component createChildTable(TableModel childTableModelForChild);
	}

}
