package com.talvaria.mes.apps.recipeeditor.ifc.model.undo;

import java.util.Stack;

import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * Main implementation of javax.swing.undo.UndoManager.
 * Allows to group several doEdits to one compound edit.
 * <br/><br/>
 * Usage is transactionXY analogous to UndoableEditSupport.createTransaction, beginUpdate, endUpdate, cancelUpdate.
 * <br/><br/>
 * <b>Do not reuse instances of this class. Instead use new instance per use to get clean state! Use <code>clear()</code>
 * to purge edits if you really want to reuse <code>UndoManager</code> instances.</b>
 * <br/><br/>
 * <b>While a transaction is open</b>, UndoManager (edit) queries, e.g., {@link #canUndo}, return <code>false</code> un/redo
 * functions, e.g., {@link #undo} throw <code>CannotUndoException</code>.
 */
public class UndoManagerWithTransactions extends UndoManagerEx {

    private static final long serialVersionUID = -1375235360719298151L;
    /**
     * Stack so transactions nest; edits go only to the top, innermost one.
     */
    private final Stack<UndoTransaction> openTransactions = new Stack<>();

    /**
     * Start a new transaction, i.e., a new compound edit to group several doEdits to an undo.
     */
    public synchronized void beginTransaction() {
        this.openTransactions.push(new UndoTransaction());
    }

    /**
     * End the current open transaction. Will not add the edit if it is empty.
     */
    public synchronized void endTransaction() {
        if (!hasOpenTransactions()) {
            throw new RuntimeException("no open transaction to end");
        }
        final UndoTransaction transaction = this.openTransactions.pop();
        // Ending the compound edit is required before it can be undone, since a CompoundEdit in
        // progress reports canUndo false.
        transaction.end();
        if (!transaction.isEmpty()) {
            // If an outer transaction is still open, this goes into it, so a nested transaction
            // becomes one edit of the outer one; otherwise it enters the history.
            addEdit(transaction);
        }
    }

    /**
     * Cancel the current open transaction. Removes all edits at once and calls {@link UndoableEdit#die()}.
     * See also {@link javax.swing.undo.CompoundEdit#die()}.
     */
    public synchronized void cancelTransaction() {
        if (!hasOpenTransactions()) {
            throw new RuntimeException("no open transaction to cancel");
        }
        // The popped transaction and every edit in it are killed; nothing reaches the history.
        this.openTransactions.pop().die();
    }

    /**
     * @return <code>true</code> iff there is at least one open transaction
     */
    public synchronized boolean hasOpenTransactions() {
        return !this.openTransactions.isEmpty();
    }

    @Override
    public synchronized boolean addEdit(final UndoableEdit anEdit) {
        if (hasOpenTransactions()) {
            // While a transaction is open, edits bypass the history and its limit.
            return getCurrentTransaction().addEdit(anEdit);
        }

        return super.addEdit(anEdit);
    }

    private UndoTransaction getCurrentTransaction() {
        return this.openTransactions.peek();
    }

    @Override
    public synchronized void discardAllEdits() {
        if (hasOpenTransactions()) {
            // Only the innermost transaction is emptied; outer transactions and the history stay.
            getCurrentTransaction().discardAllEdits();
        } else {
            super.discardAllEdits();
        }
    }

    @Override
    public synchronized void clear() {
        while (hasOpenTransactions()) {
            // Cancel every transaction first, because super.clear calls discardAllEdits, which
            // would otherwise empty only the innermost transaction.
            cancelTransaction();
        }
        super.clear();
    }

    @Override
    public synchronized void undo() {
        if (hasOpenTransactions()) {
            throw new CannotUndoException();
        }
        super.undo();
    }

    @Override
    public synchronized boolean canUndo() {
        return !hasOpenTransactions() && super.canUndo();
    }

    @Override
    public synchronized void redo() {
        if (hasOpenTransactions()) {
            // The same exception type as undo is thrown for redo.
            throw new CannotUndoException();
        }
        super.redo();
    }

    @Override
    public synchronized boolean canRedo() {
        return !hasOpenTransactions() && super.canRedo();
    }

    @Override
    public synchronized void end() {
        if (hasOpenTransactions()) {
            // Ending now would leave the edits held in open transactions outside the history.
            throw new RuntimeException("cannot end while transactions are open");
        }
        super.end();
    }

    private static final class UndoTransaction extends CompoundEditEx {
        private static final long serialVersionUID = 8899745123630331286L;
    }
}
