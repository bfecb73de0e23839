package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.IStatefulObject;

import java.util.Collection;

/**
 * Context object holding all information to perform a FSM transition request.
 *
 * @see {@link IFSMInitializer};
 **/
public interface IFSMContext {

  /**
   * Instance responsible for the transition.
   *
   * @return holding instance.
   */
  IStatefulObject getStatefulObject();

  /**
   * Stateful relationship.
   *
   * @return relationship.
   */
  String getRelationShip();

  /**
   * Transition name to trigger.
   *
   * @return name.
   */
  String getTransitionName();

  /**
   * Callback configuration key.
   *
   * @return config key.
   */
  String getCallbackConfigKey();

  /**
   * Default configuration.
   *
   * @return configuration values as default.
   */
  Collection<String> getCallbackDefaultConfig();

  /**
   * Description for default configuration.
   *
   * @return configuration values as default.
   */
  String getCallbackDefaultConfigComment();



  /**
   * Returns optional data holder transferring data between implementation specific classes.
   * This context object is not modified by any service or helper but could be modified
   * as a result of a FSM callback algorithm.
   *
   * @param clazz type of context requested.
   * @param <C> arbitrary data type.
   * @return context object as requested in attached callback.
   */
  <C> C getSpecificContext(Class<C> clazz);

  /**
   * Is the transition performed during test mode.
   *
   * @return {@code true} if this is only a test.
   */
  boolean isTest();

}
