/*
 * Builds a dialog fragment that shows one drawable resource in an ImageView with an OK button; the
 * resource id travels in the fragment arguments under "res_id".
 */
package app.checklist.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows one image resource at full size.
 */
public class ImageDialog extends DialogFragment {

	/**
	 * The arguments are restored when the framework recreates the fragment, so the id survives a
	 * rotation.
	 */
	public static ImageDialog newInstance(int resId) {
		Bundle args = new Bundle();
		args.putInt("res_id", resId);
		ImageDialog dialog = new ImageDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ImageView image = new ImageView(requireContext());
		image.setAdjustViewBounds(true);
		image.setImageResource(requireArguments().getInt("res_id"));
		return new AlertDialog.Builder(requireContext()).setView(image).setPositiveButton(android.R.string.ok, null).create();
	}
}
