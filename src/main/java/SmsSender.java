/*
 * Sends one text message on whatever thread runs it. It opens a MessageConnection to the address,
 * builds a text message with the same address and content, and sends it. It then calls the success
 * callback, or the failure callback if any step throws, and always closes the connection.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {
    private final String address;
    private final String text;
    private MessageConnection connection;
    private final Callback onSuccess;
    private final Callback onFailure;

    SmsSender(String address, String content, Callback onOk, Callback onError) {
        this.address = address;
        this.text = content;
        this.onSuccess = onOk;
        this.onFailure = onError;
        this.connection = null;
    }

    public final void run() {
        try {
            this.connection = ((MessageConnection) Connector.open(this.address));
            TextMessage message = (TextMessage) this.connection.newMessage("text");
            message.setAddress(this.address);
            message.setPayloadText(this.text);
            this.connection.send(message);
            // Runs inside the try, so if the success callback throws, the failure callback is also
            // invoked.
            this.onSuccess.invoke();
        } catch (Exception e) {
            // Any failure, from opening the connection to sending, goes through this single path;
            // no error detail is passed on.
            this.onFailure.invoke();
        } finally {
            // The null check covers a failure in Connector.open; errors while closing are ignored.
            if (this.connection != null)
                try {
                    this.connection.close();
                } catch (IOException closeError) {
                }
        }
    }
}
