/*
 * Device stand-in for sending SMS under MicroEmulator: Connector.open("sms://...") looks this class up.
 * There is no phone network here, so each message is "sent" by printing its address and text.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;
import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    private String url;

    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection connection = new Connection();
        connection.url = name;
        return connection;
    }

    /**
     * The type argument is ignored and a text message always comes back, unlike JSR-120, which
     * rejects unknown types.
     */
    public Message newMessage(String type) {
        return new Text(url);
    }

    public void send(Message message) throws IOException {
        if (url == null) {
            throw new IOException("closed");
        }
        // The message is printed, not transmitted as a real JSR-120 connection would send it.
        System.out.println("SMS to " + message.getAddress() + ": " + ((TextMessage) message).getPayloadText());
    }

    public void close() {
        url = null;
    }

    private static final class Text implements TextMessage {
        private String address;
        private String text;

        Text(String address) {
            this.address = address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }

        public String getPayloadText() {
            return text;
        }
    }
}
