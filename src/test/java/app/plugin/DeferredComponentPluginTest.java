/*
 * Robolectric tests for DeferredComponentPlugin: its channel handler answers any call with an
 * encoded null, now() picks a clock by constructor argument, the default bundle holds 0, and
 * pickFont and styleDistance choose the closest font style. Native graphics mode lets real Font
 * objects be built.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.SystemClock;

import engine.Messenger;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import channel.MessageOutputStream;
import channel.StandardMessageCodec;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeferredComponentPluginTest {
    @Test
    public void everyCallOnTheChannelIsAnsweredWithNull() {
        List<Messenger.MessageHandler> handlers = new ArrayList<>();
        // The Messenger lambda checks the channel name and records the handler that the plugin
        // registers.
        new DeferredComponentPlugin((channel, handler) -> {
            assertEquals("flutter/deferredcomponent", channel);
            handlers.add(handler);
        });
        StandardMessageCodec codec = new StandardMessageCodec();
        MessageOutputStream message = new MessageOutputStream();
        codec.writeValue(message, "uninstallDeferredComponent");
        // The message is a method name followed by its arguments, which is the layout
        // decodeMethodCall reads.
        codec.writeValue(message, List.of(1, "extras"));
        List<Object> replies = new ArrayList<>();
        handlers.get(0).onMessage(ByteBuffer.wrap(message.toByteArray()), replies::add);
        ByteBuffer reply = (ByteBuffer) replies.get(0);
        assertNull(codec.readValue(reply));
        // Nothing remains after the one null value, so the reply holds exactly that value and no
        // status byte.
        assertEquals(0, reply.remaining());
    }

    private static Font font(String file, int weight, int slant) throws Exception {
        // Weight and slant are set explicitly, so the styles compared below come from these calls.
        return new Font.Builder(new File("/usr/share/fonts/truetype/dejavu/" + file)).setWeight(weight).setSlant(slant).build();
    }

    @Test
    public void clockBundleAndFontChoice() throws Exception {
        long before = System.currentTimeMillis();
        assertTrue(new DeferredComponentPlugin(3).now() >= before);
        // Exact equality needs the test clock not to advance between the two reads.
        assertEquals(SystemClock.elapsedRealtime(), new DeferredComponentPlugin(0).now());
        // The -1 default makes a missing key fail, so the 0 must really be stored.
        assertEquals(0, new DeferredComponentPlugin().toBundle().getInt("androidx.browser.trusted.displaymode.KEY_ID", -1));

        FontFamily family = new FontFamily.Builder(font("DejaVuSans.ttf", 400, 0))
                .addFont(font("DejaVuSans-Bold.ttf", 700, 0)).build();
        // Style 0 picks the 400 upright font, and style 1 picks the 700 one.
        assertEquals(new FontStyle(400, 0), DeferredComponentPlugin.pickFont(family, 0).getStyle());
        assertEquals(new FontStyle(700, 0), DeferredComponentPlugin.pickFont(family, 1).getStyle());
        // Bold italic is 2 from bold upright and 5 from regular upright.
        assertEquals(new FontStyle(700, 0), DeferredComponentPlugin.pickFont(family, 3).getStyle());
        // Bold italic is 2 from both: the earlier font stays.
        FontFamily tie = new FontFamily.Builder(font("DejaVuSans-Bold.ttf", 700, 0))
                .addFont(font("DejaVuSans-Oblique.ttf", 500, 1)).build();
        assertEquals(new FontStyle(700, 0), DeferredComponentPlugin.pickFont(tie, 3).getStyle());

        // This pins the 5 used in the comments above; the slant-only gap of 2 is checked through
        // pickFont.
        assertEquals(5, DeferredComponentPlugin.styleDistance(new FontStyle(700, 1), new FontStyle(400, 0)));
        // A 50 weight gap adds nothing, so 650 and 700 count as the same weight.
        assertEquals(0, DeferredComponentPlugin.styleDistance(new FontStyle(650, 0), new FontStyle(700, 0)));
    }
}
