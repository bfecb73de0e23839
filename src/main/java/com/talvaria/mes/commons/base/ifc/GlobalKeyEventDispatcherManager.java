package com.talvaria.mes.commons.base.ifc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Just a helper class to manage the key event functionality. The dispatcher itself can be invoked with many private
 * needs from different places (wf runtime environment). If only one of them wants to ignore the other one also can't and
 * the other one is interrupted by the first one.<br>
 * This puzzle is solved by this class. Every dispatcher needs to register itself at this class and a instance of this
 * class orchestrates the ignoring state of them.
 *
 */
public enum GlobalKeyEventDispatcherManager
{
  /**
   * The only instance
   */
  INSTANCE;

  /** the one and only list of all dispatchers */
  private final transient List<IGlobalKeyEventDispatcher> keyEventDispatchers = new CopyOnWriteArrayList<IGlobalKeyEventDispatcher>();

  /**
   * Adds a new dispatcher to the internal list of dispatchers.
   *
   * @param dispatcher
   *          the new dispatcher
   */
  public void addGlobalKeyEventDispatcher(final IGlobalKeyEventDispatcher dispatcher)
  {
    // The copy-on-write list lets dispatchers register or leave while a loop below is running;
    // each loop works on the list as it was when it began. Adding the same dispatcher twice stores
    // it twice, and one remove call takes out one entry.
    this.keyEventDispatchers.add(dispatcher);
  }

  /**
   * Removes the dispatcher from the list of dispatchers.
   *
   * @param dispatcher
   *          the one to remove
   */
  public void removeGlobalKeyEventDispatcher(final IGlobalKeyEventDispatcher dispatcher)
  {
    this.keyEventDispatchers.remove(dispatcher);
  }

  /**
   * Let all dispatchers ignore or dont ignore the key events.
   *
   * @param isIgnore
   *          true if dispatchers should ignore or else they wont ignore
   */
  public void ignoreKeyEvents(final boolean isIgnore)
  {
    // This applies to every registered dispatcher, whatever its type.
    for (final IGlobalKeyEventDispatcher dispatcher : keyEventDispatchers)
    {
      dispatcher.ignoreKeyEvents(isIgnore);
    }
  }

  /**
   * Let all dispatchers ignore or dont ignore the key events for a specific type of dispatchers.
   *
   * @param isIgnore
   *          true if dispatchers should ignore or else they wont ignore
   * @param keyEventType
   *          the type
   */
  public void ignoreKeyEvents(final boolean isIgnore, final IGlobalKeyEventDispatcher.KeyEventType keyEventType)
  {
    for (final IGlobalKeyEventDispatcher dispatcher : keyEventDispatchers)
    {
      // keyEventType must not be null, since equals is called on it. A dispatcher whose type is
      // null never matches.
      if (keyEventType.equals(dispatcher.getKeyEventType()))
      {
        dispatcher.ignoreKeyEvents(isIgnore);
      }

    }
  }

  /**
   * In case all of the registered dispatchers are set to IGNORE key events this method returns true.<br>
   * In case at least one of the registered dispatchers is DISPATCHING key events this method returns false.<br>
   * In case no dispatcher exists this method returns false.
   *
   * @return true if all key events are ignored, else it returns false
   */
  public boolean getIgnoreKeyEvents()
  {
    int ignoringCount = 0;
    int notIgnoringCount = 0;
    for (final IGlobalKeyEventDispatcher dispatcher : keyEventDispatchers)
    {
      if (dispatcher.getIgnoreKeyEvents())
      {
        ignoringCount++;
      }
      else
      {
        notIgnoringCount++;
      }
    }
    // The result is true only if at least one dispatcher exists and none dispatches. An empty list
    // gives false, and two ignoring plus one dispatching also give false.
    return ignoringCount > 0 && notIgnoringCount == 0;
  }

  /**
   * In case all of the registered dispatchers of the given type are set to IGNORE key events this method returns
   * true.<br>
   * In case at least one of them is DISPATCHING key events this method returns false.<br>
   * In case no dispatcher of the given type exists this method returns false.
   *
   * @param keyEventType
   *          the type
   * @return true if all key events are ignored, else it returns false
   */
  public boolean getIgnoreKeyEvents(final IGlobalKeyEventDispatcher.KeyEventType keyEventType)
  {
    int ignoringCount = 0;
    int notIgnoringCount = 0;
    for (final IGlobalKeyEventDispatcher dispatcher : keyEventDispatchers)
    {
      if (keyEventType.equals(dispatcher.getKeyEventType()))
      {
        if (dispatcher.getIgnoreKeyEvents())
        {
          ignoringCount++;
        }
        else
        {
          notIgnoringCount++;
        }
      }
    }
    // The same rule applies, restricted to one type. Dispatchers of other types do not count, so a
    // type with no dispatcher gives false.
    return ignoringCount > 0 && notIgnoringCount == 0;
  }
}
