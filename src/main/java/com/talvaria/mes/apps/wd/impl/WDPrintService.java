/*
 * Reprints three kinds of label through MESLabelHelper and remembers freshly printed labels for
 * later reprint. Each reprint method reads two boolean switches from MES configuration, one for a
 * preview and one for a printer-selection dialog, under keys specific to that label kind.
 * cachePrintedLabel stores the label per type in a PrintedLabelCache kept on the current root
 * runtime activity set. It then places a reprint action matching the label type in the cockpit's
 * system group.
 */
package com.talvaria.mes.apps.wd.impl;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.apps.wd.ifc.IWDPrintService;
import com.talvaria.mes.apps.wd.ifc.PrintedLabelCache;
import com.talvaria.mes.apps.wd.impl.action.ReprintDispensingLabelAction;
import com.talvaria.mes.apps.wd.impl.action.ReprintInventoryLabelAction;
import com.talvaria.mes.apps.wd.impl.action.ReprintSimpleDispensingLabelAction;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.ICockpit;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.wd.ifc.EnumLabelTypes;

import javax.swing.Action;

public class WDPrintService implements IWDPrintService
{
	private static String getJasperReportViewerPanelClass()
	{
		return MESLabelHelper.getJasperReportViewerPanelClass();
	}

	@Override
	public void reprintSimpleDispensingLabel(Report label) throws MESPrintException
	{

		MESLabelHelper.reprintLabel(
				label,

				MESConfiguration.getMESConfiguration().getBoolean("LabelDesign/simpleWeighingLabel.reprint.showPreview",
						true, "Show preview of simple weighing label"),
				MESConfiguration.getMESConfiguration().getBoolean(
						"LabelDesign/simpleWeighingLabel.reprint.showPrinterSelection", false,
						"Show printer selection dialog for reprint of simple weighing label"),
				getJasperReportViewerPanelClass(), null);
	}

	@Override
	public void reprintInventorySublotLabel(Report label) throws MESPrintException
	{

		MESLabelHelper.reprintLabel(label, MESConfiguration.getMESConfiguration().getBoolean(
				"LabelDesign/inventorySublotLabel.reprint.showPreview", true,
				"Preview of the inventory sublot label"), MESConfiguration.getMESConfiguration().getBoolean(
				"LabelDesign/inventorySublotLabel.reprint.showPrinterSelection", false,
				"Show printer selection dialog for reprint of inventory sublot label"),
				getJasperReportViewerPanelClass(), null);
	}

	@Override
	public void reprintDispensingLabel(Report label) throws MESPrintException
	{

		// Apart from its configuration keys, this reprint differs from the other two only by
		// passing true instead of null as the last argument to reprintLabel.
		MESLabelHelper.reprintLabel(label, MESConfiguration.getMESConfiguration().getBoolean(
				"LabelDesign/dispensingLabel.reprint.showPreview", true,
				"Preview target sublot label for reprint"), MESConfiguration.getMESConfiguration().getBoolean(
				"LabelDesign/dispensingLabel.reprint.showPrinterSelection", false,
				"Show printer selection dialog for reprint of target sublot label"),
				getJasperReportViewerPanelClass(), true);
	}

	public void cachePrintedLabel(IMESChoiceElement labelType, Report label)
	{

		// One key is shared by all label types, so a single PrintedLabelCache per root runtime
		// activity set holds the labels of every type.
		String rtAsKey = "reprintLabelCache";

		RuntimeActivitySet currentRootRuntimeActivitySet = ActivitySetHelper.getCurrentRootRuntimeActivitySet();
		// If there is no active runtime we do not have to worry about caching for reprint
		if (currentRootRuntimeActivitySet == null || label == null)
		{
			// Returning here also skips the cockpit update, so no reprint action is offered
			// without an active runtime and a label.
			return;
		}

		// RuntimeActivitySet synchronization keeps the label cache consistent for parallel operations
		synchronized (currentRootRuntimeActivitySet)
		{
			// Get-or-create runs under the lock so that two parallel callers on the same activity
			// set cannot each create a cache and lose the other's label.
			PrintedLabelCache cache = (PrintedLabelCache) currentRootRuntimeActivitySet.getValue(rtAsKey);
			if (cache == null)
			{
				cache = new PrintedLabelCache();
			}
			cache.putLabel(labelType, label);

			// Writing the cache back is what stores a newly created cache; for an existing one it
			// sets the same object again.
			currentRootRuntimeActivitySet.setValue(rtAsKey, cache);
		}

		// The client service is used here only to reach the current cockpit.
		IProductionExecutionClient service = (IProductionExecutionClient) ServiceFactory.getInstance().getService(
				IProductionExecutionClient.class, "ProductionExecutionClient");
		Action action = null;
		// Only these three label types map to a reprint action; for any other type action stays
		// null.
		if (labelType.equals(EnumLabelTypes.LABEL_TYPE_SUBLOT_ORDER_RELATED))
		{
			action = new ReprintDispensingLabelAction();
		}
		else if (labelType.equals(EnumLabelTypes.LABEL_TYPE_SUBLOT_INVENTORY_RELATED))
		{
			action = new ReprintInventoryLabelAction();
		}
		else if (labelType.equals(EnumLabelTypes.LABEL_TYPE_WEIGHING))
		{
			action = new ReprintSimpleDispensingLabelAction();
		}
		if (action != null)
		{
			action.setEnabled(true);
		}

		if (labelType.equals(EnumLabelTypes.LABEL_TYPE_SUBLOT_ORDER_RELATED))
		{
			action = new ReprintDispensingLabelAction();
		}

		ICockpit currentCockpit = service.getCurrentCockpit();

		// An action the cockpit already lists is taken out before being added again, so repeated
		// prints leave it registered rather than stacked.
		if (currentCockpit.existsStartableAction(action))
		{
			currentCockpit.removeStartableAction(action);
		}

		currentCockpit.addStartableActionToSystemGroup(action);
	}

}
