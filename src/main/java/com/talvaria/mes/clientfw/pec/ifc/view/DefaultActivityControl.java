package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CComponent;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every activity hook is a no-op returning an empty Response or null, so subclasses override only
 * what they use.
 */
public abstract class DefaultActivityControl extends MESActivityControl {

	private static final Log LOGGER = LogFactory.getLog(DefaultActivityControl.class);

	private static final String MSG_FAILURE_IN_GETTING_ACTIVITY_CONTROL = "Failure while instantiating ActivityControl: ";
	
	public DefaultActivityControl() {
		super();
	}

	@Override
	public Response activityExecute() {
		// do nothing as standard
		return new Response();
	}

	@Override
	protected void configurationItemSet(String key, Object value) {
		// do nothing as standard
	}

	@Override
	protected void configurationLoaded() {
		// do nothing as standard
	}

	@Override
	public String getActivityDescription() {
		// return null as standard
		return null;
	}

	@Override
	protected String[] getActivityEvents() {
		// return null as standard
		return null;
	}

	@Override
	public ItemDescriptor[] inputDescriptors() {
		// return null as standard
		return null;
	}

	@Override
	protected void inputItemSet(String key, Object value) {
		// do nothing as standard
	}

	@Override
	public ItemDescriptor[] outputDescriptors() {
		// return null as standard
		return null;
	}

	@Override
	protected void shutdown() {
		// do nothing as standard
	}

	@Override
	protected void startup() {
		// do nothing as standard
	}

	@Override
	protected void updateAfterExecute() {
		// do nothing as standard
	}
	
	@Override
	public ItemDescriptor[] configurationDescriptors() {
		// return null as standard
		return null;
	}

	/**
	 * Returns what findActivityControl gives for id when non-null. Otherwise it creates a control
	 * by reflection, which needs an accessible no-arg constructor, and names it id. If
	 * instantiation fails, the error is logged and null is returned.
	 */
	protected final <CComp extends CComponent> CComp createOrGetActivityControl(Class<CComp> clas, String id) {
        CComponent control = findActivityControl(id);
        
        if(control == null)
        try {
            control = clas.newInstance();
            control.setName(id);
			control.setActivityName(id);
        }
        catch (InstantiationException e) {
			LOGGER.error(MSG_FAILURE_IN_GETTING_ACTIVITY_CONTROL, e);
        }
        catch (IllegalAccessException e) {
			LOGGER.error(MSG_FAILURE_IN_GETTING_ACTIVITY_CONTROL, e);
        }

        // The cast is unchecked. A control of another type under id fails with ClassCastException
        // only where the caller assigns it.
        return (CComp) control;
	}
}
