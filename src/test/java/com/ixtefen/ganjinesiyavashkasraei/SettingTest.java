/*
 * Checks Setting's save and cancel buttons. Saving writes the font and size to the setting
 * preferences, updates Home's static size and font, shows a toast and closes the screen. Cancel
 * closes without writing anything. Preferences stored before Home opens are read back into the
 * size bar.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Test
    public void saveStoresFontAndSizeForHome() {
        Setting setting = Screens.fromHome(R.id.main_image_setting);
        setting.findViewById(R.id.setting_rb_nazanin).performClick();
        ((SeekBar) setting.findViewById(R.id.setting_sb_size)).setProgress(30);
        // The sample text follows the bar at once, before any save, and uses the progress as its
        // size in pixels: progress 30 gives 30.
        assertEquals(30, ((TextView) setting.findViewById(R.id.setting_testtext)).getTextSize(), 0.01f);

        setting.findViewById(R.id.setting_save).performClick();
        SharedPreferences prefs = setting.getSharedPreferences("setting", Context.MODE_PRIVATE);
        assertEquals("nazanin", prefs.getString("font", null));
        assertEquals(30, prefs.getInt("size", 0));
        // Home.size is static, so screens opened later see the new size without reading the
        // preferences again.
        assertEquals(30, Home.size);
        assertNotNull(Home.font);
        assertEquals("تنظیمات با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void saveKeepsTheSystemFontsStoredSize() {
        // commit writes synchronously, so Home and Setting read these values when they open.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("font", "titr").putInt("size", 30).commit();
        Setting setting = Screens.fromHome(R.id.main_image_setting);
        // The size bar starts at the stored size, and saving with the titr font keeps that size.
        assertEquals(30, ((SeekBar) setting.findViewById(R.id.setting_sb_size)).getProgress());
        setting.findViewById(R.id.setting_save).performClick();
        assertEquals(30, setting.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("size", 0));
    }

    @Test
    public void cancelClosesAndStoresNothing() {
        Setting setting = Screens.fromHome(R.id.main_image_setting);
        setting.findViewById(R.id.setting_rb_nazanin).performClick();
        ((SeekBar) setting.findViewById(R.id.setting_sb_size)).setProgress(30);
        setting.findViewById(R.id.setting_cancel).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(setting.getSharedPreferences("setting", Context.MODE_PRIVATE).contains("size"));
        // 22 is Home's default size, so cancel changed nothing in memory either.
        assertEquals(22, Home.size);
    }
}
