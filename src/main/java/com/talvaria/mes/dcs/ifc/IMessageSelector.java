package com.talvaria.mes.dcs.ifc;

/**
 * Interface for message selector.
 * <p>
 * Once message listeners are registered, the {@link IMessageSelector#getMessageSelectorString()} is used in order to
 * retrieve messages that are tagged only with specific set of properties. For example, doesn't retrieve messages of
 * "DCSParameters" category that don't belong to requested scope.
 */
public interface IMessageSelector {

  /**
   * Extract message selector string that is used in order to filter registered listeners receiving
   * only those tagged with same values as provided by this class. For example, messages of
   * "DCSParameters" category that don't belong to requested scope aren't received.
   *
   * @return Message selector string.
   */
  String getMessageSelectorString();
}
