/*
 * Shows one page of an image tour, with a picture, a title, an HTML body text and a button.
 * newInstance stores the resource ids and the start-button flag in the fragment arguments, and
 * onViewCreated reads them back to fill the views. On the last page the button starts
 * LoginRegisterActivity from the activity returned by ChecklistActivity.getInstance(). On every
 * other page the button moves the shared pager forward one page, and so does a tap on the page
 * itself.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.R;

import com.soyaa.checklist.activities.LoginRegisterActivity;
import com.soyaa.checklist.activities.base.ChecklistActivity;

public class ImageTourFragment extends Fragment {
	/**
	 * This field is static, so every page shares the pager passed in the most recent newInstance
	 * call.
	 */
	private static ViewPager pager;

	public static ImageTourFragment newInstance(int image, int title, int text, boolean isStartButton, ViewPager pager) {
		Bundle bundle = new Bundle();
		ImageTourFragment.pager = pager;
		bundle.putInt("image", image);
		bundle.putInt("title", title);
		bundle.putInt("text", text);
		bundle.putBoolean("is_start_btn", isStartButton);

		ImageTourFragment fragment = new ImageTourFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
		return inflater.inflate(R.layout.fragment_image_tour, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle b) {
		int image = getArguments().getInt("image");
		int title = getArguments().getInt("title");
		int text = getArguments().getInt("text");
		boolean isStartButton = getArguments().getBoolean("is_start_btn");

		ImageView imageView = (ImageView) getView().findViewById(R.id.image);
		TextView textView = (TextView) getView().findViewById(R.id.text);
		TextView titleView = (TextView) getView().findViewById(R.id.title);
		Button button = (Button) getView().findViewById(R.id.button);
		// Tags the button with the resolved title text of this page.
		button.setTag(R.id.tag_id, getResources().getString(title));
		if (isStartButton) {
			button.setText(getResources().getString(R.string.start_app));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Activity mainActivity = ChecklistActivity.getInstance();
					Intent intent = new Intent(mainActivity, LoginRegisterActivity.class);
					mainActivity.startActivity(intent);
				}
			});
		}
		else {
			button.setText(getResources().getString(R.string.weiter));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pager != null) {
						try {
							// Moves one page forward with animation; any exception thrown here is
							// ignored.
							pager.setCurrentItem(pager.getCurrentItem() + 1, true);
						} catch (Exception ignore) {}
					}
				}
			});
		}

		imageView.setImageResource(image);
		// The body string is parsed as HTML, and the movement method on the next line makes its
		// links tappable.
		textView.setText(Html.fromHtml(view.getContext().getResources().getString(text)));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		titleView.setText(title);
		// A tap anywhere on the page advances the pager in the same way as the forward button.
		getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pager != null) {
					try {
						pager.setCurrentItem(pager.getCurrentItem() + 1, true);
					} catch (Exception ignore) {}
				}
			}
		});
	}

}
