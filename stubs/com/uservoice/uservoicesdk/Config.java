// Stand-in for the UserVoice SDK's configuration: the site, forum, custom fields, attachments and
// user identity that the app sets.
package com.uservoice.uservoicesdk;

import com.uservoice.uservoicesdk.model.Attachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Config {
    private final String site;
    private int forumId;
    private Map<String, String> customFields;
    private final List<Attachment> attachments = new ArrayList<>();
    private String email;
    private String name;
    private String guid;

    public Config(String site) {
        this.site = site;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setCustomFields(Map<String, String> customFields) {
        this.customFields = customFields;
    }

    public void addAttachment(Attachment attachment) {
        attachments.add(attachment);
    }

    public void identifyUser(String email, String name, String guid) {
        this.email = email;
        this.name = name;
        this.guid = guid;
    }
}
