package com.talvaria.mes.apps.ebr.ifc.operation;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhasePanelActivity;
import com.talvaria.mes.apps.ebr.ifc.phase.IRtOperationUiEventListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 * Controller of a runtime operation executed in the production execution client.
 */
public interface IPECRtOperationController
{
	/**
	 * Execute the runtime operation.
	 */
	void executeOperation();

	/**
	 * The title to be set into the status bar, or <code>null</code>.
	 *
	 * @return String
	 */
	public String getStatusBarTitle();

	/**
	 * @return Interface for phase execution control
	 */
	IPhasePanelActivity getPhasePanelActivity();

	/**
	 * Remove the listener.
	 *
	 * @param listener
	 *            IRtOperationUiEventListener
	 */
	void removePhasePanelEventListener(IRtOperationUiEventListener listener);

	/**
	 * Add a listener.
	 *
	 * @param listener
	 *            IRtOperationUiEventListener
	 */
	void addPhasePanelEventListener(IRtOperationUiEventListener listener);


	/**
	 * The runtime activity set of this controller's operation.
	 */
	public RuntimeActivitySet getRuntimeActivitySet();

	/**
	 * The runtime operation this controller executes.
	 */
	public IMESRtOperation getRtOperation();


	/**
	 * Runtime operation is finished, so the controller must cleanup any runtime information and reset its state.
	 */
	void onRtOperationTerminated();

	/**
	 * Terminates the runtime activity set of the runtime operation.
	 *
	 * @param terminalASState terminal state to set for the runtime activity set
	 */
	void terminateRASOfRtOperation(int terminalASState);

	/**
	 * @return <code>true</code> when the operation can be aborted.
	 */
	boolean requestAbortOperation();

}
