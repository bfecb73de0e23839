/*
 * Immutable value object naming an S88 structure by type, root level, name and version. The copy
 * constructor turns any implementation of the interface into this class. Equality, hashing and
 * describesSameStructureByNameAndRevision all rely on the same four fields, and the version may be
 * null.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88StructureType;

import java.util.Objects;

public final class S88StructureDescriptorByNameAndVersion implements IS88StructureDescriptorByNameAndVersion {

  private final S88StructureType structureType;
  private final HierarchyLevel rootLevel;
  private final String name;
  private final String version;

  public S88StructureDescriptorByNameAndVersion( final S88StructureType _theStructureType, final HierarchyLevel _level, final String _theName, final String _theVersion ) {
    // Only the name is checked here, but hashCode also dereferences the type and the level.
    if (_theName == null) throw new IllegalArgumentException("theName must not be null");
    this.structureType = _theStructureType;

    this.rootLevel = _level;

    this.name = _theName;
    this.version = _theVersion;
  }

  public S88StructureDescriptorByNameAndVersion( final IS88StructureDescriptorByNameAndVersion _theDescriptor) {
    this(_theDescriptor.getStructureType(), _theDescriptor.getRootLevel(), _theDescriptor.getName(), _theDescriptor.getVersion());
  }

  @Override
  public S88StructureType getStructureType() {
    return this.structureType;
  }

  @Override
  public HierarchyLevel getRootLevel() { return this.rootLevel; }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public String getVersion() {
    return this.version;
  }

  @Override
  public S88StructureDescriptorByNameAndVersion getNormalizedDescriptorByNameAndRevision() {
    // This object already has the normalized form, so it returns itself.
    return this;
  }

  @Override
  public boolean describesSameStructureByNameAndRevision( final IS88StructureDescriptorByNameAndVersion _other ) {
    // Type and level are compared with ==. The version uses Objects.equals, so two null versions
    // match.
    return this.getStructureType() == _other.getStructureType() &&
           this.getRootLevel() == _other.getRootLevel() &&
           this.getName().equals(_other.getName()) &&
           Objects.equals(this.getVersion(), _other.getVersion());
  }

  @Override
  public boolean equals( final Object _obj ) {
    if (this == _obj) return true;
    if (_obj == null) return false;
    // The exact class check rejects other implementations of the interface, which
    // describesSameStructureByNameAndRevision would accept; this keeps equals symmetric.
    if (getClass() != _obj.getClass()) return false;
    
    return describesSameStructureByNameAndRevision((S88StructureDescriptorByNameAndVersion) _obj);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;

    result = prime * result + this.structureType.hashCode();
    result = prime * result + this.rootLevel.hashCode();

    result = prime * result + this.name.hashCode();
    // A null version adds 0, in line with the null-tolerant version check in equality.
    result = prime * result + ( this.version != null ? this.version.hashCode() : 0 );
    
    return result;
  }

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();

    b.append("name=").append(this.name);
    b.append("/version=").append(this.version);
    b.append("/type=").append(this.structureType);

    // The level is appended only for custom building blocks, giving for example
    // name=Mix/version=2/type=CUSTOM_BUILDING_BLOCK/level=… .
    if ( this.structureType == S88StructureType.CUSTOM_BUILDING_BLOCK ) {
      b.append("/level=").append(this.rootLevel);
    }

    return b.toString();
  }
}
