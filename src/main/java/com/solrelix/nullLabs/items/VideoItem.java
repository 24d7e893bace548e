/*
 * Creates news items of type 4 and gives them their own CREATOR, so a parcel read through it
 * yields a VideoItem rather than a plain NewsItem.
 */
package com.solrelix.nullLabs.items;

import android.os.Parcel;

/**
 * A news item with a video; type 4 is the only type VideoFragmentAdapter makes rows of.
 */
public class VideoItem extends NewsItem {

	public VideoItem(int id, String title, String imageUrl, String alias, String category, String createdTime,
			String createdDate, String createdDayname, String text, String videoUrl, int hitsNumber,
			String itemAgency, String itemUrl) {
		super(id, title, imageUrl, alias, category, createdTime, createdDate, createdDayname, text, videoUrl,
				hitsNumber, itemAgency, itemUrl);
		// Set after the super constructor, which leaves the type at 1.
		setType(4);
	}

	protected VideoItem(Parcel in) {
		// Type 4 comes back from the parcel, because NewsItem writes mType last and reads it back.
		super(in);
	}

	public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
		@Override
		public VideoItem createFromParcel(Parcel in) {
			return new VideoItem(in);
		}

		@Override
		public VideoItem[] newArray(int size) {
			return new VideoItem[size];
		}
	};
}
