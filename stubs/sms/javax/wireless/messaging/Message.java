/*
 * Stand-in for the JSR-120 interface javax.wireless.messaging.Message (no registry serves it):
 * only the members the game calls.
 */
package javax.wireless.messaging;

public interface Message {
    void setAddress(String address);

    String getAddress();
}
