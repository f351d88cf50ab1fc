/*
 * Runs under Robolectric to check the app's manifest wiring and generated resources. One test
 * compares package, label, icon and theme with R ids; the other walks every nested class of R by
 * reflection, loads each id, then checks fixed values and the splash theme's primary color.
 */
package ru.selvazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Test
  public void startsFromTheManifest() {
    Application app = RuntimeEnvironment.getApplication();
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("ru.selvazo.app", app.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    // The label loaded through the package manager must equal the app_name string.
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()));
  }

  @Test
  public void resolvesEveryIdOfR() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource names may hold dots while R fields use underscores, so Theme.App.SplashScreen
        // matches Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        switch (type.getSimpleName()) {
          case "string": assertNotNull(res.getString(id)); break;
          case "integer": res.getInteger(id); break;
          case "color": res.getColor(id, null); break;
          case "drawable": case "mipmap": assertNotNull(res.getDrawable(id, null)); break;
          // Reading every byte proves the raw file opens and reads; try-with-resources closes it.
          case "raw": try (InputStream in = res.openRawResource(id)) { in.readAllBytes(); } break;
          // Every other type, style included, is applied to a fresh theme.
          default: res.newTheme().applyStyle(id, true);
        }
      }
    }
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedValue primary = new TypedValue();
    // Passing true follows references, so data holds the final color rather than a reference.
    splash.resolveAttribute(android.R.attr.colorPrimary, primary, true);
    assertEquals(res.getColor(R.color.colorPrimary, null), primary.data);
  }
}
