import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsForm extends Form implements CommandListener {
    private TextField messageField;
    private TextField recipientField;
    private Command sendCommand;
    private Command exitCommand;
    private Display display;
    private Callback onExit;

    public SmsForm(String title, String msg, Callback onExit, Display display) {
        super(title);
        // The number field allows 15 characters with constraint 3, which is TextField.PHONENUMBER.
        // The message field takes up to 600 characters with constraint 0, which is ANY.
        this.recipientField = new TextField("Tới:", "", 15, 3);
        this.messageField = new TextField("Lời nhắn:", msg, 600, 0);
        // Types 4 and 7 are Command.OK and Command.EXIT, with priorities 0 and 1.
        this.sendCommand = new Command("Gửi", 4, 0);
        this.exitCommand = new Command("Thoát", 7, 1);
        this.onExit = onExit;

        this.append(this.recipientField);
        this.append(this.messageField);
        this.addCommand(this.sendCommand);
        this.addCommand(this.exitCommand);
        this.display = display;
        this.setCommandListener(this);
    }

    public final void commandAction(final Command command, final Displayable component) {
        MessageConnection messageConnection = null;
        if (command == this.exitCommand) {
            // No return follows, but the send branch cannot also match because the two commands
            // are distinct objects.
            this.onExit.invoke();
        }
        if (command == this.sendCommand) {
            final String number = this.recipientField.getString();
            final String text = this.messageField.getString();
            Alert alert;
            // An empty number shows a 2-second alert and sends nothing. MIDP then returns to the
            // form.
            if (number.equals("")) {
                alert = new Alert("Chú ý");
                alert.setString("Nhập số điện thoại");
                alert.setTimeout(2000);
                this.display.setCurrent(alert);
                return;
            }
            try {
                messageConnection = (MessageConnection)Connector.open(new StringBuffer().append("sms://").append(number).toString());
            } catch (Exception ex) {
                alert = new Alert("Chú ý");
                alert.setString("Không thể kết nối vì lỗi mạng.");
                alert.setTimeout(2000);
                this.display.setCurrent(alert);
                return;
            }
            try {
                final TextMessage textMessage = (TextMessage)messageConnection.newMessage("text");
                textMessage.setAddress(new StringBuffer().append("sms://").append(number).toString());
                textMessage.setPayloadText(text);
                messageConnection.send(textMessage);
            } catch (Exception ex2) {
                // A send failure shows an alert that stays until dismissed, and the connection is
                // still closed below.
                alert = new Alert("Chú ý", "", null, AlertType.INFO);
                alert.setTimeout(Alert.FOREVER);
                alert.setString("Không thể gửi.");
                this.display.setCurrent(alert);
            }
            try {
                // Errors while closing are ignored.
                messageConnection.close();
            } catch (Exception ex3) {
            }
        }
    }
}
