/* Part of the stand-in game server: builds and reads payloads (java.io Data streams, as the client). */
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class Packet {
    final int code;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final DataOutputStream out = new DataOutputStream(bytes);

    Packet(int code) {
        this.code = code;
    }

    Packet b(int v) throws IOException { out.writeByte(v); return this; }
    Packet bool(boolean v) throws IOException { out.writeBoolean(v); return this; }
    Packet s(int v) throws IOException { out.writeShort(v); return this; }
    Packet i(int v) throws IOException { out.writeInt(v); return this; }
    Packet l(long v) throws IOException { out.writeLong(v); return this; }
    Packet utf(String v) throws IOException { out.writeUTF(v == null ? "" : v); return this; }

    byte[] payload() {
        return bytes.toByteArray();
    }

    static final class Reader extends DataInputStream {
        Reader(byte[] payload) {
            super(new ByteArrayInputStream(payload));
        }
    }
}
