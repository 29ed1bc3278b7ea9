/*
 * Reads a saved sign-in account back out of private shared preferences. One lazily created
 * instance serves the process, and every preference read goes through getFromStore under mLk.
 * getSavedDefaultGoogleSignInAccount feeds the id found under "defaultGoogleSignInAccount" into
 * getSavedAccount, which reads "googleSignInAccount:<id>" and hands that JSON to
 * GoogleSignInAccount.zab. A missing id, a missing entry or a parse failure each end as a null
 * result, never as an exception to the caller.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

/**
 * Process-wide single store over the "com.google.android.gms.signin" preferences. sLk guards
 * creating the instance and mLk guards reads.
 */
public class Storage
{
  private static final Lock sLk = new ReentrantLock();

  @GuardedBy("sLk")
  private static Storage sInstance;
  /**
   * Each getFromStore call holds this lock for a single getString only, so the id read and the
   * account read are two separate locked steps.
   */
  private final Lock mLk = new ReentrantLock();
  @GuardedBy("mLk")
  private final SharedPreferences mPrefs;

  private Storage(Context context)
  {
    this.mPrefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  /**
   * The first caller creates the store from the application context, so it holds no activity.
   * Later callers get the same instance whatever context they pass.
   */
  public static Storage getInstance(Context context)
  {
    Preconditions.checkNotNull(context);
    sLk.lock();
    try
    {
      // The check and the creation share one lock hold, so concurrent first callers still build a
      // single instance.
      if (sInstance == null)
        sInstance = new Storage(context.getApplicationContext());
      return sInstance;
    }
    finally
    {
      sLk.unlock();
    }
  }

  /**
   * Builds keys such as storeKey("googleSignInAccount", "42") → "googleSignInAccount:42".
   */
  private static String storeKey(String prefix, String suffix)
  {
    return prefix + ":" + suffix;
  }

  /**
   * Returns null for an empty id, a missing entry, or JSON that fails to parse.
   */
  @Nullable
  private final GoogleSignInAccount getSavedAccount(String id)
  {
    // A null id also lands here, which is what getFromStore returns when no default entry was
    // saved.
    if (TextUtils.isEmpty(id))
      return null;
    String json = getFromStore(storeKey("googleSignInAccount", id));
    if (json != null)
      try
      {
        // A JSONException falls through to the null return below, and the exception itself is
        // discarded.
        return GoogleSignInAccount.zab(json);
      }
      catch (JSONException exception)
      {
      }
    return null;
  }

  @Nullable
  private final String getFromStore(String key)
  {
    this.mLk.lock();
    try
    {
      // The null default makes a missing key read as null rather than as some empty value.
      return this.mPrefs.getString(key, null);
    }
    finally
    {
      this.mLk.unlock();
    }
  }

  /**
   * Two lookups: the default entry holds an id, which then keys the stored account JSON.
   */
  @Nullable
  public GoogleSignInAccount getSavedDefaultGoogleSignInAccount()
  {
    return getSavedAccount(getFromStore("defaultGoogleSignInAccount"));
  }
}
