/*
 * Unchecked exception, a subtype of IllegalArgumentException, that carries only a message about an
 * object of an unsupported class.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

/**
 * Thrown when an object is of a class that the caller does not support.
 */
public class IllegalClassException extends IllegalArgumentException {

  private static final long serialVersionUID = 1L;

  public IllegalClassException(String message) {
    super(message);
  }

}
