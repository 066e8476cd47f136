/*
 * Robolectric tests of the attachments screen. open() stores an inspection with two image
 * attachments, png first and then jpeg, writes a matching white image to each attachment's file
 * and starts the activity for that inspection. page() reaches a pager page through its adapter, so
 * tests can read any page without swiping. The tests check the mime type shown on each page, the
 * viewer intent a tap starts, that drawing mode survives recreation, and that a stroke in drawing
 * mode rewrites the png file. `first` keeps that png file so its bytes can be compared before and
 * after drawing.
 */
package com.soyaa.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soyaa.checklist.activities.Attachment_Activity;
import com.soyaa.checklist.custom_views.DisablableViewPager;
import com.soyaa.checklist.custom_views.DrawingView;
import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.data.FileAttachment;
import com.soyaa.checklist.data.Inspection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttachmentActivityTest {
	/**
	 * File of the first saved attachment, the png. open() sets it only while it is null, and JUnit
	 * builds a fresh instance for each test.
	 */
	private File first;

	/**
	 * Stores a png and a jpeg attachment of an inspection, writes their white images and opens
	 * the attachments screen.
	 */
	private ActivityController<Attachment_Activity> open() throws Exception {
		DataStore store = Fixtures.store();
		Inspection inspection = Fixtures.inspection(store, "Leitern");
		// A 40 by 40 opaque white bitmap, so any color drawn onto it changes pixels and file
		// bytes.
		Bitmap white = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		white.eraseColor(0xffffffff);
		// Each pair is mime type and extension; the extension picks the compress format, PNG for
		// "png" and JPEG otherwise.
		for (String[] type : new String[][]{{"image/png", "png"}, {"image/jpeg", "jpg"}}) {
			FileAttachment attachment = Fixtures.save(store, new FileAttachment(), "element_id", inspection.GetId(), "mime_type", type[0], "extension", type[1]);
			// The image goes into the app's files dir under the attachment's own file name, the
			// name the screen is expected to load.
			File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), attachment.GetFileName());
			try (FileOutputStream out = new FileOutputStream(file)) {
				white.compress(type[1].equals("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			}
			if (first == null)
				first = file;
		}
		// The attachments were saved with element_id set to the inspection id, so that id, as
		// text, selects them.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Attachment_Activity.class)
			.putExtra(Attachment_Activity.EXTRA_ELEMENT_ID, inspection.GetId().toString());
		// setup() takes the activity through create, start and resume, so the pager and its pages
		// exist before a test reads them.
		return Robolectric.buildActivity(Attachment_Activity.class, intent).setup();
	}

	/**
	 * The view of the page at the position.
	 */
	private static View page(Attachment_Activity activity, int position) {
		DisablableViewPager pager = activity.findViewById(R.id.pager);
		// instantiateItem hands back the adapter's fragment for that position; its view is the
		// page.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
	}

	@Test
	public void twoAttachmentsGiveTwoPagesWithTheirMimeTypes() throws Exception {
		Attachment_Activity activity = open().get();

		DisablableViewPager pager = activity.findViewById(R.id.pager);
		// Two stored attachments must give exactly two pages, in the order they were saved.
		assertEquals(2, pager.getAdapter().getCount());
		List<String> types = new ArrayList<>();
		for (int i = 0; i < 2; i++)
			types.add(((TextView) page(activity, i).findViewById(R.id.text)).getText().toString());
		assertEquals(Arrays.asList("image/png", "image/jpeg"), types);
	}

	@Test
	public void tapOpensTheFileInAViewerWithItsType() throws Exception {
		Attachment_Activity activity = open().get();

		// Page 1 holds the jpeg attachment.
		page(activity, 1).findViewById(R.id.image).performClick();

		// The started intent must be ACTION_VIEW with the jpeg's mime type and a content URI.
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/jpeg", view.getType());
		assertEquals("content", view.getData().getScheme());
	}

	@Test
	public void drawingModeStaysAfterRotation() throws Exception {
		ActivityController<Attachment_Activity> controller = open();
		// Menu item 1 is the one the tests use to switch drawing on and off; idling the main
		// looper runs the work the click posts.
		shadowOf(controller.get()).clickMenuItem(1);
		ShadowLooper.idleMainLooper();

		// recreate() destroys and rebuilds the activity as a rotation does; paging must stay off
		// and page 0 must still hold a DrawingView.
		controller.recreate();

		DisablableViewPager pager = controller.get().findViewById(R.id.pager);
		assertFalse(pager.isPagingEnabled());
		assertTrue(page(controller.get(), 0).findViewById(R.id.image) instanceof DrawingView);
	}

	/**
	 * The pager leaves the touches to the page; paging on again shows the red stroke.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void strokeInDrawingModeChangesTheFile() throws Exception {
		Attachment_Activity activity = open().get();
		// The png's bytes before drawing.
		byte[] before = Files.readAllBytes(first.toPath());
		DisablableViewPager pager = activity.findViewById(R.id.pager);

		shadowOf(activity).clickMenuItem(1);
		ShadowLooper.idleMainLooper();
		// All three events share one time; x is width / (2 + action), so DOWN (0) is at width/2,
		// MOVE (2) at width/4 and UP (1) at width/3, all on the middle row.
		long now = SystemClock.uptimeMillis();
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
			pager.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pager.getWidth() / (2 + action), pager.getHeight() / 2, 0));
		// The png's bytes must differ once the gesture has ended.
		assertFalse(Arrays.equals(before, Files.readAllBytes(first.toPath())));

		// A second click on item 1 turns drawing off; page 0's bitmap must then be red at (15,
		// 20), on the stroke's row.
		shadowOf(activity).clickMenuItem(1);
		ShadowLooper.idleMainLooper();
		ImageView image = page(activity, 0).findViewById(R.id.image);
		assertEquals(Color.RED, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(15, 20));
	}
}
