// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTNotificationMessage): a notification
// push, named by its task and message ids.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String taskId;
    private final String messageId;

    public GTNotificationMessage(String taskId, String messageId) {
        this.taskId = taskId;
        this.messageId = messageId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }
}
