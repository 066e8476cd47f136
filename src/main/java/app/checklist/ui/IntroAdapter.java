/*
 * Turns a list of intro entries into ListView rows, choosing a layout per entry type and, for
 * text, per headline style. getView inflates a row for the entry, tags it with the entry and
 * applies shared button styling. It then fills the row by type: an underlined link button that
 * scrolls the list to the text entry whose key matches its target, plain or HTML text, a top arrow
 * that scrolls back to position 0, a sized image, or a horizontal strip of images that each open
 * an ImageDialog. The items list is read again at click time, so a button's scroll target follows
 * the list's current order.
 */
package app.checklist.ui;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.checklist.R;

import app.checklist.dialog.ImageDialog;

import com.soyaa.checklist.activities.base.ChecklistActivity;
import com.soyaa.checklist.helper.DisplayHelper;
import com.soyaa.checklist.helper.ValueMatcher;
import com.soyaa.checklist.helper.intro.ButtonListItem;
import com.soyaa.checklist.helper.intro.ImageListItem;
import com.soyaa.checklist.helper.intro.ImagesListItem;
import com.soyaa.checklist.helper.intro.ListItem;
import com.soyaa.checklist.helper.intro.TextListItem;
import com.soyaa.checklist.helper.vieweffects.ButtonStyler;

import java.util.ArrayList;

public class IntroAdapter extends BaseAdapter
{
	/**
	 * Entries shown by the adapter; positions in this list are the row positions passed to
	 * setSelection.
	 */
	private ArrayList<ListItem> items;
	private ChecklistActivity activity;
	/**
	 * The list this adapter fills, kept so link buttons and the top arrow can move its selection.
	 */
	private ListView listView;


	public IntroAdapter(ArrayList<ListItem> items, ChecklistActivity activity, ListView listView)
	{
		this.items = items;
		this.activity = activity;
		this.listView = listView;
	}


	@Override
	public int getCount()
	{
		return this.items.size();
	}


	@Override
	public long getItemId(int position)
	{
		// Row ids are plain positions, so an id does not follow its entry if the list changes.
		return position;
	}


	@Override
	public ListItem getItem(int position)
	{
		return this.items.get(position);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		ListItem item = this.getItem(position);

		// A new view is inflated on every call instead of reusing convertView, so no state from an
		// earlier row carries over. Headline text gets its own layout, and all other text styles
		// share one.
		switch (item.getType())
		{
			case BUTTON:
				view = View.inflate(parent.getContext(), R.layout.einfuehrung_item_button, null);
				break;

			case TEXT:
				if (((TextListItem) item).getStyle() == TextListItem.Style.HEADLINE)
					view = View.inflate(parent.getContext(), R.layout.einfuehrung_item_header, null);
				else
					view = View.inflate(parent.getContext(), R.layout.einfuehrung_item_text, null);
				break;

			case TOP_ARROW:
				view = View.inflate(parent.getContext(), R.layout.einfuehrung_item_top, null);
				break;

			case IMAGE:
				view = View.inflate(parent.getContext(), R.layout.einfuehrung_item_image, null);
				break;

			case IMAGES:
				view = View.inflate(parent.getContext(), R.layout.einfuehrung_item_images_scrollview, null);
				break;
		}

		// The entry is stored as the view's tag, so code holding only the view can reach its data.
		view.setTag(item);

		// general styling
		ButtonStyler.styleButton(view);

		switch (item.getType())
		{
			case BUTTON:
			{
				final TextView button = (TextView) view;
				final ButtonListItem buttonItem = (ButtonListItem) item;

				String buttonText = buttonItem.getLabel();
				SpannableString content = new SpannableString(buttonText);
				// Underlines the whole label; an empty label gives a zero-length span.
				content.setSpan(new UnderlineSpan(), 0, buttonText.length(), 0);
				button.setText(content);

				button.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// search for the text paragraph that corresponds to the link
						int foundPosition = 0;
						// Counts entries up to the first TEXT entry whose key matches the button's
						// target. Example: if that entry is the fifth, foundPosition ends at 4.
						// With no match the loop runs to the end and foundPosition equals the list
						// size.
						for (ListItem currentItem : IntroAdapter.this.items)
						{
							if (currentItem.getType() == ListItem.Type.TEXT && ValueMatcher.matches(((TextListItem) currentItem).getKey(), buttonItem.getTargetId()))
								break;

							foundPosition++;
						}

						// The position is copied into a final local so the Runnable can capture
						// it. The jump is posted to the current thread's queue, so it runs after
						// this click callback returns.
						final int targetPosition = foundPosition;

						// make the list jump to this element
						new Handler().post(new Runnable()
						{
							@Override
							public void run()
							{
								IntroAdapter.this.listView.setSelection(targetPosition);
							}
						});
					}
				});
				break;
			}

			case TEXT:
			{
				final TextView text = (TextView) view;
				final TextListItem textItem = (TextListItem) item;

				switch (textItem.getStyle())
				{
					// Padding values are pixels. Every style keeps 10 px below, indented styles
					// add 30 px on the left, and headline and bold add 35 px and 15 px on top.
					// Both HTML styles make links clickable through LinkMovementMethod.
					case HTML:
						text.setText(Html.fromHtml(textItem.getText()));
						text.setMovementMethod(LinkMovementMethod.getInstance());
						text.setPadding(0, 0, 0, 10);
						text.setTypeface(null, Typeface.NORMAL);
						break;
					case HTML_INDENTED:
						text.setText(Html.fromHtml(textItem.getText()));
						text.setMovementMethod(LinkMovementMethod.getInstance());
						text.setPadding(30, 0, 0, 10);
						text.setTypeface(null, Typeface.NORMAL);
						break;
					case INDENTED:
						text.setText(textItem.getText());
						text.setPadding(30, 0, 0, 10);
						text.setTypeface(null, Typeface.NORMAL);
						break;
					case HEADLINE:
						text.setText(textItem.getText());
						text.setPadding(0, 35, 0, 10);
						text.setTypeface(null, Typeface.BOLD);
						break;
					case BOLD:
						text.setText(textItem.getText());
						text.setPadding(0, 15, 0, 10);
						text.setTypeface(null, Typeface.BOLD);
						break;
					case NORMAL:
						text.setText(textItem.getText());
						text.setPadding(0, 0, 0, 10);
						text.setTypeface(null, Typeface.NORMAL);
						break;
				}
				break;
			}

			case TOP_ARROW:
				// Tapping the arrow selects row 0, which scrolls the list back to its start.
				ButtonStyler.styleArrow(view);
				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						IntroAdapter.this.listView.setSelection(0);
					}
				});
				break;

			case IMAGE:
			{
				ImageView image = (ImageView) view;
				ImageListItem imageItem = (ImageListItem) item;

				// set image
				image.setImageResource(imageItem.getResId());

				// set image size
				switch (imageItem.getSize())
				{
					// Each size sets a maximum width and height in dp, converted to pixels on
					// every bind; for example, SMALL caps the image at 200 by 250 dp.
					case SMALL:
						image.setMaxWidth(dpToPx(200));
						image.setMaxHeight(dpToPx(250));
						break;
					case NORMAL:
						image.setMaxWidth(dpToPx(350));
						image.setMaxHeight(dpToPx(400));
						break;
					case LARGE:
						image.setMaxWidth(dpToPx(450));
						image.setMaxHeight(dpToPx(500));
						break;
				}
				break;
			}

			case IMAGES:
			{
				final HorizontalScrollView scrollView = (HorizontalScrollView) view;

				ImagesListItem images = (ImagesListItem) item;
					
				// fill image list
				LinearLayout content = (LinearLayout) scrollView.findViewById(R.id.content);
				// Clears any children already in the content row, so the strip holds only this
				// entry's images, one per resource id in order.
				if (content.getChildCount() > 0)
					content.removeAllViews();
				
				for(final int resId : images.getResIds())
				{
					ImageView image = (ImageView) View.inflate(view.getContext(), R.layout.einfuehrung_item_images_item, null);
					
					// set image
					image.setImageResource(resId);
					
					image.setOnTouchListener(new View.OnTouchListener()
					{
						@Override
						public boolean onTouch(View v, MotionEvent event)
						{
							// Returning false leaves the touch unconsumed, so the click listener
							// below and the scroll view still receive it.
							return false;
						}
					});
					
					// click to open the image
					image.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// The fragment tag includes the resource id, so each image's dialog
							// gets its own tag.
							ImageDialog
								.newInstance(resId)
								.show(IntroAdapter.this.activity.getSupportFragmentManager(), "dialog_image_" + resId);
						}
					});
					
					// add to row
					content.addView(image);
				}

				break;
			}
		}

		return view;
	}


	public static int dpToPx(int dp)
	{
		// Uses the static activity instance as the context and rounds the float result, so 262.5
		// px becomes 263.
		return Math.round(DisplayHelper.dpToPx(ChecklistActivity.getInstance(), dp));
	}
}
