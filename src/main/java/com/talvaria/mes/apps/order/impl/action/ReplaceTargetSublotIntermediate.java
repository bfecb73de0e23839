/*
 * Action that creates the intermediate object for a target sublot replacement. It is enabled only
 * when the basic action is enabled and the checker's intermediate-action preconditions pass. On
 * execution it checks the replacement sequence first, then shows quantity warnings, then creates
 * the object.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.clientfw.pmc.ifc.action.CreateWithIntermediateObjectBase;

public class ReplaceTargetSublotIntermediate extends CreateWithIntermediateObjectBase{
	private static final long serialVersionUID = 2416307145953152595L;

	@Override
	public boolean isEnabled()
	{
		if (!isBasicActionEnabled())
		{
			return false;
		}
		ReplaceTargetSublotCheckPreconditions preconditionsChecker = new ReplaceTargetSublotCheckPreconditions(this);
		return preconditionsChecker.checkPreconditionsForIntermediateAction();
	}

	/*
	 * Checks the sequence of replacing and shows possible warnings before the
	 * intermediate object is created.
	 */
	@Override
	public Object executeAction()
	{
		ReplaceTargetSublotCheckPreconditions preconditionsChecker = new ReplaceTargetSublotCheckPreconditions(this);
		if (preconditionsChecker.isReplaceAllowedRegardingSequenceOfReplacing())
		{
			preconditionsChecker.checkReplaceAllowedWithWarning();
			return super.executeAction();
		}
		// Returns null without creating anything when the sequence veto fires.
		return null;
	}
}
