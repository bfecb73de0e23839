/*
 * Keeps the active check messages and, in a second list, the messages set aside because their
 * referenced element went away, and tells registered listeners after each mutation. Removing with
 * undo moves a message to the dangling list and adding moves it back. The without-undo removals
 * drop it from the active list only.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessagesPool;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IPersistentMessagesPoolChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PersistentMessagesPool implements IPersistentMessagesPool {
  private final List<IPersistentMessage> poolMessages = new ArrayList<>();
  private final List<IPersistentMessage> messagesWithDanglingReference = new ArrayList<>();
  /**
   * A copy-on-write list lets a listener add or remove listeners while being notified without
   * breaking the loop.
   */
  private final List<IPersistentMessagesPoolChangeListener> listeners = new CopyOnWriteArrayList<>();

  @Override
  public List<IPersistentMessage> getCheckMessages() {
    // Returns a copy, so callers can iterate it while removing or adding messages.
    return new ArrayList<>(poolMessages);
  }

  @Override
  public List<IPersistentMessage> getCheckMessagesWithDanglingReference() {
    return new ArrayList<>(messagesWithDanglingReference);
  }

  @Override
  public void addCheckMessage(IPersistentMessage checkMessage) {
    // Lists allow duplicates: adding the same message twice gives two active entries, and remove
    // takes out only the first.
    poolMessages.add(checkMessage);
    messagesWithDanglingReference.remove(checkMessage);
    notifyListeners();
  }

  public void addCheckMessages(List<IPersistentMessage> checkMessages){
    poolMessages.addAll(checkMessages);
    messagesWithDanglingReference.removeAll(checkMessages);
    notifyListeners();
  }

  @Override
  public void removeCheckMessage(IPersistentMessage checkMessage) {
    poolMessages.remove(checkMessage);
    // The message goes onto the dangling list even if it was not in the active list.
    messagesWithDanglingReference.add(checkMessage);
    notifyListeners();
  }

  @Override
  public void removeCheckMessageWithoutUndo(IPersistentMessage checkMessage) {
    poolMessages.remove(checkMessage);
    notifyListeners();
  }

  private void notifyListeners() {
    for (IPersistentMessagesPoolChangeListener listener : listeners) {
      listener.persistentMessagesPoolChanged();
    }
  }

  public void removeCheckMessagesWithoutUndo(List<IPersistentMessage> checkMessages){
    poolMessages.removeAll(checkMessages);
    notifyListeners();
  }

  @Override
  public void addListener(IPersistentMessagesPoolChangeListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(IPersistentMessagesPoolChangeListener listener) {
    listeners.remove(listener);
  }
}
