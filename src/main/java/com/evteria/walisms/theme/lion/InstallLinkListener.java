/*
 * Dialog button handler that opens an install link for the host package, then closes the activity
 * that showed the dialog.
 */
package com.evteria.walisms.theme.lion;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class InstallLinkListener implements DialogInterface.OnClickListener
{
  final ThemeLionActivity activity;
  final boolean useMarket;

  InstallLinkListener(ThemeLionActivity activity, boolean useMarket)
  {
    this.activity = activity;
    this.useMarket = useMarket;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent i = new Intent(Intent.ACTION_VIEW);
    // The activity sets useMarket only when the store app is installed, so a market link is never
    // sent without a store to handle it.
    if (this.useMarket)
      i.setData(Uri.parse("market://search?q=pname:com.evteria.walisms"));
    else
      i.setData(Uri.parse("http://wap.zifei.cn/common/prog/index.php?pid=56491&post=smstheme"));
    this.activity.startActivity(i);
    // Finishing after the launch closes the activity once the link has been opened.
    this.activity.finish();
  }
}
