/*
 * Click action with two behaviours chosen by caseIndex, both built on the view model's application
 * context and package name. Case 0 opens the app's store listing, first with the market scheme and
 * then with a web URL. Every other index opens a share chooser with a plain-text message that
 * includes a download link.
 */
package ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareAndRateAction implements Function0 {
  public final int caseIndex;
  public final AccountDeletionViewModel viewModel;

  public ShareAndRateAction(AccountDeletionViewModel accountDeletionViewModel, int caseIndex) {
    this.caseIndex = caseIndex;
    this.viewModel = accountDeletionViewModel;
  }

  @Override
  public final Object invoke() {
    switch (caseIndex) {
      case 0:
        Context context = viewModel.appContext;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any exception from the first launch triggers the fallback. An exception from the
        // fallback launch is not caught and reaches the caller.
        try {
          context.startActivity(intent);
          break;
        } catch (Exception e) {
          // No store app available: open the store page in a browser instead.
          Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
          intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent2);
        }
        return Unit.INSTANCE;
      default:
        AccountDeletionViewModel accountDeletionViewModel = viewModel;
        accountDeletionViewModel.getClass();
        // The subject and body are fixed strings; only the package name varies.
        Intent intent3 = new Intent("android.intent.action.SEND");
        intent3.setType("text/plain");
        intent3.putExtra("android.intent.extra.SUBJECT", "Idolnest - K-pop 粉絲社群");
        Context context2 = accountDeletionViewModel.appContext;
        intent3.putExtra("android.intent.extra.TEXT", "一起來 Idolnest 分享你的追星生活！\n下載連結：https://play.google.com/store/apps/details?id=" + context2.getPackageName());
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooser = Intent.createChooser(intent3, "分享 Idolnest");
        // The flag is also set on the chooser, because the chooser is the intent that actually
        // gets started.
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context2.startActivity(chooser);
        break;
    }
    return Unit.INSTANCE;
  }
}
