/* Part of the stand-in game server: answers the packets of one code (see GameServer). */
package server;

import java.io.IOException;

interface Handler {
    void handle(Client client, int code, Packet.Reader in) throws IOException;
}
