/*
 * Coroutine body that measures the app's cache usage and publishes it as readable text in the
 * settings state. It sums the internal and external cache directories through calculateSize,
 * formats the byte count and writes only the size text into the state flow. Any exception along
 * the way publishes "0 MB" instead.
 */
package ui.settings;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsObserver extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AccountDeletionViewModel viewModel;

  public SettingsObserver(AccountDeletionViewModel accountDeletionViewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = accountDeletionViewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new SettingsObserver(viewModel, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    SettingsObserver settingsObserver = (SettingsObserver) create((CoroutineScope) scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    settingsObserver.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    final AccountDeletionViewModel accountDeletionViewModel = viewModel;
    ResultKt.throwOnFailure(result);
    try {
      File cacheDir = accountDeletionViewModel.appContext.getCacheDir();
      // A missing directory counts as 0 bytes, and the external cache is added only when it
      // exists.
      long cacheSize = cacheDir != null ? AccountDeletionViewModel.calculateSize(cacheDir) : 0L;
      File externalCacheDir = accountDeletionViewModel.appContext.getExternalCacheDir();
      if (externalCacheDir != null) {
        cacheSize += AccountDeletionViewModel.calculateSize(externalCacheDir);
      }
      final double megabytes = cacheSize / 1048576.0d;
      final NumberFormat decimalFormat = new DecimalFormat("#.##");
      // Units are binary: 1 MB is 1048576 bytes. For example, 512000 bytes is 0.49 MB, below 1, so
      // the text is 500 KB; 5242880 bytes gives 5 MB; 2147483648 bytes is 2048 MB, so the text is
      // 2 GB. Zero is tested first so an empty cache shows 0 MB, not 0 KB.
      final String sizeText = cacheSize == 0 ? "0 MB" : megabytes < 1.0d ? (int) (cacheSize / 1024) + " KB" : megabytes < 1024.0d ? decimalFormat.format(megabytes) + " MB" : decimalFormat.format(megabytes / 1024) + " GB";
      MutableStateFlow mutableStateFlow = accountDeletionViewModel.mutableUiState;
      Object value;
      // Only the cache size text is replaced; all other fields keep their values.
      do {
        // compareAndSet fails if another writer replaced the state after the read, and the loop
        // then retries on the newer value so that write is not lost.
        value = mutableStateFlow.getValue();
      } while (!mutableStateFlow.compareAndSet(value, withCacheSize((SettingsUiState) value, sizeText)));
    } catch (Exception e) {
      // The fallback uses the same single-field update, so the other settings survive a failed
      // measurement.
      MutableStateFlow mutableStateFlow2 = accountDeletionViewModel.mutableUiState;
      Object value2;
      do {
        value2 = mutableStateFlow2.getValue();
      } while (!mutableStateFlow2.compareAndSet(value2, withCacheSize((SettingsUiState) value2, "0 MB")));
    }
    return Unit.INSTANCE;
  }

  private static SettingsUiState withCacheSize(SettingsUiState s, String cacheSize) {
    return s.copy(s.getNotificationsEnabled(), s.getNotificationPermissionGranted(), s.getCurrentTheme(), s.getCurrentTimeZone(), s.getCacheEnabled(), cacheSize, s.getAppVersion(), s.isLoading());
  }
}
