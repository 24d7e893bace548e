/*
 * Contract for one list entry that is passed between components as a Parcelable, with paired
 * getters and setters for title, image, text, category, alias, agency, item and video URLs, date,
 * time, day name, hit count, id and a numeric type, plus isSection.
 */
package com.solrelix.nullLabs.items;

import android.os.Parcelable;

public interface Item extends Parcelable {

    String getTitle();

    void setTitle(String title);

    String getImageUrl();

    void setImageUrl(String imageUrl);

    int getType();

    /**
     * SectionRow calls this with 3 on the item it wraps.
     */
    void setType(int type);

    String getCreatedDate();

    void setCreatedDate(String date);

    String getCreatedTime();

    void setCreatedTime(String time);

    String getCreatedDayname();

    void setCreatedDayname(String day);

    String getText();

    void setText(String text);

    String getCategory();

    void setCategory(String category);

    boolean isSection();

    String getAlias();

    void setAlias(String alias);

    int getHitsNumber();

    void setHitsNumber(int hits);

    String getItemAgency();

    void setItemAgency(String itemAgency);

    String getItemUrl();

    void setItemUrl(String url);

    int getId();

    void setId(int id);

    /**
     * VideoFragment parses this into the Uri it opens when a row is tapped.
     */
    String getVideoUrl();

    void setVideoUrl(String url);
}
