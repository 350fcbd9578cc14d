package com.valmerix.datamodels;

/** A person of a people list (the discuss screen's, a follow list); a suggested (demo) one of the discuss screen has no user or conversation id. */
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
