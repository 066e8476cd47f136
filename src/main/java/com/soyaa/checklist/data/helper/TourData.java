package com.soyaa.checklist.data.helper;

/**
 * One page of the tour: image, title and HTML text resources; the last page has the start button.
 */
public class TourData {
	public int ImageRes;
	public int TitleRes;
	public int TextRes;
	public boolean IsStartBtn;

	public TourData(int imageRes, int titleRes, int textRes, boolean isStartBtn) {
		ImageRes = imageRes;
		TitleRes = titleRes;
		TextRes = textRes;
		IsStartBtn = isStartBtn;
	}
}
