/*
 * Lets callers pass the IProcessOrderItemModel interface to the add, remove and contains methods
 * of FastModelListModel by casting each argument to ProcessOrderItemModel. The nested
 * ProcessOrderItemFastFilterableListModel wraps such a list model as its source, exposes the rows
 * that pass its filters, and tests an item against those same filters.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.jidesoft.list.FilterableListModel;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.filter.IExceptionReviewFilterableListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * ListModel for {@link ProcessOrderItemModel}. This model is used as data model for a {@link ProcessOrderItemFastFilterableListModel}.
 */
public class ProcessOrderItemModelListModel extends FastModelListModel<ProcessOrderItemModel> {

    /**
     * The cast throws ClassCastException for any IProcessOrderItemModel that is not a
     * ProcessOrderItemModel; the same holds for remove and contains.
     */
    public void add(final IProcessOrderItemModel processOrderItem) {
        super.add((ProcessOrderItemModel) processOrderItem);
    }

    public void remove(final IProcessOrderItemModel processOrderItem) {
        super.remove((ProcessOrderItemModel) processOrderItem);
    }

    public boolean contains(final IProcessOrderItemModel processOrderItem) {
        return super.contains((ProcessOrderItemModel) processOrderItem);
    }

    /**
     * ListModel for {@link ProcessOrderItemModel}.
     */
    public static class ProcessOrderItemFastFilterableListModel extends FilterableListModel implements IExceptionReviewFilterableListModel {

        /** serialVersionUID. */
        private static final long serialVersionUID = 1L;

        /**
         * Holds the runtime class name set in the constructor. Equality and hashing use only this
         * value, so two models of the same class count as equal whatever their source models or
         * filters.
         */
        private String type;

        /**
         * Constructor.
         *
         * @param sourceModel Data model.
         */
        public ProcessOrderItemFastFilterableListModel(final ProcessOrderItemModelListModel sourceModel) {
            super(sourceModel);
            type = getClass().getName();
        }

        /**
         * @return Unmodifiable list of the POIs which are not filtered.
         */
        public List<IProcessOrderItemModel> getProcessOrderItems() {
            // getSize and getElementAt work on the filtered view, so the copy holds only the
            // visible rows, in display order.
            final List<IProcessOrderItemModel> processOrderItems = new ArrayList<IProcessOrderItemModel>(getSize());

            for (int i = 0; i < getSize(); i++) {
                processOrderItems.add((IProcessOrderItemModel) getElementAt(i));
            }

            return Collections.unmodifiableList(processOrderItems);
        }

        /**
         * Indicates if a {@link ProcessOrderItemModel} is contained in this model or filtered.
         *
         * @param processOrderItem The searched {@link ProcessOrderItemModel}
         * @return {@code true} if the POI is contained, {@code false} otherwise.
         */
        public boolean contains(final ProcessOrderItemModel processOrderItem) {
            // Runs the current filters on the item itself instead of searching the rows. It
            // therefore reports whether the item would pass the filters, even if the source model
            // does not hold it.
            return !shouldBeFiltered(processOrderItem, Arrays.asList(getFilters()));
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Built from type alone so that models equal under equals always share a hash code.
            result = prime * result + (type == null ? 0 : type.hashCode());
            return result;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // Comparing exact classes means a subclass instance is never equal to this class.
            if (getClass() != obj.getClass()) {
                return false;
            }
            final ProcessOrderItemFastFilterableListModel other = (ProcessOrderItemFastFilterableListModel) obj;
            if (type == null) {
                if (other.type != null) {
                    return false;
                }
            } else if (!type.equals(other.type)) {
                return false;
            }
            return true;
        }
    }
}
