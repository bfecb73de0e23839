/*
 * Carries an object's identity, inherited from ObjectInfo, together with two independent flags
 * that mark whether the object is related as performer, as verifier, or both. The flags are set at
 * construction and can be changed later through the setters. The base identity comes from nothing,
 * from another IObjectInfo, or from a Keyed object. Equality and hashing ignore both flags.
 */
package com.talvaria.mes.commons.audittrail.ifc;

import com.datasweep.compatibility.client.Keyed;

public class AccessPrivilegeRelatedObjectInfo extends ObjectInfo implements IAccessPrivilegeRelatedObjectInfo {
   private boolean isPerformerRelated;
   private boolean isVerifierRelated;

   /**
    * Starts with neither flag set, so the object counts as unrelated until a setter changes that.
    */
   public AccessPrivilegeRelatedObjectInfo() {
      this(false, false);
   }
   
   public AccessPrivilegeRelatedObjectInfo(boolean isPerformerRelated, boolean isVerifierRelated) {
      super();
      this.isPerformerRelated = isPerformerRelated;
      this.isVerifierRelated = isVerifierRelated;
   }
   
   /**
    * Takes the base identity from objectInfo through the superclass, then records the two flags
    * given by the caller.
    */
   public AccessPrivilegeRelatedObjectInfo(final IObjectInfo objectInfo, final boolean isPerformerRelated, final boolean isVerifierRelated) {
      super(objectInfo);
      this.isPerformerRelated = isPerformerRelated;
      this.isVerifierRelated = isVerifierRelated;
   }
   
   /**
    * Builds the base identity from the Keyed object through the superclass, then records the two
    * flags.
    */
   public AccessPrivilegeRelatedObjectInfo(final Keyed keyedObject, final boolean isPerformerRelated, final boolean isVerifierRelated) {
      super(keyedObject);
      this.isPerformerRelated = isPerformerRelated;
      this.isVerifierRelated = isVerifierRelated;
   }
   
   @Override
   public boolean isPerformerRelated() {
      return isPerformerRelated;
   }
   
   @Override
   public boolean isVerifierRelated() {
      return isVerifierRelated;
   }
   
   @Override
   public void setPerformerRelated(boolean isPerformerRelated) {
      this.isPerformerRelated = isPerformerRelated;
   }
   
   @Override
   public void setVerifierRelated(boolean isVerifierRelated) {
      this.isVerifierRelated = isVerifierRelated;
   }

   /**
    * The flags are left out of the hash, so two instances that differ only in their flags hash
    * alike.
    */
   @Override
   public int hashCode() {
      return super.hashCode();
   }

   /**
    * Defers to the superclass, so the flags play no part: if the superclass finds two instances
    * equal, a difference in flags does not change that, and a set keeps only one of them.
    */
   @Override
   public boolean equals(Object obj) {
      return super.equals(obj);
   }
}
