/*
 * Robolectric tests of the personal tab of IndexActivity, run against the shop API that
 * ShopTestSupport.startServer starts before each test. setUp builds the activity and puts 2048
 * bytes of files in its cache directory: 1500 at the top level and 548 in an img subfolder. It
 * then switches to the personal tab and keeps that fragment's view in tab, which the text and
 * shown helpers read from. The tests check the version and cache labels, the intents each row
 * starts, clearing the cache and sharing. They also cover the update check, which checkUpdate
 * drives by clicking and then waiting for either a toast or a dialog.
 */
package com.belreno.shoppingguide.ui.fragment.index;

import static com.belreno.shoppingguide.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreno.shoppingguide.ShopTestSupport;
import com.belreno.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app9642.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {
    private IndexActivity activity;
    private View tab;

    @Before
    public void setUp() throws Exception {
        ShopTestSupport.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The files are written before the tab is opened, so the cache size label that the first
        // test reads at once already counts them. The nested folder means the expected 2048 holds
        // only if files in subfolders are counted too.
        File nested = new File(activity.getCacheDir(), "img");
        nested.mkdirs();
        write(new File(activity.getCacheDir(), "a.tmp"), 1500);
        write(new File(nested, "b.tmp"), 548);
        activity.findViewById(R.id.tv_index_tab_personal).performClick();
        tab = activity.getSupportFragmentManager().getFragments().get(1).getView(); // after home
    }

    /**
     * Writes a file of the given number of zero bytes, replacing any earlier content; only its
     * length matters to the size checks.
     */
    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as not shown; unlike isShown, the
     * parents' visibility is not considered.
     */
    private boolean shown(int id) {
        return tab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void firstShowTellsVersionCacheSizeAndNewerVersion() throws Exception {
        assertEquals("2.0.0", text(R.id.tv_personal_version_name));
        // 1500 + 548 = 2048 bytes, formatted by the same Formatter call, so the expected text
        // follows whatever units and locale the formatter uses.
        assertEquals(Formatter.formatFileSize(activity, 2048), text(R.id.tv_personal_cache_size));
        // the shop API's latest is 2.1.0, code 210; the manifest's is 200
        assertTrue(waitFor(() -> shown(R.id.tv_personal_version_name_notification)));
        assertTrue(shown(R.id.tv_personal_version_name_remind));
        assertTrue(text(R.id.tv_personal_version_name_notification).contains("2.1.0"));
        ImageView logo = tab.findViewById(R.id.image_personal_top_logo);
        assertTrue(logo.isShown() && logo.getDrawable() != null);
    }

    /**
     * Clicks each row in turn and pops the next activity started for a result. rows, codes and
     * urls are matched by index, so codes and urls need at least rows.length entries. A click that
     * starts nothing leaves started null and fails on its requestCode.
     */
    private void assertRowsOpen(int[] rows, int[] codes, String... urls) {
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(codes[i], started.requestCode);
            assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
            assertEquals(urls[i], started.intent.getDataString());
        }
    }

    @Test
    public void personalRowsOpenTheirPages() {
        assertRowsOpen(new int[]{R.id.linear_personal_foot, R.id.linear_personal_suggestion,
                        R.id.linear_personal_service, R.id.linear_personal_about_us},
                new int[]{20005, 20006, 20007, 20008}, "http://m.shop.example/footprints",
                "http://m.shop.example/suggestion", "http://m.shop.example/service", "http://m.shop.example/about");
    }

    @Test
    public void tradeRowsOpenTheirPages() {
        // Codes are matched to rows by position, not in ascending order: the order list expects
        // 30002 and the cart 30001.
        assertRowsOpen(new int[]{R.id.linear_to_myorder, R.id.linear_to_mycar, R.id.linear_to_logistics,
                        R.id.linear_to_after_sale}, new int[]{30002, 30001, 30003, 30004},
                "http://m.shop.example/trade/orders", "http://m.shop.example/trade/cart",
                "http://m.shop.example/trade/logistics", "http://m.shop.example/trade/after-sale");
    }

    @Test
    public void clearCacheDeletesCacheFilesAndShowsNewSize() {
        tab.findViewById(R.id.linear_personal_clear_cache).performClick();
        // list() counts subfolders too, so 0 means the img folder itself was removed along with
        // both files, not only emptied.
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals(Formatter.formatFileSize(activity, 0), text(R.id.tv_personal_cache_size));
    }

    @Test
    public void shareStartsChooserWithShareText() {
        tab.findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT, and the shared text must
        // equal the share_text string resource.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Clicks the update row and returns the text of a toast shown by this click, or null when the
     * click ended in a dialog instead. The toast count is read before the click, so only new
     * toasts count. A dialog left over from earlier would satisfy the wait at once, which is why
     * the test asserts there is none before the dialog case.
     */
    private String checkUpdate() throws Exception {
        int toasts = ShadowToast.shownToastCount();
        tab.findViewById(R.id.linear_personal_update).performClick();
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts || ShadowAlertDialog.getLatestAlertDialog() != null));
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    @Test
    public void updateCheckComparesVersionCodes() throws Exception {
        // The reminder from the check made on first show is waited for, so that request has
        // answered before the installed version code is changed below.
        assertTrue(waitFor(() -> shown(R.id.tv_personal_version_name_remind)));
        // This is Robolectric's live PackageInfo for the app, so setting versionCode changes what
        // the app reads at its next check without rebuilding the activity.
        PackageInfo installed = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        installed.versionCode = 210;
        // Installed 210 and installed 211 both give the latest-version toast, so only an installed
        // code below the API's counts as older.
        assertEquals(activity.getString(R.string.version_is_latest), checkUpdate());
        installed.versionCode = 211;
        assertEquals(activity.getString(R.string.version_is_latest), checkUpdate());
        // Port 1 on the loopback address is expected to refuse the connection, so this check must
        // end in the version_check_failed toast.
        System.setProperty("shop.api.url", "http://127.0.0.1:1/");
        assertEquals(activity.getString(R.string.version_check_failed), checkUpdate());
        ShopTestSupport.startServer();
        // The failed check leaves the reminder from the earlier successful answer in place.
        assertTrue(shown(R.id.tv_personal_version_name_remind));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 209 is below the latest 210, so the check shows a dialog and no toast, and checkUpdate
        // returns null.
        installed.versionCode = 209;
        assertNull(checkUpdate());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted to the main thread, so the download intent has
        // been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://app.shop.example/shoppingguide-2.1.0.apk", download.getDataString());
    }
}
