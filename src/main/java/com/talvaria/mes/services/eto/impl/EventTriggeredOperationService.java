/*
 * Finds and creates event-triggered operation work. Plain SQL reads the keys of operation runtime
 * templates that are still running and of active scheduled instances, and the full objects are
 * then loaded through the S88 execution service or the object manager. createScheduledInstance
 * binds a new scheduled instance to a template. createInstanceForScheduledInstance later turns
 * that scheduled instance into a runtime operation, attaches it to the scheduled instance's work
 * center and saves the link back. The link is checked and written while holding the scheduled
 * instance's monitor, which is the same one its synchronized runtime-operation accessors use.
 */
package com.talvaria.mes.services.eto.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.services.eto.ifc.IEventTriggeredOperationService;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstanceFilter;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Service implementation of {@link IEventTriggeredOperationService}
 */
public class EventTriggeredOperationService implements IEventTriggeredOperationService {

	/**
	 * Keeps only template rows with no end time, no completion time and a state outside the final
	 * states; the final states are joined into a comma-separated list of numeric codes once, when
	 * the class loads.
	 */
	private static final String SQL_RUNNING_TEMPLATES_FROM
		= "FROM AT_X_OperationRtTemplate templ "
		+ "LEFT OUTER JOIN AT_X_RtUnitProcedure ON  templ.X_rtUnitProcedure_64 = AT_X_RtUnitProcedure.atr_key "
		+ "WHERE templ.X_ended_u is null  AND X_completed_u is null AND X_state_I NOT IN ("
		+ StringUtils.join(S88RuntimeEntityState.asListOfLong(S88RuntimeEntityState.getFinalStates()), ",") + ")";

	/**
	 * The inner join drops scheduled instances whose template has ended or does not exist; only
	 * the scheduled instance key is selected.
	 */
	private static final String SQL_ACTIVE_SCHEDULED_INSTANCE_KEYS =
			 "FROM AT_X_ScheduledInstance scheduledInstance "
			+ "INNER JOIN AT_X_OperationRtTemplate template "
			+ "ON (template.atr_key = scheduledInstance.X_operationRtTemplate_64 AND template.X_ended_u IS NULL) "
			+ "LEFT JOIN AT_X_RtOperation instance "
			+ "ON (instance.atr_key = scheduledInstance.X_rtOperation_64 AND instance.X_completed_u is NULL)";

	@Override
	public Set<IMESOperationRtTemplate> getAllActiveTemplates() {
		final IS88ExecutionService s88ExecutionService = getS88ExecutionService();
		Set<IMESOperationRtTemplate> operationRtTemplates = new HashSet<>();

		// Each result row holds a single column, the template key as a string, which the loop
		// below parses.
		List<String[]> result = new FastLaneReader().executeQueryUnformatted(new ColumnDescriptor[] {
			new ColumnDescriptor("templ.atr_key")
		}, false, SQL_RUNNING_TEMPLATES_FROM);

		for (String[] row : result) {
			// A malformed key would throw NumberFormatException here; the set absorbs any template
			// returned more than once, as far as its equality allows.
			operationRtTemplates.add(s88ExecutionService.getOperationRtTemplate(Long.parseLong(row[0])));
		}

		return operationRtTemplates;
	}

	@Override
	public IMESScheduledInstance createScheduledInstance(final IMESOperationRtTemplate template) {
		// Fails fast with IllegalArgumentException rather than creating a scheduled instance that
		// has no template.
		if (template == null) {
			throw new IllegalArgumentException("Template must not be null");
		}

		// Only the template is set here; the runtime operation stays unset until
		// createInstanceForScheduledInstance assigns one.
		IMESScheduledInstance instance = MESATObjectManager.createInstance(IMESScheduledInstance.class);
		instance.setOperationRtTemplate(template);
		return instance;
	}

	/**
	 * Returns a new, empty filter built with the no-argument constructor.
	 */
	public IMESScheduledInstanceFilter createScheduledInstanceFilte() {
		return new MESScheduledInstanceFilter();
	}

	@Override
	public List<IMESScheduledInstance> getAllActiveScheduledItems() {
		final List<Long> instanceKeys = getAllActiveScheduledItemKeys();

		// Loads refreshed objects for exactly the keys found by the query, so the result follows
		// the same active rules.
		return MESATObjectManager.getRefreshedInstances(IMESScheduledInstance.class, instanceKeys);
	}

	private List<Long> getAllActiveScheduledItemKeys() {
		final List<String[]> result = new FastLaneReader().executeQueryUnformatted(new ColumnDescriptor[] {
			new ColumnDescriptor("scheduledInstance.atr_key")
		}, true, SQL_ACTIVE_SCHEDULED_INSTANCE_KEYS);

		final ArrayList<Long> instanceKeys = new ArrayList<Long>(result.size());
		for (final String[] row : result) {
			// Presizing to the row count avoids regrowth; each key is parsed from the first and
			// only column.
			instanceKeys.add(Long.parseLong(row[0]));
		}
		return (instanceKeys);
	}

	@Override
	@Transactional
	public IMESRtOperation createInstanceForScheduledInstance(final IMESScheduledInstance scheduledInstance) {
		final IMESOperationRtTemplate operationRtTemplate = scheduledInstance.getOperationRtTemplate();

        final IS88ExecutionService service = ServiceFactory.getService(IS88ExecutionService.class);
		// The runtime operation is built from the template that the scheduled instance refers to.
		final IMESRtOperation operation = service.createRtOperation(operationRtTemplate);

		final WorkCenter workCenter = scheduledInstance.getWorkCenter();

		// Holding this monitor makes the check, the attach and the save one step against another
		// thread working on the same scheduled instance object; the second such thread finds the
		// runtime operation already set and fails.
		synchronized (scheduledInstance) {
			// Throws IllegalStateException if a runtime operation is already linked, so one
			// scheduled instance is never given two.
			assertScheduledInstanceNoInstanceAssigned(scheduledInstance);

			final IS88RtOperationAttachmentService rtOperationAttachmentService =
					ServiceFactory.getService(IS88RtOperationAttachmentService.class);
			// The checked DatasweepException is wrapped in the unchecked MESRuntimeException so it
			// can pass out through the transactional method.
			try {
				rtOperationAttachmentService.attachRtOperationToWorkCenter(operation,
						workCenter, RtOperationAttachmentMode.DEFAULT);
			} catch (DatasweepException e) {
				throw new MESRuntimeException("Error when attaching runtime operation to work center", e);
			}

			// The link is set in memory first and then saved with the default access privilege; a
			// failed save is wrapped the same way as a failed attach.
			scheduledInstance.setRtOperation(operation);
			try {
				scheduledInstance.Save(null, null, PCContext.getDefaultAccessPrivilege());
			} catch (DatasweepException e) {
				throw new MESRuntimeException("Error when saving runtime operation of work center", e);
			}
		}

		return operation;
	}

	private void assertScheduledInstanceNoInstanceAssigned(final IMESScheduledInstance scheduledInstance) {
		if (scheduledInstance.getRtOperation() != null) {
			final String message = String.format("Scheduled ETO instance is already associated with an ETO instance: %s",
					scheduledInstance);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * Get {@link IS88ExecutionService} to obtain runtime objects
	 *
	 * @return {@link IS88ExecutionService}
	 */
	protected IS88ExecutionService getS88ExecutionService() {
		// Only getAllActiveTemplates goes through this method; createInstanceForScheduledInstance
		// looks the service up directly, so overriding this changes only the template query.
		return ServiceFactory.getService(IS88ExecutionService.class);
	}
}
