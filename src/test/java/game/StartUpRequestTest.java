/*
 * Runs the launch with the JVM-wide default ProxySelector replaced by one that records each
 * requested host and sends every request to a port nobody listens on. The test waits for the logo
 * video to end and then for a proxy connect failure, which marks the on/off request. After tapping
 * through the intro it checks the game is alive and still in play. The previous selector is put
 * back in a finally block, since the default is shared by the whole JVM.
 */
package game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvelor.net.Const;
import host.GameHost;
import host.GameTestRunner;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * After the logo video the game makes its on/off request; with no server it fails quietly
 * and the game goes on. Requests are sent to a proxy that refuses them, so nothing leaves the
 * machine and each host asked for is noted.
 */
@RunWith(GameTestRunner.class)
public class StartUpRequestTest {
  /**
   * select may run on the game's network threads while the test reads the set, so the set is
   * synchronized.
   */
  private final Set<String> hosts = Collections.synchronizedSet(new HashSet<>());
  /**
   * volatile because it is written on a network thread and polled from the test thread.
   */
  private volatile boolean failed;

  private ProxySelector refusingProxy() throws IOException {
    int port;
    // Binding port 0 takes a free port, and closing the socket at once leaves nothing listening
    // there, so connects to it are refused.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    Proxy nobody = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
    return new ProxySelector() {
      @Override
      public List<Proxy> select(URI uri) {
        hosts.add(uri.getHost());
        // Every URI, whatever its host, is sent to the dead proxy, so no request reaches a real
        // server.
        return Collections.singletonList(nobody);
      }

      @Override
      public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        // The URL connection code calls this when it cannot reach the proxy; the test waits on
        // this flag to see that a request was made.
        failed = true;
      }
    };
  }

  @Test
  public void onOffRequestFailsQuietly() throws Exception {
    ProxySelector before = ProxySelector.getDefault();
    ProxySelector.setDefault(refusingProxy());
    try {
      GameHost host = new GameHost(null);
      host.start();
      assertTrue("the logo video ends", host.waitFor(() -> host.activity().isCompletVidio(), 30000));
      assertTrue("the on/off request is made", host.waitFor(() -> failed, 10000));
      assertTrue("to the on/off host", hosts.contains(URI.create(Const.ON_OFF_URL).getHost()));

      assertTrue("the intro plays", host.waitForState(5, 30000));
      // Tapping the middle of the screen skips the intro, as in GameSteps.toTitle.
      host.tap(320, 200);
      assertTrue("the game goes on", host.waitForState(1, 10000));
      assertFalse(host.activity().isFinishing());
      assertNotNull("the game loop is alive", GameMIDlet.instance);
      Set<String> named = new HashSet<>();
      for (String url : Arrays.asList(Const.ON_OFF_URL, Const.GIFT_BOX_URL, Const.EVERY_DAY_AD_URL)) {
        named.add(URI.create(url).getHost());
      }
      // containsAll checks that every host the game asked for is one of the three URLs named in
      // Const.
      assertTrue("only hosts the code names: " + hosts, named.containsAll(hosts));
    } finally {
      ProxySelector.setDefault(before);
    }
  }
}
