/*
 * Relays undoable edits to the registered listeners. Each edit is wrapped in a new event whose
 * source is the object given at construction. An instance can also listen to another edit source
 * and forward what it hears under that source.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.model.undo;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEdit;

/**
 * Divests the normal (Swing) undo concept of {@link java.awt.Component}(s). Simple
 * version without logging.
 *
 * @see javax.swing.undo.UndoableEditSupport
 */
public class SimpleUndoableEditSupport implements UndoableEditListener {
    /**
     * postEdit walks a snapshot of this copy-on-write list, so a listener may add or remove
     * listeners during delivery; such changes apply from the next post.
     */
    private final CopyOnWriteArrayList<UndoableEditListener> undoListeners = new CopyOnWriteArrayList<>();
    private final Object realSource;

    public SimpleUndoableEditSupport(final Object source) {
        realSource = source;
    }

    public void addUndoableEditListener(final UndoableEditListener l) {
        undoListeners.addIfAbsent(l);
    }

    public void removeUndoableEditListener(final UndoableEditListener l) {
        undoListeners.remove(l);
    }

    public void removeAllListeners() {
        undoListeners.clear();
    }

    @Override
    public void undoableEditHappened(final UndoableEditEvent e) {
        // Only the edit is passed on; the incoming event's source is replaced by realSource.
        postEdit(e.getEdit());
    }

    public void postEdit(final UndoableEdit edit) {
        final UndoableEditEvent event = new UndoableEditEvent(realSource, edit);

        for (final UndoableEditListener listener : undoListeners) {
            listener.undoableEditHappened(event);
        }
    }
}
