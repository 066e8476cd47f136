/*
 * Displays an image attachment, labels it with its MIME type and opens the file in another app
 * when tapped. onViewCreated loads the image, finds the attachment record through the UUID in the
 * file name and sets the click handler. onResume loads the image again only when checkFileChanged
 * reports a new length. The lengths live in a static map that every instance shares, so a file
 * rewritten while the fragment was paused is shown again on return.
 */
package app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.R;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.data.FileAttachment;
import com.soyaa.checklist.helper.Logger;
import com.soyaa.checklist.helper.UriHelper;
import com.soyaa.checklist.helper.image.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class ImageFileFragment extends Fragment {

	private static Logger logger_;
	// last known file length per path, used to detect changed images
	private final static HashMap<String, Long> filelen = new HashMap<>();

	public static ImageFileFragment newInstance(String filepath, int number) {
		Bundle args = new Bundle();
		args.putString("filepath", filepath);
		args.putInt("number", number);
		ImageFileFragment fragment = new ImageFileFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Created on first use and then kept in a static field, so all instances log through one
	 * Logger.
	 */
	public static Logger getLogger() {
		if (logger_ == null) {
			logger_ = new Logger(ImageFileFragment.class);
		}
		return logger_;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_image_file, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			String filepath = getArguments().getString("filepath");

			ImageView image = (ImageView) getView().findViewById(R.id.image);

			File f = new File(filepath);
			boolean hasChanged = checkFileChanged(f);

			if (hasChanged) {
				ImageLoader.load(image, f, false, false);
			}
		}
		catch (Exception e) {
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		final String filepath = getArguments().getString("filepath");

		final ImageView image = (ImageView) getView().findViewById(R.id.image);
		ImageView videoOverlay = (ImageView) getView().findViewById(R.id.video_overlay);
		videoOverlay.setVisibility(View.GONE);

		File f = new File(filepath);
		// Records the current length, so the onResume that follows sees no change and skips a
		// second load.
		checkFileChanged(f);

		TextView tv = (TextView) getView().findViewById(R.id.text);

		// the file name (without extension) is the attachment's UUID
		String fileUUID = filepath.substring(filepath.lastIndexOf("/") + 1, filepath.lastIndexOf("."));
		UUID uuid = UUID.fromString(fileUUID);
		FileAttachment fa = ChecklistActivity.getInstance().getDataStore().getFileAttachment(uuid);

		// Returning here also skips the image load at the end. Because the length was already
		// recorded, onResume will not load it either unless the length changes.
		if (fa == null) {
			return;
		}

		tv.setText(fa.GetMimeType());

		final boolean isVideo = fa.GetMimeType().startsWith("video");

		final String mimeType = fa.GetMimeType();

		final Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					// UriHelper builds the Uri from the file and the intent, and the stored MIME
					// type lets the system pick a matching app. If no app can handle it or the Uri
					// fails, a toast shows the exception text.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					Uri uri = UriHelper.getUri(ChecklistActivity.getInstance(), f, intent);
					intent.setDataAndType(uri, mimeType);

					ChecklistActivity.getInstance().startActivity(intent);
				}
				catch (Exception ex) {
					Toast.makeText(ChecklistActivity.getInstance(), ChecklistActivity.getInstance().getResources().getString(R.string.android_meldet) + " " + ex.toString(), Toast.LENGTH_LONG).show();
				}
			}
		};

		image.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getLogger().info("Clicked: " + isVideo + " - " + filepath);
					run.run();
				}
			});

		ImageLoader.load(image, f, true, false);
	}

	/**
	 * Returns true the first time a path is seen and whenever File.length() differs from the
	 * stored value, updating the map in both cases. Example: 2048 bytes gives true, 2048 again
	 * gives false, and 4096 gives true and logs the change. A rewrite that keeps the same length
	 * gives false.
	 */
	public boolean checkFileChanged(File f) {
		boolean fileChanged = false;
		if (!filelen.containsKey(f.getPath())) {
			fileChanged = true;
			filelen.put(f.getPath(), f.length());
		}
		else {
			Long lastLen = filelen.get(f.getPath());
			if (lastLen.equals(f.length()) == false) {
				fileChanged = true;

				filelen.put(f.getPath(), f.length());

				getLogger().info("Image has changed! " + f + " - FROM "
					+ lastLen + " to " + f.length());
			}
		}
		return fileChanged;
	}

}
