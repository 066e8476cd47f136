/*
 * Renders Home_Activity under Robolectric with native graphics and dumps it both as text and as a
 * PNG. start saves a contact and two inspections, and links the first inspection to the contact
 * through customer_id. It then measures and lays out the decor view at exactly 1000x1750 so there
 * is a size to draw. print walks the view tree depth first and prints each visible TextView that
 * has text. The bitmap is written to target/home.png, relative to the working directory.
 */
package com.soyaa.checklist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soyaa.checklist.activities.Home_Activity;
import com.soyaa.checklist.data.Contact;
import com.soyaa.checklist.data.DataStore;
import com.soyaa.checklist.data.Inspection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: the launcher screen under Robolectric, with two inspections put in through the
 * store. Prints the texts the screen shows and saves it as target/home.png. Run it with the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
public class Start {

	@Test
	public void start() throws Exception {
		DataStore store = new DataStore(RuntimeEnvironment.getApplication());
		Contact contact = new Contact();
		contact.SetColumnValue("company", "Muster GmbH");
		contact.SetColumnValue("branch_office", "Köln");
		store.save(contact);
		Inspection inspection = new Inspection();
		inspection.SetColumnValue("name", "Leitern und Tritte");
		// The inspection is linked to the contact saved above by that contact's id.
		inspection.SetColumnValue("customer_id", contact.GetId());
		store.save(inspection);
		Inspection second = new Inspection();
		second.SetColumnValue("name", "Regalprüfung");
		store.save(second);

		Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
		View root = home.getWindow().getDecorView();
		// EXACTLY specs force the size to 1000x1750. Without measure and layout the width would be
		// 0, and createBitmap throws on a zero width.
		root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1750, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1000, 1750);
		System.out.println("Title: " + home.getTitle());
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved as " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// An INVISIBLE or GONE view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
