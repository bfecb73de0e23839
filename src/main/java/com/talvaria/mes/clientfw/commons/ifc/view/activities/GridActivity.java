package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.CommonGridActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridTableModel;

import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Main class for standard grid activities. Each of the activity UIs based on this class are able to manage
 * and edit their contents. It is connected with a set of Java beans (POJO) which describe the table content
 * and columns within the table.
 */
public class GridActivity extends CommonGridActivity implements IMESStandardGrid {

	/**
	 * Refreshes the table model with the current contents and configures the table.
	 *
	 * @return an empty response
	 */
	public Response activityExecute() {
		// Each call builds a completely new table model from the current contents.
		List objects = getObjects();
		getMESGrid().refreshTableModel(objects);
		getMESGrid().configureTable();
		return new Response();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createMESGrid() {
		mesStandardGrid = new MesStandardGridForActivity();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected MesStandardGridForActivity getMESGrid() {
		// The cast holds because createMESGrid assigns only this type.
		return (MesStandardGridForActivity) mesStandardGrid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setObjects(List objList) {
		// The contents are stored first, and the model is then rebuilt from the same list, so both
		// stay in step.
		setTableContents(objList);
		getMESGrid().refreshTableModel(objList);
		getMESGrid().configureTable();
	}

	/**
	 * Builds a table model for the given objects.
	 *
	 * @param objects the row objects
	 * @return the table model
	 */
	public TableModel buildTableModel(Object[] objects) {
		return getMESGrid().buildTableModel(objects);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IGridColumnDescriptor createColumnDescriptor() {
		return getMESGrid().createColumnDescriptor();
	}

	/**
	 * Enables the creation of scrollbars for the grid.
	 */
	public void switchScrollbarsOn() {
		// Only sets the flag; it must be set before the scroll pane is built to have any effect.
		getMESGrid().setCreateScrollbar(Boolean.TRUE);
	}

	/**
	 * Intermediate class for logically separation.
	 *
	 */
	private class MesStandardGridForActivity extends CommonMesStandardGridForActivity implements IMESStandardGrid {

		/**
		 * {@value}
		 */
		private static final long serialVersionUID = 6292793805543544538L;


		/* ----------------------- */
		/* --- CLASS CONSTRUCTOR --- */
		/* ----------------------- */

		/**
		 * Default constructor.
		 */
		private MesStandardGridForActivity() {
			super();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setObjects(List newObjList) {
			// Forwards to the activity, so contents and model are updated through one path.
			GridActivity.this.setObjects(newObjList);
		}

		/**
		 * Builds a table model for the given objects based on the grid column definitions.
		 *
		 * @param objects the row objects
		 * @return the table model
		 */
		public TableModel buildTableModel(Object[] objects) {
			List columnDefs = buildGridColumnDefs();
			// A new bean utility and a new model are created on every call; the objects become the
			// rows in array order.
			GridBeanUtility beanUtility = new GridBeanUtility(getExtendedBeanInfo());
			GridTableModel tableModel = new GridTableModel(beanUtility, columnDefs, getUseShortLabels(),
					getWithSelectColumn(), hasTouchScreen(), objects);
			tableModel.setMultiSelectionBackground(getMultiSelectionBackground());
			return tableModel;
		}

		/**
		 * Rebuilds the table model from the given list; a null list is treated as empty.
		 *
		 * @param objects the row objects
		 */
		public void refreshTableModel(List objects) {
			// A null list becomes a zero-length array, so the model is rebuilt with no rows
			// instead of failing.
			Object[] newObj = null;
			if (objects != null) {
				newObj = objects.toArray();
			} else {
				newObj = new Object[0];
			}
			refreshTableModel(newObj);
		}

		/**
		 * Rebuilds the table model from the given objects.
		 *
		 * @param objects the row objects
		 */
		public void refreshTableModel(Object[] objects) {
			setTableModel(buildTableModel(objects));
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void addObject(Object newObject, int rowIndex, boolean forceAdding) {
			addObject(newObject, rowIndex, forceAdding, false);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void addObject(Object newObject, int rowIndex, boolean forceAdding, boolean forceRefresh) {
			if (null == newObject) {
				return;
			}
			List currentList = getObjects();
			// Equality is checked with contains; forceAdding allows the same object to appear more
			// than once.
			boolean blAddModelObject = (forceAdding || !currentList.contains(newObject));
			if (blAddModelObject) {
				addModelObject(rowIndex, newObject);
				// A copy is made because getObjects may return a read-only list. The object is
				// inserted at rowIndex when it lies within the list, otherwise appended at the end.
				List newObjList = new Vector(currentList);
				if (rowIndex >= 0 && rowIndex <= newObjList.size()) {
					newObjList.add(rowIndex, newObject);
				} else {
					newObjList.add(newObject);
				}
				GridActivity.this.setTableContents(newObjList);

				// A refresh rebuilds the model from the updated list, so the row order then
				// follows the contents.
				if (forceRefresh) {
					refreshTableModel(newObjList);
				}
			}
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void removeObject(Object oldObject) {
			removeObject(oldObject, false);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void removeObject(Object oldObject, boolean forceRefresh) {
			if (null == oldObject) {
				return;
			}
			List currentList = getObjects();
			if (currentList.contains(oldObject)) {
				removeModelObject(oldObject);
				// This copy is stored as the new contents and feeds the optional rebuild.
				// List.remove drops only the first equal element, so one forced duplicate remains.
				List newObjList = new Vector(currentList);
				newObjList.remove(oldObject);
				GridActivity.this.setTableContents(newObjList);

				if (forceRefresh) {
					refreshTableModel(newObjList);
				}
			}
		}
	}
}
