/*
 * Phase executor that does no work and only completes itself. It can be built from a phase
 * completer and runtime phase or from a phase and activity set step. It shows a hidden panel,
 * completes as soon as execution starts, always passes the completion check, and on completion
 * marks the runtime phase automatic.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.oes.AbstractClientAndServerSidePhaseExecutor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import javax.swing.SwingUtilities;

/**
 * Phase executor for the empty phase. That is it does not do anything (except for completing itself at phase start).
 */
public class RtPhaseExecutorNullStep extends AbstractClientAndServerSidePhaseExecutor
{

	/**
	 * Constructor.
	 * 
	 * @param inPhaseCompleter
	 * @param inRtPhase
	 */
	public RtPhaseExecutorNullStep(IPhaseCompleter inPhaseCompleter, IMESRtPhase inRtPhase)
	{
		super(inPhaseCompleter, inRtPhase);
	}

	public RtPhaseExecutorNullStep(IMESPhase inPhase, ActivitySetStep inStep)
    {
	    super(inPhase, inStep);
    }

	@Override
	public CControl createPhaseCControl()
	{
		CControl control = new Panel();
		// Hidden so this phase adds nothing visible to the execution screen.
		control.setVisible(false);
		return control;
	}

	
	@Override
	public void startPhaseExecution()
	{
		if (isServerSideExecution())
		{
			getPhaseCompleter().completePhase();
		}
		else
		{
			// On the client, completion is queued on the Swing event thread, so it runs after this
			// method has returned instead of inside it.
			SwingUtilities.invokeLater(new Runnable()
			{
	
				@Override
				public void run()
				{
					getPhaseCompleter().completePhase();
				}
			});
		}
	}

	
	@Override
	public boolean performCompletionCheck()
	{
		// There is nothing to verify, so completion is always allowed.
		return true;
	}

	
	@Override
	public Response performComplete()
	{
		getRtPhase().setAutomatic(true);
		return new Response();
	}

}
