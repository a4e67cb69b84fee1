package me.wouter.minetopia.book.command.forms;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PageListUtil extends me.wouter.minetopia.book.command.PageListUtil {
}
