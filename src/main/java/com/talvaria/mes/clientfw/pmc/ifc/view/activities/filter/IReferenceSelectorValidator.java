/*
 * Yes-or-no checks on items of type T: whether one item may be assigned or unassigned, and whether
 * a whole list may be assigned.
 */
package com.talvaria.mes.clientfw.pmc.ifc.view.activities.filter;

import java.util.List;

public interface IReferenceSelectorValidator<T> {

    public boolean assignmentAllowed(T source);

    public boolean unassignmentAllowed(T source);

    public boolean assignmentListAllowed(List<T> sourceList);
}
