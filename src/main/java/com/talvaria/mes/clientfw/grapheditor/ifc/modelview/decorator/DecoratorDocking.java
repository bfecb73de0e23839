/*
 * Names the four corners a decorator's position is measured from and stores each corner as two
 * flags, south and east. The factory takes the opposite pair of flags, north and west, and maps
 * them back to a corner.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

/**
 * The corner of the decoratee from which the position of a decorator is measured.
 */
public enum DecoratorDocking {

   /**
    * Constructor arguments are (south, east); NORTH_WEST has both false, so its position is
    * measured from the top-left corner.
    */
   NORTH_WEST(false, false),
   NORTH_EAST(false, true),
   SOUTH_WEST(true, false),
   SOUTH_EAST(true, true);

   private final boolean south;
   private final boolean east;

   private DecoratorDocking(final boolean isSouth, final boolean isEast) {
      this.south = isSouth;
      this.east = isEast;
   }

   /**
    * @return true if the position is measured from the bottom edge of the decoratee.
    */
   public boolean isSouth() {
      return this.south;
   }

   /**
    * @return true if the position is measured from the right edge of the decoratee.
    */
   public boolean isEast() {
      return this.east;
   }

   /**
    * @param north true for a docking at the top edge, false for the bottom edge
    * @param west true for a docking at the left edge, false for the right edge
    * @return the matching docking
    */
   public static DecoratorDocking getDockingNSAndEW(final boolean north, final boolean west) {
      // The arguments are the inverse of the stored flags; for example north true and west false
      // gives NORTH_EAST, whose isSouth is false and isEast is true.
      if (north) {
         return west ? NORTH_WEST : NORTH_EAST;
      }
      return west ? SOUTH_WEST : SOUTH_EAST;
   }
}
