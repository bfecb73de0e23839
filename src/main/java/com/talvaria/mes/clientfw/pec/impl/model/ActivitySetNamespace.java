package com.talvaria.mes.clientfw.pec.impl.model;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * A Nampspace model to hold the nested namespace (ActivitySetContainers) hierarchy.
 *
 */
public class ActivitySetNamespace {

	/** The parent. */
	private ActivitySetNamespace parentNamespace = null;

	/** The Activityset container. */
	private ActivitySetContainer activitySetContainer = null;

	/** The task steps. */
	private List<RuntimeActivitySetStep> taskSteps = new ArrayList<RuntimeActivitySetStep>();

	/** The nested namespaces. */
	private Map<ActivitySetContainer, ActivitySetNamespace> subNameSpaces = new Hashtable<ActivitySetContainer, ActivitySetNamespace>();

	/** A name. */
	private String name = "";


	/**
	 * Instantiates a new activity set namespace.
	 *
	 * @param activitySetContainer the activity set container
	 */
	public ActivitySetNamespace(ActivitySetContainer activitySetContainer) {
		// A new namespace has no parent, no task steps and an empty name. It counts as root until
		// setParentNamespace is called.
		this.activitySetContainer = activitySetContainer;
	}


	/**
	 * Gets the task steps.
	 * @return a copy of the task steps
	 */
	public synchronized List<RuntimeActivitySetStep> getTaskSteps() {
		// This returns a copy, so callers can iterate without holding this lock and do not see
		// later changes.
		return new ArrayList<RuntimeActivitySetStep>(this.taskSteps);
	}


	/**
	 * Adds the task step, if not already contained.
	 * @param rStep the rStep
	 */
	public synchronized void addTaskStep(RuntimeActivitySetStep rStep) {
		// The check keeps the list free of equal duplicates, at the cost of a linear scan.
		if (!this.taskSteps.contains(rStep)) {
			this.taskSteps.add(rStep);
		}
	}


	/**
	 * Removes the task step.
	 * @param rStep the rStep
	 * @return true, if successful
	 */
	public synchronized boolean removeTaskStep(RuntimeActivitySetStep rStep, boolean isNormalComplete) {
		// This removes the first equal entry and returns false when the step was not held.
		return this.taskSteps.remove(rStep);
	}

	/**
	 * Set the current active Task
	 * @param rStep the runtime step
	 */
	public synchronized void setTaskStep(RuntimeActivitySetStep rStep) {
		// Removing first moves a held step to the front instead of duplicating it. A step not yet
		// held is simply inserted at index 0.
		this.taskSteps.remove(rStep);
		this.taskSteps.add(0, rStep);
	}


	/**
	 * Add a new nested namespace, replacing any existing one for the container.
	 * @param activitySetContainer the activitySetContainer
	 * @return the actual ActivitySetNamespace
	 */
	public synchronized ActivitySetNamespace addSubNamespace(ActivitySetContainer activitySetContainer) {
		// A fresh namespace is built each time. Any earlier sub namespace for this container, with
		// its whole subtree, is dropped from this tree.
		ActivitySetNamespace nameSpace = new ActivitySetNamespace(activitySetContainer);
		nameSpace.setParentNamespace(this);

		// Hashtable throws NullPointerException for a null container.
		this.subNameSpaces.put(activitySetContainer, nameSpace);
		return nameSpace;
	}


	/**
	 * Gets the sub name space.
	 *
	 * @param activitySetContainer the activity set container
	 * @return the sub name space
	 */
	public synchronized ActivitySetNamespace getSubNameSpace(ActivitySetContainer activitySetContainer) {
		// This looks only one level down and returns null when the container is not a direct
		// child.
		return this.subNameSpaces.get(activitySetContainer);
	}


	/**
	 * Gets the sub name spaces recursive, from here to the end.
	 * @return a list with all found name spaces(here included).
	 */
	public List<ActivitySetNamespace> getSubNameSpacesRecursive() {
		// The order is pre-order: this namespace first, then each child's subtree. Child order
		// follows Hashtable iteration, not insertion. Each level takes its own snapshot under its
		// own lock.
		List<ActivitySetNamespace> nameSpaces = new ArrayList<ActivitySetNamespace>();
		nameSpaces.add(this);
		for (ActivitySetNamespace subNameSpace : getSubNamespaces()) {
			nameSpaces.addAll(subNameSpace.getSubNameSpacesRecursive());
		}
		return nameSpaces;
	}


	/**
	 * Gets the task steps recursively.
	 * @return the task steps of this and all nested namespaces
	 */
	public synchronized List<RuntimeActivitySetStep> getTaskStepsRecursivly() {
		// This namespace's steps come first, then each child's. The lock on this namespace is held
		// while each child's lock is taken in turn.
		List<RuntimeActivitySetStep> rSteps = new ArrayList<RuntimeActivitySetStep>(getTaskSteps());
		Iterator<Entry<ActivitySetContainer, ActivitySetNamespace>> subNameSpacesKeySet = this.subNameSpaces.entrySet().iterator();
		while (subNameSpacesKeySet.hasNext()) {
			Entry<ActivitySetContainer, ActivitySetNamespace> firstEntry = subNameSpacesKeySet.next();
			rSteps.addAll(firstEntry.getValue().getTaskStepsRecursivly());
		}
		return rSteps;
	}


	/**
	 * Gets the Container from this name space.
	 * @return the ActivitySetContainer
	 */
	public ActivitySetContainer getActivitySetContainer() {
		return this.activitySetContainer;
	}


	/**
	 * Removes the sub namespace.
	 * @param subNamespaceContainer the sub namespace
	 * @return the removed namespace
	 */
	public synchronized ActivitySetNamespace removeSubNamespace(ActivitySetContainer subNamespaceContainer) {
		// This returns null when the container was not a direct child. A removed namespace still
		// keeps its parent link.
		return this.subNameSpaces.remove(subNamespaceContainer);
	}


	/**
	 * Checks if this is the rootNameSpace.
	 * @return true, if is root name space
	 */
	public boolean isRootNamespace() {
		// Root means only that the parent link is missing, so setParentNamespace(null) turns any
		// namespace into a root.
		return this.parentNamespace == null;
	}


	/**
	 * Gets the parent namespace.
	 * @return the parent namespace
	 */
	public ActivitySetNamespace getParentNamespace() {
		return this.parentNamespace;
	}


	/**
	 * Gets the root namespace of this.
	 * @return the rootNamespace.
	 */
	public ActivitySetNamespace getRootNamespace() {
		// This walks parent links upward. A namespace without a parent returns itself.
		ActivitySetNamespace rootNS = this;
		while (rootNS.getParentNamespace() != null) {
			rootNS = rootNS.getParentNamespace();
		}
		return rootNS;
	}


	/**
	 * Sets the parent namespace.
	 * @param parentNamespace the new parent namespace
	 */
	public void setParentNamespace(ActivitySetNamespace parentNamespace) {
		this.parentNamespace = parentNamespace;
	}


	/**
	 * Gets the sub name spaces.
	 * @return the sub name spaces
	 */
	public synchronized List<ActivitySetNamespace> getSubNamespaces() {
		return new ArrayList<ActivitySetNamespace>(this.subNameSpaces.values());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// The name is empty until setName is called.
		return getName();
	}


	/**
	 * Gets the name.
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}


	/**
	 * Sets the name.
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
