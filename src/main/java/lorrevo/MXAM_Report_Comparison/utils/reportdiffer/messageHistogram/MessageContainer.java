/*
 * Sorts incoming messages into groups in arrival order. A message joins the first group whose
 * members all find it similar; otherwise it starts a new group. Groups are never merged or
 * reordered, so the same messages added in a different order can end up grouped differently. Null
 * messages are skipped.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This class builds groups of similar messages.
 */
public class MessageContainer {

	private final List<List<Message>> messages = new ArrayList<>();

	public void addMessage(Message message) {
		if(null != message){
			List<Message> properMessageGroup = getProperMessageGroup(message);
			if(null != properMessageGroup){
				properMessageGroup.add(message);
			} else {
				createNewMessageGroup(message);
			}
		}
	}

	public List<Message> getProperMessageGroup(Message message) {
		for(List<Message> messageGroup : messages){
			// Each existing member tests the new message, and the first group that passes wins
			// even if a later one would also fit.
			if(areAllMessagesSimilar(messageGroup, message)){
				return messageGroup;
			}
		}
		// Null means no group fits, and addMessage then opens a new one.
		return null;
	}

	private boolean areAllMessagesSimilar(List<Message> messageClass, Message message) {
		for(Message messageOfMessageClass : messageClass){
			if(! messageOfMessageClass.isSimilar(message)){
				return false;
			}
		}
		return true;
	}

	private void createNewMessageGroup(Message message) {
		List<Message> newMessageGroup = new ArrayList<Message>();
		newMessageGroup.add(message);
		messages.add(newMessageGroup);
	}

	public void addAllMessages(Message... messages) {
		// A null varargs array is treated as no messages.
		addAllMessages(null == messages ? Collections.<Message> emptyList() : Arrays.asList(messages));
	}

	public void addAllMessages(List<Message> messages) {
		if(null != messages){
			for (Message message : messages) {
				addMessage(message);
			}
		}
	}

	public boolean contains(Message message) {
		for(List<Message> messageClass : messages){
			// Message.equals compares full text, so any message with the same text counts as
			// contained.
			if(messageClass.contains(message)){
				return true;
			}
		}
		return false;
	}

	public List<List<Message>> getMessageGroups() {
		// Returns the internal list itself, not a copy.
		return this.messages;
	}


}
