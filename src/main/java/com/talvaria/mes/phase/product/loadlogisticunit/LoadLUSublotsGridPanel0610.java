/*
 * Lays out a header (a multi-line label plus an optional barcode scan field) above the sublot
 * grid, and forwards data and selection calls to that grid. A scan passes through
 * SublotBarcodeListener, which asks RtPhaseViewLoadLU0610 whether scanning is accepted, shows the
 * busy indicator and resolves the barcode to a sublot through the MFC service.
 * ScannedSublotRunnable then runs on the Swing event thread. It toggles the selection of the row
 * with the same batch and sublot identifiers, or reports that none matched, and finally clears the
 * busy indicator. The header text is recomputed from the phase model and the current selection
 * count.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseBarcodeField;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.shared.product.wd.BusyPainterPanelDecorator0610;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoadLUSublotsGridPanel0610 extends JPanel {

	private static final Log LOGGER = LogFactory.getLog(LoadLUSublotsGridPanel0610.class);

	private static final long serialVersionUID = 1L;

	private IPhaseExecutor.Status phaseStatus;

	private LoadLUSublotsGrid0610 sublotsGrid;

	private boolean withSelectionColumn;

	private boolean allowUserSelection;

	private JLabel headerLabel;

	private JPanel headerPanel;

	private PhaseBarcodeField sublotScanField;

	/**
	 * Wraps this panel so a busy indicator can be shown over it during a scan; the flag is set by
	 * the scan listener and cleared either on a barcode error or at the end of
	 * ScannedSublotRunnable.
	 */
	private transient BusyPainterPanelDecorator0610 busyPainterPanelDecorator = new BusyPainterPanelDecorator0610(this);

	private static final IMFCService MFC_SERVICE = ServiceFactory.getService(IMFCService.class);

	private static final String MSG_ID_SCANNED_SUBLOT_NOT_FOUND_IN_LIST = "scannedSublotNotFoundInList_Error";

	private transient SublotBarcodeListener sublotBarcodeListener;

	/**
	 * Constructs a new {@code LoadLUSublotsGridPanel0610} that is used to manage the
	 * UI layout of the header label and the sublot table.
	 * <p>
	 *
	 * @param thePhaseStatus
	 * @param headerLabelText
	 * @param theWithSelectionColumn
	 * @param theAllowUserSelection
	 */
	public LoadLUSublotsGridPanel0610(IPhaseExecutor.Status thePhaseStatus, String headerLabelText,
			boolean theWithSelectionColumn, boolean theAllowUserSelection) {

		// The flags are stored first because createHeaderPanel reads allowUserSelection and the
		// grid is built from all three.
		this.phaseStatus = thePhaseStatus;
		this.withSelectionColumn = theWithSelectionColumn;
		this.allowUserSelection = theAllowUserSelection;

		this.setOpaque(false);
		// Vertical box layout, so the header added first sits above the grid panel.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// create the header
		this.add(createHeaderPanel(headerLabelText));

		// create the grid
		JPanel sublotsGridPanel = PhaseSwingHelper.createPanel();
		sublotsGridPanel.setLayout(new BorderLayout());

		// The grid receives the same status and flags and alone decides, in its configureTable,
		// whether the user may change the selection.
		sublotsGrid = new LoadLUSublotsGrid0610(phaseStatus, withSelectionColumn, allowUserSelection);
		sublotsGridPanel.add(sublotsGrid, BorderLayout.CENTER);

		this.add(sublotsGridPanel);

	}

	private JPanel createHeaderPanel(String headerLabelText) {
		// Kept in a field because activateSublotBarcodeScan later adds the scan field to this
		// panel and removes it again.
		headerPanel = PhaseSwingHelper.createPanel();
		headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));
		// create label
		int headerLabelWidth = PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + 200;
		// The label starts at the middle column width plus 200; when user selection is not allowed
		// it also gets the right column width, the same width the scan field is given in
		// activateSublotBarcodeScan.
		if (!allowUserSelection) {
			headerLabelWidth += PhaseColumnLayout.RIGHT_COLUMN_WIDTH;
		}
		headerLabel = PhaseSwingHelper.createMultiLineLabel(headerLabelText, headerLabelWidth);
		headerLabel.setName("sublotGrid_HeaderLabel");

		// add it to the layout
		headerPanel.add(headerLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
		headerPanel.setName("sublotGrid_HeaderPanel");
		return headerPanel;
	}

	/**
	 * If the sublot-scan feature shall be active, a barcode field is rendered to
	 * the right column of the header panel. A scan toggles the selection of the
	 * matching sublot in the grid.
	 * 
	 * @param activate
	 */
	public void activateSublotBarcodeScan(boolean activate) {
		// Repeated calls are harmless: a field is created only when none exists and removed only
		// when one exists. headerPanel must already exist, which the constructor ensures.
		if (activate) {
			if (sublotScanField == null) {
				sublotScanField = new PhaseBarcodeField(phaseStatus);
				sublotScanField.setPreferredSize(
						new Dimension(PhaseColumnLayout.RIGHT_COLUMN_WIDTH, UIConstants.EDIT_PREFERRED_SIZE.height));
				headerPanel.add(sublotScanField, PhaseColumnLayout.Column.SECOND_COLUMN);
				sublotBarcodeListener = new SublotBarcodeListener();
				sublotScanField.addBarcodeScannedListener(sublotBarcodeListener);
			}

		} else {
			if (sublotScanField != null) {

				// The listener is detached before the field is dropped, so the discarded field
				// keeps no reference to this panel's listener.
				if (sublotBarcodeListener != null) {
					sublotScanField.removeBarcodeScannedListener(sublotBarcodeListener);
					sublotBarcodeListener = null;
				}

				headerPanel.remove(sublotScanField);
				sublotScanField = null;
			}

		}
	}

	/**
	 * Listener handling scanned sublot barcodes.
	 */
	private class SublotBarcodeListener implements IBarcodeScannedListener {
		@Override
		public void barcodeScanned(String barcode) {

			LOGGER.debug(String.format("Scanned Sublot Barcode: %s", barcode));

			// check the current UI state, i.e. if barcode scanning is accepted in current
			// state
			if (!RtPhaseViewLoadLU0610.acceptSpecificBarcodeScan(LoadLUSublotsGridPanel0610.this)) {
				return; // simply ignore this scan
			}

			try {
				// The busy flag set here is cleared by ScannedSublotRunnable after a successful
				// lookup, or in the catch below for an invalid barcode.
				busyPainterPanelDecorator.setBusy(true);
				LoadLUSublotsGridPanel0610.this.invalidate();

				Sublot theSublot = MFC_SERVICE.getSublotFromBarcode(barcode);
				String theSublotIdentifier = theSublot.getName();
				String theBatchIdentifier = theSublot.getBatchName();

				// The grid update is posted to the Swing event thread rather than done in this
				// callback; the runnable receives only the batch and sublot names.
				SwingUtilities
						.invokeLater(new ScannedSublotRunnable(theBatchIdentifier, theSublotIdentifier));

			} catch (MESInvalidBarcodeException ex) {
				LOGGER.debug("Exception after barcode scanning: " + ex);

				// An invalid barcode shows the localized error and clears the busy indicator at
				// once, because no runnable is queued in that case.
				ExceptionType.ERROR_EXCEPTION_TYPE.newPhaseDialog().showDialog(ex.getLocalizedMessage());

				busyPainterPanelDecorator.setBusy(false);
				LoadLUSublotsGridPanel0610.this.invalidate();
			}
		}
	}

	/**
	 * Runnable toggling the selection of the scanned sublot in the grid.
	 */
	private class ScannedSublotRunnable implements Runnable {
		private final String sublotIdentifier;

		private final String batchIdentifier;

		/**
		 * Constructor for the {@link ScannedSublotRunnable} class.
		 *
		 * @param theBatchIdentifier
		 * @param theSublotIdentifier
		 */
		ScannedSublotRunnable(String theBatchIdentifier, String theSublotIdentifier) {
			this.batchIdentifier = theBatchIdentifier;
			this.sublotIdentifier = theSublotIdentifier;
		}

		@Override
		public void run() {
			LOGGER.debug(String.format("Extracted Batch: %s, Sublot: %s", this.batchIdentifier, this.sublotIdentifier));

			try {
				// The raw object list is recast through List<?> to the row model type;
				// selectedSublots holds row indices, which match the loop index i used below.
				List<RtPhaseTableRowModelSublotGrid0610> allSublots = (List<RtPhaseTableRowModelSublotGrid0610>) (List<?>) sublotsGrid.getObjects();
				List<Integer> selectedSublots = sublotsGrid.getSelectedRowIndices();

				for (int i = 0; i < allSublots.size(); i++) {
					RtPhaseTableRowModelSublotGrid0610 row = allSublots.get(i);
					// Only the first row whose sublot and batch identifiers both equal the scanned
					// ones is handled, after which the method returns. Example: with rows 0 to 2,
					// a match at row 1 and selected indices [1], row 1 is deselected; with
					// selected indices [0], setSelectedRow(1) is called instead.
					if (row.getSublotIdentifier().equals(sublotIdentifier)
							&& row.getBatchIdentifier().equals(batchIdentifier)) {
						if (!selectedSublots.contains(i)) {
							// row is not selected yet so select this row
							sublotsGrid.setSelectedRow(i);
						} else {
							// row is already selected so deselect this row
							sublotsGrid.setUnselectedRow(i);
						}
						LOGGER.debug("matching sublot found and toggled selection");
						return;
					}
				}
				// got til here - so nothing found
				ExceptionType.ERROR_EXCEPTION_TYPE.newPhaseDialog()
						.showDialog(I18nMessageUtility.getLocalizedMessage("LoadLU0610",
								MSG_ID_SCANNED_SUBLOT_NOT_FOUND_IN_LIST,
								new String[] { this.batchIdentifier, this.sublotIdentifier }));
				LOGGER.debug("no matching sublot found");

			} finally {
				// Update the UI. The busy painter panel will scale automatically.
				LoadLUSublotsGridPanel0610.this.invalidate();
				try {
					Thread.sleep(300); // Set busy indicator again to false only after 300 ms
				} catch (InterruptedException e) {
					LOGGER.debug("small delay to display decorated UI");
					Thread.currentThread().interrupt();
				}
				busyPainterPanelDecorator.setBusy(false);

			}
		}
	}

	/**
	 * Refreshes the header label from the given model.
	 *
	 * @param model
	 * @param associatedWithLU
	 */
	public void refreshHeaderLabel(RtPhaseModelLoadLU0610 model, boolean associatedWithLU) {
		String headerLabelText = calculateHeaderLabelText(model, associatedWithLU);

		// The computed text is converted to multi-line HTML before it is set on the label.
		headerLabel.setText(MESHtmlUtils.buildMultilineHTML(headerLabelText));
	}

	public String calculateHeaderLabelText(RtPhaseModelLoadLU0610 model, boolean associatedWithLU) {
		String headerLabelText;
		// A non-blank logistic unit to move selects the label naming that unit. Otherwise the
		// sublot label gets the selected count, the total number of sublots to move and the
		// capacities text, which stays empty unless associatedWithLU is set. Example: 2 of 5
		// sublots selected and not associated gives the arguments 2, 5 and "".
		if (StringUtils.isNotBlank(model.getParamLogisticUnitToMove())) {
			headerLabelText = I18nMessageUtility.getLocalizedMessage("LoadLU0610",
					"logisticUnitToMoveToLogisticUnit_Label", new Object[] { model.getParamLogisticUnitToMove() });
		} else {
			String strCapacities = "";
			if (associatedWithLU) {
				strCapacities = model.getCapacitiesText();
			}
			headerLabelText = I18nMessageUtility.getLocalizedMessage("LoadLU0610",
					"sublotsToMoveToLogisticUnit_Label", new Object[] { this.getSelectedSublots().size(),
							model.getSublotsToMoveToLogisticUnit().size(), strCapacities });
		}

		return headerLabelText;
	}

	/**
	 * Sets the rows shown in the sublot grid.
	 *
	 * @param gridData
	 */
	public void setGridData(List<RtPhaseTableRowModelSublotGrid0610> gridData) {
		// Replaces the grid rows; the scan runnable searches whatever rows were set here.
		sublotsGrid.setObjects(gridData);
	}

	public void setSublotsSelected(List<RtPhaseTableRowModelSublotGrid0610> selectedSublots) {
		sublotsGrid.setSelectedRowObjects(selectedSublots);
	}

	public void setAllSublotsSelected() {
		sublotsGrid.setAllRowObjectsSelected();
	}

	public void setAllSublotsDeSelected() {
		sublotsGrid.setAllRowObjectsDeSelected();
	}

	public boolean isSublotSelected() {
		return sublotsGrid.isSomethingSelected();
	}

	/**
	 * Returns a raw list of row objects from the grid; calculateHeaderLabelText uses its size as
	 * the selected count.
	 */
	public List getSelectedSublots() {
		return sublotsGrid.getSelectedRowObjects();
	}

	public List getSublots() {
		return sublotsGrid.getObjects();
	}

	public void addListSelectionListener(ListSelectionListener listener) {
		LOGGER.debug("ListSelectionListener added");
		sublotsGrid.addListSelectionListener(listener);
	}

	public void removeListSelectionListener(ListSelectionListener listener) {
		LOGGER.debug("ListSelectionListener removed");
		sublotsGrid.removeListSelectionListener(listener);
	}

}
