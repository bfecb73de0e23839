/*
 * Turns the items currently shown in the production execution client's cockpit into ActiveItemInfo
 * values and derives order names from them. refreshActiveCockpitItemInfos fetches the items
 * through ServiceFactory, clears the stored list and refills it. Each item is dispatched by class
 * to a builder that strips the unit procedure suffix from the order step name and formats the
 * operation instance count. getActiveCockpitItemInfos and getCurrentOrderNamesFromCockpit read the
 * stored list without refreshing, so they reflect the last refresh. The list handed out is the
 * internal one, and later refreshes change it in place.
 */
package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.LegacyWorkflowCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.OperationRtTemplateCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.RtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.RtUnitProcedureCockpitItem;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserNotificationCockpitAdapter {
	/**
	 * Used as the instance count whenever the identifier helper returns null.
	 */
	private static final String DEFAULT_INSTANCE_OF_OPERATION = "1";

	private static final Log LOGGER = LogFactory.getLog(UserNotificationCockpitAdapter.class);

	/**
	 * A single list reused by every refresh; refresh and the getter both return this same object.
	 */
	private final List<ActiveItemInfo> activeCockpitItemInfos = new ArrayList<>();

	List<ActiveItemInfo> getActiveCockpitItemInfos() {
		return activeCockpitItemInfos;
	}

	List<ActiveItemInfo> refreshActiveCockpitItemInfos() {
		// Items are fetched before the list is cleared, so a failure while fetching leaves the
		// previous contents in place.
		final List<ICockpitItem> cockpitItems = getCurrentItems();

		activeCockpitItemInfos.clear();
		cockpitItems.forEach(cockpitItem -> {
			final Optional<ActiveItemInfo> info = createActiveCockpitItemInfo(cockpitItem);
			info.ifPresent(activeCockpitItemInfos::add);
		});

		return activeCockpitItemInfos;
	}

	private Optional<ActiveItemInfo> createActiveCockpitItemInfo(ICockpitItem cockpitItem) {
		if (cockpitItem instanceof RtUnitProcedureCockpitItem) {
			return Optional.of(createRtUnitProcedureInfo((RtUnitProcedureCockpitItem)cockpitItem));
		}

		if (cockpitItem instanceof RtOperationCockpitItem) {
			return Optional.of(createRtOperationInfo((RtOperationCockpitItem)cockpitItem));
		}

		if (cockpitItem instanceof OperationRtTemplateCockpitItem) {
			return Optional.of(createOperationRtTemplateInfo((OperationRtTemplateCockpitItem)cockpitItem));
		}

		if (cockpitItem instanceof LegacyWorkflowCockpitItem) {
			return Optional.of(createLegacyWorkflowInfo((LegacyWorkflowCockpitItem)cockpitItem));
		}

		// Unknown item types are logged and skipped rather than added.
		LOGGER.warn("Unexpected cockpit item type " + cockpitItem.getClass().getName());
		return Optional.empty();
	}

	private ActiveItemInfo createRtUnitProcedureInfo(final RtUnitProcedureCockpitItem cockpitItem) {

		// Example: order step "A100-UP1" with unit procedure "UP1" gives order "A100"; a step name
		// without that suffix is kept unchanged.
		final String unitProcedurenName = cockpitItem.getRtUnitProcedure().getUnitProcedureName();

		return ActiveItemInfo.createForRtUnitProcedure(orderName(cockpitItem.getOrderStepName(), unitProcedurenName),
				unitProcedurenName);
	}

	private ActiveItemInfo createRtOperationInfo(final RtOperationCockpitItem cockpitItem) {
		final String unitProcedurenName = cockpitItem.getRtUnitProcedure().getUnitProcedureName();

		final String orderNo = orderName(cockpitItem.getOrderStepName(), unitProcedurenName);
		final String operationInstanceCount = instanceOfOperation(cockpitItem);

		// Only operation items carry the cockpit item's enabled flag; the other factories fix the
		// running-locally value themselves.
		return ActiveItemInfo.createForRtOperation(orderNo, unitProcedurenName, cockpitItem.getOperation()
				.getOperationName(), operationInstanceCount, cockpitItem.isEnabled());

	}

	private ActiveItemInfo createOperationRtTemplateInfo(final OperationRtTemplateCockpitItem cockpitItem) {

		final String unitProcedurenName = cockpitItem.getRtUnitProcedure().getUnitProcedureName();

		// Strips the suffix inline, in the same way orderName does.
		return ActiveItemInfo.createForOperationRtTemplate(StringUtils.removeEnd(cockpitItem.getOrderStepName(), "-" + unitProcedurenName),
				unitProcedurenName, cockpitItem.getOperation().getOperationName(), instanceOfOperation(cockpitItem));
	}

	private ActiveItemInfo createLegacyWorkflowInfo(final LegacyWorkflowCockpitItem cockpitItem) {

		return ActiveItemInfo.createForLegacyWorkflow(cockpitItem.getActivitySetName());
	}

	// the order name is the order step name without the trailing "-" + unit procedure name
	private String orderName(final String orderStepName, final String unitProcedurenName) {
		return StringUtils.removeEnd(orderStepName, "-" + unitProcedurenName);
	}

	private String instanceOfOperation(final RtOperationCockpitItem cockpitItem) {
			// For event-triggered instances, the template's instance count is passed as the group
			// part; otherwise the group is null and only the operation's own count is used.
			final String rtOperationInstanceCount =
					RtRecipeEntityIdentifierHelper
				.getGroupAndInstanceCountAsString(
						cockpitItem.isEventTriggeredOperationInstance()
								? cockpitItem.getOperationRtTemplate().getInstanceCount() : null,
						cockpitItem.getRtOperation().getInstanceCount());
		// A null result falls back to "1".
		return StringUtils.defaultString(rtOperationInstanceCount, DEFAULT_INSTANCE_OF_OPERATION);
	}

	private String instanceOfOperation(final OperationRtTemplateCockpitItem cockpitItem) {
		final String operationRtTemplateInstanceCount =
				RtRecipeEntityIdentifierHelper
			.getGroupAndInstanceCountAsString(null, cockpitItem.getOperationRtTemplate().getInstanceCount());
		return StringUtils.defaultString(operationRtTemplateInstanceCount, DEFAULT_INSTANCE_OF_OPERATION);
	}

	// build a list (no duplicates) of available s88 order names
	List<String> getCurrentOrderNamesFromCockpit() {
		// Template items are S88 but not valid, and legacy workflows are valid but not S88, so
		// both drop out. distinct keeps the first occurrence in list order; for example, two
		// operations of order "A100" yield one "A100".
		List<String> orderNames = activeCockpitItemInfos.stream().filter(ActiveItemInfo::isValid)
				.filter(ActiveItemInfo::isS88Item).map(ActiveItemInfo::getOrderNumber).distinct()
				.collect(Collectors.toList());

		return orderNames;
	}

	private List<ICockpitItem> getCurrentItems() {
		final IProductionExecutionClient ifcProductionExecutionClient = ServiceFactory
				.getService(IProductionExecutionClient.class);

		// access the cockpit
		final ICockpitController pec = (ICockpitController) ifcProductionExecutionClient.getCurrentCockpit();
		return pec.getModel().getCurrentItems();
	}
}
