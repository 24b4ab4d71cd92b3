/*
 * Robolectric tests of how ThemeLionActivity reacts at launch to the packages installed in the
 * shadow package manager. With com.evteria.walisms installed it finishes at once. Otherwise it
 * shows a dialog whose positive button opens a view intent and finishes the activity. Each test
 * installs packages first, then starts the activity, then inspects the latest dialog.
 */
package com.evteria.walisms.theme.lion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeLionActivityTest
{
  /**
   * Installs a bare PackageInfo for each name before setupActivity, because the activity is
   * started only after all of them are present; with no names nothing is installed.
   */
  ThemeLionActivity start(String... installed)
  {
    for (String name : installed) {
      PackageInfo info = new PackageInfo();
      info.packageName = name;
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
    return Robolectric.setupActivity(ThemeLionActivity.class);
  }

  void assertOkOpens(ThemeLionActivity activity, int msgId, String uri)
  {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(msgId), shadowOf(dialog).getMessage().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idling the main looper runs work posted by the click before the next started intent is read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent i = shadowOf(activity).getNextStartedActivity();
    // Action and data are joined into one string so a mismatch in either shows in a single
    // failure.
    assertEquals(Intent.ACTION_VIEW + " " + uri, i.getAction() + " " + i.getData());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void smsAppInstalled()
  {
    assertTrue(start("com.evteria.walisms").isFinishing());
    // No dialog at all is expected when that package is present.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void storeInstalled()
  {
    assertOkOpens(start("com.android.vending"), R.string.dialog_message_market,
        "market://search?q=pname:com.evteria.walisms");
  }

  @Test
  public void noStore()
  {
    assertOkOpens(start(), R.string.dialog_message_web,
        "http://wap.zifei.cn/common/prog/index.php?pid=56491&post=smstheme");
  }

  @Test
  public void cancelFinishes()
  {
    ThemeLionActivity activity = start();
    // Cancelling takes neither button, yet must still finish the activity.
    ShadowAlertDialog.getLatestAlertDialog().cancel();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }
}
