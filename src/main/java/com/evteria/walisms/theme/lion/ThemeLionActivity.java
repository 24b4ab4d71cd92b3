/*
 * Startup check for a theme that needs its host package: if the host is installed the activity
 * simply closes, otherwise one dialog offers an install link. The store-or-web choice is made once
 * in onCreate and passed to InstallLinkListener.
 */
package com.evteria.walisms.theme.lion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ThemeLionActivity
  extends Activity
  implements DialogInterface.OnCancelListener
{
  public static boolean isWalismsIntalled(Context context)
  {
    try {
      // createPackageContext throws NameNotFoundException when the package is absent, so reaching
      // the return means it is installed.
      context.createPackageContext("com.evteria.walisms", Context.CONTEXT_IGNORE_SECURITY);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return false;
  }

  public static boolean isVendingInstalled(Context context)
  {
    try
    {
      context.createPackageContext("com.android.vending", Context.CONTEXT_IGNORE_SECURITY);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return false;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Back or touching outside cancels the dialog; without this the activity would stay open after
    // it disappears.
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    if (isWalismsIntalled(this)) {
      // When the host is present there is nothing to show, so the activity ends right away.
      finish();
    }
    else
    {
      int msgId;
      // This one flag picks both the dialog message and which link the OK button opens.
      boolean useMarket = isVendingInstalled(this);
      if (useMarket)
        msgId = R.string.dialog_message_market;
      else {
        msgId = R.string.dialog_message_web;
      }

      AlertDialog.Builder b = new AlertDialog.Builder(this);

      b.setTitle(R.string.dialog_title);
      b.setIcon(android.R.drawable.ic_dialog_info);
      b.setOnCancelListener(this);
      b.setMessage(msgId);
      b.setPositiveButton(android.R.string.ok, new InstallLinkListener(this, useMarket));

      b.show();
    }
  }
}
