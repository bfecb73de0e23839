/*
 * Builds the table that shows the produced material rows of the phase, with seven columns:
 * material, item, tare, planned, produced and remaining quantity, and status. The rows are bound
 * to OWManProdMatRow0610 objects. Sublot rows are drawn as subrows of their material row through
 * the nested configurator. The grid is enabled only while the phase status is ACTIVE. The
 * constructor sets every option first, then hands over the column list and starts the grid.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.IPhaseStandardGridConfigurator;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.StandardColumnConfig;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IMESGridAutoRowTable;

import java.util.ArrayList;
import java.util.List;

/**
 * this class defines the grid to display the produced materials in the phase OWManProdMat/06.10
 */
public class OWManProdMatGrid0610 extends PhaseStandardGrid
  {

    private static final long             serialVersionUID              = 1L;

    /** maps to the IDs of the TOO materials */
    private static final String           MATERIAL_IDENTIFIER           = "matIdentifier";
    /**
     * Column for the item of a row; it uses the narrow sublot width of 65 rather than the wider
     * material width.
     */
    private static final String           ITEM_IDENTIFIER           	= "itemIdentifier";

    /**
     * Tare column, sized like the quantity columns.
     */
    private static final String           TARE_IDENTIFIER               = "tare";
    /** maps to the IDs of the produced quantities of the OSO */
    private static final String           PLANNED_QTY_IDENTIFIER        = "plannedQuantity";
    private static final String           PRODUCED_QTY_IDENTIFIER       = "producedQuantity";
    private static final String           REMAINING_QTY_IDENTIFIER      = "remainingQuantity";
    /** maps to the ID of the status column */
    private static final String           STATUS_IDENTIFIER             = "status";

    /**
     * Every quantity column, tare included, shares QUANTITY_COLUMN_WIDTH; only material, item and
     * status have their own widths.
     */
    private static final int              MAT_IDENTIFIER_COLUMN_WIDTH  = 210;
    private static final int              SUBLOT_COLUMN_WIDTH           = 65; 
    private static final int              QUANTITY_COLUMN_WIDTH         = 75;
    private static final int              STATUS_COLUMN_WIDTH           = 85;

	/**
	 * Tells the base grid which rows are subrows; an instance is passed to the superclass before
	 * any other setup runs.
	 */
	private static class PhaseStandardGridConfigurator implements IPhaseStandardGridConfigurator {
		/**
		 * Sublot rows are displayed as subrows.
		 */
		@Override
		public boolean isSubrow(final Object rowObject) {
			// The cast assumes every row object is an OWManProdMatRow0610, matching the bound
			// class set in the constructor; any other row type raises ClassCastException here.
			return ((OWManProdMatRow0610) rowObject).isSublot();
		}

	}
  
    /**
     * constructs a grid defining for OWManProdMat/06.10
     * @param status the current execution status of this phase 
     */
   public OWManProdMatGrid0610(final IPhaseExecutor.Status status)
    {
      super(new PhaseStandardGridConfigurator());
      /* configure columns of grid */
      List<StandardColumnConfig> allColumns = new ArrayList<StandardColumnConfig>();
      // Columns appear in the order they are added: material, item, tare, planned, produced,
      // remaining, status.
      allColumns.add(new StandardColumnConfig(
                                              MATERIAL_IDENTIFIER,
                                              MAT_IDENTIFIER_COLUMN_WIDTH,
                                              StandardColumnConfig.LineType.MULTI_LINE));
      allColumns.add(new StandardColumnConfig(
    		  								  ITEM_IDENTIFIER,
    		  								  SUBLOT_COLUMN_WIDTH,
    		  								  StandardColumnConfig.LineType.MULTI_LINE));
      // The numeric columns pass 4 as the last argument and the status column passes 0; the
      // material and item columns use the three-argument form.
      allColumns.add(new StandardColumnConfig(
                                              TARE_IDENTIFIER,
                                              QUANTITY_COLUMN_WIDTH,
                                              StandardColumnConfig.LineType.SINGLE_LINE,
                                              4));
      // Planned quantity is the only quantity column allowed to span several lines.
      allColumns.add(new StandardColumnConfig(
                                              PLANNED_QTY_IDENTIFIER,
                                              QUANTITY_COLUMN_WIDTH,
                                              StandardColumnConfig.LineType.MULTI_LINE,
                                              4));
      allColumns.add(new StandardColumnConfig(
                                              PRODUCED_QTY_IDENTIFIER,
                                              QUANTITY_COLUMN_WIDTH,
                                              StandardColumnConfig.LineType.SINGLE_LINE,
                                              4));
      allColumns.add(new StandardColumnConfig(
                                              REMAINING_QTY_IDENTIFIER,
                                              QUANTITY_COLUMN_WIDTH,
                                              StandardColumnConfig.LineType.SINGLE_LINE,
                                              4));
      allColumns.add(new StandardColumnConfig(
                                              STATUS_IDENTIFIER,
                                              STATUS_COLUMN_WIDTH,
                                              StandardColumnConfig.LineType.SINGLE_LINE,
                                              0));

      /* configure grid */

      setOpaque(false);
      // Calling equals on the constant means a null status simply leaves the grid disabled instead
      // of failing.
      setEnabled(IPhaseExecutor.Status.ACTIVE.equals(status));
      // The enable flag is set to be ignored only when the inner grid is an auto-row table; other
      // grid types keep their default.
      if (this.getGrid() instanceof IMESGridAutoRowTable) {
            ((IMESGridAutoRowTable) this.getGrid()).setEnableIgnored(true);
      }

      this.setMinimalRowHeight(25);
      this.setSortable(false);
      this.setReorderingAllowed(false);
      this.setCreateScrollbar(false);
      this.setWithSelectColumn(false);
      this.setUseShortLabels(false);
      // Must name the same class that isSubrow casts its row objects to.
      this.setBoundClassName(OWManProdMatRow0610.class.getName());

      // Columns are handed over only after every option above is set, and startup runs last.
      this.configureGrid(allColumns);
      this.startup();

     
    }

   }
