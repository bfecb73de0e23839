package com.talvaria.mes.services.s88.ifc;

/**
 * This interface defines a (lightweight) base for a structure descriptor that S88 components can use
 * to talk about S88 structures (individual batches and study plans) in a generic way.
 */
public interface IS88StructureDescriptor {

  /**
   * Type of the described structure. It is compared together with getKey, but equality across
   * different implementations must go through describesSameStructure, since equals falls back to
   * instance identity.
   */
  S88StructureType getStructureType();

  /**
   * Gets the level one level below the root of this structure, as if there was a virtual root level on top of the
   * actual root level.
   */
  HierarchyLevel getRootLevel();

  /**
   * Returns a unique key to the structure. Do as good as possible to keep the key stable during the lifetime of the
   * structure descriptor. For live objects, their persistence key is the best way to go, for object that do not have
   * one, a loose reference, like a name, could be used instead.
   *
   */
  long getKey();

  /**
   * Returns a structure descriptor which is not supposed to an instance from an implementation class of this library,
   * but a default implementation also coming with this library.  This may also be the same object.
   *
   * <p><b>Caution: Need to use {@code describesSameStructure} for imlementing {@code equals}</b> and not rely on {@code getNormalizedDescriptor().equals()}, as
   * instance of different implementations will call the default {@code equals} implementation (true if same instance).
   */
  S88StructureDescriptor getNormalizedDescriptor();

  /**
   * Checks if an other {@code IS88StructureDescriptor} represents the same identity as this object.
   *
   */
  boolean describesSameStructure(IS88StructureDescriptor other);
}
