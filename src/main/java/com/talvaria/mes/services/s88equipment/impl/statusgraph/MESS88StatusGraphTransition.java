/*
 * Models one transition of a status graph, tying a trigger and optional from- and to-states of the
 * same graph to a condition and an ordered list of actions. Once this transition has a graph, the
 * trigger and state setters refuse objects owned by another graph, so a copy must attach to its
 * target graph before linking them. Actions live in an ActionStore, which loads them by filter,
 * reports additions, removals and property changes to the graph's change events, and joins the
 * bulk save, delete and refresh paths. New action identifiers combine the transition identifier
 * with the persisted nextActionId counter.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageRecognitionError;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphDependent;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsActionFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context.IStatusGraphExpressionContextImpl;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context.StatusGraphExpressionContextForActions;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context.StatusGraphExpressionContextForConditions;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.language.StatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphTransition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of interface IMESS88StatusGraphTransition.
 */
public class MESS88StatusGraphTransition extends MESGeneratedS88StatusGraphTransition implements
		IMESS88StatusGraphTransitionImpl, IMESObjectWithPropertyChangeSupport
{
	/**
	 * Shared stateless comparator that getActions uses to order actions by sort index.
	 */
	private static final TransitionActionComparator TRANSITION_ACTION_COMPARATOR = new TransitionActionComparator();

	public static final String PROP_NAME_NEXTACTIONID = "nextActionId";

	/**
	 * Owns this transition's actions; every add, delete, bulk save, bulk delete and refresh of
	 * actions goes through it, and its modified flag feeds isChanged.
	 */
	private ActionStore actionStore = new ActionStore(this);

	public MESS88StatusGraphTransition(final long key)
	{
		super(key);
	}

	/**
	 * Deep copy into another graph. The graph is set and the transition registered before the
	 * trigger and states are linked, because those setters check that their argument belongs to
	 * this transition's graph. The trigger and states are resolved by identifier in the target
	 * graph, so that graph must already hold matching objects. The source trigger is dereferenced
	 * without a check and must not be null.
	 */
	public MESS88StatusGraphTransition(final MESS88StatusGraphTransition src, final IMESS88StatusGraphImpl targetGraph)
	{
		super(src);
		setStatusGraph(targetGraph);
		targetGraph.addTransitionInternal(this);

		setTrigger(targetGraph.getTriggerWithIdentifier(src.getTrigger().getIdentifier()));
		if (src.getFromState() != null)
			setFromState(targetGraph.getStateWithIdentifier(src.getFromState().getIdentifier()));
		if (src.getToState() != null)
			setToState(targetGraph.getStateWithIdentifier(src.getToState().getIdentifier()));
		copyActions(src);
	}

	/**
	 * Copies each action with its copy constructor and reassigns it to this transition before
	 * setting the UI expression, because setUiExpression retranslates using a context built from
	 * the owning transition; the source Pnuts code is then written over the retranslated code. The
	 * counter is copied last so identifiers generated later continue after the source's: a source
	 * counter of 5 makes the next generated suffix 05.
	 */
	private void copyActions(final MESS88StatusGraphTransition src)
	{
		for (IMESS88StatusGraphTrnsAction srcAction : src.getActions())
		{
			MESS88StatusGraphTrnsAction newAction = new MESS88StatusGraphTrnsAction((MESS88StatusGraphTrnsAction) srcAction);
			newAction.setStatusGraphTransition(this);
			newAction.setUiExpression(srcAction.getUiExpression());
			newAction.setPnutsExpression(srcAction.getPnutsExpression());
			this.addActionInternal(newAction);
		}
		setNextActionId(src.getNextActionId());
	}

	public MESS88StatusGraphTransition(final ATRow atRow)
	{
		super(atRow);
	}

	public MESS88StatusGraphTransition()
	{
		initNextActionId();
	}

	/**
	 * Only the no-argument constructor calls this; without it, getNextActionIdentifier would unbox
	 * a null counter.
	 */
	private void initNextActionId()
	{
		// must manually init the nextActionId to the starting value 1
		// (otherwise null would be used for new objects)
		setNextActionId(1L);
	}

	@Override
	public String getIdentifier()
	{
		return super.getIdentifier();
	}

	@Override
	public void setIdentifier(String identifier)
	{
		super.setIdentifier(identifier);
	}

	@Override
	public final void setNextActionId(Long nextActionId)
	{
		super.setNextActionId(nextActionId);
	}

	@Override
	public final IMESS88StatusGraph getStatusGraph()
	{
		return super.getStatusGraph();
	}

	@Override
	public final void setStatusGraph(IMESS88StatusGraph statusGraph)
	{
		super.setStatusGraph(statusGraph);
	}

	@Override
	public final void setTrigger(IMESS88StatusGraphTrigger trigger)
	{
		checkIsNullOrOwnerIsMyGraph(trigger);
		super.setTrigger(trigger);
	}

	/**
	 * Guards every trigger and state setter. Null passes, and so does any object while this
	 * transition has no graph yet; otherwise an object whose graph is not the same, as
	 * ObjectUtilsEx.isSame judges it, raises MESRuntimeException before the field changes.
	 */
	private void checkIsNullOrOwnerIsMyGraph(IMESS88StatusGraphDependent dependentObject)
	{
		if (dependentObject == null)
		{
			// null is fine
			return;
		}
		IMESS88StatusGraph myStatusGraph = getStatusGraph();
		if (myStatusGraph == null)
		{
			// the new object will eventually be saved into the graph
			return;
		}
		if (!ObjectUtilsEx.isSame(myStatusGraph, dependentObject.getStatusGraph()))
			throw new MESRuntimeException("dependent object does not belong to same graph");
	}

	@Override
	public final void setFromState(IMESS88StatusGraphState fromState)
	{
		checkIsNullOrOwnerIsMyGraph(fromState);
		super.setFromState(fromState);
	}

	@Override
	public final void setToState(IMESS88StatusGraphState toState)
	{
		checkIsNullOrOwnerIsMyGraph(toState);
		super.setToState(toState);
	}

	//
	// methods for expression interpretation
	//

	public IStatusGraphExpressionLanguageBase getExpressionLanguageForCondition()
	{
		IStatusGraphExpressionContextImpl expressionContextForCondition = this.getExpressionContextForCondition();
		return new StatusGraphExpressionLanguageBase(expressionContextForCondition);
	}

	public IStatusGraphExpressionLanguageBase getExpressionLanguageForActions(IMESS88StatusGraphTrnsAction actionCurrentlyExecuted)
	{
		IStatusGraphExpressionContextImpl expressionContextForActions = this.getExpressionContextForActions(actionCurrentlyExecuted);
		return new StatusGraphExpressionLanguageBase(expressionContextForActions);
	}

	//
	// needed for expression context
	//

	@Override
	public IStatusGraphExpressionContextImpl getExpressionContextForCondition()
	{
		return new StatusGraphExpressionContextForConditions(this.getStatusGraph(), this);
	}

	@Override
	public IStatusGraphExpressionContextImpl getExpressionContextForActions(IMESS88StatusGraphTrnsAction actionCurrentlyExecuted)
	{
		return new StatusGraphExpressionContextForActions(this.getStatusGraph(), this, actionCurrentlyExecuted);
	}
	
	@Override
	public List<? extends ILanguageRecognitionError> checkCondition()
	{
		// Parses the stored UI condition against a fresh condition context and returns the
		// recognition errors found.
		return this.getExpressionLanguageForCondition().check(this.getUiCondition());
	}

	//
	// methods for actions
	//

	public IMESS88StatusGraphTrnsAction addAction()
	{
		return addActionWithIdentifier(null);
	}

	/**
	 * Creates the action through ObjectFactory, attaches it to this transition and gives it the
	 * next sort index before naming it, then stores it, which notifies the graph through
	 * ActionStore.observeObjectAdded. Only a null or empty identifier is replaced by a generated
	 * one; a blank string such as a single space is kept as given, and duplicates are not checked
	 * here.
	 */
	public IMESS88StatusGraphTrnsAction addActionWithIdentifier(String identifier)
	{
		IMESS88StatusGraphTrnsActionImpl action = (IMESS88StatusGraphTrnsActionImpl) ObjectFactory.getInstance()
				.createObject(IMESS88StatusGraphTrnsAction.class);
		action.setStatusGraphTransition(this);
		action.setSortIndex(getNextSortIndex());

		// if a identifier is null or empty then generate one
		if (StringUtils.isEmpty(identifier))
		{
			action.setIdentifier(getNextActionIdentifier());
		}
		else
		// use the given identifier
		{
			action.setIdentifier(identifier);
		}

		this.addActionInternal(action);
		return action;
	}

	/**
	 * Returns one more than the highest non-null sort index, or 0 when there is none; for indexes
	 * 0, 3 and null it returns 4.
	 */
	private long getNextSortIndex()
	{
		long nextIndexToUse = 0;
		for (IMESS88StatusGraphTrnsAction transitionAction : this.getActions())
		{
			if (transitionAction.getSortIndex() == null)
				continue;
			if (transitionAction.getSortIndex() >= nextIndexToUse)
				nextIndexToUse = transitionAction.getSortIndex().intValue() + 1;
		}
		return nextIndexToUse;
	}

	/**
	 * Takes the current counter and advances it, so each call uses up one number. For identifier
	 * T1 and counter 7 it returns T1-07 and leaves the counter at 8; %02d only pads, so 123 gives
	 * T1-123.
	 */
	private String getNextActionIdentifier()
	{
		long retActionId = getNextActionId();
		super.setNextActionId(retActionId + 1);

		// use the 2-digit format
		return String.format("%s-%02d", this.getIdentifier(), retActionId);
	}

	private void addActionInternal(IMESS88StatusGraphTrnsAction action)
	{
		actionStore.addObject(action);
	}

	public IMESS88StatusGraphTrnsAction addAction(String uiExpression)
	{
		// The action is attached before setUiExpression runs, so the translation into Pnuts code
		// can build its context from this transition.
		IMESS88StatusGraphTrnsAction retAction = addAction();
		retAction.setUiExpression(uiExpression);
		return retAction;
	}

	public void deleteAction(IMESS88StatusGraphTrnsAction action)
	{
		// Removal goes through the store, whose pending deletions are executed by the two bulk
		// methods below.
		actionStore.removeObject(action);
	}

	@Override
	public List<IMESS88StatusGraphTrnsAction> getActions()
	{
		List<IMESS88StatusGraphTrnsAction> actionsStored = actionStore.getObjects();
		// The actions are copied into a new list before sorting, so sorting or changing the
		// returned list leaves the store's list untouched. The order is ascending by sort index,
		// with null indexes and null entries last.
		List<IMESS88StatusGraphTrnsAction> retList = new ArrayList<IMESS88StatusGraphTrnsAction>(actionsStored);
		Collections.sort(retList, TRANSITION_ACTION_COMPARATOR);
		return retList;
	}

	//
	// methods for observable and change event notification
	//

	@Override
	public IPropertyChangeSupport getPropertyChangeEventSupport()
	{
		return this.getPropertyChangeSupport();
	}

	@Override
	public boolean isChanged()
	{
		boolean retChanged = super.isChanged();
		// Actions count as a change of the transition, so a modified action store alone makes this
		// true.
		retChanged = retChanged || actionStore.isModified();
		return retChanged;
	}

	@Override
	protected void firePropertyChange(String propertyName, Object previousValue, Object newValue)
	{
		if (ObjectUtilsEx.areEquivalent(previousValue, newValue))
			// don't fire property change if old and new values are equivalent
			return;

		// let super do firing
		super.firePropertyChange(propertyName, previousValue, newValue);
	}

	//
	// methods for saving, deleting and refreshing
	//

	public void addDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> newObjectsSortedByLevel)
			throws DatasweepException
	{
		// use 0 because we are already at level 0
		actionStore.addObjectsAsDependentObjectsForBulkSave(newObjectsSortedByLevel, 0);
		// Pending deletions are executed only after the stored actions have been added to the save
		// map at level 0.
		actionStore.executePendingDeletions();
	}

	public void addDependentObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> deletedObjectsSortedByLevel)
			throws DatasweepException
	{
		// One call both lists the actions for deletion and executes pending deletions, at the same
		// level 0 as the save path.
		actionStore.addObjectsAsDependentObjectsForBulkDeleteAndExecutePendingDeletions(deletedObjectsSortedByLevel, 0); // use 0 because we are already at level 0
	}

	@Override
	public boolean refresh()
	{
		boolean retValue = super.refresh();
		// Actions are refreshed whatever the transition's own refresh reports, and the returned
		// flag is only that of the transition.
		actionStore.refreshObjects();
		return retValue;
	}

	@Override
	public String toString()
	{
		return "Transition: " + getTrigger() + " # " + getFromState() + " -> " + getToState();
	}

	/**
	 * helper object for action dependent object management.
	 */
	private static class ActionStore extends
			AbstractDependentObjectStore<IMESS88StatusGraphTrnsAction, MESS88StatusGraphTransition>
	{
		public ActionStore(MESS88StatusGraphTransition owningTransition)
		{
			super(owningTransition, "transitionActions");
		}

		/**
		 * Loads the owner's actions with an action filter; a DatasweepException from setting the
		 * filter criterion is rethrown unchecked as MESRuntimeException.
		 */
		@Override
		protected List<IMESS88StatusGraphTrnsAction> fetchObjectsFromDB(MESS88StatusGraphTransition owner)
		{
			IMESS88StatusGraphTrnsActionFilter filter = ObjectFactory.getInstance()
					.createObject(IMESS88StatusGraphTrnsActionFilter.class);
			try
			{
				filter.forStatusGraphTransitionEqualTo(owner);
			}
			catch (DatasweepException ex)
			{
				throw new MESRuntimeException(ex);
			}
			return filter.getFilteredObjects();
		}

		@Override
		protected void setOwnerInDependentObject(IMESS88StatusGraphTrnsAction dependentObject)
		{
			dependentObject.setStatusGraphTransition(getOwner());
		}

		/**
		 * These three observers forward store events to the owning graph's change events; they
		 * cast the graph to IMESS88StatusGraphImpl and need the transition to be attached to a
		 * graph.
		 */
		@Override
		protected void observeObjectAdded(IMESS88StatusGraphTrnsAction addedObject)
		{
			((IMESS88StatusGraphImpl) getOwner().getStatusGraph()).fireChangeEvent().transitionActionAdded(addedObject);
		}

		@Override
		protected void observeObjectRemoved(IMESS88StatusGraphTrnsAction removedObject)
		{
			((IMESS88StatusGraphImpl) getOwner().getStatusGraph()).fireChangeEvent().transitionActionRemoved(
					removedObject);
		}

		@Override
		protected void observeObjectChanged(IMESS88StatusGraphTrnsAction changedObject,
				PropertyChangeEvent changeEvent)
		{
			((IMESS88StatusGraphImpl) getOwner().getStatusGraph()).fireChangeEvent().transitionActionPropertyChanged(
					changedObject, changeEvent);
		}
	}

	/**
	 * simple action comparator class for use in getActions().
	 */
	@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serialization not supported")
	private static class TransitionActionComparator implements Comparator<IMESS88StatusGraphTrnsAction>
	{
		/** {@inheritDoc} */
		@Override
		public int compare(IMESS88StatusGraphTrnsAction obj1, IMESS88StatusGraphTrnsAction obj2)
		{
			// Null actions order after all non-null ones, and two nulls count as equal, matching
			// the handling of null sort indexes below.
			if (obj1 == null)
			{
				return obj2 == null ? 0 : 1;
			}
			else if (obj2 == null)
			{
				return -1;
			}
			// Actions without a sort index sort after all others.
			if (obj1.getSortIndex() == null)
			{
				return obj2.getSortIndex() == null ? 0 : 1;
			}
			else if (obj2.getSortIndex() == null)
			{
				return -1;
			}
			// Example: actions with indexes 2, null and 0 end up ordered 0, 2, null.
			return Long.compare(obj1.getSortIndex(), obj2.getSortIndex());
		}
	}
}
