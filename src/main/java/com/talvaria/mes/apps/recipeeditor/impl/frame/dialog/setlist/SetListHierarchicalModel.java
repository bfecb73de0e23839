/*
 * Builds a two-level Swing table for a set list: each top-level row is one category, and it
 * expands into a detail table of that category's objects. Detail models are created the first time
 * a category is touched and are cached in a map. Add, remove, refresh, getObjects and
 * getObjectCount all go through that cache, so they create the model on first use, while
 * getAllObjects reports only categories whose model already exists. Each detail model separates
 * the external type callers pass in from the internal type its rows hold. Wrapping subclasses
 * convert between the two, the default model uses one type for both, and the paste-buffer model
 * puts new rows at the top.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.jidesoft.grid.HierarchicalTableModel;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCVisibleInSetListPropertyFilter;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.table.DefaultTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class SetListHierarchicalModel extends DefaultTableModel implements HierarchicalTableModel
{
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(SetListHierarchicalModel.class);

	/**
	 * A single title gives the top-level model one column, and setDataVector resizes each data row
	 * to that column count, so only the first value built by getCategoryInfo is kept per row.
	 */
	private static final String[] CATEGORY_TITLES =
	{ SFCEditorMessages.getMessage("SetlistCategories_Title") };

	/**
	 * A private copy in display order, so a top-level row index is also an index into this list;
	 * getCategory and getTopLevelRowOfCategory rely on that.
	 */
	private final List<SetListCategory> myCategories;
	/**
	 * Filled only by getDetailTableModel, so a category has an entry only after one of its objects
	 * or its expansion state was asked for.
	 */
	private final Map<SetListCategory, SetListDetailTableModel<?, ?>> detailTableModelsForCategories =
		new ArrayMap<>();

	/**
	 * @param theCategories
	 *    -
	 */
	public SetListHierarchicalModel(final List<SetListCategory> theCategories)
	{
		// Copying means later changes to the caller's list cannot shift the row-to-category
		// mapping.
		myCategories = new ArrayList<>(theCategories);
		setDataVector(getCategoryInfo(), CATEGORY_TITLES);
	}

	private Object[][] getCategoryInfo()
	{
		// Two values per category, the localized representation followed by the localized
		// description.
		final Object[][] os = new Object[myCategories.size()][2];
		int i = 0;
		for (final SetListCategory category : myCategories)
		{
			os[i][0] = category.getLocalizedRepresentation();
			os[i][1] = category.getLocalizedDescription();
			i++;
		}
		return os;
	}

	/**
	 * @param row
	 *    -
	 * @return -
	 */
	public SetListCategory getCategory(final int row)
	{
		// A row outside the category list throws IndexOutOfBoundsException.
		return myCategories.get(row);
	}

	/**
	 *
	 * @see com.jidesoft.grid.HierarchicalTableModel#isExpandable(int)
	 */
	@Override
	public boolean isExpandable(final int row)
	{
		// Asking this creates and caches the row's detail model if it does not exist yet; a
		// category without objects is not expandable.
		return !getDetailTableModelForRow(row).isEmpty();
	}

	/**
	 * Always reports a child, while isExpandable and getChildValueAt decide whether anything is
	 * shown.
	 */
	public boolean hasChild(final int row)
	{
		return true;
	}

	public Object getChildValueAt(final int row)
	{
		final SetListDetailTableModel<?,?> detailTableModelForRow = getDetailTableModelForRow(row);
		// Returns null for an empty category, matching isExpandable, so no empty child table is
		// offered.
		return !detailTableModelForRow.isEmpty() ? detailTableModelForRow : null;
	}

	/**
	 *
	 * @see com.jidesoft.grid.HierarchicalTableModel#isHierarchical(int)
	 */
	@Override
	public boolean isHierarchical(final int row)
	{
		return true;
	}

	private SetListDetailTableModel<?, ?> getDetailTableModelForRow(final int row)
	{
		return getDetailTableModel(getCategory(row));
	}

	private SetListDetailTableModel<?, ?> getDetailTableModel(final SetListCategory category)
	{
		// Lazy creation: the first call per category builds the model and later calls reuse the
		// cached instance.
		SetListDetailTableModel<?, ?> model = detailTableModelsForCategories.get(category);
		if (model == null)
		{
			try
			{
				model = createDetailTableModelForCategory(category);
			}
			catch (final RuntimeException e)
			{
				// The exception is logged and rethrown without caching anything, so the next
				// access for this category tries to create the model again.
				LOGGER.error("Creating instrospector or creating detail table model failed", e);
				throw e;
			}
			detailTableModelsForCategories.put(category, model);
		}
		return model;
	}

	private SetListDetailTableModel<?, ?> createDetailTableModelForCategory(final SetListCategory category)
	{
		// Three categories get dedicated models; every other category uses the default model,
		// whose external and internal types are the same. For example, TEMPORARY_CBB yields the
		// paste-buffer model.
		switch (category)
		{
			case SIGNATURE_PRIVILEGE:
				return new SetListDetailTableModelForAccessPrivilege();
			case RECIPE_ENTITY_CAPABILITY:
				return new SetListDetailTableModelForCapability();
			case TEMPORARY_CBB:
				return new SetListDetailTableModelForPasteBuffer();
			default:
				return new DefaultSetListDetailTableModel<>(category);
		}
	}

	/**
	 *
	 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(final int row, final int column)
	{
		// Top-level category rows are never editable, whatever the detail models allow.
		return false;
	}

	/**
	 * @param object
	 *    - the external object to add
	 * @param category
	 *    - the category in which to add the object
	 * @return -
	 */
	public boolean addObject(final Object object, final SetListCategory category)
	{
		// The raw cast is needed because the cached model has wildcard types. The object must have
		// the category's external type, or the wrapping and paste-buffer models will throw
		// ClassCastException when it is passed in.
		return ((SetListDetailTableModel) getDetailTableModel(category)).addExternalObjectIfAbsent(object);
	}

	/**
	 * @param objectToRemove
	 *    -
	 * @param categoryToRemoveFrom
	 *    -
	 * @return -
	 */
	public boolean removeObject(final Object objectToRemove, final SetListCategory categoryToRemoveFrom)
	{
		return ((SetListDetailTableModel) getDetailTableModel(categoryToRemoveFrom)).removeExternalObject(objectToRemove);
	}

	/**
	 * @param category
	 *    -
	 */
	public void removeAllObjectsOfCategory(final SetListCategory category)
	{
		// Creates the category's model first if it is absent, so clearing an untouched category
		// leaves an empty cached model.
		getDetailTableModel(category).clear();
	}

	/**
	 * @param object
	 *    -
	 * @param category
	 *    -
	 * @return -
	 */
	public boolean refreshObject(final Object object, final SetListCategory category)
	{
		return ((SetListDetailTableModel) getDetailTableModel(category)).refreshExternalObjectIfContained(object);
	}

	/**
	 * @param category
	 *    -
	 * @return -
	 */
	public int getTopLevelRowOfCategory(final SetListCategory category)
	{
		// Returns -1 for a category that is not in the list given to the constructor.
		return myCategories.indexOf(category);
	}

	/**
	 * @return the contained objects per category
	 */
	public MultiMap<SetListCategory, Object> getAllObjects()
	{
		// Only cached categories appear, so a category that was never touched is missing from the
		// result instead of mapped to an empty list.
		final MultiMap<SetListCategory, Object> result = new MultiMap<>();
		for (final Map.Entry<SetListCategory, SetListDetailTableModel<?, ?>> category : detailTableModelsForCategories.entrySet())
		{
			result.addAll(category.getKey(), category.getValue().getExternalObjects());
		}
		return result;
	}

	/**
	 * @return the contained objects of the category
	 */
	public <T> List<T> getObjects(final SetListCategory category)
	{
		// Unchecked cast: the caller picks T, and a wrong choice only fails later, where an
		// element is used as T.
		return (List<T>) getDetailTableModel(category).getExternalObjects();
	}

	/**
	 * @param category
	 *    -
	 * @return -
	 */
	public int getObjectCount(final SetListCategory category)
	{
		// Counts the rows of the detail model, one row per stored object.
		return getDetailTableModel(category).getRowCount();
	}

	/**
	 * Keeps pasted building blocks with the newest at row 0, and its cells may be edited as far as
	 * the data dictionary allows.
	 */
	static class SetListDetailTableModelForPasteBuffer extends DefaultSetListDetailTableModel<TemporaryBuildingBlockForPaste>
	{
		private static final long serialVersionUID = 1L;

		/**
		 *
		 * -
		 */
		public SetListDetailTableModelForPasteBuffer()
		{
			super(SetListCategory.TEMPORARY_CBB);
		}

		/**
		 *
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#isCellEditable(int,
		 *      int)
		 */
		@Override
		public boolean isCellEditable(final int rowIndex, final int columnIndex)
		{
			return isCellEditableAccordingToDataDictionary(rowIndex, columnIndex);
		}

		/**
		 *
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.DefaultSetListDetailTableModel#addExternalObjectIfAbsent(java.lang.Object)
		 */
		@Override
		public boolean addExternalObjectIfAbsent(final TemporaryBuildingBlockForPaste object)
		{
			// A duplicate leaves the rows unchanged; a new object goes in at index 0 instead of
			// being appended.
			if (containsObject(object))
			{
				return false; // Es gab schon ein Objekt mit den Inhalten...
			}
			else
			{
				super.addObject(0, object);
				return true;
			}
		}

		/**
		 *
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#getExternalObjects()
		 */
		@Override
		public List<TemporaryBuildingBlockForPaste> getExternalObjects()
		{
			// Adding A and then B gives rows B, A; after the reversal the caller receives A, B.
			final List<TemporaryBuildingBlockForPaste> objects = super.getObjects();
			Collections.reverse(objects); // rows hold the newest first; return them in insertion order
			return objects;
		}
	}

	/**
	 * Rows hold SetListCapabilityWrapper objects, while callers add, remove and read plain
	 * capabilities.
	 */
	private static class SetListDetailTableModelForCapability extends
		SetListDetailTableModelWithWrapping<IRecipeEntityCapability, SetListCapabilityWrapper>
	{
		private static final long serialVersionUID = 1L;

		public SetListDetailTableModelForCapability()
		{
			super(SetListCategory.RECIPE_ENTITY_CAPABILITY);
		}

		@Override
		protected SetListCapabilityWrapper wrapObject(final IRecipeEntityCapability externalObject)
		{
			return new SetListCapabilityWrapper(externalObject);
		}

		@Override
		protected IRecipeEntityCapability unwrapObject(final SetListCapabilityWrapper internalObject)
		{
			return internalObject.getCapability();
		}

		/**
		 * Fixed to the same category that is passed to the constructor.
		 */
		@Override
		public final SetListCategory getCategory()
		{
			return SetListCategory.RECIPE_ENTITY_CAPABILITY;
		}
	}

	/**
	 * Rows hold SetListAccessPrivilegeWrapper objects, while callers work with AccessPrivilege
	 * instances.
	 */
	private static class SetListDetailTableModelForAccessPrivilege extends
		SetListDetailTableModelWithWrapping<AccessPrivilege, SetListAccessPrivilegeWrapper>
	{
		private static final long serialVersionUID = 1L;

		public SetListDetailTableModelForAccessPrivilege()
		{
			super(SetListCategory.SIGNATURE_PRIVILEGE);
		}

		@Override
		protected SetListAccessPrivilegeWrapper wrapObject(final AccessPrivilege externalObject)
		{
			return new SetListAccessPrivilegeWrapper(externalObject);
		}

		@Override
		protected AccessPrivilege unwrapObject(final SetListAccessPrivilegeWrapper internalObject)
		{
			return internalObject.getAccessPrivilege();
		}

		@Override
		public final SetListCategory getCategory()
		{
			return SetListCategory.SIGNATURE_PRIVILEGE;
		}
	}

	/**
	 * Converts at the boundary: incoming objects are wrapped before they reach the rows and rows
	 * are unwrapped on the way out. Remove and refresh look up a freshly made wrapper, so they
	 * find a stored row only if the wrapper's equality matches it.
	 */
	private abstract static class SetListDetailTableModelWithWrapping<E, I> extends
		SetListDetailTableModel<E, I>
	{
		private static final long serialVersionUID = 1L;

		public SetListDetailTableModelWithWrapping(final SetListCategory category)
		{
			super(category);
		}

		protected abstract I wrapObject(E externalObject);

		protected abstract E unwrapObject(I internalObject);

		/**
		 *
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#addExternalObjectIfAbsent(java.lang.Object)
		 */
		@Override
		public boolean addExternalObjectIfAbsent(final E externalObject)
		{
			return super.addObjectIfAbsent(wrapObject(externalObject));
		}

		/**
		 *
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#removeExternalObject(java.lang.Object)
		 */
		@Override
		public boolean removeExternalObject(final E externalObject)
		{
			// Success is judged by comparing row counts before and after: with 3 rows, a match
			// leaves 2 and returns true, and no match leaves 3 and returns false.
			final int rowCount = getRowCount();
			super.removeObject(wrapObject(externalObject));
			return getRowCount() != rowCount;
		}

		/**
		 *
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#refreshExternalObjectIfContained(java.lang.Object)
		 */
		@Override
		public boolean refreshExternalObjectIfContained(final E externalObject)
		{
			// The stored wrapper at the found index is replaced by the new one, so the row then
			// reflects the object just passed in.
			final I wrapObject = wrapObject(externalObject);
			final int indexOfObject = indexOfObject(wrapObject);
			if (indexOfObject == -1)
			{
				return false;
			}
			else
			{
				setObject(wrapObject, indexOfObject);
				return true;
			}
		}

		/**
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#getExternalObjectAtInternalIndex(int)
		 */
		@Override
		public E getExternalObjectAtInternalIndex(final int internalRowIndex)
		{
			// The index is a row of this detail model, and its wrapper is unwrapped before it is
			// returned.
			return unwrapObject(super.getObject(internalRowIndex));
		}

		/**
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#getExternalObjects()
		 */
		@Override
		public List<E> getExternalObjects()
		{
			// Unwraps every row in row order into a new list.
			return super.getObjects().stream().map(this::unwrapObject).collect(Collectors.toList());
		}
	}

	private static class DefaultSetListDetailTableModel<T> extends SetListDetailTableModel<T, T>
	{
		private static final long serialVersionUID = 1L;
		/**
		 * Kept here because the base class only passes the category to introspection and does not
		 * store it.
		 */
		private final SetListCategory category;

		/**
		 * @param theCategory
		 *    -
		 */
		public DefaultSetListDetailTableModel(final SetListCategory theCategory)
		{
			super(theCategory);
			this.category = theCategory;
		}

		/**
		 *
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#addExternalObjectIfAbsent(java.lang.Object)
		 */
		@Override
		public boolean addExternalObjectIfAbsent(final T object)
		{
			return super.addObjectIfAbsent(object);
		}

		/**
		 *
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#removeExternalObject(java.lang.Object)
		 */
		@Override
		public boolean removeExternalObject(final T object)
		{
			// Same row-count comparison as in the wrapping model, because success is taken from
			// whether a row disappeared.
			final int rowCount = getRowCount();
			super.removeObject(object);
			return getRowCount() != rowCount;
		}

		/**
		 *
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#refreshExternalObjectIfContained(java.lang.Object)
		 */
		@Override
		public boolean refreshExternalObjectIfContained(final T object)
		{
			// Uses the object itself as the lookup key; a match is replaced in place at the same
			// index.
			final int indexOfObject = indexOfObject(object);
			if (indexOfObject == -1)
			{
				return false;
			}
			else
			{
				setObject(object, indexOfObject);
				return true;
			}
		}

		/**
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#getExternalObjectAtInternalIndex(int)
		 */
		@Override
		public T getExternalObjectAtInternalIndex(final int internalRowIndex)
		{
			return super.getObject(internalRowIndex);
		}

		/**
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#getExternalObjects()
		 */
		@Override
		public List<T> getExternalObjects()
		{
			return super.getObjects();
		}

		/**
		 *
		 * @see com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListHierarchicalModel.SetListDetailTableModel#getCategory()
		 */
		@Override
		public SetListCategory getCategory()
		{
			return category;
		}
	}

	/**
	 * @param <E>
	 *    - the external type used in the public interface
	 * @param <I>
	 *    - the internal type used within the table model
	 */
	static abstract class SetListDetailTableModel<E, I> extends BasicTableModelEx<I>
	{
		private static final long serialVersionUID = 1L;

		/**
		 * The category's internal class, also used for introspection, so it matches the type the
		 * columns were built from.
		 */
		private Class<? extends I> internalObjectType;

		/**
		 * @param category
		 *    -
		 */
		public SetListDetailTableModel(final SetListCategory category)
		{
			// Columns come from bean introspection of the category's internal class, limited to
			// properties that the set-list visibility filter admits.
			super(MESExtendedBeanIntrospectionSupport.initIntrospection(category.getInternalClassForCategory(), SFCVisibleInSetListPropertyFilter.INSTANCE));
			internalObjectType = (Class<? extends I>) category.getInternalClassForCategory();
		}

		/**
		 *
		 * @see com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx#isCellEditable(int,
		 *      int)
		 */
		@Override
		public boolean isCellEditable(final int rowIndex, final int columnIndex)
		{
			// Detail rows are read-only by default; a subclass opts in by returning
			// isCellEditableAccordingToDataDictionary, as the paste-buffer model does.
			return false;
		}

		/** @return is the super isCellEditable */
		protected final boolean isCellEditableAccordingToDataDictionary(final int rowIndex, final int columnIndex)
		{
			// Gives subclasses the inherited editability rule, which this class otherwise hides by
			// returning false.
			return super.isCellEditable(rowIndex, columnIndex);
		}

		/** @return the internalObjectType */
		public Class<? extends I> getInternalObjectType()
		{
			return internalObjectType;
		}

		/**
		 *
		 * @param object
		 *    -
		 * @return true iff successfully done
		 */
		public abstract boolean addExternalObjectIfAbsent(E object);

		/**
		 *
		 * @param object
		 *    - object to be removed
		 * @return true if it was removed
		 */
		public abstract boolean removeExternalObject(E object);

		/**
		 *
		 * @param externalObject
		 *    -
		 * @return true iff successfully done
		 */
		public abstract boolean refreshExternalObjectIfContained(E externalObject);

		/** @return the external objects */
		public abstract List<E> getExternalObjects();

		/**
		 * @param internalRowIndex
		 *    - the row index in the internal table model
		 * @return the external object
		 */
		public abstract E getExternalObjectAtInternalIndex(int internalRowIndex);

		/** @return the category */
		public abstract SetListCategory getCategory();
	}
}
