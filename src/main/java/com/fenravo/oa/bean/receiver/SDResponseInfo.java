package com.fenravo.oa.bean.receiver;

/**
 * A server reply as the callbacks get it: the envelope's status and the result, which is the
 * raw body or, when the callback names a class, the body parsed into that class.
 */
public class SDResponseInfo {

    public int status;
    public Object result;

    public int getStatus() {
        return status;
    }

    public Object getResult() {
        return result;
    }
}
