/*
 * Wraps a base expression language and forwards each call for identification, syntax checking and
 * the function, operator and constant catalogs to it unchanged. Subclasses still supply the token
 * marker and folding markers that IExpressionLanguage adds for editors.
 */
package com.talvaria.mes.clientfw.docking.ifc.expression.language;

import com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageConstantDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageFunctionDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageOperatorDescriptor;
import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageRecognitionError;

import java.util.Collection;
import java.util.List;

/** Generates an expression language based on a functional expression base language, delegating the language
 * description to the base language. Subclasses add the components for GUIs */
public abstract class ExpressionLanguageAdaptor<BL extends IExpressionLanguageBase> implements IExpressionLanguage {
	private final BL baseLanguage;

	/**
	 * The base language is stored without a null check, so every delegated method needs a non-null
	 * base.
	 */
	public ExpressionLanguageAdaptor(BL expressionLanguageBase) {
		this.baseLanguage = expressionLanguageBase;
	}

	protected BL getBaseLanguage() {
		return baseLanguage;
	}

	@Override
	public String getIdentifier() {
		return baseLanguage.getIdentifier();
	}

	@Override
	public List<? extends ILanguageRecognitionError> check(String expr) {
		return baseLanguage.check(expr);
	}

	@Override
	public Collection<? extends ILanguageFunctionDescriptor> getFunctionDescriptors() {
		return baseLanguage.getFunctionDescriptors();
	}

	@Override
	public List<? extends ILanguageOperatorDescriptor> getOperatorDescriptors() {
		return baseLanguage.getOperatorDescriptors();
	}

	@Override
	public List<? extends ILanguageConstantDescriptor> getConstantDescriptors() {
		return baseLanguage.getConstantDescriptors();
	}
}
