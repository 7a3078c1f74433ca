/*
 * Packs a message as a one-byte code followed by a payload. A buffer is built either for reading,
 * from received bytes whose first byte can carry the code, or for writing, where the output stream
 * is created on first request and getBytesWithCode prepends the code to whatever was written.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ByteDataBuffer {

    /**
     * Only the low eight bits survive getBytesWithCode, and a code read back from a byte is
     * sign-extended, so 200 returns as -56.
     */
    public int code;

    private ByteArrayOutputStream outBytes = null;
    private DataOutputStream dataOut = null;
    private ByteArrayInputStream byteIn = null;
    private DataInputStream dataIn = null;

    public ByteDataBuffer() {
    }

    public ByteDataBuffer(int code) {
        this.code = code;
    }

    ByteDataBuffer(int code, byte[] inputBytes) {
        this.code = code;
        this.byteIn = new ByteArrayInputStream(inputBytes);
        this.dataIn = new DataInputStream(this.byteIn);
    }

    /**
     * The array needs at least one byte because index 0 is read first; a one-byte array leaves an
     * empty payload.
     */
    ByteDataBuffer(byte[] inputBytes) {
        this.code = inputBytes[0];
        byte[] payload = new byte[inputBytes.length - 1];
        System.arraycopy(inputBytes, 1, payload, 0, payload.length);
        this.byteIn = new ByteArrayInputStream(payload);
        this.dataIn = new DataInputStream(this.byteIn);
    }

    public byte[] getOutputBytes() {
        if (outBytes != null) {
            return outBytes.toByteArray();
        }
        return null;
    }

    /**
     * With nothing written the result is the code byte alone; code 5 with written bytes {7, 8}
     * gives {5, 7, 8}.
     */
    public byte[] getBytesWithCode() {
        byte[] data = getOutputBytes();
        if (data == null) {
            return new byte[]{(byte) code};
        }
        
        byte[] result = new byte[data.length + 1];
        result[0] = (byte) code;
        System.arraycopy(data, 0, result, 1, data.length);
        return result;
    }

    public DataInputStream getDataInput() {
        return dataIn;
    }

    /**
     * getOutputBytes stays null until this has been called once.
     */
    public DataOutputStream getDataOutput() {
        if (outBytes == null) {
            outBytes = new ByteArrayOutputStream();
            dataOut = new DataOutputStream(outBytes);
        }
        return dataOut;
    }

    public void closeStreams() {
        try {
            if (dataIn != null) dataIn.close();
            if (dataOut != null) dataOut.close();
        } catch (IOException e) {
        }
    }
}
