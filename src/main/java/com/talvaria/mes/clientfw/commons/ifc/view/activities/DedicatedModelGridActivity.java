package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.CommonGridActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridTableDedicatedModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.List;

/**
 * Grid activity based on a dedicated model instance.
 */
public class DedicatedModelGridActivity extends CommonGridActivity implements IMESCommonStandardGrid<Object> {

	/**
	 * No input descriptors are declared, and callers get null rather than an empty array, so they
	 * must check for null before iterating.
	 */
	@Override
	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	/**
	 * Configures the table of the grid.
	 *
	 * @return an empty response
	 */
	public Response activityExecute() {
		// The row data lives in the dedicated model, so this only reapplies the table
		// configuration and builds no new model, unlike GridActivity.
		getMESGrid().configureTable();
		return new Response();
	}

	/**
	 * Registers the model instance defining the contents and columns of the table. It also assigns the
	 * activity to the table model.
	 *
	 * @param tableModel The table model instance
	 */
	public void setGridTableDedicatedModel(GridTableDedicatedModel tableModel) {
		// The model is linked back to this activity before the grid takes it, so the model already
		// knows its activity once the grid holds it.
		tableModel.setGridActivity(this);
		getMESGrid().setGridTableDedicatedModel(tableModel);
	}

	/**
	 * Gets the current dedicated table model.
	 *
	 * @return The {@link GridTableDedicatedModel} instance
	 */
	public GridTableDedicatedModel getGridTableDedicatedModel() {
		return getMESGrid().getGridTableDedicatedModel();
	}

	/**
	 * Initializes the dedicated table model. It assigns it to the table object and configures
	 * it based on the data provided in the grid column definitions.
	 */
	public void initTableModel() {
		// The inner grid's initTableModel uses the model without a null check, so this guard turns
		// a NullPointerException into a clear message.
		if (getGridTableDedicatedModel() == null) {
			throw new MESRuntimeException("Table model is null. Call setGridTableModelEx before initializing.");
		}
		getMESGrid().initTableModel();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected MesStandardGridForDedicatedModelActivity getMESGrid() {
		// The cast holds because createMESGrid assigns only this type; a subclass that creates
		// another grid type fails here with ClassCastException.
		return (MesStandardGridForDedicatedModelActivity) mesStandardGrid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected List getTableContents() {
		// Requires a table model to be set; unlike clearCache and cleanup, there is no null check
		// here.
		return getGridTableDedicatedModel().getObjects();
	}

	/**
	 * Clears the internal cache of objects. Does nothing if for some reason no table model
	 * has been set.
	 */
	public void clearCache() {
		if (getGridTableDedicatedModel() != null) {
			getGridTableDedicatedModel().clearCache();
		}
	}

	/**
	 * Cleans up the table model. Does nothing if no table model has been set.
	 */
	public void cleanup() {
		if (getGridTableDedicatedModel() != null) {
			getGridTableDedicatedModel().cleanup();
		}
	}

	/* ===================================== */ /* === ALGORITHM METHODS IMPLEMENTATION === */ /* ===================================== */

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createMESGrid() {
		mesStandardGrid = new MesStandardGridForDedicatedModelActivity();
	}

	@Override
	public IGridColumnDescriptor createColumnDescriptor() {
		return getMESGrid().createColumnDescriptor();
	}

	@Override
	public void setObjects(List objects) {
		// Only passes the list to setTableContents; neither the dedicated model nor the table
		// configuration is touched.
		setTableContents(objects);
	}

	/**
	 * It is really basic. It only requires a table model to work. All other methods has to be handled
	 * by it.
	 */
	private class MesStandardGridForDedicatedModelActivity extends CommonMesStandardGridForActivity implements IMESCommonStandardGrid<Object> {


		/**
		 * {@value}
		 */
		private static final long serialVersionUID = -1560116572275737750L;


		/**
		 * Null until setGridTableDedicatedModel is called, and initTableModel needs it set by
		 * then.
		 */
		private GridTableDedicatedModel gridTableModel = null;

		/* ------------------------ */
		/* --- CLASS CONSTRUCTORS --- */
		/* ------------------------ */

		/**
		 * Default constructor.
		 */
		private MesStandardGridForDedicatedModelActivity() {
			super();
		}

		/**
		 * Initializes the table model with the grid column definitions and assigns it to the table.
		 */
		public void initTableModel() {
			// The model gets its columns and selection colour before it is attached, and the table
			// is configured only after it has a model.
			List columnDefs = buildGridColumnDefs();
			gridTableModel.init(columnDefs);
			gridTableModel.setMultiSelectionBackground(getMultiSelectionBackground());
			setTableModel(gridTableModel);
			configureTable();
		}

		/**
		 * Gets the dedicated table model.
		 *
		 * @return the table model
		 */
		public GridTableDedicatedModel getGridTableDedicatedModel() {
			return this.gridTableModel;
		}

		/**
		 * Sets the dedicated table model.
		 *
		 * @param tableModel the table model
		 */
		public void setGridTableDedicatedModel(GridTableDedicatedModel tableModel) {
			this.gridTableModel = tableModel;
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
			// Equality is checked with contains, so without forceAdding an equal object is not
			// added twice. forceRefresh is not used, and configureTable runs on every non-null
			// call, even when nothing was added.
			boolean blAddModelObject = (forceAdding || !getObjects().contains(newObject));
			if (blAddModelObject) {
				addModelObject(rowIndex, newObject);
			}
			configureTable();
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
			// Objects that are not present are skipped without error. The table is not
			// reconfigured after a removal.
			if (getObjects().contains(oldObject)) {
				removeModelObject(oldObject);
			}
		}

	}
}
