package com.talvaria.mes.apps.ebr.impl.adminconsole.ebr;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.commons.messaging.ifc.ServerNodeDetails;
import com.talvaria.mes.commons.messaging.ifc.ServerStatusMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.LongStream;

import javax.jms.JMSException;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for sending collecting EBR status information from different servers.
 */
public class EBRStatusRequestor
{
	private static final Log LOGGER = LogFactory.getLog(EBRStatusRequestor.class);

	private final EBRAdminConsole ebradminconsole;

	private static final String MSG_COMMUNICATION_EBR_ERROR = "No Status message response received. EBR Server node %s does not react.";
	private static final String MSG_COMMUNICATION_EBR_OK = "Response received from node %s of %s. Hostname is %s, process name is %s, server time: %s";


	/**
	 * An instance of exception handler in order to show exception messages.
	 */
	private final IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);

	/**
	 * 15*20 = 300 seconds. This applies to each future's get() in turn, not to the whole batch of
	 * nodes.
	 */
	private final static int TIMEOUT = 15*20;

	public EBRStatusRequestor(EBRAdminConsole ebradminconsole)
	{
		this.ebradminconsole = ebradminconsole;
	}

	/**
	 * Method is responsible for checking status on all EBR servers. Results extracted from
	 * received messages are next added into the AdminConsole.
	 *
	 * The method checks the status twice - this is done to prevent the situation where only one check
	 * is done and a random timeout occurs for reasons not related to the lack of response from the server.
	 */
	public void checkStatus()
	{
		try
		{
			List<ServerStatusMessage> statusMessages = checkAllNodes();
			// checking if first time status was correct:
			for (ServerStatusMessage statusMsg : statusMessages)
			{
				// After any failed first-round reply, the first results are shown, the overall
				// status is set bad and no second round runs.
				if (!statusMsg.isReplySuccessful())
				{
					addStatusMessagesToAdminConsole(statusMessages);
					refreshGridAndStatus(statusMessages, false);
					return;
				}
			}

			//"double-check" status after fist time success:
			List<ServerStatusMessage> statusMessages2 = checkAllNodes();
			// The second round only counts as good when the node count and every node's process
			// name match the first round.
			boolean isSuccessful = compareResults(statusMessages, statusMessages2);
			addStatusMessagesToAdminConsole(statusMessages2);
			refreshGridAndStatus(statusMessages2, isSuccessful);

		}
		catch (MESException ex)
		{
			// A timeout, interruption or execution failure in checkAllNodes lands here. The grids
			// are left as they were, and only the status LED is set bad.
			ebradminconsole.changeOverallStatus(false);
		}
	}

	/**
	 * Check if processNames from two status message checks are matching.
	 * @param statusMessages message from first status check
	 * @param statusMessages2 message from second status check
	 * @return true, if both checks match and all replies were successful
	 */
	private boolean compareResults(List<ServerStatusMessage> statusMessages, List<ServerStatusMessage> statusMessages2)
	{
		boolean isSuccessful = true;
		// The two lists are compared by index. This works because both are built in node-ID order:
		// node 1 first, then 2..N.
		if(statusMessages2.size() == statusMessages.size())
		{
			boolean isDifferentProcess = false;
			for (int i = 0; i < statusMessages.size(); ++i)
			{
				if(!statusMessages.get(i).getServerNodeDetails().getProcessName().equals(
						statusMessages2.get(i).getServerNodeDetails().getProcessName()))
				{
					// The check stops at the first node whose process name differs. Later nodes
					// are not inspected.
					isDifferentProcess = true;
					break;
				}
				if(!statusMessages2.get(i).isReplySuccessful())
				{
					isSuccessful = false;
				}
			}
			if (isDifferentProcess)
			{
				isSuccessful = false;
				handleError(	"The status was checked twice and there is a server node that responded with two different process names!"
						+ " Please check the status messages.", null);
				addStatusMessagesToAdminConsole(statusMessages2);
			}
		}
		else
		{
			isSuccessful = false;
			handleError("The status was checked twice and a different number of nodes was detected! Please check the status messages.", null);
			addStatusMessagesToAdminConsole(statusMessages2);
		}
		return isSuccessful;
	}

	/**
	 * Method is adding all the information collected from status messages into AdminConsole
	 * @param statusMessages
	 */
	private void addStatusMessagesToAdminConsole(
			List<ServerStatusMessage> statusMessages)
	{
		for (ServerStatusMessage statusMsg : statusMessages)
		{
			if (statusMsg.isReplySuccessful())
			{
				ServerNodeDetails snd = statusMsg.getServerNodeDetails();
				// Example: "Response received from node 2 of 3. Hostname is ..., process name is
				// ..., server time: ...".
				String msg = String.format(MSG_COMMUNICATION_EBR_OK,
						snd.getNodeConfiguration().getServerNodeID(), snd.getNodeConfiguration().getNumberOfNodes(),
						snd.getHostName(), snd.getProcessName(), statusMsg.getDatabaseTime());
				ebradminconsole.addStatusMessage(msg, false);
			}
			else
			{
				ebradminconsole.addStatusMessage(statusMsg.getReplyErrorMessage(), true);
			}
		}
	}

	/**
	 * Method is refreshing the control recipe grids and overall status LED using information
	 * collected from status messages.
	 *
	 * @param statusMessages
	 * @param isStatusGood
	 */
	private void refreshGridAndStatus(List<ServerStatusMessage> statusMessages, boolean isStatusGood)
	{
		Map<Long, List<String>> runningProceduresMap = new HashMap<>();
		Map<Long, List<String>> unloadedProceduresMap = new HashMap<>();

		for (ServerStatusMessage statusMsg : statusMessages)
		{
			// Entries are keyed by server node ID, so a second message with the same ID replaces
			// the first.
			runningProceduresMap.put(statusMsg.getServerNodeDetails().getNodeConfiguration().getServerNodeID(), statusMsg.getRunningRtProcedures());
			unloadedProceduresMap.put(statusMsg.getServerNodeDetails().getNodeConfiguration().getServerNodeID(), statusMsg.getUnloadedRtProcedures());
		}
		ebradminconsole.refreshRtProceduresGrids(runningProceduresMap, unloadedProceduresMap);
		ebradminconsole.changeOverallStatus(isStatusGood);
	}

	/**
	 * Sending status request to all EBR Servers.
	 * Fist status is sent to node with serverNodeID=1, and from received message we get the information about
	 * number of other existing nodes which could be used in status check.
	 *
	 * @return list of Status Messages
	 * @throws MESException
	 */
	private List<ServerStatusMessage> checkAllNodes() throws MESException
	{
		// Node 1 is always asked first and synchronously, because its reply carries the node
		// count. If it fails, or the count is null or at most 1, the list holds only this message.
		ServerStatusMessage ssmInitial = sendRequestToSingleNode(1L);
		List<ServerStatusMessage> retVal = new ArrayList<>();
		retVal.add(ssmInitial);
		if(ssmInitial.isReplySuccessful())
		{
			Long numberOfNodes = ssmInitial.getServerNodeDetails().getNodeConfiguration().getNumberOfNodes();
			if(numberOfNodes != null && numberOfNodes > 1L)
			{
				sendRequestsToRemainingNodes(retVal, numberOfNodes);
			}
		}
		return retVal;
	}

	/**
	 * Prepare status requests for servers with serverNodeIDs from 2 to numberOfNodes.
	 * Method waits for all of them to give feedback or to appear a timeout.
	 *
	 * @param results array of received results. New results from checks will be added to it.
	 * @param numberOfNodes
	 * @throws MESException
	 */
	private void sendRequestsToRemainingNodes(List<ServerStatusMessage> results, Long numberOfNodes) throws MESException
	{
		// Each node gets its own task, so the remaining nodes are asked in parallel.
		ExecutorService pool = Executors.newCachedThreadPool();

		List<Future<ServerStatusMessage>> futures = new ArrayList<>();
		// running checkStatus on thread pool
		LongStream.rangeClosed(2L, numberOfNodes).forEach(
				i -> futures.add(pool.submit(() -> sendRequestToSingleNode(i))));

		for (Future<ServerStatusMessage> future : futures)
		{
			// get results from future objects - timeout should be honoured
			try
			{
				// Futures are read in submission order, so results stay in ascending node-ID
				// order.
				results.add(future.get(TIMEOUT, TimeUnit.SECONDS));
			}
			catch (InterruptedException e)
			{
				// The interrupt flag is restored before converting to MESException.
				Thread.currentThread().interrupt();
				LOGGER.error("Thread interrupted");
				throw new MESException("Thread interrupted");
			}
			catch (ExecutionException e)
			{
				handleError("Error occurred by pinging servers.", e);
				// The first failing node aborts the whole check, and results already collected are
				// discarded by the caller.
				throw new MESException(e);
			} catch (TimeoutException e)
			{
				handleError("Timeout occurred while pinging servers.", e);
				throw new MESException(e);
			}
		}

	}

	/**
	 * Sending status request to a single server node.
	 *
	 * @param serverNodeID
	 * @return
	 */
	private ServerStatusMessage sendRequestToSingleNode(Long serverNodeID)
	{
		StatusRequestAwaiter statusCaller = new StatusRequestAwaiter();
		// A new awaiter is used per node because each awaiter holds one received message, and
		// these calls run concurrently.
		return statusCaller.sendAndListen4Reply(serverNodeID);
	}

	/**
	 * Show the error to the user as well as logging it
	 *
	 * @param msg the message to log
	 * @param e the root cause
	 */
	protected void handleError(final String msg, final Throwable e)
	{
		SwingUtilities.invokeLater(() -> {
			String errorMsg = e == null ? msg : e.getLocalizedMessage();
			LOGGER.error(errorMsg);
			exceptionHandler.handleError(errorMsg);
		});
	}

	/**
	 * Class responsible for handling responses from ServerStatusMessages.
	 */
	private static class StatusRequestAwaiter extends PharmaSuiteMessageAwaiter<ServerStatusMessage>
	{
		public StatusRequestAwaiter() {
			// The request passed to the superclass is not sent. The message sent is built per node
			// in sendAndListen4Reply.
			super(ServerStatusMessage.createServerStatusRequest(null));
		}

		/**
		 * Sending new ServerStatusMessage to server and waiting for response.
		 *
		 * @param serverNodeID
		 * @return
		 */
		public ServerStatusMessage sendAndListen4Reply(Long serverNodeID)
		{
			ServerStatusMessage statusMessage = ServerStatusMessage.createServerStatusRequest(new Time().toString(), serverNodeID);
			try
			{
				MessagingActivity.getInstance().sendAndListen4Reply(statusMessage, this);

				if (await())
				{
					return getReceivedMessage();
				}
				else
				{
					String errorMsg = String.format(MSG_COMMUNICATION_EBR_ERROR, serverNodeID);
					LOGGER.error(errorMsg);
					// Without a reply, the request itself is returned carrying the error text.
					// Callers then see an unsuccessful reply rather than null.
					statusMessage.setReplyErrorMessage(errorMsg);
				}
			}
			catch (JMSException ex)
			{
				LOGGER.error("Exception occured for EBR node " + statusMessage.getServerNodeDetails().getNodeConfiguration().getServerNodeID()
						+ ": " + ex, ex);
				// The node ID in the error text comes from the argument, the same one used to
				// build the request.
				statusMessage.setReplyErrorMessage(String.format(MSG_COMMUNICATION_EBR_ERROR, serverNodeID));
			}
			return statusMessage;
		}
	}

}
