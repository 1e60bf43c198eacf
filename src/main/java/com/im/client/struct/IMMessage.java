package com.im.client.struct;

import java.io.Serializable;

/**
 * Plain copy of a received IMMessageProtos.IMMessage: its header and its body as text.
 */
public class IMMessage implements Serializable {

    private Header header = new Header();

    private String body;

    public Header getHeader() {
        return header;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "IMMessage{header=" + header + ", body=" + body + "}";
    }
}
