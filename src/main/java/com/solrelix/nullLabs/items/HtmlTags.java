/*
 * Static helpers that return HTML fragments as strings, for concatenating onto
 * Constants.HTML_HEADER when a page is built. Each method inserts its arguments verbatim, so angle
 * brackets or quotes inside them are read as markup, and callers must escape text themselves.
 */
package com.solrelix.nullLabs.items;

/**
 * A helper class that builds HTML tags for dynamically created HTML data.
 */
public class HtmlTags {

    //Headings
    public static String h1(String heading) {
        return "<h1>" + heading + "</h1>";
    }

    /**
     * The font argument is written as the element's id, not as a style: h1("Title", "big") gives
     * <h1 id="big">Title</h1>.
     */
    public static String h1(String heading, String font) {
        return "<h1 id=\"" + font + "\">" + heading + "</h1>";
    }

    /**
     * This is the same as the id variant but uses class, which HTML lets repeat across a page,
     * unlike id.
     */
    public static String h1Class(String heading, String font) {
        return "<h1 class=\"" + font + "\">" + heading + "</h1>";
    }


    public static String h2(String heading) {
        return "<h2>" + heading + "</h2>";
    }

    public static String h2(String heading, String font) {
        return "<h2 id=\"" + font + "\">" + heading + "</h2>";
    }

    public static String h2Class(String heading, String font) {
        return "<h2 class=\"" + font + "\">" + heading + "</h2>";
    }

    public static String h3(String heading) {
        return "<h3>" + heading + "</h3>";
    }

    public static String h3(String heading, String font) {
        return "<h3 id=\"" + font + "\">" + heading + "</h3>";
    }

    public static String h4(String heading) {
        return "<h4>" + heading + "</h4>";
    }

    public static String h4(String heading, String font) {
        return "<h4 id=\"" + font + "\">" + heading + "</h4>";
    }

    public static String h5(String heading) {
        return "<h5>" + heading + "</h5>";
    }

    public static String h5(String heading, String font) {
        return "<h5 id=\"" + font + "\">" + heading + "</h5>";
    }

    //Div
    public static String div() {
        return "<div>";
    }

    /**
     * Opening tags from div and div(font) carry no content and must each be closed by divEnd.
     */
    public static String div(String font) {
        return "<div id=\"" + font + "\">";
    }

    public static String divEnd() {
        return "</div>";
    }

    //Line
    public static String hr() {
        return "<hr>";
    }

    //Paragraph
    public static String p(String paragraph) {
        return "<p>" + paragraph + "</p>";
    }

    //Text
    public static String bold(String boldText) {
        return "<b>" + boldText + "</b>";
    }

    public static String italic(String italicText) {
        return "<i>" + italicText + "</i>";
    }

    //Align
    public static String center(String text) {
        return "<center>" + text + "</center>";
    }

    public static String right(String text) {
        return "<right>" + text + "</right>";
    }

    //Image
    public static String image(String path) {
        return "<img src=\"" + path + "\">";
    }

    /**
     * Width is written as a bare number: imageParams("a.png", 300) gives <img width="300"
     * src="a.png">.
     */
    public static String imageParams(String path, int width) {
        return "<img width=\"" + width + "\" src=\"" + path + "\">";
    }


    //Body end
    public static String bodyEnd() {
        return "</body>";
    }

    /**
     * HTML_HEADER already contains </head>, so pages built on it do not need this.
     */
    public static String headEnd() {
        return "</head>";
    }

    public static String htmlEnd() {
        return "</html>";
    }

    //List
    public static String ul(String ulElement, String listType) {
        // This wraps the text in a single li inside its own ul: ul("x", "disc") gives a one-item
        // disc list in 15pt type.
        return "<ul style=\"list-style-type:" + listType + "\">" + "<li style=\"font-size: 15pt;\">" +
                ulElement + "</li></ul>";
    }

    public static String li(String liListItem) {
        return "<li>" + liListItem + "</li>";
    }

    //Url
    public static String a(String text) {
        //The given text is wrapped in a link with a fixed href
        return "<a href=\"http://www.videolink.example\">" + text + "</a>";
    }

    //Comments(React)
    public static String commentLink(String name) {
        // Only the link text varies; the href is fixed, as in a.
        return "<a href=\"http://www.commentlink.example\">" + name + "</a>";
    }

    //Send comment
    public static String sendCommentLink(String name) {
        return "<a href=\"http://www.sendcomment.commentlink.example\">" + name + "</a>";
    }
}
