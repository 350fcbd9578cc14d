package com.valmerix.datamodels;

/** A person of the discuss screen's people list; a suggested (demo) one has no user or conversation id. */
public class ChatContact {
    private String userId;
    private String conversationId;
    private String name;

    public String getUserId() {
        return userId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getName() {
        return name;
    }
}
