/*
 * Checked exception that carries only a message, for configuration problems of the tool; it has no
 * constructor taking a cause.
 */
package com.talvaria.mes.apps.recipeb2mml.ifc;

/**
 * Thrown when a tool configuration is incomplete or names something that does not exist; the
 * message says which setting is wrong.
 */
public class ConfigurationException extends Exception {

  private static final long serialVersionUID = 1L;

  public ConfigurationException(String message) {
    super(message);
  }
}
