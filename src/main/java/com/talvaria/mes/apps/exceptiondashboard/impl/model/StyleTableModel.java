/*
 * Wraps a JIDE BasicTableModel as a StyleModel so that each cell of the exception review table
 * gets a style. Rows whose object is not selectable get the comment style, the "reference" column
 * of other rows gets the reference style, and every other cell gets the record style. Three static
 * style objects are shared by all instances. They are filled once, on the first getCellStyleAt
 * call, from FieldHolder constants that read colors, fonts and alignment from the style sheet with
 * fallbacks. Style settings therefore stay fixed after first use.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.StyleModel;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveBasicTableModelWrapper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

public class StyleTableModel<T> extends ContextSensitiveBasicTableModelWrapper<BasicTableModel<T>, T> implements StyleModel {

	/**
	 * This flag is shared by all instances and is set before the style setters run, so the styles
	 * are filled only once.
	 */
	private static boolean initialized = false;

	/**
	 * These are the style sheet rule names, for example "StyleTableModelExceptionRecord".
	 */
	private static final String RULE_EXCEPTION = StyleTableModel.class.getSimpleName() + "ExceptionRecord";
	private static final String RULE_COMMENT = StyleTableModel.class.getSimpleName() + "ExceptionComment";

	private static final MESCellStyle EXCEPTION_RECORD_CELL_STYLE = new ExceptionRecordCellStyle();
	/**
	 * This is a separate instance of the same class because reference cells get a different
	 * foreground from ordinary record cells.
	 */
	private static final MESCellStyle EXCEPTION_RECORD_REFERENCE_CELL_STYLE = new ExceptionRecordCellStyle();
	/**
	 * It is public, but its settings exist only after some instance has run getCellStyleAt once.
	 */
	public  static final MESCellStyle EXCEPTION_COMMENT_CELL_STYLE = new ExceptionCommentCellStyle();

	@SuppressWarnings("rawtypes")
	public StyleTableModel(final BasicTableModel modelToWrap) {
		super(modelToWrap, true);
	}

	private boolean isColumnIndexOfReference(final int columnIndex) {
		// The column index of the "reference" property is looked up again on every call instead of
		// being cached.
		return columnIndex == BasicTableModelEx.getColumnIndexOfProperty(this, "reference");
	}

	@Override
	public MESCellStyle getCellStyleAt(final int rowIndex, final int columnIndex) {
		initializeStyles();
		
		final MESCellStyle result;
		// Each row object must implement IExceptionReviewTableRowModel; otherwise the cast throws
		// ClassCastException.
		if (!((IExceptionReviewTableRowModel) getObject(rowIndex)).isSelectable()) {
			result = EXCEPTION_COMMENT_CELL_STYLE;
		} else if (isColumnIndexOfReference(columnIndex)) {
			result = EXCEPTION_RECORD_REFERENCE_CELL_STYLE;
		} else {
			result = EXCEPTION_RECORD_CELL_STYLE;
		}
		return result;
	}

	private static void initializeStyles() {
		if (!initialized) {
			initialized = true;
			initializeExceptionRecordStyle();
			initializeExceptionRecordReferenceStyle();
			initializeExceptionCommentStyle();
		}
	}

	private static void initializeExceptionRecordStyle() {
		EXCEPTION_RECORD_CELL_STYLE.setFont(ExceptionRecordCellStyle.FieldHolder.FONT);
		EXCEPTION_RECORD_CELL_STYLE.setBackground(ExceptionRecordCellStyle.FieldHolder.BACKGROUND);
		EXCEPTION_RECORD_CELL_STYLE.setSelectionBackground(ExceptionRecordCellStyle.FieldHolder.ROW_SELECTION_BACKGROUND);
		EXCEPTION_RECORD_CELL_STYLE.setForeground(ExceptionRecordCellStyle.FieldHolder.FOREGROUND);
		EXCEPTION_RECORD_CELL_STYLE.setVerticalAlignment(ExceptionRecordCellStyle.FieldHolder.ALIGNMENT);
	}

	private static void initializeExceptionRecordReferenceStyle() {
		EXCEPTION_RECORD_REFERENCE_CELL_STYLE.setFont(ExceptionRecordCellStyle.FieldHolder.FONT);
		EXCEPTION_RECORD_REFERENCE_CELL_STYLE.setBackground(ExceptionRecordCellStyle.FieldHolder.BACKGROUND);
		EXCEPTION_RECORD_REFERENCE_CELL_STYLE.setSelectionBackground(ExceptionRecordCellStyle.FieldHolder.ROW_SELECTION_BACKGROUND);
		// Reference cells use the cell-selection color, which defaults to magenta, as both the
		// normal and the selected foreground.
		EXCEPTION_RECORD_REFERENCE_CELL_STYLE.setForeground(ExceptionRecordCellStyle.FieldHolder.CELL_SELECTION_FOREGROUND);
		EXCEPTION_RECORD_REFERENCE_CELL_STYLE.setSelectionForeground(ExceptionRecordCellStyle.FieldHolder.CELL_SELECTION_FOREGROUND);
		EXCEPTION_RECORD_REFERENCE_CELL_STYLE.setVerticalAlignment(ExceptionRecordCellStyle.FieldHolder.ALIGNMENT);
	}

	private static void initializeExceptionCommentStyle() {
		EXCEPTION_COMMENT_CELL_STYLE.setFont(ExceptionCommentCellStyle.FieldHolder.FONT);
		EXCEPTION_COMMENT_CELL_STYLE.setBackground(ExceptionCommentCellStyle.FieldHolder.BACKGROUND);

		// Comment rows borrow the row selection background of the exception record rule, so both
		// row kinds are highlighted alike.
		EXCEPTION_COMMENT_CELL_STYLE.setSelectionBackground(ExceptionRecordCellStyle.FieldHolder.ROW_SELECTION_BACKGROUND);
		EXCEPTION_COMMENT_CELL_STYLE.setForeground(ExceptionCommentCellStyle.FieldHolder.FOREGROUND);
		EXCEPTION_COMMENT_CELL_STYLE.setVerticalAlignment(ExceptionCommentCellStyle.FieldHolder.ALIGNMENT);
	}

	@Override
	public boolean isCellStyleOn() {
		return true;
	}

	private static class ExceptionRecordCellStyle extends MESCellStyle {

		/**
		 * These static constants are computed when FieldHolder is first touched, which happens
		 * inside initializeStyles, so the style sheet is read only then.
		 */
		private static class FieldHolder {
			static final Color BACKGROUND = StyleSheetUtility.getConfiguredColor(RULE_EXCEPTION, "background-color", ExceptionReviewUIConfig.getBackground());
			static final Color ROW_SELECTION_BACKGROUND = StyleSheetUtility.getConfiguredColor(RULE_EXCEPTION, "row-selection-background", Color.GREEN);
			static final Color FOREGROUND = StyleSheetUtility.getConfiguredColor(RULE_EXCEPTION, "foreground-color", ExceptionReviewUIConfig.getBackground());
			static final Color CELL_SELECTION_FOREGROUND = StyleSheetUtility.getConfiguredColor(RULE_EXCEPTION, "cell-selection-foreground", Color.MAGENTA);
			
			/**
			 * The font is read with a null property name and falls back to plain Tahoma at size
			 * 14.
			 */
			static final Font FONT = StyleSheetUtility.getConfiguredFont(RULE_EXCEPTION, null, new Font("Tahoma", Font.PLAIN,14));
			static final int ALIGNMENT = StyleSheetUtility.getConfiguredVerticalAlignment(RULE_EXCEPTION, "header-vertical-alignment", SwingConstants.TOP);

		}
	}

	private static class ExceptionCommentCellStyle extends MESCellStyle {

		private static class FieldHolder {
			static final Color BACKGROUND = StyleSheetUtility.getConfiguredColor(RULE_COMMENT, "background-color", ExceptionReviewUIConfig.getBackground());
			static final Color FOREGROUND = StyleSheetUtility.getConfiguredColor(RULE_COMMENT, "foreground-color", ExceptionReviewUIConfig.getBackground());
			
			/**
			 * The comment font and alignment are read from the exception record rule, not the
			 * comment rule, so they follow the record configuration.
			 */
			static final Font FONT = StyleSheetUtility.getConfiguredFont(RULE_EXCEPTION, null, new Font("Tahoma", Font.PLAIN,14));
			static final int ALIGNMENT = StyleSheetUtility.getConfiguredVerticalAlignment(RULE_EXCEPTION, "header-vertical-alignment", SwingConstants.TOP);
		}
	}



}
