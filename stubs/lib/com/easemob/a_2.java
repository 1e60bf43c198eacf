// Stand-in for the Easemob chat SDK's callback interface (com.easemob.a, renamed a_2), as the app calls it.
package com.easemob;

public interface a_2 {
    /** Success. */
    void a();

    /** Error, with its code and message. */
    void a(int code, String message);

    /** Progress, with its percentage and status. */
    void b(int progress, String status);
}
