package com.talvaria.mes.apps.recipeeditor.ifc.expression.context;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;

/**
 * Helper class to dynamically add context information to a {@link ISFCStep}
 * 
 */
public class SFCStepWithContextInfo
{
   private final ISFCStep sfcStep;
   private boolean isParallel = false;
   private boolean isSuccessor = false;

   /**
    * Both flags start false. Unlike RecipeElementWithContextInfo, they stay changeable through the
    * setters.
    */
   public SFCStepWithContextInfo( final ISFCStep theSfcStep )
   {
      this.sfcStep = theSfcStep;
   }

   public SFCStepWithContextInfo( final ISFCStep theSfcStep, final boolean parallelStep )
   {
      // Delegating first leaves isParallel at false, and it is overwritten right after.
      this( theSfcStep );
      this.isParallel = parallelStep;
   }

   /**
    * @return the sfcStep
    */
   public ISFCStep getSfcStep()
   {
      return sfcStep;
   }

   /**
    * @param theIsParallel
    *           the isParallel to set
    */
   public void setParallel( boolean theIsParallel )
   {
      this.isParallel = theIsParallel;
   }

   /**
    * @return the isParallel
    */
   public boolean getParallel()
   {
      return isParallel;
   }

   /**
    * @param theIsSuccessor
    *           the isSuccessor to set
    */
   public void setSuccessor( boolean theIsSuccessor )
   {
      this.isSuccessor = theIsSuccessor;
   }

   /**
    * @return the isSuccessor
    */
   public boolean getSuccessor()
   {
      return isSuccessor;
   }
}
