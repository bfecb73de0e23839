package com.talvaria.mes.apps.masterdata.ifc.ui;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.Collection;
import java.util.List;

import javax.swing.ListModel;

/**
 * Swing ListModel over tileable elements that can also be iterated and must be destructed once no
 * longer used.
 */
public interface ITileableModel<T extends ITileable> extends ListModel, Iterable<T>, IDestructible
{

    List<T> getElements();


    Collection<String> getSearchTexts( ITileable tileable );


    /**
     * Narrows the ListModel return type to T so callers need no cast.
     */
    @Override
    T getElementAt( int index );


    void setElements( Collection<? extends T> tileables );


    boolean replaceIfPresent( T tileable );


    boolean addOrReplace( T tileable );


    void add( T tileable );


    boolean remove( T tileable );


    void remove( int index );


    void clear();


    int indexOf( T tileable );


    /**
     * If you are calling multiple methods on this model it is better to bracket these operations with beginChange and
     * endChange. This would notify the list only ONCE of the change.
     */
    void beginChange();


    /**
     * End of the change block. A change event is fired.
     */
    void endChange();


    /**
     * True between beginChange and endChange.
     */
    boolean isChanging();

}
