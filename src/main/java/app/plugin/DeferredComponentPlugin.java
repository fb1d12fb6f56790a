/*
 * Small class whose constructors pick a mode code that decides how some interface methods behave:
 * it can act as a clock, a bundle source, an inert menu callback, or a handler for the
 * "flutter/deferredcomponent" channel that replies success with null to every call. The messenger
 * constructor wires the channel to a dispatcher wrapping this instance. Two static helpers choose
 * the font in a family closest to a requested bold and italic style.
 */
package app.plugin;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.Bundle;
import android.os.SystemClock;

import channel.CallChannel;
import channel.ChannelCall;
import channel.ChannelCallHandler;
import channel.ChannelCodec;
import channel.ChannelResult;

import clock.TimeSource;

import dispatch.CallDispatcher;

import display.BundleSource;

import engine.Messenger;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import menu.MenuCallback;
import menu.MenuModel;

public final class DeferredComponentPlugin implements BundleSource, MenuCallback, TimeSource, ChannelCallHandler {
    // Selects which of the behaviours bundled in this class an instance provides.
    public final int mode;

    /**
     * Mode 0 returns milliseconds since boot, which do not jump when the wall clock is changed;
     * every other mode returns wall-clock epoch milliseconds.
     */
    public long now() {
        switch (this.mode) {
            case 0:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("androidx.browser.trusted.displaymode.KEY_ID", 0);
        return bundle;
    }

    public DeferredComponentPlugin(int mode) {
        this.mode = mode;
    }

    public DeferredComponentPlugin() {
        this.mode = 11;
        new ConcurrentHashMap();
    }

    @Override
    public boolean canHandle(MenuModel registry) {
        return false;
    }

    @Override
    public void onMethodCall(ChannelCall call, ChannelResult callback) {
        switch (this.mode) {
            case 14:
                callback.success(null);
                return;
            default:
                callback.success(null);
                return;
        }
    }

    @Override
    public void onStateChanged(MenuModel state, boolean assigned) {
    }

    /**
     * Registers a dispatcher, built with code 15 and this instance, as the channel's call handler,
     * so incoming calls reach onMethodCall.
     */
    public DeferredComponentPlugin(Messenger messenger) {
        this.mode = 15;
        CallDispatcher listener = new CallDispatcher(15, this);
        CallChannel channel = new CallChannel(messenger, "flutter/deferredcomponent", ChannelCodec.INSTANCE, null);
        channel.setMethodCallHandler(listener);
        // Requires the shared locator instance to exist.
        locator.ServiceLocator.instance().getClass();
        new HashMap();
    }

    /**
     * Bit 1 of typeface asks for bold (weight 700), bit 2 for italic; typeface 3 asks for bold
     * italic. The family must hold at least one font, since the first is the starting best. Only a
     * strictly smaller distance replaces the best, so ties keep the earlier font.
     */
    public static Font pickFont(FontFamily family, int typeface) {
        FontStyle targetStyle = new FontStyle((typeface & 1) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (typeface & 2) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        Font closestFont = family.getFont(0);
        int minDistance = styleDistance(targetStyle, closestFont.getStyle());
        for (int i = 1; i < family.getSize(); ++i) {
            Font candidate = family.getFont(i);
            int distance = styleDistance(targetStyle, candidate.getStyle());
            if (distance < minDistance) {
                minDistance = distance;
                closestFont = candidate;
            }
        }
        return closestFont;
    }

    /**
     * A slant mismatch costs 2 and each full 100 of weight difference costs 1, with integer
     * division: bold italic against regular upright is 2 + 300/100 = 5, while 400 against 450
     * costs 0.
     */
    public static int styleDistance(FontStyle requestedStyle, FontStyle actualStyle) {
        return (requestedStyle.getSlant() == actualStyle.getSlant() ? 0 : 2)
                + Math.abs(requestedStyle.getWeight() - actualStyle.getWeight()) / 100;
    }
}
