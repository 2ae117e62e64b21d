/*
 * Checks, under Robolectric, how emoji metadata from a hand-built FlatBuffer is read. The first
 * test checks the char array and the nested codepoint table that an OperationHandler exposes. The
 * second checks that the same metadata, placed inside a small font file, reaches a
 * MetadataLoadCallback through FontMetadataLoader. metadata(int) builds the buffer both tests use.
 * The second test wraps that buffer in font headers, writes it to the app cache directory and runs
 * the loader three times against one callback, and each run overwrites the callback's single
 * result slot.
 */
package emoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.dispatch.OperationHandler;
import app.dispatch.SwitchRunnable;

import compat.MetadataLoadCallback;

import fonts.FlatBuffer;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiMetadataTest {
    /**
     * A metadata flatbuffer with two items: U+1F600 alone and U+1F44D U+1F3FD, the second one's
     * sequence holding secondLength codepoints.
     */
    private static ByteBuffer metadata(int secondLength) {
        // FlatBuffers data is little-endian, so the order is set before any of the absolute puts;
        // 96 bytes is exactly the last write at 92 plus four.
        ByteBuffer b = ByteBuffer.allocate(96).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0, 12);
        b.putShort(4, (short) 8).putShort(6, (short) 8).putShort(10, (short) 4);
        b.putInt(12, 8).putInt(16, 4).putInt(20, 2).putInt(24, 28).putInt(28, 44);
        b.putShort(32, (short) 18).putShort(34, (short) 12).putShort(36, (short) 4).putShort(48, (short) 8);
        b.putInt(52, 20).putInt(56, 0x1F600).putInt(60, 4).putInt(64, 1).putInt(68, 0x1F600);
        // secondLength is written into the second item's count, just before its two codepoints;
        // passing 0 makes that item claim an empty sequence.
        b.putInt(72, 40).putInt(76, 0x1F44D).putInt(80, 4).putInt(84, secondLength).putInt(88, 0x1F44D).putInt(92, 0x1F3FD);
        return b;
    }

    @Test
    public void codepointSequencesFillTheTable() {
        OperationHandler repo = new OperationHandler(null, new FlatBuffer(metadata(2)));
        // As the assertions read it, secondary holds each item's first codepoint as UTF-16, so a
        // supplementary codepoint takes two chars: chars[0..1] for U+1F600 and chars[2..3] for
        // U+1F44D.
        char[] chars = (char[]) repo.secondary;
        assertArrayEquals(Character.toChars(0x1F600), new char[]{chars[0], chars[1]});
        assertArrayEquals(Character.toChars(0x1F44D), new char[]{chars[2], chars[3]});
        CodepointTable table = (CodepointTable) repo.tertiary;
        assertEquals(0, table.get(0x1F600).entry.index);
        // Each codepoint of a sequence is one nesting level: U+1F44D alone ends no item, so its
        // entry is null, while its child U+1F3FD carries item 1.
        assertNull(table.get(0x1F44D).entry);
        assertEquals(1, table.get(0x1F44D).get(0x1F3FD).entry.index);
        try {
            // A zero-length sequence must make construction throw IllegalArgumentException;
            // reaching the next line means it was accepted.
            new OperationHandler(null, new FlatBuffer(metadata(0)));
            throw new AssertionError("empty sequence accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void fontFileMetadataReachesTheCallbackAndAMissingOrBadFileFails() throws Exception {
        ByteBuffer font = ByteBuffer.allocate(56 + 96);
        font.putInt(0, 0x00010000).putShort(4, (short) 1);
        font.putInt(12, 0x6D657461).putInt(20, 28).putInt(24, 28 + 96);
        font.putInt(28 + 12, 1).putInt(28 + 16, 0x456D6A69).putInt(28 + 20, 28).putInt(28 + 24, 96);
        // The metadata follows the 56 header bytes, which the allocation of 56 + 96 leaves room
        // for.
        font.position(56);
        font.put(metadata(2).array());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "emoji.ttf");
        Files.write(file.toPath(), font.array());
        // One slot keeps whichever callback ran last; an anonymous class can write into an array
        // held by an effectively final local but cannot reassign the local itself.
        Object[] outcome = new Object[1];
        MetadataLoadCallback callback = new MetadataLoadCallback() {
            public void onLoaded(OperationHandler metadata) {
                outcome[0] = metadata;
            }

            public void onFailed(Throwable error) {
                outcome[0] = error;
            }
        };
        // The next line reads the outcome at once, so the test relies on run() finishing the load
        // and calling back on this thread.
        new SwitchRunnable(25, new FontMetadataLoader(RuntimeEnvironment.getApplication(), Uri.fromFile(file), callback)).run();
        CodepointTable table = (CodepointTable) ((OperationHandler) outcome[0]).tertiary;
        assertEquals(1, table.get(0x1F44D).get(0x1F3FD).entry.index);
        new SwitchRunnable(25, new FontMetadataLoader(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(file + ".missing")), callback)).run();
        // A missing file must fail with a message containing "(1)"; the 12-byte file written next
        // must also end in a failure.
        assertTrue(((Throwable) outcome[0]).getMessage().contains("(1)"));
        Files.write(file.toPath(), new byte[12]);
        new SwitchRunnable(25, new FontMetadataLoader(RuntimeEnvironment.getApplication(), Uri.fromFile(file), callback)).run();
        assertTrue(outcome[0] instanceof Throwable);
    }
}
