/*
 * Shows server heartbeat failures to the user in an error dialog with details, dispatched through
 * SwingInvoker.invokeAndWait. The list-based entry point pairs a localized summary with a
 * generated detail text that has one block per failed server; the string-based entry point passes
 * caller-supplied text through unchanged.
 */
package com.talvaria.mes.clientfw.pec.impl.view;

import com.talvaria.mes.clientfw.commons.ifc.concurrent.SwingInvoker;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatChecker;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatStatusBean;

import java.util.List;

public class ServerHeartbeatIssuePresenter implements ServerHeartbeatChecker.IServerHeartbeatIssuePresenter
{

	/**
	 * An empty list yields only the header line; each bean adds four lines (key and status, then
	 * three tab-indented timestamps).
	 */
	private String buildDisplayMessage(final List<ServerHeartbeatStatusBean> failedServerInformation)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("There is at least one server with a heartbeat issue:");
		for (ServerHeartbeatStatusBean bean : failedServerInformation)
		{
			builder.append("\n");
			builder.append(String.format("  Server: %s,  issue: %s", bean.getKey(), bean.getHeartbeatStatus()));
			builder.append("\n").append("\t");
			builder.append(String.format("Last heartbeat: %s", bean.getLastHeartbeat()));
			builder.append("\n").append("\t");
			builder.append(String.format("Received by client: %s", bean.getCheckerReceiveTime()));
			builder.append("\n").append("\t");
			builder.append(String.format("Received by broker: %s", bean.getBrokerInTime()));
		}
		return builder.toString();
	}
	
	
	@Override
	public void displayIssue(final List<ServerHeartbeatStatusBean> failedServerInformation)
	{
		String localizedMessage = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "serverHeartbeatIssue");
		// The detail text is built inside the lambda, so formatting happens when the dispatched
		// task runs.
		SwingInvoker.invokeAndWait(() -> new ErrorDialogWithDetails().showDialog(localizedMessage, buildDisplayMessage(failedServerInformation)));
	}

	/**
	 * Applies no formatting or localization, so the caller must supply ready-to-show text.
	 */
	@Override
	public void displayIssue(String localizedMessage, String detailMessage)
	{
		SwingInvoker.invokeAndWait(() -> new ErrorDialogWithDetails().showDialog(localizedMessage, detailMessage));
	}
	
}
