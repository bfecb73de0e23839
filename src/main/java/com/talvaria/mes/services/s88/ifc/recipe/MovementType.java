/*
 * Two movement directions, up or down, with no further state.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

 public enum MovementType {
	MOVE_UP,
	MOVE_DOWN;
 }
