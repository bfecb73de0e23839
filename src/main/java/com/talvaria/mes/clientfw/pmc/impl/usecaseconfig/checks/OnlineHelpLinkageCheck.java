package com.talvaria.mes.clientfw.pmc.impl.usecaseconfig.checks;

import com.datasweep.compatibility.client.DsMessages;
import com.talvaria.mes.clientfw.commons.ifc.helper.HTMLHelper;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * For each dialog of a use case config (use case, data templates, some actions) an associated message id is expected in the online help linkage message
 * pack of the use case config.
 * <p>
 * This class checks if all the message ids that are implied to be existing for all the dialogs of a use case config, do exist in the message pack (missing
 * message ids). The other way round, message ids in the message pack that are not implied by the use case config are reported as superfluous message ids.
 */
public class OnlineHelpLinkageCheck {
	private static final Log LOGGER = LogFactory.getLog(OnlineHelpLinkageCheck.class);

	/**
	 * A HashSet, so the ids found in the message pack are merged and removeAll against them stays
	 * fast.
	 */
	private final Collection<String> existingMessageIds = new HashSet<String>();
	/**
	 * A list, so an id expected twice is kept twice and can appear twice in missingMessageIds.
	 */
	private final List<String> expectedMessageIds = new ArrayList<String>();
	private final Collection<String> missingMessageIds = new ArrayList<String>();
	/**
	 * A TreeSet, so superfluous ids come out sorted and without duplicates.
	 */
	private final Collection<String> superfluousMessageIds = new TreeSet<String>();

	/**
	 * Results stay in the fields until the next call, and the getters return these same
	 * collections, not copies. Returns true only when nothing is missing and nothing is
	 * superfluous.
	 */
	public boolean check(final UseCaseConfig useCaseConfig) {
		missingMessageIds.clear();
		superfluousMessageIds.clear();

		determineExistingMessageIdsForUseCase(useCaseConfig);
		determineExpectedMessageIdsForUseCase(useCaseConfig);

		missingMessageIds.addAll(expectedMessageIds);
		// Missing ids are computed before the ignored ids below are taken out of
		// existingMessageIds, so an expected id that is also on an ignore list still counts as
		// present.
		missingMessageIds.removeAll(existingMessageIds);

		// ignore the message ids of the RSHint data templates
		List<String> ignoredDataTemplateIds = new ArrayList<String>();
		ignoredDataTemplateIds.add("dtRSHints");
		ignoredDataTemplateIds.add("dtUseDefaultRSHintFilter");
		ignoredDataTemplateIds.add("dtViewDefaultRSHintFilter");
		ignoredDataTemplateIds.add("dtViewRSHintFilters");
		ignoredDataTemplateIds.add("dtViewRSHintsForDefaultFilter");
		ignoredDataTemplateIds.add("dtViewUserFilterRSHint");
		// Only existingMessageIds is reduced, so these ids are never reported as superfluous.
		// After check() they are also absent from getExistingMessageIds().
		existingMessageIds.removeAll(ignoredDataTemplateIds);

		// ignore the message ids of the report preview dialogs
		List<String> ignoredPreviewDialogIds = new ArrayList<String>();
		ignoredPreviewDialogIds.add("BatchReportPreviewDialog");
		ignoredPreviewDialogIds.add("WorkflowReportPreviewDialog");
		existingMessageIds.removeAll(ignoredPreviewDialogIds);

		superfluousMessageIds.addAll(existingMessageIds);
		superfluousMessageIds.removeAll(expectedMessageIds);

		return superfluousMessageIds.isEmpty() && missingMessageIds.isEmpty();
	}

	public Collection<String> getExistingMessageIds() {
		return existingMessageIds;
	}

	public List<String> getExpectedMessageIds() {
		return expectedMessageIds;
	}

	public Collection<String> getMissingMessageIds() {
		return missingMessageIds;
	}

	public Collection<String> getSuperfluousMessageIds() {
		return superfluousMessageIds;
	}

	private void determineExistingMessageIdsForUseCase(final UseCaseConfig useCaseConfig) {
		existingMessageIds.clear();

		String onlineHelpLinkageMessagePackName = getOnlineHelpLinkageMessagePackName(useCaseConfig);

		DsMessages messages = PCContext.getFunctions().getMessages(onlineHelpLinkageMessagePackName);
		// Without the pack, existingMessageIds stays empty: every expected id is then reported
		// missing and none superfluous.
		if (messages != null) {
			existingMessageIds.addAll(messages.getMessageIDs());
		} else {
			LOGGER.warn("message pack not found: " + onlineHelpLinkageMessagePackName);
		}
	}

	private void determineExpectedMessageIdsForUseCase(final UseCaseConfig useCaseConfig) {
		expectedMessageIds.clear();

		// expect a linkage for the use case config
		String id = useCaseConfig.getId();
		expectedMessageIds.add(id);
		// expect a linkage for each data template, including sub data templates
		addExpectedMessageIdsForDataTemplates(useCaseConfig.getDataTemplate(), id);
		// expect a linkage for some actions
		expectedMessageIds.addAll(getExpectedMessageIdsForActionsWithForm(useCaseConfig));
		// expect linkage for the object locks dialog
		expectedMessageIds.add("pmc_ObjectLocks");
		// expect linkage for the help
		expectedMessageIds.add("pmc_Help");
	}

	/**
	 * Sub data templates are handled recursively, and every id at any depth is built from the use
	 * case config id, not from the parent template's id.
	 */
	private void addExpectedMessageIdsForDataTemplates(final DataTemplate[] dataTemplates, final String useCaseConfigId) {
		for (DataTemplate dataTemplate : dataTemplates) {
			addExpectedMessageIdsForDataTemplate(dataTemplate, useCaseConfigId);
		}
	}

	private void addExpectedMessageIdsForDataTemplate(final DataTemplate dataTemplate, final String useCaseConfigId) {
		String id = dataTemplate.getId();
		LOGGER.trace("dataTemplate: " + useCaseConfigId + " / " + id);
		String messageIdContainingHelpUrl = HTMLHelper.getMessageIdContainingHelpUrl("ApplicationStart_ProductionManagementClient", useCaseConfigId, id);
		expectedMessageIds.add(messageIdContainingHelpUrl);
		// sub data templates
		addExpectedMessageIdsForDataTemplates(dataTemplate.getDataTemplate(), useCaseConfigId);
	}

	/**
	 * Only these three action classes, matched by exact class name, imply a dialog id. The same
	 * action configured twice adds its id twice.
	 */
	private List<String> getExpectedMessageIdsForActionsWithForm(final UseCaseConfig useCaseConfig) {
		List<String> messageIds = new ArrayList<String>();
		Action[] actions = useCaseConfig.getAction();
		for (Action action : actions) {
			if ("com.talvaria.mes.apps.audittrail.impl.action.ShowAuditTrail".equals(action.getActionClass())) {
				messageIds.add("ShowAuditTrail");
			} else if ("com.talvaria.mes.apps.eqm.impl.action.ViewLogBook".equals(action.getActionClass())) {
				messageIds.add("ViewLogBook");
			} else if ("com.talvaria.mes.apps.recipe.impl.action.ShowVersionHistory".equals(action.getActionClass())) {
				messageIds.add("ShowVersionHistory");
			}
		}
		return messageIds;
	}

	/**
	 * Get the name of the message pack containing the online help linkage of the dialogs of a use case config.
	 */
	public static String getOnlineHelpLinkageMessagePackName(final UseCaseConfig useCaseConfig) {
		return HTMLHelper.getMessagePackNameContainingHelpUrl("ApplicationStart_ProductionManagementClient", useCaseConfig.getId());
	}
}
