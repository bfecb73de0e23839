package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.IStatefulObject;

import java.util.Collection;

/**
 * Interface to advise implementations. Hold information for entity b stateful object
 * and implementation specific objects.
 *
 **/
public interface IFSMStatusTransitionRequestForStatefulObject {

  /**
   * Associated stateful object.
   *
   * @return object referred.
   */
  IStatefulObject getStatefulObject();


  /**
   * Relationship name to navigate to the FSM instance.
   *
   * @return name, never {@code null}
   */
  String getRelationshipName();

  /**
   * Reuested transition name to perform.
   *
   * @return name, never {@code null}
   */
  String getTransitionName();

  /**
   * Calback configuration key.
   *
   * @return key, never {@code null}
   */
  String getCallbackConfigKey();

  /**
   * Default configuration.
   *
   * @return default configuration, nullable..
   */
  Collection<String> getCallbackDefaultConfig();

  /**
   * Description of default configuration.
   *
   * @return display description, nullable.
   */
  String getCallbackDefaultConfigComment();

  /**
   * Context holding specific objects as defined by implementations.
   *
   * @param clazz
   *          object type requested.
   * @param <C>
   *          generic type specified.
   * @return object requested.
   */
  <C> C getSpecificContext(Class<C> clazz);

}
