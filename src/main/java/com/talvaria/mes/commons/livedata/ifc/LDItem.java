/*
 * A mutable bean for one tag whose equality and hash code cover all three fields: the tag name,
 * the tag path and the short type code.
 */
package com.talvaria.mes.commons.livedata.ifc;

import java.io.Serializable;
import java.util.Objects;

/**
 * One tag of a live data group: the tag name used by the MES (tag identifier), the path of the tag
 * on the live data server and the live data type of its value (see {@link LDDataType}).
 */
public class LDItem implements Serializable {
  private static final long serialVersionUID = 1L;

  private String ldTagName;
  private String tagPath;
  /**
   * Holds a raw code that LDDataType.getLDDataType turns into a type; a code no constant has,
   * including the default 0, gives null there.
   */
  private short dataType;

  public String getLdTagName() {
    return this.ldTagName;
  }

  public void setLdTagName(final String theLdTagName) {
    this.ldTagName = theLdTagName;
  }

  public String getTagPath() {
    return this.tagPath;
  }

  public void setTagPath(final String theTagPath) {
    this.tagPath = theTagPath;
  }

  public short getDataType() {
    return this.dataType;
  }

  public void setDataType(final short theDataType) {
    this.dataType = theDataType;
  }

  @Override
  public int hashCode() {
    // All fields are settable and take part in the hash. Changing an item after putting it in a
    // hash set or map, or inside an LDGroupDetails used as a key, makes it unfindable.
    return Objects.hash(this.ldTagName, this.tagPath, this.dataType);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LDItem)) {
      return false;
    }
    final LDItem other = (LDItem) obj;
    return Objects.equals(this.ldTagName, other.ldTagName) && Objects.equals(this.tagPath, other.tagPath)
        && this.dataType == other.dataType;
  }

  @SuppressWarnings("nls")
  @Override
  public String toString() {
    return "LDItem [ldTagName=" + this.ldTagName + ", tagPath=" + this.tagPath + ", dataType=" + this.dataType + "]";
  }
}
