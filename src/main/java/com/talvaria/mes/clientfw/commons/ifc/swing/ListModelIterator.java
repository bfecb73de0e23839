package com.talvaria.mes.clientfw.commons.ifc.swing;

import java.util.Iterator;

import javax.swing.ListModel;

/**
 * Utility class, that let's you iterate over a model that
 * implements getSize() and getElementAt(int position);
 * 
 * @param <E> the element type of the list model
 */
public class ListModelIterator<E> implements Iterator<E> {
  private final ListModel<E> listModel;
  private int index;

  public ListModelIterator(ListModel<E> model) {
    this.listModel = model;
    this.index = 0;
  }

  @Override
  public boolean hasNext() {
    // The size is read on every call, so the iteration follows changes to the model size.
    return index < listModel.getSize();
  }

  @Override
  public E next() {
    E nextValue = listModel.getElementAt(index);
    index++;
    return nextValue;
  }

  @Override
  public void remove() {
    // Removal is not supported because ListModel offers no way to delete elements.
    throw new UnsupportedOperationException();
  }

}
