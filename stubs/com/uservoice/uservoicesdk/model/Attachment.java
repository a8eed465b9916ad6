// Stand-in for the UserVoice SDK's attachment: a file name, content type and Base64 data.
package com.uservoice.uservoicesdk.model;

public class Attachment {
    private final String fileName;
    private final String contentType;
    private final String data;

    public Attachment(String fileName, String contentType, String data) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.data = data;
    }
}
