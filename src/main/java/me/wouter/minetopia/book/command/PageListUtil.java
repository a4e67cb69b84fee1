/*
 * Wraps a single page string in a one-element list, which the book commands loop over to add pages
 * to a book.
 */
package me.wouter.minetopia.book.command;

import java.util.Arrays;
import java.util.List;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PageListUtil implements Skidder {



    @Override
    public void YouLikeToSkid() { }

    @WhyDoYouSkid
    public PageListUtil() {
        // Constructor
    }

    @WhyDoYouSkid
    public static List<String> singlePageList(String page1) {
        return Arrays.asList(page1);
    }
}
