/*
 * Shows one image file in a DrawingView: newInstance stores the path in the arguments bundle, and
 * onViewCreated reads it back and passes it to the view's loadImage.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.R;

import com.soyaa.checklist.custom_views.DrawingView;

public class DrawableImageFragment extends Fragment {


	/**
	 * The path goes into the arguments rather than a field because arguments are kept when the
	 * framework recreates the fragment.
	 */
	public static DrawableImageFragment newInstance(String filepath) {
		Bundle args = new Bundle();
		args.putString("filepath", filepath);
		DrawableImageFragment fragment = new DrawableImageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_image_file_drawable, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		String filepath = getArguments().getString("filepath");

		DrawingView image = (DrawingView) getView().findViewById(R.id.image);
		image.loadImage(filepath);
	}
	
}
