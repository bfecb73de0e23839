package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.IRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;
import java.util.List;

/**
 * Common interface of the Check Messages model.
 * This is the main model of the Check Messages Framework and implements both the MVC model role and the controller role.
 * Framework clients typically use {@link ICheckMessagesCoreModel} otherwise.
 */
public interface ICheckMessagesModel
    extends
    IRDMessagesModel<StepInRecipeStructure, ICheckMessage, CheckMessagesModelChangeEvent>,
    ICheckMessagesCoreModel,
    Iterable<ICheckMessage>
{
    /**
     * Sets the recipe structure model to be cared for in the message support.
     * @param newRecipeStructureModel  the new recipe structure model or null
     */
    void setRecipeStructureModel(IRecipeStructureModel newRecipeStructureModel);

    /**
     * Returns the recipe structure model cared for in the message support.
     * @return  the recipe structure model cared for in the message support
     */
    IRecipeStructureModel getRecipeStructureModel();

    /**
     * Returns the number of messages with a certain message level.
     * @param level  the message level of interest
     * @return  the number of messages with the given message level
     */
    int getCount(CheckMessageLevel level);

    /**
     * Determines if there exist messages of a certain level.
     * @param level  the message level of interest
     * @return  true if and only if there exist messages of the given level
     */
    boolean hasMessages(CheckMessageLevel level);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This method does <b>NOT</b> add the message automatically.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param reference         the message reference (not null)
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addMessage(String messageText, String messageType, CheckMessageLevel level, ICheckMessageReference reference,
        IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This method does <b>NOT</b> add the message automatically.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param kind              the message reference kind (not null)
     * @param primaryReference  the primary reference of this message (not null)
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addMessage(String messageText, String messageType,
        CheckMessageLevel level, CheckMessageReferenceKind kind, StepInRecipeStructure primaryReference,
         IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This method does <b>NOT</b> add the message automatically.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param kind              the message reference kind (not null)
     * @param recipeElement     the recipe element for which the message is to be created (not null)
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addMessage(String messageText, String messageType,
        CheckMessageLevel level, CheckMessageReferenceKind kind, IRecipeElement recipeElement,
         IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This convenience method defines rules to use certain primary reference and kind of the reference for a situation and doesn't just delegate to another variant.
     * This method does <b>NOT</b> automatically add the message.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param recipeElement     the recipe element of the method for which the message is to be created (not null)
     * @param steps             the SFC elements for which the message is to be created
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addSFCElementRelatedMessage(String messageText, String messageType, CheckMessageLevel level, IRecipeElement recipeElement, Collection<? extends ISFCElement> steps, IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This convenience method defines rules to use certain primary reference and kind of the reference for a situation and doesn't just delegate to another variant.
     * This method does <b>NOT</b> automatically add the message.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param recipeElement     the recipe element of the method for which the message is to be created (not null)
     * @param transition        the transition for which the message is to be created or null
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addTransitionConditionRelatedMessage(String messageText, String messageType, CheckMessageLevel level, IRecipeElement recipeElement, ISFCTransition transition, IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This convenience method defines rules to use certain primary reference and kind of the reference for a situation and doesn't just delegate to another variant.
     * This method does <b>NOT</b> automatically add the message.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param recipeElement     the recipe element for which the message is to be created (not null)
     * @param attributeName     the attribute to which this message relates or null
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addElementRelatedMessage(String messageText, String messageType, CheckMessageLevel level, IRecipeElement recipeElement, String attributeName, IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This convenience method defines rules to use certain primary reference and kind of the reference for a situation and doesn't just delegate to another variant.
     * This method does <b>NOT</b> automatically add the message.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param step              the step containing the parameters to be referenced or null
     * @param parameterType     the parameter type
     * @param parameters        the list of parameters to be referenced (can be empty)
     * @param attributeName     the attribute to which this message relates or null
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addParameterRelatedMessage(String messageText, String messageType, CheckMessageLevel level, StepInRecipeStructure step, ParameterType parameterType, 
        Collection<? extends IParameter> parameters, String attributeName, IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This convenience method defines rules to use certain primary reference and kind of the reference for a situation and doesn't just delegate to another variant.
     * This method does <b>NOT</b> automatically add the message.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param recipeElement     the recipe element containing parameters to be referenced or null
     * @param parameterType     the parameter type
     * @param parameters        the list of parameters to be referenced (can be empty)
     * @param attributeName     the attribute to which this message relates or null
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addParameterRelatedMessage(String messageText, String messageType, CheckMessageLevel level, IRecipeElement recipeElement, ParameterType parameterType,
        Collection<? extends IParameter> parameters, String attributeName, IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This convenience method defines rules to use certain primary reference and kind of the reference for a situation and doesn't just delegate to another variant.
     * This method does <b>NOT</b> automatically add the message.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param parameter         the parameter to be referenced
     * @param attributeName     the attribute to which this message relates or null
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addParameterRelatedMessage(String messageText, String messageType, CheckMessageLevel level, IParameter parameter, String attributeName, IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This convenience method defines rules to use certain primary reference and kind of the reference for a situation and doesn't just delegate to another variant.
     * This method does <b>NOT</b> automatically add the message.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param childValue        the parameter child to be referenced
     * @param attributeName     the attribute to which this message relates or null
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addParameterChildRelatedMessage(String messageText, String messageType, CheckMessageLevel level, IParameterChild childValue, String attributeName, IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This convenience method defines rules to use certain primary reference and kind of the reference for a situation and doesn't just delegate to another variant.
     * This method does <b>NOT</b> automatically add the message.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param childValues       the parameter children to be referenced
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addParameterChildrenRelatedMessage(String messageText, String messageType, CheckMessageLevel level, Collection<? extends IParameterChild> childValues, IRecipeStructureCheck check);

    /**
     * Returns handle of a newly created check message that is to be added to this model.
     * This convenience method defines rules to use certain primary reference and kind of the reference for a situation and doesn't just delegate to another variant.
     * This method does <b>NOT</b> automatically add the message.
     * @param messageText       the message text (not null)
     * @param messageType       the message type (not null)
     * @param level             the message level (not null)
     * @param recipeElement     the recipe element of the MFC element for which the message is to be created (not null)
     * @param mfcElementSet     the MFC element set to be referenced
     * @param check             the check of which the message is result (must not be null)
     * @return the newly created message, which is immutable
     */
    ICheckMessage addMFCElementRelatedMessage(String messageText, String messageType,
        CheckMessageLevel level, IRecipeElement recipeElement, Collection<? extends IMFCElement> mfcElementSet, IRecipeStructureCheck check);

    /**
     * Adds the given message to the model.
     *
     * @param message   the message
     */
    void add(ICheckMessage message);

    /**
     * Adds all given messages to the model.
     *
     * @param messages   the messages
     */
    void addAll(List<ICheckMessage> messages);

    /**
     * Removes all messages of the given check.
     * @param check   the check (must not be null)
     * @return  true if and only if any messages have been removed
     */
    boolean removeAll(IRecipeStructureCheck check);

    /**
     * Removes all messages from the given recipe step that are of the given check.
     * @param check   the check (must not be null)
     * @param step    the step (must not be null)
     * @return  true if and only if any messages have been removed
     */
    boolean removeAll(IRecipeStructureCheck check, StepInRecipeStructure step);

    /**
     * Removes all messages from the given recipe element container that are of the given check.
     * @param check   the check (must not be null)
     * @param container    the container (must not be null)
     * @return  true if and only if any messages have been removed
     */
    boolean removeAll(IRecipeStructureCheck check, IRecipeElementContainer container);

    /**
     * Removes all messages from the given sfc element of a given recipe element that are of the given check.
     * @param check         the check (must not be null)
     * @param recipeElement the container (must not be null)
     * @param containedSFCElement the SFC element (must not be null)
     * @return  true if and only if any messages have been removed
     */
    boolean removeAll(IRecipeStructureCheck check, IRecipeElement recipeElement, ISFCElement containedSFCElement);

    /**
     * Removes all messages from the given parameter that are of the given check.
     * @param check     the check (must not be null)
     * @param parameter the parameter or null
     * @return  true if and only if any messages have been removed
     */
    boolean removeAll(IRecipeStructureCheck check, IParameter parameter);

    /**
     * Removes all messages from the given attribute of the given parameter that are of the given check.
     * @param check     the check (must not be null)
     * @param parameter the parameter or null
     * @param attr      the attribute name
     * @return  true if and only if any messages have been removed
     */
    boolean removeAll(IRecipeStructureCheck check, IParameter parameter, String attr);

    /**
     * Removes all messages from the given MFC element that are of the given check.
     * @param check         the check (must not be null)
     * @param mfcElement    the MFC element (must not be null)
     * @return  true if and only if any messages have been removed
     */
    boolean removeAll(IRecipeStructureCheck check, IMFCElement mfcElement);

    /**
     * Removes all messages from the given parameter child that are of the given check.
     * @param check         the check (must not be null)
     * @param parameter    the parameter child (must not be null)
     * @return  true if and only if any messages have been removed
     */
    boolean removeAll(IRecipeStructureCheck check, IParameterChild parameter);

    /**
     * Removes all messages with given type that are of the given check.
     * @param check         the check (must not be null)
     * @param messageType   the message type (must not be null)
     * @return  true if and only if any messages have been removed
     */
    boolean removeAllWithType(IRecipeStructureCheck check, String messageType);

    /**
     * Returns the index of the given message in the model.
     */
    int indexOf(final ICheckMessage message);

    /**
     * Returns if the message is contained within model.
     */
    boolean contains(ICheckMessage message);

    /**
     * Begins a block of update actions on the model.
     * Whenever you were done with all update actions, it is mandatory to call {@link #endUpdate()}.
     */
    void beginUpdate();

    /**
     * Ends a block of update actions started with {@link #beginUpdate()}.
     */
    void endUpdate();

    /**
     * Returns whether there is a pending update which is not finished.
     * @return true if and only if there is a pending update which is not finished
     */
    boolean isUpdateInProgress();

    /**
     * Removes one {@link ICheckMessage} from the model.
     *
     * @param message
     * @return true if element was removed.
     */
    boolean remove(ICheckMessage message);

    /**
     * Removes a list of messages from the model.
     *
     * @param messages list of {@link ICheckMessage}
     */
    boolean removeAll(List<ICheckMessage> messages);

    /**
     * Removes all messages filtered by a filter
     * @param filter    the filter
     * @return true if any message has been removed
     */
    public boolean removeFilteredMessages(CollectionUtility.IFilter<ICheckMessage> filter);

    /**
     * Removes all messages from the model.
     */
    void clear();
}
