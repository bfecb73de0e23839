package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderQuery;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderBasicCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderSubQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This allows the developer to create a filter for a bean type (identified by a
 * class) together with specific query option. Filters should not be reused for a
 * different filter. Currently, this is only a data transfer object to give data
 * types to the fast bean reader.
 * 
 * 
 * @param <T>
 */
@SuppressWarnings("squid:S2176")
public class FastBeanReaderFilter<T> implements IFastBeanReaderFilter<T> {

	/**
	 * which class are we filtering for?
	 */
	private final Class<T> beanClass;

	/**
	 * The basic conditions that need to be fulfilled for this filter.
	 */
	private final List<IFastBeanReaderBasicCondition> conditions = new ArrayList<IFastBeanReaderBasicCondition>();

	/**
	 * The ordering constraints of the query.
	 */
	private final List<FastBeanReaderOrderConstraint> orderingConstraints = new ArrayList<FastBeanReaderOrderConstraint>();

	/**
	 * The SQL distinct property of the query.
	 */
	private boolean distinct;

	/**
	 * 1-based offset of the first result to return, relative to the non-paginated
	 * result set. Any strictly positive value is valid.
	 */
	private int firstRow;

	/**
	 * The maximum number of results to return starting from {@link #firstRow}.
	 */
	private int maxRowCount;

	/**
	 * 
	 * @param clz
	 */
	public FastBeanReaderFilter(Class<T> clz) {
		// The bean class is kept as given and is never checked for null here.
		beanClass = clz;
	}

	/**
	 * 
	 * @return getBeanClass
	 */
	@Override
	public Class<T> getBeanClass() {
		return beanClass;
	}

	@Override
	public boolean isDistinct() {
		return distinct;
	}

	/**
	 * 
	 * @param distinct
	 *            setDistinct
	 */
	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}

	@Override
	public List<IFastBeanReaderBasicCondition> getConditions() {
		// Returns the filter's own list, so callers that add or remove entries change this
		// filter's conditions.
		return conditions;
	}

	/**
	 * 
	 * @param condition
	 *            addCondition
	 * @return IFastBeanReaderFilter<T>
	 */
	public IFastBeanReaderFilter<T> addCondition(IFastBeanReaderBasicCondition condition) {
		conditions.add(condition);
		return this;
	}

	/**
	 * 
	 * @param propertyName
	 * @param operator
	 * @param value
	 *            forProperty
	 * @return IFastBeanReaderFilter<T>
	 * 
	 */
	public IFastBeanReaderFilter<T> forProperty(String propertyName, short operator, Object value) {
		return addCondition(new FastBeanReaderCondition(propertyName, operator, value));
	}

	/**
	 * 
	 * @param propertyName
	 * @param value
	 * 
	 * @return IFastBeanReaderFilter<T>
	 */
	public IFastBeanReaderFilter<T> forPropertyEqualTo(String propertyName, Object value) {
		return forProperty(propertyName, (short) 1, value);
	}

	/**
	 * 
	 * @param propertyName
	 * @param values
	 * 
	 * @return IFastBeanReaderFilter<T>
	 */
	public IFastBeanReaderFilter<T> forPropertyIn(String propertyName, Collection<?> values) {
		// A one-element collection becomes a condition on that single element, with the same
		// operator code as forPropertyEqualTo. Null, empty and larger collections are passed on
		// whole with code 2.
		if (values != null && values.size() == 1) {
			return forProperty(propertyName, (short) 1 , values.iterator().next());
		}
		return forProperty(propertyName, (short) 2, values);
	}

	/**
	 * forPropertyIn
	 * 
	 * @param propertyName
	 * @param subQuery
	 * @return IFastBeanReaderFilter<T>
	 */
	public IFastBeanReaderFilter<T> forPropertyIn(String propertyName, IFastBeanReaderSubQuery<?> subQuery) {
		// A sub query is passed as the condition value, with the same operator code as a
		// multi-value collection.
		return forProperty(propertyName, (short) 2, subQuery);
	}

	/**
	 * 
	 * @param newConditions
	 *            setConditions
	 */
	public void setConditions(List<? extends IFastBeanReaderBasicCondition> newConditions) {
		// This replaces the conditions rather than appending to them. A null list leaves the
		// filter with no conditions.
		conditions.clear();
		if (newConditions != null)
			conditions.addAll(newConditions);
	}

	@Override
	public List<FastBeanReaderOrderConstraint> getOrderingConstraints() {
		return orderingConstraints;
	}

	/**
	 * 
	 * @param orderConstraint
	 *            addOrderingConstraint
	 * @return IFastBeanReaderFilter<T>
	 */
	public IFastBeanReaderFilter<T> addOrderingConstraint(FastBeanReaderOrderConstraint orderConstraint) {
		orderingConstraints.add(orderConstraint);
		return this;
	}

	/**
	 * 
	 * @param propertyName
	 * @param orderingDirection
	 *            orderByProperty
	 * @return IFastBeanReaderFilter<T>
	 */
	public IFastBeanReaderFilter<T> orderByProperty(String propertyName, OrderingDirection orderingDirection) {
		// Any value other than ASCENDING, including null, gives a descending order.
		boolean ascending =  orderingDirection == OrderingDirection.ASCENDING;
		return addOrderingConstraint(new FastBeanReaderOrderConstraint(propertyName, ascending));
	}

	/**
	 * 
	 * @param orderConstraints
	 *            setOrderingConstraints
	 */
	public void setOrderingConstraints(List<FastBeanReaderOrderConstraint> orderConstraints) {
		// This replaces the ordering rather than appending to it. A null list leaves the filter
		// unordered.
		orderingConstraints.clear();
		if (orderConstraints != null) {
			orderingConstraints.addAll(orderConstraints);
		}
	}

	@Override
	public int getFirstRow() {
		return firstRow;
	}

	@Override
	public void setFirstRow(int firstRow) {
		this.firstRow = firstRow;
	}

	@Override
	public int getMaxRowCount() {
		return maxRowCount;
	}

	@Override
	public void setMaxRowCount(int maxRowCount) {
		this.maxRowCount = maxRowCount;
	}

	@Override
	public void advanceOnePage() {
		// With a page size below 1 the offset would not move forward, or would move backward.
		if (getMaxRowCount() < 1) {
			throw new MESRuntimeException("page size must be positive");
		}

		// A first row below 1, such as an unset 0, counts as 1. Example: first row 0 and page size
		// 50 give 51; first row 51 gives 101.
		setFirstRow(Math.max(getFirstRow(), 1) + getMaxRowCount());
	}

	@SuppressWarnings("unchecked")
	public IFastBeanReaderSubQuery<T> createSubQuery(String propertyName) {
		// The sub query selects only propertyName and uses this filter's bean class, conditions
		// and ordering. The cast is unchecked because FastBeanReaderQuery is used as a raw type.
		return (IFastBeanReaderSubQuery<T>) new FastBeanReaderQuery(beanClass, true, getConditions(),
				getOrderingConstraints(), new String[] { propertyName });
	}
}
