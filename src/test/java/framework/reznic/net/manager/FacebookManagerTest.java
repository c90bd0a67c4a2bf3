/*
 * Tests FacebookManager's wall posts and invite dialog through its responder, the shadow dialogs
 * and the main looper. The tests check that a posted message is reported as true and that the
 * invite dialog shows. They also check that an empty message reports nothing, and that pending
 * posts and invites are carried out once, not again on a later post.
 */
package framework.reznic.net.manager;

import static framework.reznic.net.LibraryHelper.activity;
import static framework.reznic.net.LibraryHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookManagerTest {

	private final List<Boolean> posted = new ArrayList<>();
	/**
	 * Built in a field initializer, so each test gets a fresh activity and manager.
	 */
	private final FacebookManager fb = new FacebookManager(activity());

	{
		fb.setResponder(posted::add);
	}

	@Test
	public void postOnWallIsPosted() throws Exception {
		fb.postOnWall("hello");
		waitFor(() -> !posted.isEmpty());
		assertEquals(Arrays.asList(true), posted);
	}

	@Test
	public void showInviteDialogShowsTheDialog() {
		fb.showInviteDialog("join me");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void onlyWhatIsLeftInTheQueueIsSentAgain() {
		for (String message : new String[] {"a", "", "b"}) {
			fb.postOnWall(message);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList(true, true), posted);
		fb.showInviteDialog("join me");
		Dialog invite = ShadowDialog.getLatestDialog();
		// A cancelled invite must show no toast and must not come back on the next post.
		invite.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
		fb.postOnWall("");
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(invite, ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList(true, true), posted);
	}

	@Test
	public void pendingPostsAndInvitesAreNotSentTwice() {
		fb.postOnWall("a");
		fb.postOnWall("b");
		fb.showInviteDialog("join me");
		// Nothing has run before this idle, so both posts and the invite are pending; each must
		// run exactly once.
		fb.postOnWall("");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(true, true), posted);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
