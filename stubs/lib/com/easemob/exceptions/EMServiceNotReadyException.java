// Stand-in for the Easemob chat SDK's com.easemob.exceptions.EMServiceNotReadyException.
package com.easemob.exceptions;

public class EMServiceNotReadyException extends EaseMobException {
    public EMServiceNotReadyException(String message) {
        super(message);
    }
}
