// Stand-in for the game's connection to the server: prints what reaches the server.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public void sendChat(String message) {
        System.out.println("[server] chat: " + message);
    }

    public void sendCommand(String command) {
        System.out.println("[server] command: /" + command);
    }
}
