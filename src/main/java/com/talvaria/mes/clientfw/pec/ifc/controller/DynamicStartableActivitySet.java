package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.RuntimeStepEventListener;
import com.talvaria.mes.clientfw.pec.ifc.view.IWorkAreaRenderer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A DynamicStartableActivitySet is a wrapper class that contains informations to
 * start an dynamic activity set. Dynamic means the ActivitySet does not have to be configured/known at
 * configuration time and can be assembled in code.
 */
public class DynamicStartableActivitySet
{
	private String identifier;
	private String activitySetName;
	private Map<String, Object> inputValues;
	
	private IWorkAreaRenderer workAreaRenderer;
	
	private ActivitySetContainer myActivitySetContainer = null;
	
	private List<RuntimeStepEventListener> listeners = null;
	
	public DynamicStartableActivitySet(String inIdentifier, String inActivitySetName, Map<String, Object> inInputValues, IWorkAreaRenderer inWorkAreaRenderer)
	{
		this.identifier = inIdentifier;
		this.activitySetName = inActivitySetName;
		this.inputValues = inInputValues;
		this.workAreaRenderer = inWorkAreaRenderer;
		// Listeners are held here until an activity set has started, then passed to its container
		// in initActivitySetAfterStarted.
		this.listeners = new Vector<RuntimeStepEventListener>();
	}

	/**
	 * @return the identifier
	 */
	public String getIdentifier()
	{
		return identifier;
	}
	
	/**
	 * @return the activity set name
	 */
	public String getActivitySetName()
	{
		return activitySetName;
	}

	/**
	 * @return myActivitySetContainer
	 */
	public ActivitySetContainer getActivitySetContainer()
	{
		return myActivitySetContainer;
	}

	/**
	 * Initialize the activity set i.e. filling the input parameters and setting the listeners
	 * @param activitySetContainer
	 */
	public void initActivitySetAfterStarted(ActivitySetContainer activitySetContainer)
	{
		// The container must be stored first because cleanup removes listeners from it. Calling
		// cleanup before this, with listeners registered, dereferences null.
		this.myActivitySetContainer = activitySetContainer;
		
		// fill activity set input parameters
		Iterator<Map.Entry<String, Object>> iter = inputValues.entrySet().iterator();
		// inputValues must not be null, and every entry is passed to the container as an input
		// item.
		while(iter.hasNext())
		{
			Map.Entry<String, Object> entry = iter.next();
			activitySetContainer.setInputItem(entry.getKey(), entry.getValue());
		}
		
		// add listeners
		Iterator<RuntimeStepEventListener> iter1 = this.listeners.iterator();
		// Only listeners registered before this call reach the container. A later
		// addRuntimeStepEventListener only stores the listener, yet cleanup still tries to remove
		// it.
		while(iter1.hasNext())
		{
			this.myActivitySetContainer.addRuntimeStepEventListener(iter1.next());
		}
	}
	
	/**
	 * registers a listener that is added to the activity set container once the activity set has started
	 * @param rStepEventListener
	 */
	public void addRuntimeStepEventListener(RuntimeStepEventListener rStepEventListener)
	{
		this.listeners.add(rStepEventListener);
	}
	
	/**
	 * removes the registered listeners from the activity set container
	 */
	public void cleanup()
	{
		Iterator<RuntimeStepEventListener> iter = this.listeners.iterator();
		while(iter.hasNext())
		{
			// The listener list is kept, so a second cleanup removes the same listeners again.
			this.myActivitySetContainer.removeRuntimeStepEventListener(iter.next());
		}		
	}
	
	/**
	 * @return the workAreaRenderer
	 */
	public IWorkAreaRenderer getWorkAreaRenderer()
	{
		return workAreaRenderer;
	}
	/**
	 * @return the inputValues
	 */
	public Map<String, Object> getInputValues()
	{
		return inputValues;
	}
}
