/*
 * Immutable value holder that identifies an S88 structure file by key, structure type and root
 * level without loading its model; the file type is always S88_STRUCTURE.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88FileDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.RecipeDesignerFileType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * S88 Recipe structure file descriptor implementation.
 * 
 */
public class S88FileDescriptor implements IS88FileDescriptor {

  /**
   * All three fields are fixed at construction and may be null for the object types, since the
   * constructor does not check them.
   */
  private final long key;
  private final RecipeStructureType structureType;
  private final HierarchyLevel rootLevel;


  /**
   * Creates a new instance.
   * 
   * @param theKey
   *            Key.
   * @param type
   *            Structure type.
   * @param level
   *            Root level.
   */
  public S88FileDescriptor(final long theKey, final RecipeStructureType type, final HierarchyLevel level) {
    this.key = theKey;
    this.structureType = type;
    this.rootLevel = level;
  }

  /**
   * {@inheritDoc}
   */
  public final RecipeDesignerFileType getFileType() {
    // This is the same constant that S88File reports, so descriptors and opened files of this kind
    // match by type.
    return RecipeDesignerFileType.S88_STRUCTURE;
  }

  /**
   * {@inheritDoc}
   */
  public long getKey() {
    return this.key;
  }

  /**
   * {@inheritDoc}
   */
  public RecipeStructureType getStructureType() {
    return this.structureType;
  }

  /**
   * {@inheritDoc}
   */
  public HierarchyLevel getRootLevel() {
    return this.rootLevel;
  }

}
