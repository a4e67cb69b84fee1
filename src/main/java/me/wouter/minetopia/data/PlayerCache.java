package me.wouter.minetopia.data;

import me.wouter.minetopia.scoreboard.ScoreboardManager;

import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class PlayerCache extends ScoreboardManager {
}
