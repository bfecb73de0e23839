package com.talvaria.mes.commons.base.ifc.objects.dependent;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Eine Liste von {@link IMESATObject}s, die entfernte persistente Elemente für die spätere Löschung in der Datenbank vormerkt.
 */
public class ATObjectList<E extends IMESATObject> implements Iterable<E> {
    /** Contains all alive Elements; */
    private final List<E> elements = new ArrayList<E>();

    /** Removed persistent elements whose deletion in the database is pending; created lazily. */
    private List<E> removedPersistentElements;

    public ATObjectList() {
    }

    /**
     * @param initialElements
     *            may not be null
     */
    public ATObjectList(Collection<? extends E> initialElements) {
        // A null collection throws NullPointerException. Elements are copied directly, so subclass
        // add hooks do not run for them.
        elements.addAll(initialElements);
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /** Anzahl der noch in der Liste enthaltenen Elemente. */
    public int size() {
        return elements.size();
    }

    /**
     * Gibt die Elemente der Reihenfolge nach zurück. Die zurückgegebene Liste kann nicht verändert werden.
     */
    public List<E> elements() {
        // Read-only view that reflects later changes to the list.
        return Collections.unmodifiableList(elements);
    }

    public int indexOf(E el) {
        return elements.indexOf(el);
    }

    public boolean contains(E el) {
        return elements.contains(el);
    }

    public E get(int i) {
        return elements.get(i);
    }

    public void add(E element) {
        elements.add(element);
    }

    public void add(int index, E element) {
        elements.add(index, element);
    }

    public final void addAll(Collection<? extends E> elementsToAdd) {
        for (IMESATObject element : elementsToAdd) {
            // Each element goes through add(E), so subclass overrides see every single addition.
            add((E) element);
        }
    }

    /**
     * Matches by equals and removes only the first match. It goes through remove(int), so deletion
     * marking and subclass hooks apply.
     */
    public final boolean remove(E element) {
        int index = elements.indexOf(element);
        if (index >= 0) {
            remove(index);
            return true;
        }
        return false;
    }

    /** Entfernt das Element; persistente, nicht gelöschte Elemente werden für die Löschung vorgemerkt. */
    public E remove(int index) {
        E element = elements.remove(index);

        // New elements are not in the database and are just dropped. Elements already deleted are
        // not marked again.
        if (!element.isNew() && !element.isDeleted()) {
            removedPersistentElements().add(element);
        }
        return element;
    }

    private List<E> removedPersistentElements() {
        if (removedPersistentElements == null) {
            removedPersistentElements = new ArrayList<E>();
        }
        return removedPersistentElements;
    }

    public void clear() {
        // Removes one at a time instead of clearing, so every persistent element is marked for
        // deletion and subclasses see each removal.
        while (!isEmpty()) {
            remove(0);
        }
    }

    // ========== Methoden zum Speichern und Löschen

    /** liefert <code>true</code> wenn die Liste zum speichern in die Datenbank markiert ist */
    public boolean isModified() {
        for (E element : elements) {
            if (isModified(element) && !element.isDeleted()) {
                return true;
            }
        }
        // The list also counts as modified when only removals are pending, for example after
        // removing an unchanged persistent element.
        return hasPendingDeletions();
    }

    /** Liefert <code>true</code> wenn die internen removed-Listen nicht leer sind, d.h. Objekte vorhanden sind, die gelöscht werden müssen */
    protected final boolean hasPendingDeletions() {
        return removedPersistentElements != null && !removedPersistentElements().isEmpty();
    }

    /** Definiert, was unter geänderten Elementen verstanden wird. */
    protected boolean isModified(E element) {
        return (element.isNew() || element.isChanged())  &&  !element.isDeleted();
    }

    /**
     * Gibt die geänderten Elemente zurück.
     */
    public List<E> getModifiedElements() {
        List<E> modifiedElements = new ArrayList<E>();
        for (E element : elements) {
            if (isModified(element)) {
                modifiedElements.add(element);
            }
        }
        return modifiedElements;
    }

    /** Führt die vorgemerkten Löschungen durch und speichert alle geänderten Objekte in die Datenbank */
    public void saveAllChanges(Time date, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // Deletions run first. If they throw, nothing is saved and the pending list is kept.
        executePendingDeletions(date, comment, accessPrivilege);
        saveElementsToDB(getModifiedElements(), date, comment, accessPrivilege);
    }

    /**
     * Speichert die übergebenen Elemente optimiert in die Datenbank.
     */
    protected void saveElementsToDB(Collection<E> elements, Time date, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        BulkDatabaseOperationSupportForMESATObject.saveOptimized(elements, date, comment, accessPrivilege);
    }

    /**
     * Liefert die nicht veränderbare Liste der Elemente, deren Löschung noch offen ist.
     */
    public final List<E> getPendingDeletions() {
        return removedPersistentElements != null ? Collections.unmodifiableList(removedPersistentElements) : Collections.<E>emptyList();
    }

    /** Führt alle vorgemerkten Löschoperationen durch. */
    public final void executePendingDeletions() throws DatasweepException {
        executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
    }

    /** Führt alle vorgemerkten Löschoperationen durch. */
    public final void executePendingDeletions(Time date, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        if (removedPersistentElements != null) {
            deleteElementsFromDB(removedPersistentElements, date, comment, accessPrivilege);
            // The pending list is cleared only after the database call returns; on an exception
            // the entries stay pending.
            removedPersistentElements.clear();
        }
    }

    /**
     * Löschen aller in der Liste enthaltener Objekte aus der Datenbank. Im Gegensatz zu {@link #executePendingDeletions} wird keine Liste mit zu
     * löschenden Elementen benutzt, sondern alle noch in der Liste enthaltenen Objekte; zusätzlich werden die vorgemerkten Löschungen ausgeführt.
     */
    public void deleteAll(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
        // Alive elements are deleted, then pending ones. The list is emptied directly afterwards,
        // so nothing is marked again. If a delete throws, the list keeps its contents.
        deleteElementsFromDB(elements, time, comment, accessPrivilege);
        executePendingDeletions(time, comment, accessPrivilege);
        elements.clear();
    }

    /**
     * Löscht alle übergebenen Elemente optimiert aus der DB.
     */
    protected void deleteElementsFromDB(List<E> elements, Time date, String comment,
            AccessPrivilege accessPrivilege) throws DatasweepException {
        BulkDatabaseOperationSupportForMESATObject.deleteOptimized(elements, date, comment, accessPrivilege);
    }

    @Override
    public Iterator<E> iterator() {
        // The iterator runs over the read-only view, so iterator.remove cannot bypass deletion
        // marking.
        return elements().iterator();
    }

    /**
     * sortiere die Liste nach gewünschten Kriterium
     */
    public void sort(Comparator<? super E> comparator) {
        // Sorts in place and changes element indices; pending deletions are unaffected.
        Collections.sort(elements, comparator);
    }

    /**
     * Löscht interne Referenzen auf Listen. Dieses Objekt ist zerstört und nicht mehr verwendbar.
     */
    public void destruct() {
        elements.clear();
        // Pending deletions are discarded without being executed.
        removedPersistentElements = null;
    }

    @Override
    public String toString() {
        return elements.toString();
    }

}
