package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;

/**
 * Base class for GUI Snap-In Activities.
 *  
 * The methods do not normally do useful code other than define the 
 *  methods for the base class and document these defaults.
 */
public abstract class BaseGuiActivity extends MESActivityControl
{

	/**
     * Execute method for the Activity. 
     * 
     * @return an empty Response
     */
	@Override
	public Response activityExecute()
	{
		return new Response();
	}


	@Override
	protected void configurationItemSet(String arg0, Object arg1)
	{
	}


	@Override
	protected void configurationLoaded()
	{
	}

	@Override
	public String getActivityDescription()
	{
		return this.getClass().getName();
	}

	
	@Override
	protected String[] getActivityEvents() {
        // Unlike ActivitySupport, descriptors and events here return empty arrays, never null.
        return new String[]{};
    }
	

	@Override
	public ItemDescriptor[] inputDescriptors()
	{
		return new ItemDescriptor[0];
	}


	@Override
	protected void inputItemSet(String arg0, Object arg1)
	{
	}


	@Override
	public ItemDescriptor[] outputDescriptors()
	{
		return new ItemDescriptor[0];
	}


	@Override
	protected void shutdown()
	{
	}

	@Override
	protected void startup()
	{
	}

	@Override
	protected void updateAfterExecute()
	{
	}


	@Override
	public ItemDescriptor[] configurationDescriptors()
	{
		return new ItemDescriptor[0];
	}

	@Override
	public String getBaseName()
	{
		// The simple class name, while the description uses the fully qualified name.
		return this.getClass().getSimpleName();
	}
	
	
	// some helper methods
	
	protected boolean readConfigBoolean(String key, boolean dflt)
    {
		// Only a Boolean value is returned. Missing, null or other types, such as the string
		// "true", yield dflt.
		Object obj = this.getConfigurationItem(key);
		if (null != obj)
		{
			if ( obj instanceof Boolean )
				return (boolean) obj;
		}
		return dflt;
    }

}
