/*
 * Message without a group or payload; the constructor passes null as the group, and toString
 * always returns the same text.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;

import java.io.Serializable;

	public class PingMessage extends LiveDataBaseMessage implements Serializable {
		private static final long serialVersionUID = 1L;
		
		@Override
		public String toString() {
			return "PingMessage []";
		}
		
		public PingMessage() {
			super(null);
		}
		
	}
