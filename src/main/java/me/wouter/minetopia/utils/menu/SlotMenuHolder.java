package me.wouter.minetopia.utils.menu;

import java.util.List;

import skid.WhyDoYouSkid;

/**
 * A menu holder that keeps one value per slot
 */
@WhyDoYouSkid
public interface SlotMenuHolder {

    @WhyDoYouSkid
    List<?> getValues();
}
