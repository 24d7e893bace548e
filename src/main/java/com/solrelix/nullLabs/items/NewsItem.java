/*
 * Holds the fields of one article and writes them into a Parcel and reads them back in the same
 * order. The Parcel constructor passes the fields to the main constructor in declaration order and
 * then restores mType, which the main constructor does not set. writeToParcel must write exactly
 * the sequence that NewsItem(Parcel) reads, so adding a field means changing both in step. Apart
 * from isSection, which tests for type 3, the other methods are plain accessors.
 */
package com.solrelix.nullLabs.items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article of a feed. Parcelable, so lists of items travel in Intent extras.
 */
public class NewsItem implements Item {

	private int mId;
	private String mTitle;
	private String mImageUrl;
	private String mAlias;
	private String mCategory;
	/**
	 * Date, time and day name are kept as the feed's strings and are never parsed here.
	 */
	private String mCreatedTime;
	private String mCreatedDate;
	private String mCreatedDayname;
	private String mText;
	private String mVideoUrl;
	private int mHitsNumber;
	private String mItemAgency;
	private String mItemUrl;
	/**
	 * 1 is a plain news row; the downloader sets 0 on a featured item and SectionRow sets 3.
	 */
	private int mType = 1;

	/**
	 * Leaves mType at its field default of 1; VideoItem and other callers change it afterwards
	 * with setType.
	 */
	public NewsItem(int id, String title, String imageUrl, String alias, String category, String createdTime,
			String createdDate, String createdDayname, String text, String videoUrl, int hitsNumber,
			String itemAgency, String itemUrl) {
		mId = id;
		mTitle = title;
		mImageUrl = imageUrl;
		mAlias = alias;
		mCategory = category;
		mCreatedTime = createdTime;
		mCreatedDate = createdDate;
		mCreatedDayname = createdDayname;
		mText = text;
		mVideoUrl = videoUrl;
		mHitsNumber = hitsNumber;
		mItemAgency = itemAgency;
		mItemUrl = itemUrl;
	}

	protected NewsItem(Parcel in) {
		// Java evaluates arguments left to right, so the reads happen in parameter order, which is
		// the order writeToParcel writes them.
		this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
				in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(),
				in.readString(), in.readString());
		// The type is written last, so it is read after the constructor's fields and replaces the
		// default 1.
		mType = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mId);
		dest.writeString(mTitle);
		dest.writeString(mImageUrl);
		dest.writeString(mAlias);
		dest.writeString(mCategory);
		dest.writeString(mCreatedTime);
		dest.writeString(mCreatedDate);
		dest.writeString(mCreatedDayname);
		dest.writeString(mText);
		dest.writeString(mVideoUrl);
		dest.writeInt(mHitsNumber);
		dest.writeString(mItemAgency);
		dest.writeString(mItemUrl);
		// Must stay last to match the read order in NewsItem(Parcel).
		dest.writeInt(mType);
	}

	@Override
	public int describeContents() {
		// 0 because the contents hold no file descriptors.
		return 0;
	}

	/**
	 * Always builds a NewsItem, so a subclass that must come back as itself needs a CREATOR of its
	 * own.
	 */
	public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
		@Override
		public NewsItem createFromParcel(Parcel in) {
			return new NewsItem(in);
		}

		@Override
		public NewsItem[] newArray(int size) {
			return new NewsItem[size];
		}
	};

	public String getTitle() { return mTitle; }

	public void setTitle(String title) { mTitle = title; }

	public String getImageUrl() { return mImageUrl; }

	public void setImageUrl(String imageUrl) { mImageUrl = imageUrl; }

	public int getType() { return mType; }

	public void setType(int type) { mType = type; }

	public String getCreatedDate() { return mCreatedDate; }

	public void setCreatedDate(String date) { mCreatedDate = date; }

	public String getCreatedTime() { return mCreatedTime; }

	public void setCreatedTime(String time) { mCreatedTime = time; }

	public String getCreatedDayname() { return mCreatedDayname; }

	public void setCreatedDayname(String day) { mCreatedDayname = day; }

	public String getText() { return mText; }

	public void setText(String text) { mText = text; }

	public String getCategory() { return mCategory; }

	public void setCategory(String category) { mCategory = category; }

	/**
	 * Type 3 marks a section row; any other value is treated as an article.
	 */
	public boolean isSection() { return mType == 3; }

	public String getAlias() { return mAlias; }

	public void setAlias(String alias) { mAlias = alias; }

	public int getHitsNumber() { return mHitsNumber; }

	public void setHitsNumber(int hits) { mHitsNumber = hits; }

	public String getItemAgency() { return mItemAgency; }

	public void setItemAgency(String itemAgency) { mItemAgency = itemAgency; }

	public String getItemUrl() { return mItemUrl; }

	public void setItemUrl(String url) { mItemUrl = url; }

	public int getId() { return mId; }

	public void setId(int id) { mId = id; }

	public String getVideoUrl() { return mVideoUrl; }

	public void setVideoUrl(String url) { mVideoUrl = url; }
}
