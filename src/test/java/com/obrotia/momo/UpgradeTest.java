/*
 * Publishes a higher version record in the backend server's reference data and checks how the main
 * screen reacts. The checks cover the upgrade offer in its optional and compulsory forms, the
 * download into the app's external downloads folder with the install intent, and a failing
 * download. publish swaps the "version" entry and restoreVersion writes the held entry back after
 * each test. publish must come before openMain, because the offer is checked on the screen opened
 * after it. shown polls until a dialog of the wanted class is both the latest one and showing.
 */
package com.obrotia.momo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obrotia.momo.view.MainTabActivity;
import com.telnelia.ui.UpgradeDialog;
import com.telnelia.ui.UpgradeProgressDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/** A newer version on the stand-in: the offer on the main screen and its download. */
public class UpgradeTest extends MainScreenBase {

    /**
     * Its path must match the key under which the first test stores the file bytes in
     * server.store.files.
     */
    private static final String APK_URL = "https://file.toolmarket.example/files/momo-1.1.apk";

    /**
     * Holds the "version" entry that publish replaced. It stays null when a test never publishes,
     * so restoreVersion then changes nothing.
     */
    private JsonElement defaultVersion;

    /** Puts a newer version than the app's (versionCode 1) into the stand-in's data. */
    private void publish(boolean compulsory, String downloadUrl) {
        defaultVersion = server.store.reference.get("version");
        // Number 2 is above the app's versionCode 1. IsCompel decides whether the offer keeps its
        // cancel button, as the second test checks.
        server.store.reference.add("version", new JsonParser().parse("{\"Version\": \"1.1\", \"Number\": 2, \"IsCompel\": "
                + compulsory + ", \"Describes\": \"1.1: 新增模具回收\", \"DownloadUrl\": \"" + downloadUrl + "\"}"));
    }

    @After
    public void restoreVersion() {
        if (defaultVersion != null) {
            server.store.reference.add("version", defaultVersion);
        }
    }

    private static <T extends Dialog> T shown(Class<T> type) throws Exception {
        // Both conditions are required because a dialog can be the latest one before it is
        // showing; the cast below then cannot fail.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void upgradeDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        // A fixed seed gives the same 100,000 pseudo-random bytes on every run, so the saved file
        // can be compared byte for byte with what the server served.
        byte[] apk = new byte[100_000];
        new Random(1).nextBytes(apk);
        server.store.files.put("/files/momo-1.1.apk", apk);
        publish(false, APK_URL);
        MainTabActivity main = openMain();
        UpgradeDialog offer = shown(UpgradeDialog.class);
        assertEquals("1.1: 新增模具回收", ((TextView) offer.findViewById(R.id.tv_dialog_upgrade_info)).getText().toString());
        // A visible cancel button marks the offer as optional, matching publish(false, ...).
        assertEquals(View.VISIBLE, offer.findViewById(R.id.btn_dialog_upgrade_cancel).getVisibility());

        offer.findViewById(R.id.btn_dialog_upgrade_upgrade).performClick();
        assertFalse(offer.isShowing());
        UpgradeProgressDialog progress = shown(UpgradeProgressDialog.class);
        Intent install = nextStarted();
        // The APK is handed over as a content URI under the app's FileProvider authority, with
        // read permission granted, and not as a file path.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.obrotia.momo.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_upgrade_progress)).getText().toString());
        // The saved name is Momo.apk in the external downloads directory, independent of the name
        // in the download URL.
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Momo.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertFalse(progress.isShowing());
        // Handing over to the installer also finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void onlyANewerVersionIsOfferedAndACompulsoryOneCannotBePutOff() throws Exception {
        MainTabActivity current = openMain();
        // Nothing has been published yet, so the screen gets about a second (50 idles of 20 ms
        // each) to show an offer before the test asserts that none appeared.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);

        publish(false, APK_URL);
        MainTabActivity optional = openMain();
        UpgradeDialog offer = shown(UpgradeDialog.class);
        offer.findViewById(R.id.btn_dialog_upgrade_cancel).performClick();
        assertFalse(offer.isShowing());
        assertFalse(optional.isFinishing());
        // Cancelling starts nothing and leaves this main screen open.
        assertNull(shadowOf(app).getNextStartedActivity());

        publish(true, APK_URL);
        MainTabActivity forced = openMain();
        // The new main screen shows a new dialog, so the wait requires an UpgradeDialog other than
        // the one already cancelled.
        waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        UpgradeDialog compulsory = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, compulsory.findViewById(R.id.btn_dialog_upgrade_cancel).getVisibility());
        // With a compulsory offer, a back press finishes the main screen that showed it, while the
        // first, untouched screen stays open.
        compulsory.onBackPressed();
        assertTrue(forced.isFinishing());
        assertFalse(current.isFinishing());
    }

    @Test
    public void aFailedDownloadSaysSoAndInstallsNothing() throws Exception {
        // missing.apk is not in server.store.files, so the download fails.
        publish(false, "https://file.toolmarket.example/files/missing.apk");
        MainTabActivity main = openMain();
        shown(UpgradeDialog.class).findViewById(R.id.btn_dialog_upgrade_upgrade).performClick();
        UpgradeProgressDialog progress = shown(UpgradeProgressDialog.class);
        TextView text = (TextView) progress.findViewById(R.id.tv_upgrade_progress);
        // On failure the dialog stays up with the failure text and no install intent is started.
        // Only its cancel button closes it, and that also finishes the main screen.
        waitFor(() -> text.getText().toString().equals("下载失败，请稍后重试"));
        assertTrue(progress.isShowing());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        progress.findViewById(R.id.btn_upgrade_progress_cancel).performClick();
        assertFalse(progress.isShowing());
        assertTrue(main.isFinishing());
    }
}
