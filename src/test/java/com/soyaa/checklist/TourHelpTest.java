/*
 * Robolectric tests of Tour_Activity's pager and Help_Activity's list. page gets the root view of
 * the fragment that the pager's adapter returns for the current position. The help tests idle the
 * main looper and lay the ListView out at 1080x300, so only a few rows exist as child views. After
 * each click or setSelection the list is laid out again before positions or children are read.
 */
package com.soyaa.checklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.checklist.dialog.ImageDialog;

import com.soyaa.checklist.activities.Help_Activity;
import com.soyaa.checklist.activities.LoginRegisterActivity;
import com.soyaa.checklist.activities.Tour_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TourHelpTest {

	private static View page(ViewPager pager) {
		return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	/**
	 * The tap comes after a rotation: the pages move the new screen's pager.
	 */
	@Test
	public void weiterAndATapOnThePageMoveOnePageOn() {
		ActivityController<Tour_Activity> controller = Robolectric.buildActivity(Tour_Activity.class).setup();
		ViewPager pager = controller.get().findViewById(R.id.pager);

		// The button on page 0 moves the pager to page 1.
		page(pager).findViewById(R.id.button).performClick();
		assertEquals(1, pager.getCurrentItem());
		// recreate builds a new activity, so the pager is looked up again in the new activity.
		controller.recreate();
		pager = controller.get().findViewById(R.id.pager);
		// A tap on the page itself, not only on its button, also advances one page.
		page(pager).performClick();
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void startButtonOfTheLastPageStartsTheSignIn() {
		Tour_Activity tour = Robolectric.buildActivity(Tour_Activity.class).setup().get();
		ViewPager pager = tour.findViewById(R.id.pager);
		// Page 2 is the last page; false skips the scroll animation.
		pager.setCurrentItem(2, false);

		page(pager).findViewById(R.id.button).performClick();

		assertEquals(LoginRegisterActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The help list, laid out a few rows high.
	 */
	private static ListView help() {
		Help_Activity help = Robolectric.buildActivity(Help_Activity.class).setup().get();
		// The list has no id and is found as the first child of the content frame.
		ListView list = (ListView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		layout(list);
		return list;
	}

	private static void layout(ListView list) {
		// Idling first runs posted work, such as a pending selection, before the measure and
		// layout.
		ShadowLooper.idleMainLooper();
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 300);
	}

	@Test
	public void helpLinkJumpsToItsParagraphAndTheArrowBackToTheTop() {
		ListView list = help();

		// Row 2 is a link whose paragraph is row 7; the click selects that row.
		list.getChildAt(2).performClick();
		layout(list);
		assertEquals(7, list.getSelectedItemPosition());

		list.setSelection(11);
		layout(list);
		// The last visible child holds the arrow, which scrolls the list back to row 0.
		list.getChildAt(list.getChildCount() - 1).performClick();
		layout(list);
		assertEquals(0, list.getFirstVisiblePosition());
	}

	@Test
	public void imageOfTheStripShowsImageDialog() {
		ListView list = help();
		list.setSelection(9);
		layout(list);

		// The child index is the position minus the first visible position. The row's first child
		// is the image strip, and the strip's second child is the image that gets tapped.
		ViewGroup strip = (ViewGroup) ((ViewGroup) list.getChildAt(9 - list.getFirstVisiblePosition())).getChildAt(0);
		strip.getChildAt(1).performClick();
		ShadowLooper.idleMainLooper();

		Help_Activity help = (Help_Activity) list.getContext();
		// The dialog fragment's tag is dialog_image_ followed by the drawable id, which selects
		// the dialog opened for help_2.
		ImageDialog dialog = (ImageDialog) help.getSupportFragmentManager().findFragmentByTag("dialog_image_" + R.drawable.help_2);
		ImageView image = (ImageView) ((ViewGroup) dialog.getDialog().findViewById(R.id.custom)).getChildAt(0);
		// getCreatedFromResId shows that the dialog's image was loaded from help_2.
		assertEquals(R.drawable.help_2, shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
