package com.talvaria.mes.commons.base.ifc.objects.dependent;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;

/**
 * Extended version of {@link ATObjectList} which forwards every property change
 * of the ATObjects in the list to an observing entity.
 *
 * @param <E>{@link IMESATObject}
 */
@SuppressWarnings("serial")
public class ATObjectListForwardingPropertyChanges<E extends IMESATObject> extends ATObjectList<E> {


  /**
   * Property change support of the owner of the list.<br>
   * Used to forward property change events for list-elements.
   */
  private final PropertyChangeSupport ownerPropertyChangeSupport;

  /**
   * Name of the list in the owner class.<br>
   * Used to forward property change events for list-elements and to indicate property change events
   * of the list itself.
   */
  private final String ownerPropertyNameForList;

  /**
   * Reference to a listener for property changes of elements.<br>
   * <code>null</code> means that no property changes are observed.
   */
  private PropertyChangeListener elementPropertyChangeListener;

  /**
   * Indicates the current level of "adjustment".<br>
   * Adjustment is done during several operations that change the list and here
   * it disables the events for new/removed elements and a change of the list
   * size.
   */
  private int adjustingLevel;

  /**
   * Constructs a new list.
   *
   * @param propertyChangeSupportOfOwner : the PropertyChangeSupport of the owner of the list
   * @param nameOfOwnerProperty          : the name of the property of the list in the owner class
   */
  public ATObjectListForwardingPropertyChanges(final PropertyChangeSupport propertyChangeSupportOfOwner, final String nameOfOwnerProperty) {
    // Both owner references are required: firing and listener checks dereference them without null
    // checks.
    super();
    this.ownerPropertyChangeSupport = propertyChangeSupportOfOwner;
    this.ownerPropertyNameForList = nameOfOwnerProperty;
  }

  /**
   * Constructs a new list containing the elements of the specified
   * list.
   *
   * @param propertyChangeSupportOfOwner - the PropertyChangeSupport of the owner of the list
   * @param nameOfOwnerProperty          - the name of the property of the list in the owner class
   * @param initialElements              the list of initial elements
   */
  public ATObjectListForwardingPropertyChanges(final PropertyChangeSupport propertyChangeSupportOfOwner, final String nameOfOwnerProperty, final Collection<? extends E> initialElements) {
    super(initialElements);
    this.ownerPropertyChangeSupport = propertyChangeSupportOfOwner;
    this.ownerPropertyNameForList = nameOfOwnerProperty;
  }

  /**
   * Indicates if the list is currently "adjusted".<br>
   * Property change events are not fired in an "adjusting" state.
   */
  private final boolean isAdjusting() {

    // This is a counter, not a flag, so nested begin/end pairs keep events suppressed until the
    // outermost pair ends.
    return this.adjustingLevel > 0;

  }

  /**
   * Enters the adjusting state.
   */
  private void beginAdjusting() {

    ++(this.adjustingLevel);

  }


  /**
   * Leaves the adjusting state.
   */
  private void endAdjusting() {

    --(this.adjustingLevel);

  }


  @Override
  public void add(final E element) {

    // Suppresses size events and listener changes while the parent modifies the list, so the owner
    // gets exactly one event afterwards.
    this.beginAdjusting();
    super.add(element);
    this.endAdjusting();

    this.processElementAddition(element);

  }


  @Override
  public void add(final int index, final E element) {

    this.beginAdjusting();
  	super.add(index, element);
    this.endAdjusting();

    this.processElementAddition(element);

  }


  private void processElementAddition(final E element) {

    this.addPropertyChangeListener(element);
    // The size has already grown by one, so the old size is one less; adding to a list of 3
    // reports 3 -> 4.
    this.fireSizeChangeEvent(this.size() - 1);

  }


  /**
   * Fires a list event indicating the change of the size.
   */
  private void fireSizeChangeEvent(final int oldSize) {

  	if (!this.isAdjusting()) {

  		final int newSize = this.size();

  		this.ownerPropertyChangeSupport.firePropertyChange(this.ownerPropertyNameForList,
  		                                                   oldSize,
  		                                                   newSize);
    }
  }


  @Override
  public E remove(final int index) {

    // Same bracketing as add, so the removal produces exactly one event.
    this.beginAdjusting();
  	final E removedElement = super.remove(index);
    this.endAdjusting();

    this.processElementRemoval(removedElement);

    return removedElement;

  }


  private void processElementRemoval(final E element) {

    // Detaching the listener keeps a removed element from forwarding events to the owner.
    this.removePropertyChangeListener(element);
  	// The size has already shrunk, so the old size is one more; removing from a list of 4 reports
  	// 4 -> 3.
  	this.fireSizeChangeEvent(this.size() + 1);

  }


  @Override
  public void clear() {

  	// Captured before clearing, because afterwards the size is 0.
  	final int oldCount = this.size();

  	// Must run before the clear, while the elements can still be iterated to detach the listener.
  	this.removePropertyChangeListenerFromAllElements();

	  this.beginAdjusting();
    super.clear();
    this.endAdjusting();

    // PropertyChangeSupport fires nothing when the old and new values are equal, so clearing an
    // empty list sends no event.
    this.fireSizeChangeEvent(oldCount);

  }


  /**
   * Attaches a PropertyChangeListener to all elements.<br>
   * This is done only if the elements are not observed yet and the owner
   * has listeners for the property of the list.
   */
  public void startObservingPropertyChangesOfElementsIfNecessary () {
    // The check prevents attaching a second listener to each element.
    if ( ! this.isObservingPropertyChangesOfListElements() ) {

    	// hasListeners is also true for listeners registered for all properties; if there are no
    	// listeners, elements are not observed.
    	if ( this.ownerPropertyChangeSupport.hasListeners(this.ownerPropertyNameForList) ) {

        this.elementPropertyChangeListener = this.new PropertyChangeListenerForListElements();

        this.addPropertyChangeListenerToAllElements();

    	}

    }

  }

  /**
   * Removes the PropertyChangeListener from all elements.<br>
   * This is done only if the elements are observed and the owner
   * has no more listeners for the property of the list.
   */
  public void stopObservingPropertyChangesOfElementsIfNecessary () {

    if ( this.isObservingPropertyChangesOfListElements() ) {

    	// Observation stops only when no listeners remain for the list property, either named or
    	// general.
    	if ( !this.ownerPropertyChangeSupport.hasListeners(this.ownerPropertyNameForList) ) {

        this.removePropertyChangeListenerFromAllElements();
        this.elementPropertyChangeListener = null;

    	}

    }

  }


  /**
   * Returns if the list-elements are observed.<br>
   * To notify the owner of the list via its property change support.
   * @return <b>true</b> : the list-elements are observed.<br>
   *         <b>false</b>: the list-elements are not observed.
   */
  private boolean isObservingPropertyChangesOfListElements() {

    // A non-null element listener is the only sign that observation is active.
    return this.elementPropertyChangeListener != null;

  }

  /**
   * Adds the element property change listener to all elements of the list.
   */
  private void addPropertyChangeListenerToAllElements() {

    if (!this.isAdjusting() && this.isObservingPropertyChangesOfListElements()) {

      for (final E element : this.elements()) {

        element.addPropertyChangeListener(this.elementPropertyChangeListener);

      }

    }

  }


  /**
   * Adds a property change listener to {@code element}.
   */
  private void addPropertyChangeListener(final E element) {

    // Skipped while adjusting or when the list is not observed, so there is nothing to undo for
    // such elements.
    if (!this.isAdjusting() && this.isObservingPropertyChangesOfListElements()) {

      element.addPropertyChangeListener(this.elementPropertyChangeListener);

    }

  }

  /**
   * Removes the element property change listener from all elements of the list.
   */
  private void removePropertyChangeListenerFromAllElements() {

    if (!this.isAdjusting() && this.isObservingPropertyChangesOfListElements()) {

      for (final E element : this.elements()) {

        element.removePropertyChangeListener(this.elementPropertyChangeListener);

      }

    }

  }


  /** Removes the property change listener from {@code element}. */
  private void removePropertyChangeListener(final E element) {

    if (!this.isAdjusting() && this.isObservingPropertyChangesOfListElements()) {

      element.removePropertyChangeListener(this.elementPropertyChangeListener);

    }

  }

  /**
   * Fires a <b>{@link PropertyChangeEvent}</b> (observed via the PropertyChangeSupport of the owner class).
   *
   * @param e : the property change event of the changed element
   */
  private void firePropertyChangeEventForChangedElement(final PropertyChangeEvent e) {

  	@SuppressWarnings("unchecked")
  	final E changedElement  = (E)e.getSource();

    // The index is taken from the current list position of the element that fired the event.
    final int index = this.indexOf(changedElement);

  	final String newValue = e.getPropertyName();

  	// The event carries the element's changed property name as the new value and a null old value,
  	// so PropertyChangeSupport always fires it.
  	this.ownerPropertyChangeSupport.fireIndexedPropertyChange(this.ownerPropertyNameForList, index, null, newValue);
  }

  /**
   * Private implementation of the {@link PropertyChangeListener} for the elements of this list.
   */
  private class PropertyChangeListenerForListElements implements PropertyChangeListener {

    @Override
    public void propertyChange(final PropertyChangeEvent e) {

      ATObjectListForwardingPropertyChanges.this.firePropertyChangeEventForChangedElement(e);

    }

  }

}
