/*
 * Pings every server node and gathers their replies. Node 1 is pinged first on the calling thread.
 * If its reply succeeds and reports more than one node, nodes 2 to N are pinged in parallel on a
 * cached thread pool. Each pingNode call builds its own ServerPingRequestor for one node ID.
 * areServersAvailable runs ping and turns failed replies or exceptions into one error text.
 */
package com.talvaria.mes.commons.messaging.ifc.serverheartbeat;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.IServerNodeInfoMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerNodesPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.IServerPingMessage;
import com.talvaria.mes.commons.messaging.ifc.IServerPingRequestor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.LongStream;

public class ServerNodesPingRequestor implements IServerNodesPingRequestor
{
	/**
	 * Resource bundle for messages
	 */
	public static final String MESSAGE_PACK_NAME = "srv_messaging";
	/**
	 * Wait in seconds for each future in ping; with three extra nodes, each get may wait up to 300
	 * s from when that get starts.
	 */
	private static final int TIMEOUT = 300;

	private String serverNameSuffix;

	public ServerNodesPingRequestor(final String serverName)
	{
		super();
		serverNameSuffix = serverName;
	}

	@Override
	public List<IServerPingMessage> ping() throws MESException
	{
		// Node 1 is asked first because its reply carries the node count that decides whether
		// other nodes exist.
		final IServerPingMessage pingMessage = pingNode(Long.valueOf(1L));

		if (!(pingMessage instanceof IServerNodeInfoMessage))
		{
			throw new MESRuntimeException("The server ping message must contain load balancing configuration information!");
		}
		else
		{
			final List<IServerPingMessage> pingReplies = new ArrayList<>();
			pingReplies.add(pingMessage);

			// A failed first ping returns just that reply, since its node count cannot be relied
			// on.
			if (!pingMessage.isPingSuccessful())
			{
				return pingReplies;
			}
			else
			{
				final Long nodeNumber = ((IServerNodeInfoMessage) pingMessage).getServerNodeDetails().getNodeConfiguration().getNumberOfNodes();
				// A missing count or a count of 1 means a single-node setup, so no other nodes are
				// pinged.
				if (nodeNumber == null || nodeNumber.longValue() == 1L)
				{
					return Collections.singletonList(pingMessage);
				}
				else
				{
					// the first node has already answered; ping the remaining nodes in parallel
					final ExecutorService executor = Executors.newCachedThreadPool();
					final List<Future<IServerPingMessage>> futures = new ArrayList<>();
					// IDs run from 2 to nodeNumber inclusive; for example, a count of 4 submits
					// pings for nodes 2, 3 and 4.
					LongStream.rangeClosed(2, nodeNumber).forEach(serverNodeID -> futures.add(executor.submit(() -> pingNode(Long.valueOf(serverNodeID)))));
					for (final Future<IServerPingMessage> future : futures)
					{
						try
						{
							// Replies are appended in node ID order, because futures are awaited
							// in submission order regardless of which finishes first.
							pingReplies.add(future.get(TIMEOUT, TimeUnit.SECONDS));
						}
						catch (final InterruptedException e)
						{
							// On interrupt the flag is restored and that node gets no reply entry;
							// the loop goes on with the next future.
							Thread.currentThread().interrupt();
						}
						catch (final ExecutionException e)
						{
							// The first node whose ping task throws aborts the whole call.
							throw new MESException("Error occurred by pinging servers.", e);
						}
						catch (final TimeoutException e)
						{
							throw new MESException("Timeout occurred while pinging servers.");
						}
					}

					executor.shutdown();
					return pingReplies;
				}
			}
		}
	}

	protected IServerPingMessage pingNode(final Long serverNodeID)
	{
		// Each call creates a fresh requestor, so parallel tasks never share one awaiter.
		final IServerPingRequestor pingRequestor = new ServerPingRequestor(serverNameSuffix, serverNodeID);
		return pingRequestor.ping();
	}

	/**
	 * Return the error message, when the server is NOT available else null
	 */
	@Override
	public String areServersAvailable()
	{
		boolean available = true;
		final StringBuilder errorMessage = new StringBuilder();

		try
		{
			final List<IServerPingMessage> pingMessages = ping();
			for (final IServerPingMessage message : pingMessages)
			{
				if (!message.isPingSuccessful())
				{
					available = false;

					if (errorMessage.length() > 0)
					{
						errorMessage.append("\n");
					}
					errorMessage.append(message.getStringRepresentation());
				}
			}
		}
		catch (final MESException e)
		{
			available = false;
			errorMessage.append(e.toString());
		}
		// Returns null only if every reply succeeded; otherwise it returns the failed replies'
		// texts joined by newlines, or the exception text.
		return available ? null : errorMessage.toString();
	}
}
