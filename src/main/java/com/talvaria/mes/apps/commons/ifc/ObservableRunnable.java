/*
 * A Runnable that is also an Observable; notifyObservers marks itself changed first, so each call
 * reaches its observers.
 */
package com.talvaria.mes.apps.commons.ifc;

import java.util.Observable;

public abstract class ObservableRunnable extends Observable implements Runnable
{

    public void notifyObservers(Object arg)
    {
        setChanged();
        super.notifyObservers(arg);
    }

}
