/* Part of the stand-in game server: accounts, login, register and the lobby packets. */
package server;

final class AccountHandler {
    static void register() {
    }
}
