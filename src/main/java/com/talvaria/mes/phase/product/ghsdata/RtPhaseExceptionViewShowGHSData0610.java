package com.talvaria.mes.phase.product.ghsdata;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;

/**
 * The Runtime Exception View of the Phase RtPhaseShowGHSData Type. View contains the Exception Screen in the MVC
 * Pattern.
 */
public class RtPhaseExceptionViewShowGHSData0610
		extends AbstractPhaseExceptionView0200<RtPhaseModelShowGHSData0610> {
	
		/**
		 * Name of the process parameter that the executor reads for the unforeseen resume
		 * description and risk class.
		 */
		public static final String PARAMETER_UNFORESEEN_RESUME = "Unforeseen resume";
		/**
		 * Exception key whose signature lets a resumed phase complete.
		 */
		public static final String KEY_UNFORESEEN_RESUME = "UnforeseenResume";
		private static final long serialVersionUID = 1L;

		/**
		 * Standard Constructor.
		 * 
		 * @param inModel
		 */
		public RtPhaseExceptionViewShowGHSData0610(final RtPhaseModelShowGHSData0610 inModel) {
			super(inModel);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void createUI() {

		}
}
