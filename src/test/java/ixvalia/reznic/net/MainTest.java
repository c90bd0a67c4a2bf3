/*
 * Exercises the Main activity end to end against a local PictureServer, which serves sample JPEGs
 * copied into a temporary folder. Each test seeds shared preferences, starts the server and the
 * activity, then drives the UI with clicks, flings, key events and popup items. It polls until the
 * expected picture shows and no loads remain. startServer colors the pictures by position (the
 * last blue, the one before green, the rest red), so a number passed to waitForPicture names a
 * color, not a list index. tearDown ends the activity and stops the server after each test.
 */
package ixvalia.reznic.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import framework.reznic.net.LibraryHelper;
import framework.reznic.net.acra.ACRAMailSender;

import ixvalia.reznic.net.core.Model;
import ixvalia.reznic.net.utils.DrawablesFromResources;

import pictureserver.PictureServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Stays null until startServer runs; startMenu reads it to decide whether a server is still
	 * needed.
	 */
	private PictureServer server;
	private ActivityController<Main> controller;
	private Main main;

	@After
	public void tearDown() throws IOException {
		// Skips the lifecycle teardown when the test never started the activity, or when it
		// already finished itself, as in the exit test.
		if (controller != null && !main.isFinishing()) controller.pause().stop().destroy();
		if (server != null) server.stop();
	}

	@Test
	public void startChecksServerThenShowsCountAndEnablesMenu() throws Exception {
		startMenu(3);
		assertEquals("3 images", text(R.id.countPicTv));
	}

	@Test
	public void serverDownShowsInternetErrorAndRetryChecksAgain() throws Exception {
		// No server is running yet, so the first check fails and the error dialog appears.
		startMain();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet connection", shadowOf(dialog).getMessage());
		assertEquals("Oops", text(R.id.countPicTv));
		assertTrue(!view(R.id.newPicsBtn).isEnabled());
		// The server has to be up before the retry button is clicked, or the retry would fail
		// again.
		startServer(3);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> view(R.id.newPicsBtn).isEnabled());
		assertEquals("3 images", text(R.id.countPicTv));
	}

	@Test
	public void menuListsShowTheirFirstPicture() throws Exception {
		startServer(3);
		// With three pictures (1 red, 2 green, 3 blue), one vote puts picture 1 at the top of
		// Popular, and the saved index 1 makes Random open on the second picture, green.
		vote("plus/1");
		prefs().edit().putInt("epicFailsPREFS_INDEX", 1).commit();
		startMenu(3);
		// random: all pictures from the saved position
		click(R.id.randomBtn);
		waitForPicture(2);
		main.showMenuView();
		click(R.id.popularPicsBtn);
		waitForPicture(1);
		main.showMenuView();
		click(R.id.newPicsBtn);
		// New opens on picture 3, the last one startServer wrote, which has the latest
		// modification time.
		waitForPicture(3);
		main.showMenuView();
		click(R.id.favoritesPicsBtn);
		// With no favorites the list refuses to open and the menu stays shown.
		assertEquals("No favorites yet", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isMenuView);
	}

	@Test
	public void flingPagesForwardAndBackUntilTheFirstPicture() throws Exception {
		showAll();
		fling(true);
		waitForPicture(2);
		fling(false);
		waitForPicture(1);
		fling(false);
		// Flinging back from the first picture shows a dialog instead of moving.
		assertEquals("This is the first picture", dialogMessage());
	}

	@Test
	public void flingPastAHundredLoadsTheNextHundredThenEnds() throws Exception {
		// from the 101st picture: back to the 100th, on past the hundred, then the end
		prefs().edit().putInt("epicFailsPREFS_INTERVAL", 100).commit();
		startMenu(101);
		click(R.id.randomBtn);
		waitForPicture(3);
		fling(false);
		waitForPicture(2);
		fling(true);
		waitForPicture(3);
		fling(true);
		assertEquals("There are no more pictures. Show them from the beginning?", dialogMessage());
		// The negative answer closes the dialog and keeps the current blue picture.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitForPicture(3);
		assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void voteShowsTheNewRankingAndRefusesASecondVote() throws Exception {
		showAll();
		click(R.id.handup);
		// Both hands hide once the vote is taken; waiting for the loads to end keeps the next step
		// from racing the vote request.
		waitFor(() -> view(R.id.handup).getVisibility() == View.INVISIBLE && !main.mainView.loadManager.hasActiveTasks());
		assertEquals(View.INVISIBLE, view(R.id.handdown).getVisibility());
		assertEquals("1", text(R.id.ratingText));
		assertEquals("Thank you for the vote", ShadowToast.getTextOfLatestToast());
		click(R.id.handdown);
		assertEquals("You have voted for this picture already", ShadowToast.getTextOfLatestToast());
		// On the next picture the hands show again, and its down vote gives -1.
		fling(true);
		waitForPicture(2);
		assertEquals(View.VISIBLE, view(R.id.handdown).getVisibility());
		click(R.id.handdown);
		waitFor(() -> "-1".equals(text(R.id.ratingText)));
	}

	@Test
	public void favouriteButtonFollowsAndFavoritesShowJustThose() throws Exception {
		showAll();
		fling(true);
		waitForPicture(2);
		click(R.id.add_favor);
		// Compares by identity with the shared drawables in DrawablesFromResources, so the button
		// must switch to exactly those instances.
		waitFor(() -> view(R.id.add_favor).getBackground() == DrawablesFromResources.deleteFromFavorites);
		click(R.id.add_favor);
		waitFor(() -> view(R.id.add_favor).getBackground() == DrawablesFromResources.addToFavorites);
		// The third click adds the picture again, so Favorites then holds picture 2 alone.
		click(R.id.add_favor);
		main.showMenuView();
		click(R.id.favoritesPicsBtn);
		waitForPicture(2);
		assertEquals(1, Model.getInstance().getAllPictureCount());
	}

	@Test
	public void pauseAndResumeKeepListPositionFavouritesAndVotes() throws Exception {
		showAll();
		fling(true);
		waitForPicture(2);
		click(R.id.add_favor);
		click(R.id.handup);
		waitFor(() -> "1".equals(text(R.id.ratingText)));
		// A full pause, stop, restart and resume cycle; list position, favorite state and vote
		// must all come back unchanged.
		controller.pause().stop().restart().resume();
		waitForPicture(2);
		assertTrue(view(R.id.add_favor).getBackground() == DrawablesFromResources.deleteFromFavorites);
		assertEquals(View.INVISIBLE, view(R.id.handup).getVisibility());
		assertEquals("1", text(R.id.ratingText));
	}

	@Test
	public void pauseAndResumeKeepThePlaceInNew() throws Exception {
		startMenu(3);
		click(R.id.newPicsBtn);
		waitForPicture(3);
		fling(true);
		waitForPicture(2);
		// New runs newest first (3, 2, 1), and after the restart the next fling must continue from
		// 2 to 1.
		controller.pause().stop().restart().resume();
		waitForPicture(2);
		fling(true);
		waitForPicture(1);
	}

	@Test
	public void saveWritesAJpegAndShareOffersIt() throws Exception {
		// Storage has to be mounted before saving, or the save cannot reach external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		showAll();
		click(R.id.saveBtn);
		assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
		byte[] saved = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "ixvalia/1.jpg").toPath());
		// 0xFF 0xD8 is the JPEG start-of-image marker.
		assertTrue(saved[0] == (byte) 0xFF && saved[1] == (byte) 0xD8);
		click(R.id.shareBtn);
		// Share starts a chooser that wraps a SEND intent of type image/jpeg carrying the stream.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
		// a media store that can't write the third picture: share tells so
		shadowOf(main.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 3), new OutputStream() {
			@Override
			public void write(int b) {
			}

			@Override
			public void close() throws IOException {
				throw new IOException("No space left on device");
			}
		});
		click(R.id.shareBtn);
		assertEquals("Can't save the picture", dialogMessage());
		assertTrue(shadowOf(main).getNextStartedActivity() == null);
	}

	@Test
	public void popupMenuItemSwitchesTheList() throws Exception {
		startServer(3);
		vote("plus/1");
		showAll();
		fling(true);
		waitForPicture(2);
		// the most voted first, whatever the position in the list before
		popupItem("Top");
		waitForPicture(1);
		popupItem("New");
		waitForPicture(3);
	}

	@Test
	public void popupTopStartsAtItsFirstHundredAndAllKeepsItsPlace() throws Exception {
		// all pictures from the 101st, the 100th voted to the top
		prefs().edit().putInt("epicFailsPREFS_INTERVAL", 100).commit();
		startServer(101);
		// A vote for picture 100 lifts the green picture to the head of Top.
		vote("plus/100");
		startMenu(101);
		click(R.id.randomBtn);
		waitForPicture(3);
		// Top starts at its own first picture, green, not at the All list's saved interval;
		// flinging back there shows the first-picture dialog, and flinging forward reaches a red
		// one.
		popupItem("Top");
		waitForPicture(2);
		fling(false);
		assertEquals("This is the first picture", dialogMessage());
		fling(true);
		waitForPicture(1);
		popupItem("All");
		// Returning to All brings back the blue 101st picture.
		waitForPicture(3);
	}

	/**
	 * Opens the popup menu, clicks the row whose tv_title matches title, and expects the popup to
	 * be closed afterwards.
	 */
	private void popupItem(String title) {
		click(R.id.showMenuBtn);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup tracks = (ViewGroup) popup.getContentView().findViewById(R.id.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			View item = tracks.getChildAt(i);
			if (title.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) item.performClick();
		}
		assertTrue(!popup.isShowing());
	}

	@Test
	public void aboutSurvivesPauseAndBackLeadsToTheExitQuestion() throws Exception {
		startMenu(3);
		click(R.id.aboutBtn);
		// The about dialog must still be showing with the same text after a restart cycle.
		assertEquals("Ixvalia v1.0\n\nFunny pictures from the server, new every day.", dialogMessage());
		controller.pause().stop().restart().resume();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals("Ixvalia v1.0\n\nFunny pictures from the server, new every day.", dialogMessage());
		about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> view(R.id.randomBtn).isEnabled());
		click(R.id.randomBtn);
		waitForPicture(1);
		// The first back hides the bottom layout. idleFor moves the looper clock 100 ms on each
		// poll, so delayed tasks run. The second back returns to the menu, and the third asks
		// whether to exit.
		back();
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return main.mainView.bottomLayout.getVisibility() == View.INVISIBLE;
		});
		back();
		assertTrue(main.isMenuView);
		back();
		assertEquals("Exit?", dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the exit finishes the activity, which is why tearDown checks isFinishing.
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuButtonsAndAdBlockCheckAreTracked() throws Exception {
		// Installs a package under this name, so the app's check finds it and tracks the
		// "ads/adblock" event.
		PackageInfo adblock = new PackageInfo();
		adblock.packageName = "org.adblockplus.android";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(adblock);
		Tracker tracker = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTracker(RuntimeEnvironment.getApplication().getString(R.string.ga_trackingId));
		// Clears earlier hits so only this run's events are counted.
		tracker.hits.clear();
		startMenu(3);
		assertTrue(tracked(tracker).contains("ads/adblock"));
		// Buttons and events pair by index; after each click its event must be the latest one
		// tracked.
		int[] buttons = { R.id.newPicsBtn, R.id.popularPicsBtn, R.id.randomBtn, R.id.aboutBtn, R.id.reportBtn };
		String[] events = { "other/new", "other/popular", "other/random", "other/about", "other/report" };
		for (int i = 0; i < buttons.length; i++) {
			// Goes back to the menu before each click, since some buttons open another view.
			main.showMenuView();
			click(buttons[i]);
			assertEquals(events[i], tracked(tracker).get(tracked(tracker).size() - 1));
		}
	}

	@Test
	public void reportSendsTheFeedbackMail() throws Exception {
		// Port 0 takes a free port, and SMTP_PORT is pointed at it so the mail sender connects
		// here.
		try (ServerSocket smtp = new ServerSocket(0)) {
			ACRAMailSender.SMTP_PORT = smtp.getLocalPort();
			// accept blocks, so the session runs on another thread while the UI sends the mail.
			Future<List<String>> mail = Executors.newSingleThreadExecutor().submit(() -> receiveMail(smtp));
			startMenu(3);
			click(R.id.reportBtn);
			Dialog feedback = feedback("me@example.com", "Me", "Hello there");
			feedback.findViewById(R.id.feedback_send).performClick();
			assertTrue(!feedback.isShowing());
			waitFor(() -> ShadowToast.getLatestToast() != null);
			assertEquals("Succesful sent", ShadowToast.getTextOfLatestToast());
			List<String> lines = mail.get(10, TimeUnit.SECONDS);
			assertTrue(lines.contains("MAIL FROM:<me@example.com>"));
			assertTrue(lines.contains("RCPT TO:<feedback@reznic.net>"));
			assertTrue(lines.contains("Subject: Feedback Ixvalia"));
			String body = String.join("\n", lines);
			assertTrue(body, body.contains("version: 1.0\nfrom: me@example.com\nname: Me\nmessage: Hello there\n"));
		}
	}

	@Test
	public void reportRefusesBadFieldsAndTellsWhenNoServerTakesTheMail() throws Exception {
		// Opens and closes a socket only to get a port with no listener, so the send fails and
		// "Error sending" shows.
		try (ServerSocket closed = new ServerSocket(0)) {
			ACRAMailSender.SMTP_PORT = closed.getLocalPort();
		}
		startMenu(3);
		click(R.id.reportBtn);
		// An address without a dotted domain is refused with a field error.
		Dialog feedback = feedback("me@example", "Me", "Hello");
		feedback.findViewById(R.id.feedback_send).performClick();
		assertEquals("Enter valid e-mail", ((EditText) feedback.findViewById(R.id.feedback_email)).getError().toString());
		feedback = feedback("me@example.com", "Me", " ");
		feedback.findViewById(R.id.feedback_send).performClick();
		assertEquals("Enter Message", ((EditText) feedback.findViewById(R.id.feedback_message)).getError().toString());
		// After the blank-message refusal, running the looper must show no toast, so nothing was
		// sent.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isShowing() && ShadowToast.getLatestToast() == null);
		feedback = feedback("me@example.com", "Me", "Hello");
		feedback.findViewById(R.id.feedback_send).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Error sending", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * fills the open feedback dialog
	 */
	private static Dialog feedback(String email, String name, String message) {
		// Takes the latest dialog, the feedback form opened by the report button, and fills its
		// three fields.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.feedback_email)).setText(email);
		((EditText) dialog.findViewById(R.id.feedback_name)).setText(name);
		((EditText) dialog.findViewById(R.id.feedback_message)).setText(message);
		return dialog;
	}

	/**
	 * a loopback SMTP server: takes one mail and returns the lines of the session
	 */
	private static List<String> receiveMail(ServerSocket smtp) throws IOException {
		// Replies like an SMTP server for one session: a greeting, then a reply to each line,
		// until QUIT or end of stream.
		List<String> lines = new ArrayList<String>();
		try (Socket client = smtp.accept()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
			out.write("220 test\r\n");
			out.flush();
			boolean data = false;
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				lines.add(line);
				// Before DATA, every command gets "250 ok", DATA gets "354 go on" and QUIT gets
				// "221 bye". Inside the message no line is answered until a lone "." gets "250
				// taken". For example, "DATA" gives 354 and sets data; "Subject: …" gives no
				// reply; "." gives 250 and clears data.
				String reply = data ? (line.equals(".") ? "250 taken" : null) : line.startsWith("DATA") ? "354 go on" : line.startsWith("QUIT") ? "221 bye" : "250 ok";
				data = data ? !line.equals(".") : line.startsWith("DATA");
				if (reply != null) {
					out.write(reply + "\r\n");
					out.flush();
				}
				if (line.startsWith("QUIT")) break;
			}
		}
		return lines;
	}

	/**
	 * Keeps only hits whose "&t" is "event" and writes each one as category/action, for example
	 * "other/new".
	 */
	private static List<String> tracked(Tracker tracker) {
		List<String> events = new ArrayList<String>();
		for (Map<String, String> hit : tracker.hits) {
			if ("event".equals(hit.get("&t"))) events.add(hit.get("&ec") + "/" + hit.get("&ea"));
		}
		return events;
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Sends back as a down and up pair, the way a key press arrives.
	 */
	private void back() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Writes files 001.jpg and up, copying sample 3 for the last, 2 for the one before and 1 for
	 * the rest. Modification times grow by one second per index, so a later file is newer. The
	 * server listens on the port of the app's first server URL.
	 */
	private void startServer(int count) throws IOException {
		File folder = temp.newFolder();
		for (int i = 1; i <= count; i++) {
			// the last picture is blue, the one before green, the others red
			File picture = new File(folder, String.format("%03d.jpg", i));
			Files.copy(new File("stubs/pictureserver/pictures", (i == count ? 3 : i == count - 1 ? 2 : 1) + ".jpg").toPath(), picture.toPath());
			picture.setLastModified(1000000000000L + i * 1000L);
		}
		server = new PictureServer(folder, Uri.parse(serverUrl()).getPort());
		server.start();
	}

	private static String serverUrl() {
		return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.servers)[0];
	}

	private static void vote(String command) throws IOException {
		// Opening the stream sends the request, for example "plus/1"; the body is discarded.
		new URL(serverUrl() + "ixvalia/" + command).openStream().close();
	}

	/**
	 * Keys written here take effect only because startMain runs after them.
	 */
	private static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("epicFails", Context.MODE_PRIVATE);
	}

	private void startMain() {
		controller = Robolectric.buildActivity(Main.class).create().start().resume().visible();
		main = controller.get();
	}

	/**
	 * Starts a server only if none is running, so a test that already started one keeps its votes;
	 * the count is then ignored.
	 */
	private void startMenu(int pictures) throws Exception {
		if (server == null) startServer(pictures);
		startMain();
		waitFor(() -> view(R.id.newPicsBtn).isEnabled());
	}

	/**
	 * all pictures from the first
	 */
	private void showAll() throws Exception {
		startMenu(3);
		click(R.id.randomBtn);
		waitForPicture(1);
	}

	private View view(int id) {
		return main.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void click(int id) {
		view(id).performClick();
	}

	/**
	 * the number of the sample picture on the screen: 1 red, 2 green, 3 blue; 0 none
	 */
	private int picture() {
		// Reads the pixel at (5,5). A missing or transparent image gives 0; red stronger than
		// green and blue gives 1; otherwise green above blue gives 2, and anything else 3.
		Drawable drawable = ((ImageView) view(R.id.image)).getDrawable();
		if (!(drawable instanceof BitmapDrawable)) return 0;
		int c = ((BitmapDrawable) drawable).getBitmap().getPixel(5, 5);
		if (Color.alpha(c) == 0) return 0;
		return Color.red(c) > Color.green(c) && Color.red(c) > Color.blue(c) ? 1 : Color.green(c) > Color.blue(c) ? 2 : 3;
	}

	/**
	 * waits for the picture and for the loads to end
	 */
	private void waitForPicture(int number) throws Exception {
		// Also waits for the loads to end, so the next step cannot race a pending request.
		waitFor(() -> picture() == number && !main.mainView.loadManager.hasActiveTasks());
	}

	private void fling(boolean next) {
		View image = view(R.id.image);
		// Next swipes from x 300 to 20, back from 20 to 300, at y 200; the three events share one
		// down time and cover 20 ms.
		float from = next ? 300 : 20, to = next ? 20 : 300;
		long t = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 200, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 200, 0));
	}

	private static void waitFor(BooleanSupplier condition) throws Exception {
		// Turns the helper's boolean into a failure reading "timed out".
		assertTrue("timed out", LibraryHelper.waitFor(condition));
	}
}
