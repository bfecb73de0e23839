package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Container used to hold expression information for parameter input values.
 */
public class InputExpressionContainer implements Serializable
{

	/**
	 * Changing this value makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1315788819807547616L;

	private final String uiExpression;

	/**
	 * Placeholder for an expression that has not been translated yet. Every factory stores it, and
	 * only setTranslation or the constructors replace it.
	 */
	private static final String PNUTS_EXPRESSION_UNKNOWN = "<UNKNOWN>";

	private final String pnutsExpression;

	/**
	 * Kept in its persistent string form and parsed again on every call to
	 * getOutputReferenceDescriptions.
	 */
	private final String referencedOutputs;

	private final String description;

	/**
	 * Not part of equals, hashCode or copyTo, and the constructor that reads an
	 * IMESParamInputExpression always sets it to null.
	 */
	private final String identifier;

	/**
	 * The stored uiExpression never carries the external reference marker when built through the
	 * factories. When this flag is set, getUiExpression adds the marker again on read.
	 */
	private final boolean hasExternalReference;

	/**
	 * Set only by the automatically-resolved factories or by the constructors. setTranslation
	 * always clears it.
	 */
	private final boolean hasResolvedReference;

	/**
	 * Builds container by given UiExpression and description.
	 *
	 * @param inUiExpression represents UIExpression
	 * @param inDescription represents expressions description
	 * @return the created {@link InputExpressionContainer}
	 */
	public static InputExpressionContainer createFromUiExpressionAndDescription(final String inUiExpression, final String inDescription)
	{
		// Same as the three-argument factory with a null identifier.
		return createFromUiExpressionWithDescriptionAndIdentifier(inUiExpression, inDescription, null);
	}

	/**
	 * Builds container by given automatically resolved expression and description.
	 *
	 * @param automaticallyResolvedExpression represents automatically resolved expression
	 * @param inDescription represents expressions description
	 * @return the created {@link InputExpressionContainer}
	 */
	public static InputExpressionContainer createFromAutomaticallyResolvedExpressionAndDescription(final String automaticallyResolvedExpression, final String inDescription)
	{
		return createFromAutomaticallyResolvedExpressionWithDescriptionAndIdentifier(automaticallyResolvedExpression, inDescription, null);
	}

	/**
	 * Builds container by UiExpression, description and identifier.
	 *
	 * @param inUiExpression represents UIExpression
	 * @param inDescription represents expressions description
	 * @param inIdentifier represents expressions identifier
	 * @return the created {@link InputExpressionContainer}
	 */
	public static InputExpressionContainer createFromUiExpressionWithDescriptionAndIdentifier(final String inUiExpression, final String inDescription, final String inIdentifier)
	{
		// The flag has to be read from the marked input before it is stripped, because after
		// unmarking the marker can no longer be detected.
		boolean hasReference = InputExpressionUtility.isMarkedAsExternalReference(inUiExpression);
		String uiExpr = InputExpressionUtility.unmarkExternalReference(inUiExpression);
		// Pnuts expression and referenced outputs stay at their placeholder values until
		// setTranslation supplies them.
		return new InputExpressionContainer(uiExpr, PNUTS_EXPRESSION_UNKNOWN, "", inDescription, inIdentifier, hasReference);
	}

	/**
	 * Builds container by automatically resolved expression, description and identifier.
	 *
	 * @param automaticallyResolvedInputExpression represents automatically resolved expression
	 * @param inDescription represents expressions description
	 * @param inIdentifier represents expressions identifier
	 * @return the created {@link InputExpressionContainer}
	 */
	public static InputExpressionContainer createFromAutomaticallyResolvedExpressionWithDescriptionAndIdentifier(final String automaticallyResolvedInputExpression, final String inDescription, final String inIdentifier)
	{
		// Any marker is stripped, and hasExternalReference is forced to false with
		// hasResolvedReference true. getUiExpression therefore never adds a marker back to a
		// resolved expression.
		String uiExpr = InputExpressionUtility.unmarkExternalReference(automaticallyResolvedInputExpression);
		return new InputExpressionContainer(uiExpr, PNUTS_EXPRESSION_UNKNOWN, "", inDescription, inIdentifier, false, true);
	}

	/**
	 * Derives a new {@link InputExpressionContainer} from given inputContainer, setting input expressions pnuts expression
	 * component to {@link #PNUTS_EXPRESSION_UNKNOWN}
	 *
	 * @param inputContainer is the base for derivation, may be null
	 * @param newUiExpression if it's value differs from input container's ui expression due to
	 *            {@link InputExpressionUtility#unmarkExternalReference(String)} the returned container's
	 *            reference status differs
	 * @return derived container; without description and identifier if input container is null.
	 */
	public static InputExpressionContainer createFromInputExpressionContainerAndExpression(final InputExpressionContainer inputContainer, final String newUiExpression)
	{
		// As in the UI factory, the marker is detected before unmarking, so the reference status
		// follows newUiExpression and not inputContainer.
		boolean hasReference = InputExpressionUtility.isMarkedAsExternalReference(newUiExpression);
		String uiExpr = InputExpressionUtility.unmarkExternalReference(newUiExpression);
		InputExpressionContainer result;
		// Without a base container the result has null description and null identifier.
		if (inputContainer == null)
		{
			result = new InputExpressionContainer(uiExpr, PNUTS_EXPRESSION_UNKNOWN, "", null, null, hasReference);
		}
		else
		{
			// Only description and identifier are carried over. The translation and referenced
			// outputs of the base are reset, so the result needs setTranslation again.
			result = new InputExpressionContainer(uiExpr, PNUTS_EXPRESSION_UNKNOWN, "", inputContainer.getDescription(), inputContainer.getIdentifier(), hasReference);
		}
		return result;
	}

	/**
	 * Derives a new {@link InputExpressionContainer} from given inputContainer, setting input expressions pnuts expression
	 * component to {@link #PNUTS_EXPRESSION_UNKNOWN}
	 *
	 * @param inputContainer is the base for derivation, may be null
	 * @param newAutomaticallyResolvedExpression represents automatically resolved expression
	 * @return derived container marked as having a resolved reference; without description and identifier
	 *         if input container is null.
	 */
	public static InputExpressionContainer createFromInputExpressionContainerAndAutomaticallyResolvedExpression(final InputExpressionContainer inputContainer, final String newAutomaticallyResolvedExpression)
	{
		// The resolved-reference counterpart of the factory above: external reference is false and
		// resolved reference is true whatever the input was.
		String uiExpr = InputExpressionUtility.unmarkExternalReference(newAutomaticallyResolvedExpression);
		InputExpressionContainer result;
		if (inputContainer == null)
		{
			result = new InputExpressionContainer(uiExpr, PNUTS_EXPRESSION_UNKNOWN, "", null, null, false, true);
		}
		else
		{
			result = new InputExpressionContainer(uiExpr, PNUTS_EXPRESSION_UNKNOWN, "", inputContainer.getDescription(), inputContainer.getIdentifier(), false, true);
		}
		return result;
	}

	/**
	 * Constructor.
	 *
	 * @param rawUIExpr raw UI expression
	 * @param pnutsExpr translated expression
	 * @param refOutputs referenced outputs as string representation
	 * @param inDescription
	 * @param inIdentifier
	 * @param hasExtReference indicates containers has external reference.
	 */
	public InputExpressionContainer(final String rawUIExpr, final String pnutsExpr, final String refOutputs, final String inDescription, final String inIdentifier, final boolean hasExtReference)
	{
		// Containers built this way never have a resolved reference.
		this(rawUIExpr, pnutsExpr, refOutputs, inDescription, inIdentifier, hasExtReference, false);
	}

	/**
	 * Constructor.
	 *
	 * @param rawUIExpr raw UI expression
	 * @param pnutsExpr translated expression
	 * @param refOutputs referenced outputs as string representation
	 * @param inDescription
	 * @param inIdentifier
	 * @param hasExtReference indicates containers has external reference.
	 * @param hasRslvdReference
	 */
	public InputExpressionContainer(final String rawUIExpr, final String pnutsExpr, final String refOutputs, final String inDescription, final String inIdentifier, final boolean hasExtReference, final boolean hasRslvdReference)
	{
		// No validation is done; null strings are stored as given, and every field is final, so
		// instances are immutable.
		super();
		this.uiExpression = rawUIExpr;
		this.pnutsExpression = pnutsExpr;
		this.referencedOutputs = refOutputs;
		this.description = inDescription;
		this.identifier = inIdentifier;
		this.hasExternalReference = hasExtReference;
		this.hasResolvedReference = hasRslvdReference;
	}

	/**
	 * Constructor.
	 *
	 * @param inputExpression
	 */
	public InputExpressionContainer(final IMESParamInputExpression inputExpression)
	{
		// Boolean.TRUE.equals turns a null flag into false. The identifier is not taken from
		// inputExpression and is always null.
		this(inputExpression.getUiExpression(), inputExpression.getPnutsExpression(), inputExpression.getReferencedOutputs(), inputExpression.getDescription(), null, Boolean.TRUE.equals(inputExpression.getHasExternalReference()), Boolean.TRUE.equals(inputExpression.getHasResolvedReference()));
	}

	/**
	 * Clone from original setting given hasExternalReference flag
	 *
	 * @param original
	 * @param hasExtReference indicates this container has external reference.
	 */
	private InputExpressionContainer(final InputExpressionContainer original, final boolean hasExtReference)
	{
		// Field-by-field copy in which only hasExternalReference may differ;
		// markAsHavingExternalReference uses it.
		this.uiExpression = original.uiExpression;
		this.pnutsExpression = original.pnutsExpression;
		this.referencedOutputs = original.referencedOutputs;
		this.description = original.description;
		this.identifier = original.identifier;
		this.hasExternalReference = hasExtReference;
		this.hasResolvedReference = original.hasResolvedReference;
	}

	/**
	 * Add external reference mark to given string.
	 *
	 * @param str the string
	 * @return str marked as external reference if {@link #hasExternalReference()} is true, otherwise str unmodified.
	 */
	private String addMarker(final String str)
	{
		// A null string is returned unchanged, and the marker is added only when
		// hasExternalReference is set.
		return this.hasExternalReference && str != null ? InputExpressionUtility.markExternalReference(str) : str;
	}

	public String getUiExpression()
	{
		// Returns the marked form. Use getRawUiExpression where the stored, unmarked expression is
		// needed, as copyTo does.
		return addMarker(this.uiExpression);
	}

	public String getRawUiExpression()
	{
		return this.uiExpression;
	}

	public String getPnutsExpression()
	{
		return this.pnutsExpression;
	}

	public String getDescription()
	{
		return this.description;
	}

	public String getIdentifier()
	{
		return this.identifier;
	}

	/**
	 * String representation for referenced outputs.
	 *
	 * @return referenced outputs.
	 */
	public String getReferencedOutputs()
	{
		return this.referencedOutputs;
	}

	/**
	 * Returns referenced outputs for this expression as list.
	 *
	 * @return referenced outputs for this expression.
	 */
	public List<InputExpressionUtility.OutputReferenceDescription> getOutputReferenceDescriptions()
	{
		// Parses the string again on every call; no parsed result is cached.
		return InputExpressionUtility.OutputReferenceDescription.parsePersistentRepresentation(getReferencedOutputs());
	}

	public InputExpressionContainer setTranslation(final String pnutsTranslation, final String usedOutputsAsString)
	{
		// Returns a new container and leaves this one unchanged. The six-argument constructor
		// passes false, so the result always has hasResolvedReference false.
		return new InputExpressionContainer(getRawUiExpression(), pnutsTranslation, usedOutputsAsString, getDescription(), getIdentifier(), hasExternalReference());
	}

	/**
	 * Indicates whether this container has external reference.
	 * 
	 * @return true if has external input reference, false otherwise
	 */
	public boolean hasExternalReference()
	{
		return hasExternalReference;
	}

	/**
	 * Indicates whether this reference is a resolved external reference
	 * 
	 * @return whether this reference is a resolved external reference
	 */
	public boolean hasResolvedReference()
	{
		return hasResolvedReference;
	}

	/**
	 * Marks this container as having external reference.
	 * 
	 * @return a copy of this container having external reference, if it had not before, this otherwise.
	 */
	public InputExpressionContainer markAsHavingExternalReference()
	{
		// Returns this same instance when the flag is already set. Since instances are immutable,
		// sharing them is harmless.
		return hasExternalReference() ? this : new InputExpressionContainer(this, true);
	}

	/**
	 * Copies input expression instance data to given input expression instance.
	 *
	 * @param inputExpression
	 */
	public void copyTo(final IMESParamInputExpression inputExpression)
	{
		// The raw expression is written and the marker is kept only in the separate flag, so the
		// marker is not persisted twice. The identifier is not written.
		inputExpression.setUiExpression(getRawUiExpression());
		inputExpression.setPnutsExpression(getPnutsExpression());
		inputExpression.setReferencedOutputs(getReferencedOutputs());
		inputExpression.setDescription(getDescription());
		inputExpression.setHasExternalReference(hasExternalReference());
		inputExpression.setHasResolvedReference(hasResolvedReference());
	}

	@Override
	public int hashCode()
	{
		// Fields are combined with the multiplier 31. With all four strings null and both flags
		// false the result is 31^4 = 923521, then 923521*31+1237 = 28630388, then 28630388*31+1237
		// = 887543265.
		final int prime = 31;
		int result = 1;
		result = prime * result + (uiExpression == null ? 0 : uiExpression.hashCode());
		result = prime * result + (pnutsExpression == null ? 0 : pnutsExpression.hashCode());
		result = prime * result + (referencedOutputs == null ? 0 : referencedOutputs.hashCode());
		result = prime * result + (description == null ? 0 : description.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false.
		result = prime * result + (hasExternalReference ? 1231 : 1237);
		result = prime * result + (hasResolvedReference ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		// The exact class is compared, so an instance of a subclass is never equal to an instance
		// of this class.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		InputExpressionContainer other = (InputExpressionContainer) obj;
		// The identifier is left out, as in hashCode. Two containers that differ only in
		// identifier are equal and hash alike.
		return Objects.equals(this.uiExpression, other.uiExpression) && //
				Objects.equals(this.pnutsExpression, other.pnutsExpression) && //
				Objects.equals(this.referencedOutputs, other.referencedOutputs) && //
				Objects.equals(this.description, other.description) && //
				(this.hasExternalReference == other.hasExternalReference) && //
				(this.hasResolvedReference == other.hasResolvedReference);
	}

	/**
	 * Extracts, compares, UI relevant information.
	 *
	 * @param c1 first input expression container
	 * @param c2 second input expression container
	 * @return true, if objects are equal regarding their UI relevant attributes.
	 */
	public static boolean haveEqualUIAttributes(final InputExpressionContainer c1, final InputExpressionContainer c2)
	{
		// True when both are the same instance or both are null; if exactly one is null the result
		// stays false.
		boolean result = (c1 == c2); // Both objects identical or both null
		if (!result && (c1 != null) && (c2 != null))
		{
			// Pnuts expression and referenced outputs are ignored here, so a new translation alone
			// does not count as a UI-relevant change.
			result = Objects.equals(c1.uiExpression, c2.uiExpression) && //
					Objects.equals(c1.description, c2.description) && //
					(c1.hasExternalReference == c2.hasExternalReference) && //
					(c1.hasResolvedReference == c2.hasResolvedReference);
		}
		return result;
	}

	@Override
	public String toString()
	{
		// Shows the marked form, and returns null when the UI expression is null.
		return getUiExpression();
	}
}
