/*
 * Base for control recipe elements that show one recipe entity together with the runtime entities
 * recorded for it. Runtime entities come in through addRuntimeEntity. Each is wrapped in a
 * RuntimeEntityInfo that fetches its exception records once, at creation, when told there are any.
 * The most recently added entity supplies the display name and the property pane object.
 * Exceptions are gathered recursively: first the records of each runtime entity, then, for each of
 * its runtime children, whatever every child recipe element returns for that child. updateCounts
 * caches the total, forces the graph view read-only and fires a change event while undoable edit
 * events are suppressed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IRuntimeEntityInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IRuntimeEntityStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.RecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.sfc.ISFCGraphView;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESComparableExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.MESExceptionRecordComparator;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract implementation of a recipe element which is a part of a control recipe
 *
 *
 * @param <E> The class of the recipe element used in the substructure
 * @param <T> The class of the run time entity represented by this recipe element
 * @param <C> The class of the run time entity used by the child element
 */
abstract class AbstractControlRecipeElement<E extends IParameterizableEntity, T extends IRuntimeEntity, C extends IRuntimeEntity> extends RecipeElement implements
    IControlRecipeElement<T, C> {

	private static final Log LOGGER = LogFactory.getLog(AbstractControlRecipeElement.class);
	/**
	 * Numeric values of the IDLE, COMPLETE and STOPPING states, kept protected so subclasses can
	 * compare runtime states against them.
	 */
	protected static final long IDLE_VALUE = S88RuntimeEntityState.IDLE.getChoiceElement().getValue();
	protected static final long COMPLETE_VALUE = S88RuntimeEntityState.COMPLETE.getChoiceElement().getValue();
	protected static final long STOPPING_VALUE = S88RuntimeEntityState.STOPPING.getChoiceElement().getValue();
	/**
	 * One shared comparator instance, used by getSortedExceptionList.
	 */
	private static final MESExceptionPairRecordComparator EXCEPTION_PAIR_RECORD_COMPARATOR = new MESExceptionPairRecordComparator();

	/**
	 * Insertion order matters: getLastRuntimeEntityInfo treats the final entry as the current
	 * runtime entity.
	 */
	private List<IRuntimeEntityInfo<T>> runtimeEntityInfoList = new ArrayList<IRuntimeEntityInfo<T>>();
	/**
	 * Cached total that only updateCounts refreshes; hasExceptions and getProcessExceptionCount
	 * read this cache, so both report zero until updateCounts has run.
	 */
	private long nrOfAllExceptions = 0;
	/**
	 * Set by the first accepted runtime entity; every later entity must be an instance of this
	 * class.
	 */
	private Class<T> rtEntityClass = null;

	private final E recipeEntity;

	protected AbstractControlRecipeElement(E theRecipeEntity, IControlRecipeElement parent, ISFCStep sfcStep) {
		super(theRecipeEntity, parent, sfcStep);
		recipeEntity = theRecipeEntity;
	}

	/**
	 * Variant for elements without a corresponding SFC step, which passes null as the step to the
	 * superclass.
	 */
	protected AbstractControlRecipeElement(E theRecipeEntity, IControlRecipeElement parent) {
		super(theRecipeEntity, parent, null);
		recipeEntity = theRecipeEntity;
	}

	protected E getRecipeEntity() {
		return recipeEntity;
	}

	@Override
	public long getKey() {
		return recipeEntity.getKey();
	}

	@Override
	public String getRecipeElementName() {
		// Uses the superclass display string on purpose, so the result is the recipe name, not the
		// runtime extended name that the overridden getDisplayString shows.
		return super.getDisplayString();
	}

	@Override
	public IControlRecipeStructureModel getControlRecipeStructureModel() {
		// A control structure model is returned as is, and a runtime entity structure model is
		// resolved to its parent model; any other model type is rejected with MESRuntimeException.
		IRecipeStructureModel recipeStructureModel = super.getRecipeStructureModel();
		if (recipeStructureModel instanceof IControlRecipeStructureModel) {
			return (IControlRecipeStructureModel) recipeStructureModel;
		} else if (recipeStructureModel instanceof IRuntimeEntityStructureModel) {
			return ((IRuntimeEntityStructureModel) recipeStructureModel).getParentStructureModel();
		}
		throw new MESRuntimeException("Invalid recipe structure model for control recipe element");
	}

	@Override
	public IControlRecipeElement getParent() {
		return (IControlRecipeElement) super.getParent();
	}

	/**
	 * @return The children as control recipe elements
	 */
	private List<IControlRecipeElement> getControlRecipeElementChildren() {
		// Raw cast that assumes every child of a control recipe element is itself a control recipe
		// element.
		return (List) super.getChildren();
	}

	@Override
	public void updateCounts() {
		// The count comes from building the full recursive exception list, so its cost includes
		// every child element's records.
		nrOfAllExceptions = getExceptionList().size();
		setEditModeOfGraphView();
		redraw();
	}

	@Override
	public void setEditModeOfGraphView() {
		ISFCGraphView graphView = getGraphView();
		if (graphView != null) {
			// Control recipe graphs are always shown read-only; with no graph view yet, nothing
			// happens.
			graphView.setEditMode(IGraphView.GraphEditMode.READ_ONLY);
        }
	}

	/**
	 * Suppressing undoable edit events around the change event keeps a pure display refresh out of
	 * the undo history.
	 */
	private synchronized void redraw() {
		IRecipeStructureModel recipeStructureModel = getRecipeStructureModel();
		recipeStructureModel.beginSuppressingUndoableEditEvents();
		fireElementChangedEvent();
		recipeStructureModel.endSuppressingUndoableEditEvents();
	}

	@Override
	protected String getDisplayString() {
		// Once a runtime entity is present, the element shows that entity's extended name rather
		// than the recipe name.
		IRuntimeEntity rtEntity = getLastRuntimeEntity();
		if (rtEntity != null) {
			return rtEntity.getExtendedName();
		}
		return super.getDisplayString();
	}

	@Override
	public boolean isNameEditable() {
		return false;
	}

	@Override
	public boolean arePropertiesEditable() {
		return false;
	}

	/**
	 * @return The number of runtime entities, or null if there is at most one
	 */
	public Long getInstanceCount() {

		// With 0 or 1 runtime entities the result is null, so a single instance shows no count;
		// with 3 entries the result is 3.
		Long nrRuntimeEntities = (long) runtimeEntityInfoList.size();
		if (nrRuntimeEntities <= 1) {
			return null;
		}
		return nrRuntimeEntities;
	}

	public long getProcessOutputCount() {
		return 0;
	}

	@Override
	public void destruct() {
		// The guard makes repeated destruct calls do nothing after the first.
		if (!wasDestructed()) {
			super.destruct();
			runtimeEntityInfoList.clear();
			runtimeEntityInfoList = null;
		}
	}

	@Override
	public IControlRecipeElement createRootControlRecipeElement(T rtEntity, IControlRecipeElement parentElement) {
		// The runtime entity argument is ignored; the new root element is built from this
		// element's own recipe entity.
		return createRootControlRecipeElement(recipeEntity, parentElement);
	}

	/**
	 * Creates a root control recipe element for the assigned parent and recipe entity
	 * 
	 * @param rootRecipeEntity The recipe entity for the new recipe element
	 * @param parentElement The parent of the new recipe element
	 * @return The new recipe element
	 */
	protected abstract IControlRecipeElement createRootControlRecipeElement(E rootRecipeEntity, IControlRecipeElement parentElement);

	@Override
	public IControlRecipeElement createChildControlRecipeElement(IControlRecipeElement parentElement, ISFCStep childStep) {
		// The child is created with this element's own recipe entity as the child recipe entity.
		return createChildControlRecipeElement(parentElement, recipeEntity, childStep);
	}

	/**
	 * Creates a child recipe element for the assigned parent and child
	 * 
	 * @param parentElement The parent of the new recipe element
	 * @param childRecipeEntity The child recipe entity for which the new element is created
	 * @param childStep The corresponding step of the control recipe or null
	 * @return The new recipe element
	 */
	protected abstract IControlRecipeElement createChildControlRecipeElement(IControlRecipeElement parentElement, E childRecipeEntity, ISFCStep childStep);

	@Override
	public boolean addRuntimeEntity(T newRtEntity, int noOfExceptions) {
		// An entity without an instance count is only logged and reported as not added, and the
		// list stays unchanged.
		if (newRtEntity.getInstanceCount() == null) {
			LOGGER.warn("Ignoring runtime entity without instance count: " + newRtEntity.getExtendedName());
			return false;
		}

		// validate the class of the runtime entity
		if (rtEntityClass == null) {
			// The first entity's concrete class becomes the reference, and isInstance also accepts
			// subclasses. For example, after a first entity of class X, a subclass of X is
			// accepted, but an unrelated class throws IllegalArgumentException.
			rtEntityClass = (Class<T>) newRtEntity.getClass();
		} else if (!rtEntityClass.isInstance(newRtEntity)) {
			throw new IllegalArgumentException("Illegal class of runtime entity: " + newRtEntity);
		}

		// The exception count only decides whether records are fetched for the new info; the
		// records themselves come from the exception recording service.
		IRuntimeEntityInfo<T> runtimeEntityInfo = createRuntimeEntityInfo(newRtEntity, noOfExceptions);
		runtimeEntityInfoList.add(runtimeEntityInfo);
		return true;
	}

	@Override
	public Class<T> getRuntimeEntityClass() {
		return rtEntityClass;
	}

	protected static <RT extends IRuntimeEntity> IRuntimeEntityInfo<RT> createRuntimeEntityInfo(RT rtEntity, int nrExceptions) {
		return new RuntimeEntityInfo<RT>(rtEntity, nrExceptions);
	}

	@Override
	public List<IRuntimeEntityInfo<T>> getRuntimeEntityInfos() {
		// A read-only view over the live list, so later additions show up in it.
		return Collections.unmodifiableList(runtimeEntityInfoList);
	}

	/**
	 * @return The runtime entities of this element
	 */
	protected List<T> getRuntimeEntities() {
		List<IRuntimeEntityInfo<T>> rtEntityInfos = getRuntimeEntityInfos();
		List<T> rtEntities = new ArrayList<T>();
		for (IRuntimeEntityInfo<T> rtEntityInfo : rtEntityInfos) {
			rtEntities.add(rtEntityInfo.getRtEntity());
		}
		return rtEntities;
	}

	@Override
	public IRuntimeEntityInfo<T> getLastRuntimeEntityInfo() {
		if (runtimeEntityInfoList.isEmpty()) {
			return null;
		}
		// The most recently added entry, which drives the display string and the property pane.
		return runtimeEntityInfoList.get(runtimeEntityInfoList.size() - 1);
	}

	@Override
	public T getLastRuntimeEntity() {
		IRuntimeEntityInfo<T> runtimeEntityInfo = getLastRuntimeEntityInfo();
		if (runtimeEntityInfo == null) {
			return null;
		}
		return runtimeEntityInfo.getRtEntity();
	}

	@Override
	public Object getObjectForPropertyPane() {
		// Before any runtime entity is added, the property pane shows the recipe entity instead.
		IRuntimeEntity lastRtEntity = getLastRuntimeEntity();
		if (lastRtEntity != null) {
			return lastRtEntity;
		}
		return this.recipeEntity;
	}

	@Override
	public IRuntimeEntityInfo<T> getRuntimeEntityInfo(T rtEntity) {
		// Linear search by equals that returns the first matching info; null means the entity does
		// not belong to this element.
		for (IRuntimeEntityInfo<T> rtEntityInfo : runtimeEntityInfoList) {
			if (rtEntity.equals(rtEntityInfo.getRtEntity())) {
				return rtEntityInfo;
			}
		}
		return null;
	}

	@Override
	public void clearRuntimeData() {
		// Only the runtime entity list is cleared; rtEntityClass and the cached exception count
		// keep their values until they are set again.
		runtimeEntityInfoList.clear();
	}

	/**
	 * @return The children of all runtime entities of this element
	 */
	public List<C> getRuntimeEntityChildrenOfAllRuntimeEntities() {
		List<T> runtimeEntities = getRuntimeEntities();
		List<C> rtChildren = new ArrayList<C>();
		for (T rtEntity : runtimeEntities) {
			rtChildren.addAll(getRuntimeEntityChildren(rtEntity));
		}
		return rtChildren;
	}

	@Override
	public boolean hasExceptions() {
		return nrOfAllExceptions > 0;
	}

	@Override
	public long getProcessExceptionCount() {
		return nrOfAllExceptions;
	}

	@Override
	public List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> getSortedExceptionList() {
		List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> sortedExceptionList = getExceptionList();
		// getExceptionList builds a new list on every call, so sorting it leaves the stored
		// per-entity lists unchanged.
		Collections.sort(sortedExceptionList, EXCEPTION_PAIR_RECORD_COMPARATOR);
		return sortedExceptionList;
	}

	@Override
	public List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> getExceptionList(IS88ExceptionRecordContext rtEntity) {
		// When the context is not one of this element's runtime entities, getRuntimeEntityInfo
		// returns null and the result is an empty list.
		return getExceptionListOfRtEntityAndChildren(getRuntimeEntityInfo((T) rtEntity));
	}

	protected List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> getExceptionList() {
		List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> exceptionList = new ArrayList<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>>();
		// Records of every runtime entity and their subtrees are concatenated in insertion order.
		for (IRuntimeEntityInfo<T> runtimeEntityInfo : getRuntimeEntityInfos()) {
			exceptionList.addAll(getExceptionListOfRtEntityAndChildren(runtimeEntityInfo));
		}
		return exceptionList;
	}

	private List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> getExceptionListOfRtEntityAndChildren(IRuntimeEntityInfo<T> rtEntityInfo) {
		if (rtEntityInfo == null) {
			// A null info, meaning an unknown runtime entity, contributes no exceptions.
			return Collections.emptyList();
		}
		LOGGER.debug("Fetching exceptions of: " + rtEntityInfo);
		List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> exceptionList = new ArrayList<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>>();
		List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> exceptionListOfThis = rtEntityInfo.getExceptionList();
		if (!exceptionListOfThis.isEmpty()) {
			exceptionList.addAll(exceptionListOfThis);
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("#exceptions " + exceptionList.size() + ": added " + exceptionListOfThis.size() + " exceptions of: " + rtEntityInfo);
			}
		}

		// Each runtime child is offered to every child recipe element. A child element built on
		// this class returns an empty list for a runtime entity it does not hold, so each child's
		// records are collected from the element that holds that child.
		List<C> rtChildren = getRuntimeEntityChildren(rtEntityInfo.getRtEntity());
		List<IControlRecipeElement> recipeElementChildren = getControlRecipeElementChildren();
		for (IS88ExceptionRecordContext rtChild : (List<IS88ExceptionRecordContext>) (List) rtChildren) {
			for (IControlRecipeElement recipeElementChild : recipeElementChildren) {
				List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> exceptionListOfChild = recipeElementChild.getExceptionList(rtChild);
				if (!exceptionListOfChild.isEmpty()) {
					exceptionList.addAll(exceptionListOfChild);
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("#exceptions " + exceptionList.size() + ": added " + exceptionListOfChild.size() + " exceptions of: " + recipeElementChild);
					}
				}
			}
		}
		return exceptionList;
	}

	/**
	 * Sorts the exception pairs consisting of a record and the context in which it occurred
	 */
	@SuppressFBWarnings(value = {"SE_COMPARATOR_SHOULD_BE_SERIALIZABLE"}, justification = "serializablity not supported")
	private static class MESExceptionPairRecordComparator implements Comparator<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> {

		private static final MESExceptionRecordComparator EXCEPTION_RECORD_COMPARATOR = new MESExceptionRecordComparator();

		@Override
		public int compare(Pair<IMESExceptionRecord, IS88ExceptionRecordContext> o1, Pair<IMESExceptionRecord, IS88ExceptionRecordContext> o2) {
			// Only the exception records are compared, after a cast to
			// IMESComparableExceptionRecord; the context half of each pair plays no part in the
			// order.
			return EXCEPTION_RECORD_COMPARATOR.compare((IMESComparableExceptionRecord) o1.getFirst(), (IMESComparableExceptionRecord) o2.getFirst());
		}

	}

	/**
	 * Immutable snapshot of one runtime entity, its exception records and its minimal path
	 * identifier, all fixed at construction.
	 */
	private static class RuntimeEntityInfo<T extends IRuntimeEntity> implements IRuntimeEntityInfo<T> {

		private final T rtEntity;
		private final List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> exceptionList;
		private final String identifier; // the minimal path to the rt entity

		private RuntimeEntityInfo(T runtimeEntity, final int nrOfExceptions) {
			this.rtEntity = runtimeEntity;
			// Records are fetched only when a positive count is given and the entity can serve as
			// an exception record context. Otherwise an empty list is used, and records added
			// later are not seen by this info object.
			if (nrOfExceptions > 0 && runtimeEntity instanceof IS88ExceptionRecordContext) {
				exceptionList = createExceptionRecordList((IS88ExceptionRecordContext) runtimeEntity);
			} else {
				exceptionList = Collections.emptyList();
			}
			identifier = buildMinimalIdentifier(runtimeEntity);
		}

		private static List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> createExceptionRecordList(IS88ExceptionRecordContext s88ExcCtxt) {
			List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> excList = new ArrayList<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>>();
			IS88ExceptionRecordingService excRecordingService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
			for (IMESExceptionRecord exceptionRecord : excRecordingService.getExceptionRecordsForContext(s88ExcCtxt)) {
				// Each record is paired with the context it was fetched for, so consumers know
				// which runtime entity raised it.
				Pair<IMESExceptionRecord, IS88ExceptionRecordContext> exc = new Pair<IMESExceptionRecord, IS88ExceptionRecordContext>(exceptionRecord, s88ExcCtxt);
				excList.add(exc);
			}
			return excList;
		}

		@Override
		public String getIdentifier() {
			return identifier;
		}

		@Override
		public T getRtEntity() {
			return rtEntity;
		}

		public boolean hasExceptions() {
			return !exceptionList.isEmpty();
		}

		private String buildMinimalIdentifier(T forRtEntity) {
			List<String> rtPathParts = RtRecipeEntityIdentifierHelper.buildMinimalPath(forRtEntity);
			// The minimal path parts are joined into a single path string that toString uses as
			// the identifier.
			return RtRecipeEntityIdentifierHelper.getPath(rtPathParts.toArray(new String[rtPathParts.size()]));
		}

		@Override
		public String toString() {
			return "RtEntity: " + identifier + " with " + exceptionList.size() + " exception(s)";
		}

		@Override
		public List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> getExceptionList() {
			return exceptionList;
		}

	}

}
