/*
 * Wraps one control recipe. When run, it builds a control-recipe-completed broadcast for that
 * recipe and sends it over JMS. A JMSException from the send is logged and not rethrown.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Responsible to broadcast a control recipe complete message. Usually added as after commit action. 
 * 
 */
public class AfterCommitControlRecipeCompletedBroadcast extends AfterCommitRunnable {

	private static final Log LOGGER = LogFactory.getLog( AfterCommitControlRecipeCompletedBroadcast.class );
	private final IMESControlRecipe controlRecipe;

	/**
	 * Package-private, so only code in this package creates it. The recipe reference is stored as
	 * given and read again only in run.
	 */
	AfterCommitControlRecipeCompletedBroadcast( final IMESControlRecipe completedControlRecipe ) {
		controlRecipe = completedControlRecipe;
	}

	@Override
	public void run() {
		try {
			ControlRecipeMessage.createControlRecipeCompletedBroadcast( controlRecipe ).send();
		} catch ( JMSException e ) {
			LOGGER.error( "Problem sending unit procedure completed broadcast. " + controlRecipe, e );
		}
	}


}
