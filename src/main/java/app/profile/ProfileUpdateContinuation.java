/*
 * A continuation object for EditProfileScreenKt.uploadAndSaveProfile. Its fields hold that
 * function's values across suspension. invokeSuspend records the resumed result and calls the
 * function again, passing this object so it can continue from label.
 */
package app.profile;

import com.zalrivel.zalrivel.domain.model.UserProfile;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileUpdateContinuation extends ContinuationImpl {
   public UserProfile profile;
   public Object username;
   public Object imageUri;
   public List fandoms;
   public Object tags;
   public boolean isPublic;
   public Object context;
   public kotlin.Function heldValue;
   public kotlin.jvm.functions.Function1 onDone;
   public Object repository;
   public Object scope;
   public Object savedValue;
   public Object result;
   /**
    * label records which step uploadAndSaveProfile reached. It is the only int that tells the
    * re-entered call where to pick up.
    */
   public int label;

   public ProfileUpdateContinuation(Continuation $completion) {
      super($completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // The result is stored before re-entry so the next call can find it here. Apart from this
      // continuation, the arguments passed are only null or false.
      this.result = $result;
      // Marks the continuation as resumed before re-entering the suspend function
      this.label |= Integer.MIN_VALUE;
      return EditProfileScreenKt.uploadAndSaveProfile(null, null, null, null, null, null, null, false, false, null, null, null, this);
   }
}
