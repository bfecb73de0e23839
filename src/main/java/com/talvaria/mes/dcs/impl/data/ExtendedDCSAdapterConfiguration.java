package com.talvaria.mes.dcs.impl.data;

/**
 * DCSService data bean for adapter configuration ({@link DCSAdapterConfiguration}).
 */
public class ExtendedDCSAdapterConfiguration extends DCSAdapterConfiguration {

  /**
   * Both constructors assign this flag, so every instance holds the value its caller chose.
   */
  private boolean onlyListenForMessagesFromSameMachine = true;

  /**
   * Constructor of class.
   *
   * @param host Hostname the adapter is listening on.
   * @param port Port number the adapter is listening on.
   * @param onlyListenForMessagesFromSameMachine If this flag is set to true the adapter
   *        will only receive messages from the same machine the server is running on.
   */
  public ExtendedDCSAdapterConfiguration(final String host, final Integer port,
      final boolean onlyListenForMessagesFromSameMachine) {
    // Host and port are handed to the parent class; this class only adds the flag.
    super(host, port);
    this.onlyListenForMessagesFromSameMachine = onlyListenForMessagesFromSameMachine;
  }

  /**
   * Constructor of class.
   *
   * @param host Hostname the adapter is listening on.
   * @param port Port number the adapter is listening on.
   * @param responseMessageTimeout The response message timeout.
   * @param onlyListenForMessagesFromSameMachine If this flag is set to true the adapter
   *        will only receive messages from the same machine the server is running on.
   */
  public ExtendedDCSAdapterConfiguration(final String host, final Integer port, final Long responseMessageTimeout,
      final boolean onlyListenForMessagesFromSameMachine) {
    // Same as the constructor above, but the response message timeout is passed on as well.
    super(host, port, responseMessageTimeout);
    this.onlyListenForMessagesFromSameMachine = onlyListenForMessagesFromSameMachine;
  }

  /**
   * Get the onlyListenForMessagesFromSameMachine flag.
   *
   * @return the onlyListenForMessagesFromSameMachine
   */
  public boolean getOnlyListenForMessagesFromSameMachine() {
    // Named with a "get" prefix rather than "is", even though the value is a boolean.
    return this.onlyListenForMessagesFromSameMachine;
  }
}
