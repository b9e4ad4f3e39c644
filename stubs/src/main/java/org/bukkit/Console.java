// Stand-in for a Minecraft server's console: starts the server with the plug-in, in plugins/ of
// the working folder, and reads its lines from standard input until stop or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.enable();
        System.out.println("Ready. Type join NAME, op NAME, /COMMAND, NAME: TEXT or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) {
                server.handle(line.trim());
            }
        }
        server.stop();
    }
}
