package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.ScannerAction;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.clientfw.commons.ifc.view.IBarcodeListenerProxy;
import com.talvaria.mes.clientfw.pec.ifc.action.ChangeStationHelper;
import com.talvaria.mes.clientfw.pec.ifc.action.NoStationOrStationPrivilegeRequired;
import com.talvaria.mes.clientfw.pec.ifc.controller.IChangeUserOrStationService;
import com.talvaria.mes.clientfw.pec.ifc.dialog.QuestionDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESInvalidBarcodeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IMESStationService;
import com.talvaria.mes.services.workcenter.ifc.IStationBarcodeParser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This action is triggered when an existing station barcode is scanned. After the checks and a confirmation
 * it changes the station.
 */
@NoStationOrStationPrivilegeRequired
public class ChangeStationScannerAction extends ScannerAction
{
    /** use always current version of serialVersionUID **/
    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(ChangeStationScannerAction.class);

    private final IMESStationService stationService = ServiceFactory.getService(IMESStationService.class);
    private final IStationBarcodeParser stationBarcodeParser = stationService.getStationBarcodeParser();

    private static final IChangeUserOrStationService CHANGEUSER_STATION_SERVICE = ServiceFactory.getService(IChangeUserOrStationService.class);

    public ChangeStationScannerAction()
    {
        LOGGER.debug("Created 'ChangeStationScannerAction'");
    }

    /**
     * Runs only when the barcode parses as a station barcode. Every failed check ends the action
     * with no station change. The full barcode is kept apart from the parsed identifier because
     * the confirmation dialog compares later scans against the full barcode.
     */
    public void barcodeScanned(final String barcode)
    {
        try
        {
            // An invalid barcode is only logged at debug level and otherwise ignored, so barcodes
            // of other kinds pass through silently.
            stationBarcodeParser.parse(barcode);
        }
        catch(MESInvalidBarcodeException mibe)
        {
            if(LOGGER.isDebugEnabled())
                LOGGER.debug(mibe.getMessage());
            return; 
        }

        // getIdentifier reads the state left by the parse call above, so the two calls must stay
        // in this order on the same parser instance.
        final String barcodeString = stationBarcodeParser.getIdentifier();

        // Before changing the station, we have to check the current station name
        final String oldStationName = getOldStationName();

        // Now let's see if the scanned barcode corresponds to an existing station
        final Station station = findStationByBarcode(barcodeString);
        // findStationByBarcode has already shown any error dialog, so returning here needs no
        // further message.
        if (station == null)
            return;

        if(LOGGER.isDebugEnabled())
            LOGGER.debug(String.format("Valid Station barcode found: '%s'", barcode)); //$NON-NLS-1$
            
        // flush PEC-specific caches to ensure that the cache is up to date and 
        // the following checks read the current data from the database(DB).
        CHANGEUSER_STATION_SERVICE.clearPECSpecificCaches();

        // Let the changeStationHelper check the conditions
        if (!ChangeStationHelper.checkNoActiveOperationOrWorkflow())
            return;

        boolean hasWorkCenter = ChangeStationHelper.checkStationHasWorkCenter(station);
        if (!hasWorkCenter)
            return;

        final String newStationName = station.getName();

        // The station and the access rights are checked by {@code ChangeStationHelper}.
        if (!ChangeStationHelper.checkDifferentStation(oldStationName, newStationName))
            return;
        // The access right is checked here so the user is not asked to confirm a change that would
        // be refused.
        if (!ChangeStationHelper.checkSpecificAccessRight(newStationName))
            return;

        if (!confirmchangeStationDialog(newStationName, barcode))
            return;

        // flush PEC-specific caches to ensure that the cache is up to date and 
        // the following checks read the current data from the database(DB).
        CHANGEUSER_STATION_SERVICE.clearPECSpecificCaches();

        // Checked again after the second cache flush because the confirmation dialog can stay open
        // for any length of time, and rights read before it may no longer hold.
        if (!ChangeStationHelper.checkSpecificAccessRight(newStationName))
            return;

        ChangeStationHelper.executeChangeStation(newStationName);
    }

    /**
     * Returns null when no station is set yet, and checkDifferentStation then receives null as the
     * old name.
     */
    private String getOldStationName()
    {
        return PCContext.getFunctions().getStation() != null ?
                PCContext.getFunctions().getStation().getName() : null;
    }

	/**
	 * Returns null when no station has this barcode. The error dialog appears only if the
	 * identifier carries the station prefix; otherwise the scan is dropped silently.
	 */
	private Station findStationByBarcode(final String barcodeString)
	{
		final IMESStation mesStation = stationService.getStationByBarcode(barcodeString);
		if (mesStation == null)
		{
			if (stationBarcodeParser.hasBarcodePrefix(barcodeString))
			{
				ChangeStationHelper.showErrorDialog("no_station_for_barcode_ErrorMsg", barcodeString); // NOSONAR (autoboxing)
			}
			return null;
		}

		return mesStation.getPCStation();
	}

	/**
	 * Show the question dialog whether to really change the station. Scanning the same barcode again while
	 * the dialog is open confirms it.
	 */
	private boolean confirmchangeStationDialog(final String newStationName, final String barcodeWithPrefix)
	{
		QuestionDialog questionDialog = new QuestionDialog();
		// The listener compares against the full barcode with its prefix, not the parsed
		// identifier.
		DoubleScanListener doubleScanListener = new DoubleScanListener(barcodeWithPrefix, questionDialog);
		IBarcodeListenerProxy proxy = new BarcodeListenerSwingProxy(questionDialog.getMainPanel());
		proxy.register();

		// Attached before showDialog so that a repeat scan while the dialog is open clicks Yes.
		proxy.addPropertyChangeListener("scanInput", doubleScanListener);

		int retVal = questionDialog.showDialog("ui_ChangeStation", "change_station_for_barcode_ConfirmMsg", newStationName);

		// Listener and proxy are released after the dialog returns, whatever the answer.
		proxy.removePropertyChangeListener("scanInput", doubleScanListener);
		proxy.unregister();

		// Only OK confirms; any other return value, such as cancel or closing the dialog, counts
		// as no.
		return retVal == JOptionPane.OK_OPTION;
	}

	/**
	 * Confirms the question dialog when the barcode that started the action is scanned a second
	 * time.
	 */
	private static class DoubleScanListener implements PropertyChangeListener
	{
		private final QuestionDialog questionDialog;
		private final String firstScannedBarcodeWithPrefix;

		/**
		 * @param firstScannedBarcodeWithPrefixIn Barcode scanned to trigger this action (usually an existing
		 *                     station barcode). Scanning it again while the dialog is open confirms the dialog.
		 * @param questionDialogIn The dialog to be monitored
		 */
		DoubleScanListener(final String firstScannedBarcodeWithPrefixIn, final QuestionDialog questionDialogIn)
		{
			questionDialog = questionDialogIn;
			firstScannedBarcodeWithPrefix = firstScannedBarcodeWithPrefixIn;
		}

		/**
		 * Property change listener. Clicks the Yes button when the first scanned barcode is scanned again.
		 */
		@Override
		public void propertyChange(final PropertyChangeEvent evt)
		{
			// Non-string values are ignored. The match is exact and case-sensitive, so any other
			// barcode leaves the dialog open.
			if (evt.getNewValue() instanceof String)
			{
				String newValue = (String) evt.getNewValue();
				if (firstScannedBarcodeWithPrefix.equals(newValue))
				{
					questionDialog.clickButtonYes();
				}
			}
		}
	}
}
