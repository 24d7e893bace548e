/*
 * Holds shared constants: an item count, the JSON feed URL for each news channel, the HTML prefix
 * for generated pages, and two enums that name fragment categories and list row types. Each
 * channel URL is the base feed URL plus a ch query parameter, while NASLOVNA_URL has no parameter.
 * HTML_HEADER opens html, closes head and opens body, linking a stylesheet from the app's assets,
 * so a page built from it ends with HtmlTags.bodyEnd and htmlEnd.
 */
package com.solrelix.nullLabs.items;

public interface Constants {
    public static final int ITEM_NUMBER = 14;


    //URLs to fetch from json
    public static final String NASLOVNA_URL = "http://news-api.example/api/json/json.php";
    /**
     * Channel values are lowercase and hyphenated, so ZELENA_SRBIJA uses "zelena-srbija", while
     * the category text used in FragmentFirstItemRow is "Zelena Srbija".
     */
    public static final String VESTI_URL = "http://news-api.example/api/json/json.php?ch=vesti";
    public static final String SCENA_URL = "http://news-api.example/api/json/json.php?ch=scena";
    public static final String EKONOMIJA_URL = "http://news-api.example/api/json/json.php?ch=ekonomija";
    public static final String ZANIMLJIVOSTI_URL = "http://news-api.example/api/json/json.php?ch=zanimljivosti";
    public static final String ZELENA_SRBIJA_URL = "http://news-api.example/api/json/json.php?ch=zelena-srbija";
    public static final String TEHNOLOGIJA_URL = "http://news-api.example/api/json/json.php?ch=tehnologija";
    public static final String OMS_URL = "http://news-api.example/api/json/json.php?ch=oms";
    public static final String IZJAVA_DANA_URL = "http://news-api.example/api/json/json.php?ch=izjavadana";
    public static final String SPORT_URL = "http://news-api.example/api/json/json.php?ch=sport";

    //Header of HTML
    public static final String HTML_HEADER = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML Basic 1.1//EN\"" +
            "\"http://www.w3.org/TR/xhtml-basic/xhtml-basic11.dtd\">" +
            "<html><head><meta charset=\"UTF-8\"><link rel=\"stylesheet\"  href=\"file:///android_asset/style.css\"/>" +
            "<meta name=\"viewport\"  " +
            " content=\"user-scalable=1.0, initial-scale=1.0  width=device-width, height=device-height\"></head>" +
            "<body>";

    //Category of the fragment
    enum CATEGORY_FRAGMENT {
        /**
         * These match the channel URL constants one to one, with NASLOVNA for the unparameterised
         * feed.
         */
        NASLOVNA, VESTI, EKONOMIJA, SPORT, ZANIMLJIVOSTI, SCENA, TEHNOLOGIJA,
        IZJAVA_DANA, ZELENA_SRBIJA, OMS
    }

    //Types of the list items
    enum ITEM_TYPE {
        /**
         * Row classes return one of these from getViewType so an adapter can keep recycled views
         * apart by type.
         */
        FIRST_ITEM_IN_LISTVIEW, NEWS_ITEM, ONLY_TITLE_ITEM, SECTION_ITEM, AD_MOB_ITEM, LOGO_ITEM
    }

}
