/*
 * Starts and stops the Triggered Operation Management server as an activity. Startup sets the
 * shared environment, builds a connector, a notification scheduler and the template and instance
 * repositories, and passes them to one controller held in a field. It then starts that controller
 * and the server heartbeat. Shutdown stops them in reverse order and also stops the request
 * statistics agent.
 */
package com.talvaria.mes.services.eto.impl.server;

import com.talvaria.mes.commons.base.ifc.activityset.AbstractBaseActivity;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.jmx.AMQRequestStatMXAgent;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatProducer;
import com.talvaria.mes.services.eto.impl.server.connector.TOMConnector;
import com.talvaria.mes.services.eto.impl.server.controller.ITOMController;
import com.talvaria.mes.services.eto.impl.server.controller.InstanceRepository;
import com.talvaria.mes.services.eto.impl.server.controller.TOMController;
import com.talvaria.mes.services.eto.impl.server.controller.TemplateRepository;
import com.talvaria.mes.services.eto.impl.server.escalation.NotificationScheduler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TOM server activity for use with {@link IActivityController}.
 */
public class TriggeredOperationManagementServerActivity extends AbstractBaseActivity {

	/**
	 * The logger for the server activity for triggered operation management.
	 */
	private static final Log LOGGER = LogFactory.getLog(TriggeredOperationManagementServerActivity.class);


	/**
	 * The TOM controller started by server activity.
	 */
	private ITOMController tomController;


	@Override
	public void startup() {

		final TOMConnector connector;
		final NotificationScheduler notifier;
		final TemplateRepository templateRepository;
		final InstanceRepository instanceRepository;

		// Set first, before any TOM component is constructed or started.
		PCContext.setEnvironment(environment);

		LOGGER.info("Triggered Operation Management (TOM) server starting...");

		connector = new TOMConnector();

		notifier = new NotificationScheduler();

		templateRepository = new TemplateRepository();

		instanceRepository = new InstanceRepository();

		// All four collaborators go to the controller, and none of them is started on its own
		// here.
		tomController = new TOMController(connector, notifier, templateRepository, instanceRepository);

		tomController.startup();

		// The heartbeat starts only after the controller has started.
		ServerHeartbeatProducer.INSTANCE.startup();

		LOGGER.info("Triggered Operation Management (TOM) server started.");

	}


	@Override
	public void shutdown() {

		LOGGER.info("Triggered Operation Management (TOM) server shutting down...");

		// The heartbeat stops before the controller, which reverses the startup order.
		ServerHeartbeatProducer.INSTANCE.shutdown();

		// The controller field is assigned only in startup, so startup must have run before this
		// call.
		tomController.shutdown();

		// This agent is shut down here even though startup does not start it.
		AMQRequestStatMXAgent.INSTANCE.shutdown();

		LOGGER.info("Triggered Operation Management (TOM) server shut down.");

	}

}
