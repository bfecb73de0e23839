/*
 * Gathers the settings of a live data group in one serialisable object; every field other than the
 * server path and group name can only be set through the nested Holder. createHolder either starts
 * a fresh descriptor or copies an existing one under a new group name. The Holder's chained calls
 * then fill it in, and build hands back that very instance, since the class itself exposes getters
 * only.
 */
package com.talvaria.mes.commons.livedata.ifc;

import java.io.Serializable;

/**
 * Describes a live data group on a live data server: the server (area) path, the group name, the
 * tag group (definition) and live data template its tags come from, the values that replace the
 * tokens of the template tag paths, the update rate and optionally the group details themselves.
 * Instances are built with {@link #createHolder(String, String)}.
 */
public class LiveDataGroupDescriptor implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String serverPath;
  private final String groupName;
  private String ldTagSetDefName;
  private String ldTagSetName;
  private String ldTemplateName;
  private String area;
  private String plc;
  private String productionLine;
  private String workCenter;
  private String objectName;
  private String function;
  private String itemName;
  private int updateRate;
  private LDGroupDetails groupDetails;

  /**
   * Private, so every instance comes from a createHolder variant; the server path and group name
   * are fixed here and never change afterwards.
   */
  private LiveDataGroupDescriptor(final String theServerPath, final String theGroupName) {
    this.serverPath = theServerPath;
    this.groupName = theGroupName;
  }

  /**
   * @return a holder to set the further values of the descriptor before it is built
   */
  public static Holder createHolder(final String theServerPath, final String theGroupName) {
    // The new descriptor starts with null strings, update rate 0 and no group details.
    return new Holder(new LiveDataGroupDescriptor(theServerPath, theGroupName));
  }

  /**
   * @return a holder for a descriptor with all values of the given descriptor but the group name
   */
  public static Holder createHolder(final LiveDataGroupDescriptor theSource, final String theGroupName) {
    // Copies every field except the group name, which comes from the argument, so a descriptor for
    // a second group with the same server and template settings can be derived in one call.
    final LiveDataGroupDescriptor copy = new LiveDataGroupDescriptor(theSource.serverPath, theGroupName);
    copy.ldTagSetDefName = theSource.ldTagSetDefName;
    copy.ldTagSetName = theSource.ldTagSetName;
    copy.ldTemplateName = theSource.ldTemplateName;
    copy.area = theSource.area;
    copy.plc = theSource.plc;
    copy.productionLine = theSource.productionLine;
    copy.workCenter = theSource.workCenter;
    copy.objectName = theSource.objectName;
    copy.function = theSource.function;
    copy.itemName = theSource.itemName;
    copy.updateRate = theSource.updateRate;
    // The group details are shared, not copied. LDGroupDetails copies its array, but the LDItem
    // objects inside remain common to both descriptors.
    copy.groupDetails = theSource.groupDetails;
    return new Holder(copy);
  }

  public String getServerPath() {
    return this.serverPath;
  }

  public String getGroupName() {
    return this.groupName;
  }

  public String getLdTagSetName() {
    return this.ldTagSetName;
  }

  public String getLdTemplateName() {
    return this.ldTemplateName;
  }

  public String getArea() {
    return this.area;
  }

  public String getPlc() {
    return this.plc;
  }

  public String getProductionLine() {
    return this.productionLine;
  }

  public String getWorkCenter() {
    return this.workCenter;
  }

  public String getObjectName() {
    return this.objectName;
  }

  public String getFunction() {
    return this.function;
  }

  public String getItemName() {
    return this.itemName;
  }

  /**
   * @return the update rate in milliseconds, 0 for the default update rate
   */
  public int getUpdateRate() {
    return this.updateRate;
  }

  /**
   * @return the group details given to the descriptor, or null when the details are to be created
   *         from the tag group
   */
  public LDGroupDetails getLDGroupDetails() {
    return this.groupDetails;
  }

  @SuppressWarnings("nls")
  @Override
  public String toString() {
    // Lists only the server path, group name, tag set names, template name and update rate; the
    // token values and group details are left out.
    return "LiveDataGroupDescriptor [serverPath=" + this.serverPath + ", groupName=" + this.groupName
        + ", ldTagSetDefName=" + this.ldTagSetDefName + ", ldTagSetName=" + this.ldTagSetName + ", ldTemplateName="
        + this.ldTemplateName + ", updateRate=" + this.updateRate + "]";
  }

  /**
   * Collects the values of a descriptor; {@link #build()} returns it.
   */
  public static final class Holder {
    /**
     * The descriptor under construction; every setter writes straight into it through the private
     * fields of the enclosing class.
     */
    private final LiveDataGroupDescriptor descriptor;

    private Holder(final LiveDataGroupDescriptor theDescriptor) {
      this.descriptor = theDescriptor;
    }

    public Holder ldTagSetDefName(final String theLdTagSetDefName) {
      // Each setter overwrites any earlier value, including one copied from a source descriptor,
      // and returns this for chaining, e.g. createHolder(path, name).area(a).plc(p).build().
      this.descriptor.ldTagSetDefName = theLdTagSetDefName;
      return this;
    }

    public Holder ldTagSetName(final String theLdTagSetName) {
      this.descriptor.ldTagSetName = theLdTagSetName;
      return this;
    }

    public Holder ldTemplateName(final String theLdTemplateName) {
      this.descriptor.ldTemplateName = theLdTemplateName;
      return this;
    }

    public Holder area(final String theArea) {
      this.descriptor.area = theArea;
      return this;
    }

    public Holder plc(final String thePlc) {
      this.descriptor.plc = thePlc;
      return this;
    }

    public Holder productionLine(final String theProductionLine) {
      this.descriptor.productionLine = theProductionLine;
      return this;
    }

    public Holder workCenter(final String theWorkCenter) {
      this.descriptor.workCenter = theWorkCenter;
      return this;
    }

    public Holder objectName(final String theObjectName) {
      this.descriptor.objectName = theObjectName;
      return this;
    }

    public Holder function(final String theFunction) {
      this.descriptor.function = theFunction;
      return this;
    }

    public Holder itemName(final String theItemName) {
      this.descriptor.itemName = theItemName;
      return this;
    }

    /**
     * No range check is done, so negative values are stored as given.
     */
    public Holder updateRate(final int theUpdateRate) {
      this.descriptor.updateRate = theUpdateRate;
      return this;
    }

    /**
     * Stores the reference as given; a null makes getLDGroupDetails return null.
     */
    public Holder groupDetails(final LDGroupDetails theGroupDetails) {
      this.descriptor.groupDetails = theGroupDetails;
      return this;
    }

    /**
     * Returns the same instance on every call without copying, so Holder calls made after build
     * still change the descriptor already handed out.
     */
    public LiveDataGroupDescriptor build() {
      return this.descriptor;
    }
  }
}
