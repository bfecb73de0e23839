/*
 * Prints the barcode label of the focused master-data object. The action is sensitive only when
 * the base check passes and the focused object supports barcodes, has no unsaved changes and has a
 * non-blank barcode. performAction does not repeat these checks. It gives the holder to the
 * holder's own print executor, together with the editor frame and settings, under a wait cursor.
 * Holders without barcode support return Unhandled.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.action;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.print.IBarcodeSupportingDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.print.IPrintBarcodeExecutor;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import javax.swing.JFrame;

import org.apache.commons.lang3.StringUtils;

/**
 * This action prints the barcode label of a {@link IBarcodeSupportingDataHolder}.
 */
public class MDTPrintBarcodeAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {

	private static final long serialVersionUID = 1L;

	/**
	 * @param theEditor
	 *            the editor
	 */
	public MDTPrintBarcodeAction(final MDTEditorInstance theEditor) {
		super("printBarcode", theEditor);
	}

	@Override
	public void updateSensitivity(final IMasterDataHolder theFocusedObject) { // NOPMD
		// The focused object is stored first so that the recomputation reads it in isSensitive.
		setFocusedObject(theFocusedObject);
		updateSensitivity();
	}

	@Override
	public boolean isSensitive() {
		if (!super.isSensitive()) {
			return false;
		}
		if (getFocusedObject() instanceof IBarcodeSupportingDataHolder) {
			final IBarcodeSupportingDataHolder bdsObject = ((IBarcodeSupportingDataHolder) getFocusedObject());
			// For example, a barcode of "  " is blank and disables the action. A holder with
			// unsaved changes is disabled even when it has a barcode.
			return !bdsObject.hasUnsavedChanges() && StringUtils.isNotBlank(bdsObject.getBarcode());
		}
		return false;
	}

	@Override
	public MDTActionResult performAction(final IMasterDataHolder masterDataHolder) { // NOPMD
		if (!(masterDataHolder instanceof IBarcodeSupportingDataHolder)) {
			// Nothing is printed for these holders.
			return MDTActionResult.Unhandled;
		}
		final IBarcodeSupportingDataHolder barcodeSupport = (IBarcodeSupportingDataHolder) masterDataHolder;
		final IPrintBarcodeExecutor printBarcodeExecutor = barcodeSupport.getPrintBarcodeExecutor();

		final JFrame frame = this.getEditor().getFrame();
		try (final AutoWaitCursor cursor = new AutoWaitCursor(frame)) {
			// The executor comes from the holder itself. The wait cursor is released whether
			// printing returns or throws.
			printBarcodeExecutor.printBarcodeLabel(barcodeSupport, frame, this.getEditor().getSettings());
		}
		return MDTActionResult.Handled;
	}

}
