/*
 * Carries a resource's name and the object it stands for, and leaves two decisions to subclasses:
 * whether the resource is exclusive, and whether it may be added or removed given a holder count.
 * Name and reference are plain fields with no checks, so both are null until set and may be
 * changed at any time. Release on termination of an activity set container defaults to yes and can
 * be narrowed by overriding.
 */
package com.talvaria.mes.clientfw.pec.ifc.model;

import com.talvaria.activityset.ActivitySetContainer;

/**
 * A resource that is managed by the resource manager. Resources are grouped by their name; the
 * manager counts how many holders a resource has and passes that count to
 * {@link #initialize(int)} and {@link #deinitialize(int)}.
 */
public abstract class AbstractResource {

  /**
   * Unique name of the resource, the key under which the resource manager stores it.
   */
  private String name;

  /**
   * The object this resource stands for (e.g. a device).
   */
  private Object reference;

  /**
   * @return the unique name of the resource
   */
  public String getName() {
    return name;
  }

  /**
   * @param name the unique name of the resource
   */
  public void setName(String name) {
    // No check for null or uniqueness is done here; any string, including null, is stored as
    // given.
    this.name = name;
  }

  /**
   * @return the object this resource stands for
   */
  public Object getReference() {
    return reference;
  }

  /**
   * @param reference the object this resource stands for
   */
  public void setReference(Object reference) {
    this.reference = reference;
  }

  /**
   * @return true if only one holder may use the resource at a time
   */
  public abstract boolean isExclusiveResource();

  /**
   * Called when the resource is added.
   * 
   * @param count the number of holders the resource had before
   * @return true if the resource may be added
   */
  public abstract boolean initialize(int count);

  /**
   * Called when the resource is removed.
   * 
   * @param count the number of holders the resource has
   * @return true if the resource may be removed
   */
  public abstract boolean deinitialize(int count);

  /**
   * Decides whether the resource is released when the given activity set container terminates
   * with the given state. By default it is always released.
   */
  public boolean doDeinitializeOnRASTermination(ActivitySetContainer activitySetContainer, int activityState) {
    // The base version ignores both arguments and always returns true, so a resource is kept past
    // termination only if a subclass overrides this.
    return true;
  }

}
