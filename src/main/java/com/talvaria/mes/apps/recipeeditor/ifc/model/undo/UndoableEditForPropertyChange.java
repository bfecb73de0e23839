/*
 * Records one bean property change from a PropertyChangeEvent and replays it through reflection on
 * the event source. Undo writes the old value back and redo writes the new value again, either as
 * a plain or as an indexed property.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.model.undo;

import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Generic undoable edit for a property change event on any JavaBean's property.
 */
public class UndoableEditForPropertyChange extends AbstractUndoableEdit {
    private static final long serialVersionUID = 1L;
    private final Object bean;
    private final String propertyName;
    /**
     * -1 for a plain event. Undo and redo test for < 0, so an indexed event with a negative index
     * would also be written as a plain property.
     */
    private final int propertyIndex;
    private final Object oldValue;
    private final Object newValue;

    /** Boil the interesting information out of the event. */
    public UndoableEditForPropertyChange(final PropertyChangeEvent propertyChangeEvent) {
        this.bean = propertyChangeEvent.getSource();
        this.propertyName = propertyChangeEvent.getPropertyName();
        this.propertyIndex = propertyChangeEvent instanceof IndexedPropertyChangeEvent
                ? ((IndexedPropertyChangeEvent) propertyChangeEvent).getIndex()
                : -1;
        this.oldValue = propertyChangeEvent.getOldValue();
        this.newValue = propertyChangeEvent.getNewValue();
    }

    @Override
    public void undo() {
        // AbstractUndoableEdit.undo runs first and throws CannotUndoException if this edit is dead
        // or already undone, so the old value is never written twice in a row.
        super.undo();

        if (this.propertyIndex < 0) {
            // For an event on "name" from "a" to "b", undo sets name back to "a" and redo sets it
            // to "b" again.
            ReflectionUtility.setValueOfObject(this.bean, this.propertyName, this.oldValue);
        } else {
            ReflectionUtility.setIndexedPropertyOfObject(this.bean, this.propertyName, this.propertyIndex, this.oldValue);
        }
    }

    @Override
    public void redo() {
        super.redo();

        if (this.propertyIndex < 0) {
            ReflectionUtility.setValueOfObject(this.bean, this.propertyName, this.newValue);
        } else {
            ReflectionUtility.setIndexedPropertyOfObject(this.bean, this.propertyName, this.propertyIndex, this.newValue);
        }
    }
}
