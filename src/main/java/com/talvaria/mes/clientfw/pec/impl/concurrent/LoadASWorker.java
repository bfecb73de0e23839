package com.talvaria.mes.clientfw.pec.impl.concurrent;

import com.talvaria.mes.clientfw.commons.ifc.concurrent.RegisteredSwingWorker;

/**
 * Loads an Activity Set in a background thread.
 *
 */
public class LoadASWorker extends RegisteredSwingWorker
{
	private String setName;

	/**
	 * Constructor with the activity set name.
	 *
	 * @param setName
	 *            the name of the activity set.
	 */
	public LoadASWorker(final String setName)
	{
		this.setName = setName;
	}

	/**
	 * In the back ground call to load the activity set and return it.
	 *
	 * @return the activity set
	 */
	@Override
	public Object construct()
	{
		// This goes through the shared preloader. It blocks while this set is being preloaded and
		// returns null when validation reports an error.
		return PreloadASWorker.getInstance().getActivitySetByName(setName);
	}

}
