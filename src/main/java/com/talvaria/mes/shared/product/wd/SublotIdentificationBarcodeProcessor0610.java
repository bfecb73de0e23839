/*
 * Resolves scanned barcodes to a sublot through the inventory service, holding up to two scans so
 * that a scan lacking data can be completed by the next one. Each call to processBarcode first
 * clears the dialog flag and may set it again, so callers read wasDialogDisplayed after every
 * scan. Quiet mode suppresses only the dialogs for invalid barcodes.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.commons.ifc.view.BarcodeHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException.Reason;
import com.talvaria.mes.commons.base.ifc.exceptions.MESMissingBarcodeDataException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IMFCService;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * This class should not be used for processing elements other than sublot
 * 
 * The methods {@link #processBarcode} and {@link #wasDialogDisplayed} must be called in this order = first processBarcode, then wasDialogDisplayed. They may be called multiple times in a row.
 */
public class SublotIdentificationBarcodeProcessor0610 {

	private final IMFCService mfcService;
	private final List<String> barcodes;
	private boolean quietMode;
	private boolean dialogWasDisplayed;

	/**
	 * Number of scans combined into one lookup; once this many are held, the next scan starts a
	 * fresh list.
	 */
	private static final int MAX_NUMBER_OF_BARCODES = 2;

	public SublotIdentificationBarcodeProcessor0610() {
		this.mfcService = ServiceFactory.getService(IMFCService.class);
		this.barcodes = new ArrayList<>();
	}

	public Sublot processBarcode(String barcode, IBarcodeScannedListener delegateBarcodeScannedListener) {
		this.dialogWasDisplayed = false;

		// for multiple scans:
		if (this.barcodes.size() > MAX_NUMBER_OF_BARCODES - 1) {
			// With two barcodes already held, for example after two incomplete scans, both are
			// dropped so the new scan is resolved on its own.
			this.barcodes.clear();
		}

		this.barcodes.add(barcode);

		try {

			// All held scans are sent together, so an earlier scan that lacked data is combined
			// with this one.
			final Sublot sublot = this.mfcService.getSublotFromSublotOrBatchBarcode(this.barcodes);
			this.barcodes.clear();
			return sublot;

		} catch (final MESInvalidBarcodeException e) {
			// 2D barcodes and quiet mode show no dialog, but the list is cleared either way so the
			// next scan starts fresh.
			if (!is2DBarcode(barcode) && !isQuietMode()) {
				final Reason reason = e.getReason();

				boolean isNotEnoughInformation = reason.equals(Reason.NOT_ENOUGH_INFORMATION_FOR_SUBLOT) || //
				                  reason.equals(Reason.NOT_ENOUGH_INFORMATION_FOR_BATCH);
				if (isNotEnoughInformation) {
					WDHelper0610.showInfoDialogCloseOnNextScan(e.getLocalizedMessage(), delegateBarcodeScannedListener);
				} else {
					WDHelper0610.showErrorDialogCloseOnNextScan(e.getLocalizedMessage(), delegateBarcodeScannedListener);
				}

				this.dialogWasDisplayed = true;
			}
			this.barcodes.clear();
			return null;
		} catch (final MESMissingBarcodeDataException e) {
			// The list is kept here so the next scan is resolved together with this one, and this
			// dialog is shown even in quiet mode.
			SwingUtilities.invokeLater(() -> WDHelper0610.showInfoDialogCloseOnNextScan(e.getLocalizedMessage(), delegateBarcodeScannedListener));
			this.dialogWasDisplayed = true;
			return null;
		}
	}

	private boolean is2DBarcode(String barcode) {
		return BarcodeHelper.match2DBarcodePattern(barcode);
	}

	public boolean wasDialogDisplayed() {
		return this.dialogWasDisplayed;
	}

	public boolean isQuietMode() {
		return this.quietMode;
	}

	public void setQuietMode(boolean quietMode) {
		this.quietMode = quietMode;
	}

}
