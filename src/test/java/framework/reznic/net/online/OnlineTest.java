/*
 * Drives AbstractOnlineActivity and ManagerNIO against a real loopback ServerSocket, writing
 * frames by hand as the server would. The tests cover the connect flow, module packets in both
 * directions, chat and server-message packets, and packets that arrive before a module is set.
 * They also cover back and progress-cancel handling, shutdown on destroy, both connection error
 * dialogs, and HttpManager's probe. Each test points ConstantsAPI at a fresh port and stops the
 * shared manager afterwards.
 */
package framework.reznic.net.online;

import static framework.reznic.net.LibraryHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;

import framework.reznic.net.AbstractOnlineActivity;
import framework.reznic.net.module.AbstractModule;
import framework.reznic.net.module.chat.ChatModel;
import framework.reznic.net.module.chat.MessageObject;
import framework.reznic.net.utils.ConstantsAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

	/**
	 * Counts onConnect calls and closes the progress dialog, because onConnect is where the
	 * connection is known to be up.
	 */
	public static class Game extends AbstractOnlineActivity {
		int connects;

		@Override
		public void onConnect() {
			connects++;
			dismissProgressDialog();
		}
	}

	/**
	 * Records whatever the manager hands it. onKeyDown consumes only back, and sendDataToServer
	 * passes a fixed domino header with {"mv":7} to the model's addMessage.
	 */
	static class Module extends AbstractModule {
		ServerDataModel model;
		final List<byte[]> received = new CopyOnWriteArrayList<byte[]>();
		int keys, cancels;
		boolean stopped;

		public AbstractModule onStart(ServerDataModel dataModel) { model = dataModel; return this; }
		public void onStop() { stopped = true; }
		/**
		 * ++keys > 0 is true once the press is counted, so back is both counted and consumed.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) { return keyCode == KeyEvent.KEYCODE_BACK && ++keys > 0; }
		public void onProgressDialogCancel() { cancels++; }
		public void connected(ServerDataModel dataModel) {}
		public void sendDataToServer(byte command) { model.addMessage(getSystemBytes(command), "{\"mv\":7}"); }
		public boolean isOnline() { return true; }
		public byte[] getSystemBytes(byte command) { return new byte[] { ConstantsAPI.MODULE_DOMINO, command, 0, 0, 0 }; }
		public void onRequestStart(byte command) {}
		public void onRequestFinish(byte command) {}
		public void onPostExecute(Integer result) {}
		public boolean onReceiveData(byte[] data) { return received.add(data); }
	}

	private ServerSocket server;
	private ActivityController<Game> controller;
	private Game game;

	@Before
	public void setUp() throws IOException {
		// ChatModel is a process-wide singleton, so leftovers from another test would skew the
		// counts.
		ChatModel.getInstance().clear();
		ConstantsAPI.SERVER_IP = "127.0.0.1";
		listen();
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
	}

	@After
	public void tearDown() throws IOException {
		// Stops the shared manager so that its connection does not carry into the next test.
		ManagerNIO.getInstance().onStop();
		server.close();
		ChatModel.getInstance().clear();
	}

	private void listen() throws IOException {
		// Port 0 picks a free port, and the 10 s accept timeout makes a missing connection fail
		// the test instead of hanging.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		server.setSoTimeout(10000);
		ConstantsAPI.SERVER_PORT = server.getLocalPort();
	}

	@Test
	public void playsOnline() throws Exception {
		game.tryToConnect();
		Socket peer = server.accept();
		peer.setSoTimeout(10000);
		assertTrue(waitFor(() -> game.connects == 1));

		Module module = new Module();
		ManagerNIO.getInstance().setModule(module);
		OutputStream out = peer.getOutputStream();
		out.write(frame(new byte[] { ConstantsAPI.MODULE_DOMINO, ConstantsAPI.ACTION_GAME_START, 0, 0, 0 }, "{\"mv\":3}"));
		assertTrue(waitFor(() -> module.received.size() == 1));
		// The payload follows the DATA_LENGTH header, and {"mv":3} is 8 bytes long.
		assertEquals("{\"mv\":3}", new String(module.received.get(0), ConstantsAPI.DATA_LENGTH, 8));
		assertEquals(ConstantsAPI.ACTION_GAME_START, module.received.get(0)[1]);

		module.sendDataToServer(ConstantsAPI.ACTION_GAME_WHO_MOVE);
		// The module's outgoing data must reach the socket as the same frame that frame() builds.
		assertArrayEquals(frame(module.getSystemBytes(ConstantsAPI.ACTION_GAME_WHO_MOVE), "{\"mv\":7}"), readFrame(peer));

		// This header is routed to ChatModel, not to the module, as the later count check shows.
		out.write(frame(new byte[] { 6, ConstantsAPI.ACTION_CHAT_MESSAGE_RECEIVE, 0, 0, 0 }, "{\"na\":\"Bob\",\"da\":1,\"mg\":\"hi :)\"}"));
		List<MessageObject> chat = ChatModel.getInstance().getMessages();
		assertTrue(waitFor(() -> chat.size() == 1));
		assertEquals("Bob", chat.get(0).getName());
		assertEquals("hi :)", chat.get(0).getMessage());

		// This packet becomes an alert with the given title and message, while the module still
		// holds only its one packet.
		out.write(frame(new byte[] { 5, 0, 0, 0, 0 }, "{\"mgt\":\"News\",\"mg\":\"Server restarts soon\"}"));
		assertDialog(null, "News", "Server restarts soon");
		assertEquals(1, module.received.size());
	}

	@Test
	public void dataBeforeAModuleWaitsForIt() throws Exception {
		game.tryToConnect();
		Socket peer = server.accept();
		assertTrue(waitFor(() -> game.connects == 1));
		OutputStream out = peer.getOutputStream();
		out.write(frame(new byte[] { ConstantsAPI.MODULE_DOMINO, ConstantsAPI.ACTION_GAME_START, 0, 0, 0 }, "{\"mv\":3}"));
		// Both packets arrive with no module set; the chat packet is handled at once.
		out.write(frame(new byte[] { 6, ConstantsAPI.ACTION_CHAT_MESSAGE_RECEIVE, 0, 0, 0 }, "{\"na\":\"Bob\",\"da\":1,\"mg\":\"hi\"}"));
		assertTrue(waitFor(() -> ChatModel.getInstance().getMessages().size() == 1));

		Module module = new Module();
		ManagerNIO.getInstance().setModule(module);
		// The game packet was held and is delivered once the module is set.
		assertTrue(waitFor(() -> module.received.size() == 1));
		assertEquals(ConstantsAPI.ACTION_GAME_START, module.received.get(0)[1]);
	}

	@Test
	public void moduleTakesBackAndTheProgressCancelAndStopsWithTheGame() throws Exception {
		Module module = new Module();
		ManagerNIO.getInstance().setModule(module);
		// No tryToConnect here, so this accept relies on setModule opening the connection itself.
		Socket peer = server.accept();
		peer.setSoTimeout(10000);
		// Back on the latest dialog cancels it, and the cancel must reach the module's
		// onProgressDialogCancel.
		ShadowDialog.getLatestDialog().onBackPressed();
		assertTrue(waitFor(() -> module.cancels == 1));

		// The back key goes to the module, which consumes it, so the activity does not finish.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, module.keys);
		assertTrue(!game.isFinishing());

		// Destroying the activity must stop the module and close the socket, which the peer sees
		// as end of stream.
		controller.pause().stop().destroy();
		assertTrue(module.stopped);
		assertEquals(-1, peer.getInputStream().read());
	}

	@Test
	public void showsUnableToConnect() throws Exception {
		// With nothing listening, the connection is refused, which gives the no-internet error.
		server.close();
		game.tryToConnect();
		Dialog refused = assertDialog(null, "Error", "No internet connection");

		listen();
		game.tryToConnect();
		// Accepting and closing at once makes the second attempt report the server as down.
		server.accept().close();
		assertDialog(refused, "Error", "The server is down, try later");
	}

	@Test
	public void pingPassesServersThatCloseOrNeverAnswer() throws Exception {
		// Three targets: one closes its output without answering, the test's server listens but
		// never accepts, and one reads four bytes and replies ok.
		try (ServerSocket closing = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				ServerSocket answering = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try {
					closing.accept().shutdownOutput();
					Socket peer = answering.accept();
					peer.getInputStream().read(new byte[4]);
					peer.getOutputStream().write("ok".getBytes());
				} catch (IOException e) {
				}
			}).start();
			List<HttpManager.IpPort> found = new CopyOnWriteArrayList<HttpManager.IpPort>();
			new HttpManager(new String[] { "127.0.0.1:" + closing.getLocalPort(), "127.0.0.1:" + server.getLocalPort(),
					"127.0.0.1:" + answering.getLocalPort() }, new HttpManager.Response() {
				public void onFinish(HttpManager.IpPort ipa) { found.add(ipa); }
				public void onFinish2(ArrayList<HttpManager.IpPort> urls) {}
			});
			assertTrue(waitFor(() -> found.size() == 1));
			// Only the answering server is reported.
			assertEquals(answering.getLocalPort(), found.get(0).getPort());
		}
	}

	/** waits for an alert dialog newer than before (the progress dialog aside) and checks what it shows */
	private static Dialog assertDialog(Dialog before, String title, String message) throws InterruptedException {
		// The latest alert must differ from before and must not be a ProgressDialog, which is
		// itself an AlertDialog subclass.
		assertTrue(waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d != before && !(d instanceof ProgressDialog);
		}));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(title, shadowOf(d).getTitle().toString());
		assertEquals(message, shadowOf(d).getMessage().toString());
		return d;
	}

	/**
	 * Frame layout: DATA_START, the header bytes, the JSON text in the default charset, then
	 * DATA_FINISH.
	 */
	private static byte[] frame(byte[] head, String json) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.write(ConstantsAPI.DATA_START);
		b.write(head);
		b.write(json.getBytes());
		b.write(ConstantsAPI.DATA_FINISH);
		return b.toByteArray();
	}

	private static byte[] readFrame(Socket peer) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		InputStream in = peer.getInputStream();
		// Reads byte by byte until the data ends with {end} or the stream closes; ISO-8859-1 maps
		// each byte to one char, so any byte stays decodable.
		int c;
		while (!b.toString("ISO-8859-1").endsWith("{end}") && (c = in.read()) >= 0) b.write(c);
		return b.toByteArray();
	}
}
