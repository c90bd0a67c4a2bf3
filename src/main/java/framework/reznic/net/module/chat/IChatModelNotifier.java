/*
 * Callback that ChatModel calls after each message is added.
 */
package framework.reznic.net.module.chat;

public interface IChatModelNotifier {
	public void notifyOnChatReceiveMessage();
}
