package com.talvaria.mes.shared0200.product.validation.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Keeps the current violations by check key and notifies observers with an Event on every change.
 * lastViolation, userChoice and unManagedCheckKey are set before each event, so observers read
 * them during notification.
 */
public class ViolationObservable extends Observable
{
    public static enum Event
    {
        ADDED, HANDLED, CANCELED, REMOVED, HANDLED_UNMANAGED, CANCELED_UNMANAGED, VALIDATION_OK,EXCEPTION_TRANSACTION_CALLBACK,EXCEPTION_TRANSACTION_CALLBACK_UNMANAGED

    }
    ;

    /** list of violations for the current validations runtime */
    private Map<String, LimitViolation> violations = new HashMap<String, LimitViolation>();
    /** the last added violation */
    private LimitViolation lastViolation;
    /** the last addeds user choice */
    private int userChoice;
    /** the current event unmanaged key */
    private String unManagedCheckKey;

    /**
     * Use this only if the event signalized an unmanged exception callback.
     * @return the unmanged exception check key
     */
    public String getUnManagedCheckKey()
    {
        return unManagedCheckKey;
    }

    /**
     * @return the lastViolation
     */
    public LimitViolation getLastViolation()
    {
        return lastViolation;
    }

    /**
     * @return the violations
     */
    public Map<String, LimitViolation> getViolations()
    {
        return violations;
    }

    /**
     * @return the userChoice
     */
    public int getUserChoice()
    {
        return userChoice;
    }

    /**
     * @param checkKey
     * @return true or false
     */
    public boolean isHandled(String checkKey) {
        // Also true for a key that was never added.
        return !violations.containsKey(checkKey);
    }

    /**
     * A violation whose check key is already present replaces the earlier one; the user choice
     * applies only to this latest addition.
     */
    public void add(final LimitViolation pViolation, final int pUserChoice)
    {
        lastViolation = pViolation;
        userChoice = pUserChoice;
        violations.put(pViolation.getCheckKey(), pViolation);
        fire(Event.ADDED);
    }

    /**
     * Use this when an exception managed from inside of phase/current validation
     * triggered an exception transaction callback (e.g. error_exception)
     * to be also processed by the validation observable
     * @param key
     */
    public void exceptionCallbackInSaveTransaction(String key)
    {
        if (violations.containsKey(key))
        {
            lastViolation = violations.get(key);
            fire(Event.EXCEPTION_TRANSACTION_CALLBACK);
        }
        else
        {
            if (key != null)
            {
                // Not cleared afterwards; it keeps the last unmatched key until another one
                // replaces it.
                unManagedCheckKey = key;
                fire(Event.EXCEPTION_TRANSACTION_CALLBACK_UNMANAGED);
            }
        }
    }

    /***************************************************************************
     * Method 'handle'. Removes the violation with the corresponding checkKey.
     *
     * @param key *
     **************************************************************************/
    public void handle(final String key)
    {
        // The violation is removed before HANDLED fires, yet lastViolation still points to it for
        // observers.
        if (violations.containsKey(key))
        {
            lastViolation = violations.get(key);
            violations.remove(key);
            fire(Event.HANDLED);
        }
        else
        {
            // A null key that matches no violation fires no event at all.
            if (key != null)
            {
                unManagedCheckKey = key;
                fire(Event.HANDLED_UNMANAGED);
            }
        }
    }

    /**
     * Cancels the violations with the corresponding checkKey (if existing) and
     * fires the canceled event. If no violation with the checkKey is currently
     * in the viloations list, the string is instead stored in the
     * unManagedCheckKey and delivered alongside the CANCELED_UNMANAGED
     * event.
     *
     * @param key
     */
    public void cancel(final String key)
    {
        // Unlike handle, the violation stays in the map after CANCELED.
        if (violations.containsKey(key))
        {
            lastViolation = violations.get(key);
            fire(Event.CANCELED);
        }
        else
        {
            if (key != null)
            {
                unManagedCheckKey = key;
                fire(Event.CANCELED_UNMANAGED);
            }
        }
    }

    /**
     * Remove a violation.
     *
     * @param checkKey
     */
    public void remove(String checkKey)
    {
        if (violations.containsKey(checkKey))
        {
            // Observers of this REMOVED event get null from getLastViolation.
            lastViolation = null;
            violations.remove(checkKey);
            fire(Event.REMOVED);
        }
    }

    /**
     * Removes all violations from the list and fires the REMOVED event.
     */
    public void flush()
    {
        if (!violations.isEmpty())
        {
            violations.clear();
        }
        lastViolation = null;
        // REMOVED fires even when the map was already empty.
        fire(Event.REMOVED);
    }

    /**
     * Removes the last added violation.
     */
    public void removeLast()
    {
        if (lastViolation != null)
        {
            if (violations.containsKey(lastViolation.getCheckKey()))
            {
                this.remove(lastViolation.getCheckKey());
            }
        }
    }

    /***************************************************************************
     * Method 'fire'. Sets the changed flag and calls the notifyObservers
     * method.
     *
     * *
     **************************************************************************/
    private void fire(Event pEvent)
    {
        // Call observable functionality
        setChanged();
        // notifyObservers only notifies if the changed flag is set, so setChanged must come first.
        notifyObservers(pEvent);
    }

    public void validationOk()
    {
        fire(Event.VALIDATION_OK);
    }
}
