/*
 * Starts a GameHost on the data folder, then reads commands line by line and dispatches each to a
 * host method; after each it calls save, prints the game state and calls endIfFinishing.
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.RunWith;


/**
 * The program's start: runs KongFuActivity and reads commands, one a line, from the file named by
 * -Dplay.commands or from standard input. The app's storage is kept in -Dplay.data (default
 * appdata/), as a device keeps it. Commands (coordinates in the 640x360 screen):
 * tap x y | drag x1 y1 x2 y2 [ms] | key NAME | back | wait ms | shot file.png | pause | resume
 */
@RunWith(GameTestRunner.class)
public class PlaySession {
  @Test
  public void play() throws Exception {
    GameHost host = new GameHost(new File(System.getProperty("play.data", "appdata")));
    host.start();
    // An empty property, the default, makes the loop read standard input until end of stream.
    String commands = System.getProperty("play.commands", "");
    try (BufferedReader in = new BufferedReader(commands.isEmpty()
        ? new InputStreamReader(System.in) : new FileReader(commands))) {
      for (String line; (line = in.readLine()) != null; ) {
        String[] w = line.trim().split("\\s+");
        // A blank line trims and splits to a single empty word; such lines and # comments are
        // skipped without a save.
        if (w[0].isEmpty() || w[0].startsWith("#")) {
          continue;
        }
        System.out.println("> " + line.trim());
        switch (w[0]) {
          case "tap": host.tap(f(w[1]), f(w[2])); break;
          case "drag":
            // The sixth word is the drag time, 500 ms when left out; a line with too few words
            // throws and ends the session.
            host.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]), w.length > 5 ? Long.parseLong(w[5]) : 500);
            break;
          case "key": host.key(w[1]); break;
          case "back": host.back(); break;
          case "wait": host.pump(Long.parseLong(w[1])); break;
          case "shot": host.shot(new File(w[1])); break;
          case "pause": host.pause(); break;
          case "resume": host.resume(); break;
          default: System.out.println("unknown command: " + w[0]);
        }
        host.save();
        System.out.println("  state " + GameHost.state());
        host.endIfFinishing();
      }
    }
    host.save();
  }

  private static float f(String s) {
    return Float.parseFloat(s);
  }

  /** Entry point for exec:java. */
  public static void main(String[] args) {
    if (args.length > 0) {
      System.setProperty("play.commands", args[0]);
    }
    // The test is run through JUnit so that GameTestRunner builds the sandbox; the exit code is 0
    // only when it passes.
    org.junit.runner.Result r = org.junit.runner.JUnitCore.runClasses(PlaySession.class);
    r.getFailures().forEach(f -> System.out.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
