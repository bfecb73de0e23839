/*
 * Puts a message pack into a stable order before and after it is turned into XML. Preprocessing
 * changes the pack in place: it sorts the message IDs, the locale packs and each locale pack's
 * messages through sortAndRemoveDeleted, using comparators built on compareIDs, and writes the
 * rearranged arrays back. Postprocessing removes the key attribute from the locale-packs children
 * and runs the inherited postprocessing. It then sorts the messages, and each locale pack's
 * message-ids, by their messages-id text.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DDataObject;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DLocaleMessage;
import com.datasweep.plantops.common.dataobjects.DLocalePack;
import com.datasweep.plantops.common.dataobjects.DMessageID;
import com.datasweep.plantops.common.dataobjects.DMessagePack;
import com.talvaria.mes.tools.dsx.ObjectUniverse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Disassemble a DMessagePack object
 * 
 * 
 */
class DMessagePackDisassembler extends DefaultDKeyedDisassembler {
	/**
	 * Although it is named as an attribute, this value is used as the element name of the locale
	 * pack children in the JDOM document.
	 */
	private static final String LOCALE_PACKS_ATTRIBUTE_NAME = "locale-packs";
	private static final String MESSAGE_ID_ATTRIBUTE_NAME = "messages-id";
	private static final String MESSAGES_ELEMENT = "messages";
	private static final String MESSAGE_IDS_ELEMENT = "message-ids";
	private static final Collection<String> SPECIAL_LOCALE_ATTRIBUTES_TO_REMOVE = new ArrayList<>();

	static {
		SPECIAL_LOCALE_ATTRIBUTES_TO_REMOVE.add("key");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Class<? extends DKeyed>> getHandledClasses() {
		return Collections
				.singletonList((Class<? extends DKeyed>) DMessagePack.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object preprocess(DKeyed d, String xmlOutputRootPath) {
		DMessagePack msgPack = (DMessagePack) d;

		// Both steps change the arrays held by the pack itself, so the object passed in is
		// altered, not a copy.
		preprocessMsgIDs(msgPack);
		preprocessMsgLocalePacks(msgPack);

		return msgPack;
	}

	/**
	 * Sort the message IDs and remove deleted ones.
	 * @param msgPack
	 */
	private void preprocessMsgIDs(DMessagePack msgPack) {
		class MessageIDComparator implements Comparator<DMessageID> {
			@Override
			public int compare(DMessageID msgId1, DMessageID msgId2) {
				return compareIDs(msgId1.getMessageId(), msgId2.getMessageId());
			}
		}
		DMessageID[] result = (DMessageID[]) sortAndRemoveDeleted(
				(DDataObject[]) msgPack.getMessageIds(), new MessageIDComparator());
		msgPack.setMessageIds(result);
	}

	/**
	 * Sort the locale packs by name (resolved from the locale key) and remove
	 * deleted locale packs. Only the resolved locale name is used for sorting,
	 * so the order does not depend on the locale keys.
	 * @param msgPack
	 */
	private void preprocessMsgLocalePacks(DMessagePack msgPack) {
		class LocalePackComparator implements Comparator<DLocalePack> {
			@Override
			public int compare(DLocalePack localePack1, DLocalePack localePack2) {
				long localeKey = localePack1.getLocaleKey();
				// Each comparison resolves both locale keys to unique names using object type 88,
				// so a sort makes two lookups per comparison.
				String uniqueName1 = ObjectUniverse.INSTANCE.getUniqueName(
						(short) 88, localeKey);
				localeKey = localePack2.getLocaleKey();
				String uniqueName2 = ObjectUniverse.INSTANCE.getUniqueName(
						(short) 88, localeKey);
				return compareIDs(uniqueName1, uniqueName2);
			}
		}

		DLocalePack[] localePacks = msgPack.getLocalePacks();
		DLocalePack[] result = (DLocalePack[]) sortAndRemoveDeleted(
				(DDataObject[]) localePacks, new LocalePackComparator());

		// The result can be null; then no locale pack is processed, and null is stored back on the
		// pack.
		if (result != null)
			for (DLocalePack localePack : result) {
				// The packs are sorted and filtered first, so only the packs that remain have
				// their messages processed.
				preprocessMsgLocalePack(localePack);
			}
		msgPack.setLocalePacks(result);
	}

	/**
	 * Sort the locale messages and remove deleted ones.
	 * 
	 * @param localePack
	 */
	private void preprocessMsgLocalePack(DLocalePack localePack) {
		class LocaleMessageComparator implements Comparator<DLocaleMessage> {
			@Override
			public int compare(DLocaleMessage msg1, DLocaleMessage msg2) {
				return compareIDs(msg1.getMessageId(), msg2.getMessageId());
			}
		}

		DLocaleMessage[] localeMessages = localePack.getMessages();
		DLocaleMessage[] result = (DLocaleMessage[]) sortAndRemoveDeleted(
				(DDataObject[]) localeMessages, new LocaleMessageComparator());

		localePack.setMessages(result);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean postprocessJDOMDoc(DKeyed d, Object preprocessResult,
			Document jdomDoc) {
		// removeRedundantAttributes always returns true, so this method reports the document as
		// modified every time.
		boolean modified = removeRedundantAttributes(jdomDoc);
		modified |= super.postprocessJDOMDoc(d, preprocessResult, jdomDoc);

		// This sort runs after the inherited postprocessing, so the final child order is the one
		// set here.
		modified |= JDOMProcessor.sortChildrenByGrandChildText(
				jdomDoc.getRootElement(), MESSAGES_ELEMENT,
				MESSAGE_ID_ATTRIBUTE_NAME);
		// also sort the messageIDs of the localepacks
		List<Element> localepackElements = jdomDoc.getRootElement().getChildren(
				LOCALE_PACKS_ATTRIBUTE_NAME);
		for (Element element : localepackElements) {
			// Each locale-packs element sorts its own message-ids children on their own.
			modified |= JDOMProcessor.sortChildrenByGrandChildText(element,
					MESSAGE_IDS_ELEMENT, MESSAGE_ID_ATTRIBUTE_NAME);
		}
		return modified;
	}

	/**
	 * Remove redundant attributes from the jdom document
	 * 
	 * @param jdomDoc
	 * @return always true
	 */
	private boolean removeRedundantAttributes(Document jdomDoc) {
		// remove attributes from the child objects
		JDOMProcessor.removeChildAttributes(jdomDoc.getRootElement(),
				LOCALE_PACKS_ATTRIBUTE_NAME,
				SPECIAL_LOCALE_ATTRIBUTES_TO_REMOVE);
		// The result of removeChildAttributes is ignored; the fixed true makes the caller treat
		// the document as changed.
		return true;
	}
}
