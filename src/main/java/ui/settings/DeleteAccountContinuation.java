/*
 * Saved state for a suspended deleteAccount call. invokeSuspend stores the outcome, sets the top
 * bit of label and calls deleteAccount again with this same object.
 */
package ui.settings;

import io.github.jan.supabase.SupabaseClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation for {@link AccountDeletionViewModel#deleteAccount}. */
public final class DeleteAccountContinuation extends ContinuationImpl {

  public SupabaseClient client;
  public AccountDeletionViewModel model;
  public Object result;
  public int label;

  public final AccountDeletionViewModel viewModel;

  public DeleteAccountContinuation(AccountDeletionViewModel viewModel, ContinuationImpl wrapped) {
    super(wrapped);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    result = outcome;
    // The OR keeps the lower bits of label unchanged and only adds the top bit.
    label |= Integer.MIN_VALUE;
    return viewModel.deleteAccount(this);
  }
}
