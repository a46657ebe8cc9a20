/*
 * Checks several library pieces against real Android classes under Robolectric. Booleans are
 * written through JsonWriter. A Bundle wrapper is sent through a Parcel, including a parcel with
 * an unrecognised field. The shape parser reads nested groups. A bitmap cache matches keys with a
 * comparator, and a rounded displayer accepts or refuses targets. Each test builds its inputs
 * inline and asserts on the output, the final state or the exception.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.util.JsonWriter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidLibraryPiecesTest {
    /**
     * A 4x4 ARGB bitmap used by the cache and displayer tests. JUnit builds a new test object per
     * method, so each test gets its own bitmap.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

    @Test
    public void booleanSerializerWritesJson() throws IOException {
        StringWriter text = new StringWriter();
        JsonWriter writer = new JsonWriter(text);
        // Android's JsonWriter needs an array or object at the top level, so the two booleans go
        // inside one.
        writer.beginArray();
        BooleanSerializer.INSTANCE.encode(true, new JsonValueOutput(writer));
        BooleanSerializer.INSTANCE.encode(false, new JsonValueOutput(writer));
        writer.endArray();
        // Flushing pushes the buffered text into the StringWriter before the comparison.
        writer.flush();
        assertEquals("[true,false]", text.toString());
    }

    @Test
    public void bundleWrapperRoundTripsThroughParcel() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        new BundleWrapper(bundle).writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the first byte written.
        parcel.setDataPosition(0);
        assertEquals("v", BundleWrapper.CREATOR.createFromParcel(parcel).bundle.getString("k"));
    }

    @Test
    public void bundleCreatorSkipsUnknownField() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt((8 << 16) | 0x4F45);
        parcel.writeInt((4 << 16) | 5);
        parcel.writeInt(7);
        parcel.setDataPosition(0);
        assertNull(BundleWrapper.CREATOR.createFromParcel(parcel).bundle);
        // Three ints of four bytes each make 12 bytes, so position 12 means the reader consumed
        // everything written, the unknown field included, while leaving bundle null.
        assertEquals(12, parcel.dataPosition());
    }

    @Test
    public void itemListParserReadsNestedGroups() throws IOException {
        JsonStreamReader json = new JsonStreamReader(new StringReader(
                "{\"ty\":\"gr\",\"nm\":\"outer\",\"hd\":true,\"x\":0,"
                        + "\"it\":[{\"ty\":\"gr\",\"nm\":\"inner\"},{\"ty\":\"zz\",\"nm\":\"n\"}]}"));
        // Expected trace: the outer "gr" takes name "outer" and hidden true, and x is ignored. Of
        // its two items, the inner "gr" is kept and the "zz" item is dropped, which leaves one
        // item.
        ItemGroup group = (ItemGroup) ShapeItemParser.parse(json, null);
        assertEquals("outer", group.name);
        assertTrue(group.hidden);
        assertEquals(1, group.items.size());
        assertEquals("inner", ((ItemGroup) group.items.get(0)).name);
    }

    @Test
    public void keyMatchingPutReplacesMatchedEntry() {
        // CASE_INSENSITIVE_ORDER makes "key" and "KEY" compare equal, so the second put must
        // replace the first entry rather than add one.
        KeyMatchingBitmapCache cache =
                new KeyMatchingBitmapCache(new MapBitmapMemoryCache(), String.CASE_INSENSITIVE_ORDER);
        cache.put("key", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        cache.put("KEY", bitmap);
        assertEquals(1, cache.keys().size());
        // assertSame checks that the very bitmap from the second put is stored, not a copy.
        assertSame(bitmap, cache.get("KEY"));
    }

    @Test
    public void roundedDisplayerNeedsImageViewTarget() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        RoundedBitmapDisplayer displayer = new RoundedBitmapDisplayer(2);
        // An ImageViewTarget is expected to receive a RoundedDrawable built from the bitmap.
        displayer.display(bitmap, new ImageViewTarget(view), ImageSource.NETWORK);
        assertTrue(view.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        // The lambda target is not an ImageViewTarget, so the displayer is expected to refuse it
        // with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> displayer.display(bitmap, drawable -> { }, ImageSource.NETWORK));
    }
}
