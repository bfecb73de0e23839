/*
 * Adds no members; it only gives a comparator a distinct type to select it by.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit.view;

public interface ICockpitItemComparatorByStartTime extends ICockpitItemComparator
{
}
